/*
 * Holds a RealmLocationRepository and a LocationRetroRepository. Field injection sets both after
 * the empty @Inject constructor runs.
 */
package com.brivimex.atelier.ui.locations;

import com.brivimex.atelier.data.api.repository.LocationRetroRepository;
import com.brivimex.atelier.data.repository.RealmLocationRepository;

import javax.inject.Inject;

public class LocationsDataHelper {

    @Inject
    RealmLocationRepository realmLocationRepository;
    @Inject
    LocationRetroRepository retrofitLocationRepository;

    @Inject
    public LocationsDataHelper() {
    }

}
