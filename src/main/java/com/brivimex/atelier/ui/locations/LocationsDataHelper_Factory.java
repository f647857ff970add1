/*
 * Creates LocationsDataHelper instances. get builds a new one on each call, and its repository
 * fields are still unset when it is returned.
 */
package com.brivimex.atelier.ui.locations;

import dagger.internal.Factory;

public final class LocationsDataHelper_Factory implements Factory<LocationsDataHelper> {
  @Override
  public LocationsDataHelper get() {
    return newLocationsDataHelper();
  }

  public static LocationsDataHelper newLocationsDataHelper() {
    return new LocationsDataHelper();
  }
}
