/*
 * Each static method stores one dependency into a matching field of an OverviewActivity, so all
 * four must be called before the activity uses its presenter or adapters; each value is assigned
 * as given, with no null check.
 */
package com.brivimex.atelier.ui.overview;

public final class OverviewActivity_MembersInjector {
  public static void injectOverviewPresenter(
      OverviewActivity instance, OverviewPresenter overviewPresenter) {
    instance.overviewPresenter = overviewPresenter;
  }

  public static void injectActiveFilesAdapter(
      OverviewActivity instance, ActiveFilesAdapter activeFilesAdapter) {
    instance.activeFilesAdapter = activeFilesAdapter;
  }

  public static void injectPlannedTasksAdapter(
      OverviewActivity instance, PlannedTasksAdapter plannedTasksAdapter) {
    instance.plannedTasksAdapter = plannedTasksAdapter;
  }

  public static void injectActiveActivityAdapter(
      OverviewActivity instance, ActiveActivityAdapter activeActivityAdapter) {
    instance.activeActivityAdapter = activeActivityAdapter;
  }
}
