/*
 * Supplies location rows to the list and keeps three kinds of per-row state in SparseBooleanArrays
 * keyed by list position: checked, has repair activities and has planned tasks. Callers that know
 * only a location id use getIndexOfLocationId to turn it into a position. onBindViewHolder reads
 * all three maps to fill a row and pick its disabled reason. The checkbox listener writes the
 * user's changes back to the checked map, and getCheckedLocationIds turns that map back into ids.
 */
package com.brivimex.atelier.ui.locations;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.atelier.data.model.Location;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.workshop.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class LocationsAdapter extends RecyclerView.Adapter<LocationViewHolder> {

    private List<Location> locations = new ArrayList<>();

    private SparseBooleanArray checkedLocations = new SparseBooleanArray();
    private SparseBooleanArray locationsWithRepairActivities = new SparseBooleanArray();
    private SparseBooleanArray locationsWithPlannedTasks = new SparseBooleanArray();

    public LocationsAdapter(List<Location> locations) {
        this.locations = locations;
        // The checked map is sized for the list, and the list reference is kept as passed in.
        checkedLocations = new SparseBooleanArray(locations.size());
    }

    /**
     * Searches the list by id one entry at a time, and the predicate skips null entries.
     */
    private int getIndexOfLocationId(int locationId) {
        return CollectionUtils.indexOf(locations, location ->
                location != null && location.getId() == locationId);
    }

    public void setPositionChecked(int pos, boolean checked) {
        if (!CollectionUtils.hasIndex(locations, pos)) {
            return;
        }
        // Only the map changes here; notifyItemChanged makes the row rebind so the new state
        // shows.
        checkedLocations.put(pos, checked);
        notifyItemChanged(pos);
    }

    public void setLocationIdChecked(int locationId, boolean checked) {
        setPositionChecked(getIndexOfLocationId(locationId), checked);
    }

    /**
     * Keys come out in ascending order because SparseBooleanArray keeps them sorted. Unchecked
     * entries stay in the map with the value false and are filtered out here. For example,
     * put(3,true), put(0,true) and put(1,false) give [0, 3].
     */
    public Integer[] getCheckedPositions() {
        if (checkedLocations == null || checkedLocations.size() == 0) {
            return new Integer[]{};
        }

        List<Integer> checkedLocations = new ArrayList<>(this.checkedLocations.size());

        for (int i = 0; i < this.checkedLocations.size(); i++) {
            if (this.checkedLocations.valueAt(i)) {
                checkedLocations.add(this.checkedLocations.keyAt(i));
            }
        }

        return checkedLocations.toArray(new Integer[checkedLocations.size()]);
    }

    /**
     * Each position is looked up in the current list, so the ids follow list order. For example,
     * checked positions [0, 3] over ids 10, 11, 12, 13 give [10, 13].
     */
    public Integer[] getCheckedLocationIds() {
        Integer[] locationsIndexArray = getCheckedPositions();
        Integer[] locationsIdArray = new Integer[locationsIndexArray.length];

        for (int i = 0; i < locationsIndexArray.length; i++) {
            Location location = locations.get(locationsIndexArray[i]);

            if (location == null) {
                continue;
            }

            locationsIdArray[i] = location.getId();
        }

        return locationsIdArray;
    }

    public void clearDisabledLocations() {
        locationsWithRepairActivities = new SparseBooleanArray();
        locationsWithPlannedTasks = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * An id that matches no row is ignored. The mark only takes effect the next time the row
     * binds.
     */
    public void setLocationHasRepairActivity(int locationId) {
        int index = getIndexOfLocationId(locationId);
        if (!CollectionUtils.hasIndex(locations, index)) {
            return;
        }
        locationsWithRepairActivities.put(index, true);
    }

    public void setLocationHasPlannedTask(int locationId) {
        int index = getIndexOfLocationId(locationId);
        if (!CollectionUtils.hasIndex(locations, index)) {
            return;
        }
        locationsWithPlannedTasks.put(index, true);
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_location, viewGroup, false);

        return new LocationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LocationViewHolder locationViewHolder, int position) {
        if (!CollectionUtils.hasIndex(locations, position)) {
            locationViewHolder.hide();
            return;
        }

        locationViewHolder.bind(locations.get(position), checkedLocations.get(position));
        // The listener turns the id in the checkbox tag back into a position. It therefore stays
        // correct when the holder is reused for another row.
        locationViewHolder.setOnCheckedChangedListener((checkBox, isChecked) -> {
            int locationId = (int) checkBox.getTag();
            checkedLocations.put(getIndexOfLocationId(locationId), isChecked);
        });

        // When both marks are set, the combined message is chosen; a single mark picks its own
        // message. A row with neither mark is not touched here.
        if (locationsWithRepairActivities.get(position, false)) {
            if (locationsWithPlannedTasks.get(position, false)) {
                locationViewHolder.setDisabled(R.string.disabled_reason_location_has_repair_activities_and_planned_tasks);
            } else {
                locationViewHolder.setDisabled(R.string.disabled_reason_location_has_repair_activities);
            }
        } else if (locationsWithPlannedTasks.get(position, false)) {
            locationViewHolder.setDisabled(R.string.disabled_reason_location_has_planned_tasks);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(locations);
    }
}
