package com.brivimex.atelier.ui.plannedtasks;

import com.brivimex.atelier.ui.overview.PlannedTasksAdapter;

public final class PlannedTasksActivity_MembersInjector {
  /**
   * Assigns the presenter and the adapter straight into the activity's fields. Each call
   * overwrites any value set before.
   */
  public static void injectPlannedTasksPresenter(PlannedTasksActivity instance,
      PlannedTasksPresenter plannedTasksPresenter) {
    instance.plannedTasksPresenter = plannedTasksPresenter;
  }

  public static void injectPlannedTasksAdapter(PlannedTasksActivity instance,
      PlannedTasksAdapter plannedTasksAdapter) {
    instance.plannedTasksAdapter = plannedTasksAdapter;
  }
}
