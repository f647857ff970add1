/*
 * Static helpers that store a given presenter or adapter straight into the matching field of an
 * existing ActiveFilesActivity, with no checks on either value.
 */
package com.brivimex.atelier.ui.activefiles;

import com.brivimex.atelier.ui.overview.ActiveFilesAdapter;

public final class ActiveFilesActivity_MembersInjector {
  public static void injectActiveFilesPresenter(ActiveFilesActivity instance,
      ActiveFilesPresenter activeFilesPresenter) {
    instance.activeFilesPresenter = activeFilesPresenter;
  }

  public static void injectActiveFilesAdapter(ActiveFilesActivity instance,
      ActiveFilesAdapter activeFilesAdapter) {
    instance.activeFilesAdapter = activeFilesAdapter;
  }
}
