/*
 * Sets each of the two repository fields of a LocationsDataHelper, with one static method per
 * field. Objects built by LocationsDataHelper_Factory start with these fields empty, and these
 * methods are what fill them.
 */
package com.brivimex.atelier.ui.locations;

import com.brivimex.atelier.data.api.repository.LocationRetroRepository;
import com.brivimex.atelier.data.repository.RealmLocationRepository;

public final class LocationsDataHelper_MembersInjector {
  public static void injectRealmLocationRepository(LocationsDataHelper instance,
      RealmLocationRepository realmLocationRepository) {
    instance.realmLocationRepository = realmLocationRepository;
  }

  public static void injectRetrofitLocationRepository(LocationsDataHelper instance,
      LocationRetroRepository retrofitLocationRepository) {
    instance.retrofitLocationRepository = retrofitLocationRepository;
  }
}
