/*
 * Callbacks a locations screen implements so its presenter can show the list and loading state,
 * select a location, and disable unchangeable ones.
 */
package com.brivimex.atelier.ui.locations;

import com.brivimex.atelier.data.model.Location;
import com.brivimex.atelier.ui.base.MvpView;
import com.brivimex.atelier.utils.PreferenceHelper;

import java.util.List;

public interface LocationsView extends MvpView {

    void showLocations(List<Location> locations);

    void showLoading();

    void dismissLoading();

    void selectLocation(Location location);

    void disableUnchangeableLocations(PreferenceHelper preferenceHelper, int locationId);

    void selectLocationId( int locationId);
}
