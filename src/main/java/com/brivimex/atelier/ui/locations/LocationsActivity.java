/*
 * Shows the location filter screen and serves as the view for LocationsPresenter. onCreate injects
 * dependencies, binds views, attaches the screen to the presenter and asks it for data. The
 * presenter then calls showLocations, the selection methods and disableUnchangeableLocations,
 * which all work on the adapter that showLocations builds. Clicks go back to the presenter: reload
 * forces a remote fetch, save passes the checked location ids, and cancel or close just closes the
 * screen.
 */
package com.brivimex.atelier.ui.locations;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivimex.atelier.data.model.Location;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.workshop.R;

import java.util.List;

import javax.inject.Inject;

public class LocationsActivity extends BaseActivity implements LocationsView {

    @BindView(R.id.rvLocations)
    RecyclerView rvLocations;
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;

    @Inject
    LocationsPresenter locationsPresenter;
    @Inject
    LocationsDataHelper locationsDataHelper;

    private LocationsAdapter locationsAdapter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LocationsActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up views inside it.
        setContentView(R.layout.activity_locations);

        // Injection fills locationsPresenter, which attachView below needs.
        activityComponent().inject(this);

        ButterKnife.bind(this);

        locationsPresenter.attachView(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setReturnTransition(new Slide(Gravity.END));
            getWindow().setEnterTransition(new Explode());
        }

        // Passing false lets the presenter reuse cached or stored locations and skips the loading
        // indicator.
        locationsPresenter.loadData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the view is detached, the presenter's isViewAttached checks skip view calls from
        // work that finishes after the screen is gone.
        locationsPresenter.detachView();
    }

    @Override
    public void showLocations(List<Location> locations) {
        // Each list gets a new adapter, so checks and disabled marks from an earlier load are
        // dropped when data reloads.
        locationsAdapter = new LocationsAdapter(locations);
        rvLocations.setAdapter(locationsAdapter);
    }

    @Override
    public void selectLocation(Location location) {
        if (location == null || locationsAdapter == null) {
            return;
        }
        locationsAdapter.setLocationIdChecked(location.getId(), true);
    }

    @Override
    public void selectLocationId(int userFilterLocation) {
        locationsAdapter.setLocationIdChecked(userFilterLocation, true);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void disableUnchangeableLocations(PreferenceHelper preferenceHelper, int personnelId) {
        if (preferenceHelper == null || locationsAdapter == null) {
            return;
        }

        // The clear call also asks the list for a full rebind. Rebinding runs on a later layout
        // pass, so the marks that the loops below add are already in place by then.
        locationsAdapter.clearDisabledLocations();

        Integer[] locationsWithRepairActivities = preferenceHelper.getLocationFiltersWithRepairActivities(personnelId);
        for (int locationWithRepairActivityId : locationsWithRepairActivities) {
            locationsAdapter.setLocationHasRepairActivity(locationWithRepairActivityId);
        }

        Integer[] locationsWithPlannedTasks = preferenceHelper.getLocationFiltersWithPlannedTasks(personnelId);
        for (int locationWithPlannedTaskId : locationsWithPlannedTasks) {
            locationsAdapter.setLocationHasPlannedTask(locationWithPlannedTaskId);
        }
    }

    @Override
    public void dismissLoading() {
        // INVISIBLE hides the spinner but keeps its layout space, so the screen does not shift.
        pbProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoading() {
        pbProgress.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ibReload)
    public void reloadClicked(View view) {
        locationsPresenter.loadData(true);
    }

    @OnClick({R.id.btnCancel, R.id.ibClose})
    public void cancelCloseClicked(View view) {
        locationsPresenter.close();
    }

    @OnClick(R.id.btnSave)
    public void saveClicked(View view) {
        // Nothing can be saved before the first list arrives and creates the adapter.
        if (locationsAdapter == null) {
            return;
        }
        // The presenter receives location ids, not list positions, and stores them as this user's
        // location filter.
        locationsPresenter.saveClicked(locationsAdapter.getCheckedLocationIds());
    }

}
