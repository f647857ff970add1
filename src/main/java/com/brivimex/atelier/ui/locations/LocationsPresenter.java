/*
 * Runs the location filter screen: it loads the location list, shows it, restores the current
 * user's saved selection and saves a new one. Locations come from the cached field, then Realm
 * storage, then the remote repository, in that order of preference, and a remote fetch also
 * replaces the stored set. After the list is shown, the active account is loaded, and its
 * personnel id picks which saved filter applies. saveClicked needs the account field that this
 * step sets, so saving does nothing until preferences have loaded.
 */
package com.brivimex.atelier.ui.locations;

import com.brivimex.atelier.data.api.repository.LocationRetroRepository;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.Location;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.data.model.ReloadData;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmLocationRepository;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.data.specifications.location.AllLocations;
import com.brivimex.atelier.data.specifications.location.RealmAllLocations;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import java.util.List;

import rx.Observable;

public class LocationsPresenter extends BasePresenter<LocationsView> {

    private List<Location> locations;

    private RealmLocationRepository realmLocationRepository;
    private LocationRetroRepository locationRetroRepository;
    private RealmAccountRepository realmAccountRepository;

    private Account account;

    private RxEventBus rxEventBus;
    private PreferencesUtil preferencesUtil;
    private PreferenceHelper preferenceHelper;
    private ErrorUtils errorUtils;

    public LocationsPresenter(RxEventBus rxEventBus,
                              ErrorUtils errorUtils,
                              PreferencesUtil preferencesUtil,
                              RealmLocationRepository realmLocationRepository,
                              RealmAccountRepository realmAccountRepository,
                              LocationRetroRepository locationRetroRepository) {
        super(rxEventBus);
        this.rxEventBus = rxEventBus;
        this.preferencesUtil = preferencesUtil;
        // The helper wraps the same PreferencesUtil and is built here rather than injected.
        this.preferenceHelper = new PreferenceHelper(preferencesUtil);
        this.errorUtils = errorUtils;

        this.realmLocationRepository = realmLocationRepository;
        this.realmAccountRepository = realmAccountRepository;
        this.locationRetroRepository = locationRetroRepository;
    }

    public void loadData(boolean forceRemoteUpdate) {
        // Only a forced reload shows the spinner; the first load does not.
        if (forceRemoteUpdate) {
            getMvpView().showLoading();
        }

        getSubscriptions().add(
                getLocationObservable(forceRemoteUpdate)
                        .subscribe(locations -> {
                            this.locations = locations;

                            if (isViewAttached()) {
                                getMvpView().showLocations(locations);
                                getMvpView().dismissLoading();

                                // Preferences load only after showLocations, because checking and
                                // disabling rows needs the adapter that showLocations creates.
                                loadPreferences();
                            }
                        }, throwable -> {
                            if (isViewAttached()) {
                                getMvpView().dismissLoading();
                            }
                            // Errors reach errorUtils even when no view is attached.
                            errorUtils.onError(throwable);
                        }));
    }

    private void loadPreferences() {
        getSubscriptions().add(
                getAccountObservable().subscribe(
                        account -> this.account = account,
                        errorUtils::onError,
                        () -> {
                            // All selection work runs on completion, after onNext has cached the
                            // account. That account may be null when no active account is stored.
                            if (!isViewAttached()) {
                                return;
                            }

                            // With no account or no personnel, every loaded location is checked.
                            if (account == null || account.getPersonnel() == null) {
                                for (Location location : locations) {
                                    getMvpView().selectLocation(location);
                                }
                                return;
                            }

                            Integer[] filteredLocations = preferenceHelper.getLocationFilters(account.getPersonnel().getId());

                            // Saved filters are read in three ways. A list whose first id is not 0
                            // checks exactly those ids. A single 0 checks every location. Any
                            // other shape, such as an empty array, checks nothing. For example,
                            // [4, 7] checks ids 4 and 7, and [0] checks all of them. Both checking
                            // branches then disable locations that have repair activities or
                            // planned tasks.
                            if (filteredLocations.length >= 1 && !filteredLocations[0].equals(0)) {

                                for (int filteredLocationId : filteredLocations) {
                                    getMvpView().selectLocationId(filteredLocationId);
                                }
                                getMvpView().disableUnchangeableLocations(preferenceHelper, account.getPersonnel().getId());

                            } else if (filteredLocations.length == 1 && filteredLocations[0] == 0) {

                                for (Location location : locations) {
                                    getMvpView().selectLocation(location);
                                }
                                getMvpView().disableUnchangeableLocations(preferenceHelper, account.getPersonnel().getId());
                            }
                        }));
    }

    private Observable<List<Location>> getLocationObservable(boolean forceRemoteUpdate) {
        // The cached list is used only when it is non-empty and no remote update is forced.
        if (locations == null || locations.size() == 0 || forceRemoteUpdate) {

            return realmLocationRepository.query(new RealmAllLocations())
                    .concatMap(locations -> {
                        // Stored rows are used unless they are empty or a remote update is forced;
                        // in either of those cases the locations are fetched remotely.
                        if (locations.size() != 0 && !forceRemoteUpdate) {
                            return Observable.just(locations);
                        }

                        return remoteLocationObservable();
                    });
        }

        return Observable.just(locations);
    }

    private Observable<Account> getAccountObservable() {
        if (account == null) {
            return realmAccountRepository.query(new RealmActiveAccount())
                    .map(accounts -> {
                        if (accounts.size() > 0) {
                            return accounts.get(0);
                        }
                        return null;
                    });
        }

        return Observable.just(account);
    }

    private Observable<List<Location>> remoteLocationObservable() {
        return locationRetroRepository.query(new AllLocations())
                .concatMap(locations -> {
                    // The fetched list must be stored in the field first, because the removeAll
                    // step below reads the field.
                    this.locations = locations;
                    return realmLocationRepository.query(new RealmAllLocations());
                })
                .concatMap(storedLocations -> {
                    // removeAll takes every stored location that also appears in the fetched list
                    // out of the removal set, using Location.equals. Only locations missing from
                    // the remote list are deleted before the fetched list is added.
                    storedLocations.removeAll(locations);
                    return realmLocationRepository.remove(storedLocations);
                })
                .concatMap(locations -> realmLocationRepository.add(this.locations));
    }

    public void saveClicked(Integer[] locationIdArray) {
        // Only loadPreferences sets the account, so saving before it finishes does nothing.
        if (account == null) {
            return;
        }

        Personnel personnel = account.getPersonnel();
        if (personnel == null) {
            return;
        }

        int personnelId = personnel.getId();
        preferenceHelper.setUserLocationFilters(personnelId, locationIdArray);
        // ReloadData(true) goes out on the shared event bus after the filter is stored and before
        // the screen closes.
        rxEventBus.post(new ReloadData(true));

        close();
    }

    public void close() {
        // Closing is skipped when no view is attached.
        if (isViewAttached()) {
            getMvpView().close();
        }
    }

}
