/*
 * Copies two repositories into a ClaimedHoursFragment's package-visible fields, one static method
 * per field. Each value is assigned as given, with no null check, so the fragment holds exactly
 * what the caller supplied.
 */
package com.brivimex.atelier.ui.reports.technician;

import com.brivimex.atelier.data.api.repository.ReportRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;

@SuppressWarnings("WeakerAccess")
public final class ClaimedHoursFragment_MembersInjector {
  public static void injectReportRepository(ClaimedHoursFragment instance,
      ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }

  public static void injectRealmAccountRepository(ClaimedHoursFragment instance,
      RealmAccountRepository realmAccountRepository) {
    instance.realmAccountRepository = realmAccountRepository;
  }
}
