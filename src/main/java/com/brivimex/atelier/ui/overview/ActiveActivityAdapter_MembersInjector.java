/*
 * Sets the two repository fields of an already constructed ActiveActivityAdapter by direct field
 * assignment, one static method per field, so those fields must be visible within this package;
 * calling a method again overwrites the earlier value.
 */
package com.brivimex.atelier.ui.overview;

import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;

public final class ActiveActivityAdapter_MembersInjector {
  public static void injectRepairActivityRetroRepository(
      ActiveActivityAdapter instance,
      RepairActivityRetroRepository repairActivityRetroRepository) {
    instance.repairActivityRetroRepository = repairActivityRetroRepository;
  }

  public static void injectFileRepository(
      ActiveActivityAdapter instance, RealmFileRepository fileRepository) {
    instance.fileRepository = fileRepository;
  }
}
