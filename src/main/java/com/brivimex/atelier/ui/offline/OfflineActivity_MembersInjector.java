/*
 * Assigns the presenter straight into the activity's field, so that field cannot be private.
 */
package com.brivimex.atelier.ui.offline;

public final class OfflineActivity_MembersInjector {
  public static void injectOfflinePresenter(
      OfflineActivity instance, OfflinePresenter offlinePresenter) {
    instance.offlinePresenter = offlinePresenter;
  }
}
