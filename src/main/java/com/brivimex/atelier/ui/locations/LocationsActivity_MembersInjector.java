/*
 * Assigns the two injected dependencies directly to the package-private fields of
 * LocationsActivity, with one static method per field, so the activity needs no setters.
 */
package com.brivimex.atelier.ui.locations;

public final class LocationsActivity_MembersInjector {
  public static void injectLocationsPresenter(LocationsActivity instance,
      LocationsPresenter locationsPresenter) {
    instance.locationsPresenter = locationsPresenter;
  }

  public static void injectLocationsDataHelper(LocationsActivity instance,
      LocationsDataHelper locationsDataHelper) {
    instance.locationsDataHelper = locationsDataHelper;
  }
}
