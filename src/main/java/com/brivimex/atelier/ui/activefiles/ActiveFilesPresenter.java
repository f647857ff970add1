/*
 * Loads the active file list for a screen, either from Realm when a result is already cached or by
 * paging the remote file API, and after a sync brings Realm into line with what was fetched.
 * loadData fetches, sorts by order number and caches the list in activeFiles. Its completion then
 * either shows that list or reapplies the saved filter. filter reads that cache and saves its own
 * arguments so later loads and checkFilter can restore them. A remote search is the fallback when
 * nothing local matches. Views are updated through processFilesData, and the error overrides stop
 * the refresh indicator.
 */
package com.brivimex.atelier.ui.activefiles;

import com.brivimex.atelier.data.api.ApiCodes;
import com.brivimex.atelier.data.api.model.DeviceInActiveErrorEvent;
import com.brivimex.atelier.data.api.model.NetworkErrorEvent;
import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.model.ErrorEvent;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccountCallback;
import com.brivimex.atelier.data.specifications.config.ConfigByName;
import com.brivimex.atelier.data.specifications.file.FileByHOAndATR;
import com.brivimex.atelier.data.specifications.file.RealmFilesAll;
import com.brivimex.atelier.data.specifications.file.RealmFilesInAtr;
import com.brivimex.atelier.data.specifications.file.RetroBySearchOption;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class ActiveFilesPresenter extends BasePresenter<ActiveFilesView> {

    /**
     * Last sorted result of loadData; null until the first load emits, and once set it makes
     * non-sync loads read Realm instead of the network.
     */
    private List<File> activeFiles;

    private ErrorUtils errorUtils;
    private PreferencesUtil preferencesUtil;

    private RealmAccountRepository realmAccountRepository;
    private RealmFileRepository realmFileRepository;
    private FileRetroRepository fileRetroRepository;
    private ConfigRetroRepository configRetroRepository;
    public final PreferenceHelper preferenceHelper;

    /**
     * Last arguments given to filter, kept so a reload reapplies them and checkFilter can restore
     * the text; whitespace-only text counts as non-empty in loadData, which routes it through
     * filter and so to loadLocalData.
     */
    private String filterText;

    private Integer[] filterOrdersNrs;

    /**
     * A separate flag touched only by the accessors below; filter neither reads nor sets it.
     */
    private boolean isFiltered = false;

    public ActiveFilesPresenter(RxEventBus rxEventBus, ErrorUtils errorUtils,
            PreferencesUtil preferencesUtil, RealmAccountRepository realmAccountRepository,
            FileRetroRepository fileRetroRepository, ConfigRetroRepository configRetroRepository,
            RealmFileRepository realmFileRepository) {
        super(rxEventBus);
        this.errorUtils = errorUtils;
        this.preferencesUtil = preferencesUtil;
        this.preferenceHelper = new PreferenceHelper(preferencesUtil);
        this.configRetroRepository = configRetroRepository;
        this.realmAccountRepository = realmAccountRepository;
        this.fileRetroRepository = fileRetroRepository;
        this.realmFileRepository = realmFileRepository;
    }

    /**
     * Puts the Realm files matched by RealmFilesInAtr straight on the view, bypassing
     * processFilesData, so the refresh indicator and empty state are left unchanged.
     */
    public void loadLocalData() {
        Subscription subscription = realmFileRepository.query(new RealmFilesInAtr())
                .subscribe(files -> {
                    if (isViewAttached()) {
                        getMvpView().showActiveFiles(files);
                    }
                }, errorUtils::onError);

        getSubscriptions().add(subscription);
    }

    public void loadData(boolean sync) {
        loadConfigs();
        // The file list is flattened and re-collected by toSortedList into one list ordered by
        // getOrderNr, so onNext runs once, before completion.
        Subscription subscription = getFilesObservable(sync, null, null)
                .concatMapIterable(files -> files)
                .toSortedList((file1, file2) -> file1.getOrderNr().compareTo(file2.getOrderNr()))
                .subscribe(files -> {
                    activeFiles = files;

                    // On sync, Realm is pruned to the fetched set and then refilled. Local files
                    // not equal to any fetched one are removed first, then the fetched files are
                    // added. For example, local {1,2,3} and fetched {2,4} removes 1 and 3, then
                    // adds 2 and 4.
                    if (sync) {
                        Subscription addSubscription = realmFileRepository.query(new RealmFilesAll())
                                .concatMap(allFiles -> {
                                    allFiles.removeAll(files);
                                    return realmFileRepository.remove(allFiles);
                                })
                                .concatMap(removed -> realmFileRepository.add(files, true))
                                .subscribe(added -> {
                                }, errorUtils::onError);

                        getSubscriptions().add(addSubscription);
                    }
                }, errorUtils::onError, () -> {
                    // Runs after onNext, so activeFiles already holds the new list; an error ends
                    // the chain without reaching this block.
                    if (filterText == null || filterText.isEmpty()) {
                        processFilesData(activeFiles);
                    } else {
                        filter(filterText, filterOrdersNrs);
                    }
                });

        getSubscriptions().add(subscription);
    }

    private void loadConfigs() {
        Subscription subscription = configRetroRepository
                .query(new ConfigByName("ATR_FILE_CARD_LABEL"))
                .subscribe(configs -> {
                    // Only the first config row is used, and only when its decoded value is
                    // non-null; that map goes to the view as card labels.
                    if (!configs.isEmpty() && configs.get(0).getDecodedValue() != null) {
                        getMvpView().setFileCardLabelMap(configs.get(0).getDecodedValue());
                    }
                }, errorUtils::onError);

        getSubscriptions().add(subscription);
    }

    /**
     * The arguments are saved before anything else, so even a blank call replaces the stored
     * filter. Blank text reloads the Realm list. Otherwise matching runs on a copy, so activeFiles
     * itself is never narrowed.
     */
    public void filter(String filterText, Integer[] ordersNrs) {
        this.filterText = filterText;
        this.filterOrdersNrs = ordersNrs;
        if (activeFiles == null) {
            activeFiles = new ArrayList<>();
        }

        List<File> toRemove = new ArrayList<>();
        if (filterText != null && !filterText.trim().isEmpty()) {

            // Drops non-matching files from a copy of the active list
            Subscription subscription = Observable.just(new ArrayList<>(activeFiles))
                    .filter(files -> {
                        // The predicate always returns true and works by mutating the emitted
                        // copy, acting as a map step; since just emits a single list, toRemove is
                        // filled once.
                        for (File file : files) {
                            if (!file.filter(filterText)) {
                                toRemove.add(file);
                            }
                        }

                        if (!toRemove.isEmpty()) {
                            files.removeAll(toRemove);
                        }

                        return true;
                    }).subscribe(filteredFiles -> {
                        // For example, with files A, B and C where only B matches, [B] is shown;
                        // if none match, the same text and order numbers go to a remote search,
                        // and an empty result hides the list.
                        if (filteredFiles.size() > 0) {
                            processFilesData(filteredFiles);
                        } else {
                            Subscription subscription2 = fileRetroRepository.query(
                                    new RetroBySearchOption(filterText, true, true, ordersNrs)).subscribe(overview -> {
                                        if (overview.getFiles().size() > 0) {
                                            processFilesData(overview.getFiles());
                                        } else {
                                            getMvpView().hideActiveFiles();
                                        }
                                    }, errorUtils::onError);
                            getSubscriptions().add(subscription2);
                        }
                    }, errorUtils::onError);

            getSubscriptions().add(subscription);
        } else {
            loadLocalData();
        }
    }

    public void checkFilter() {
        if (this.filterText != null && !this.filterText.isEmpty()) {
            getMvpView().restoreFilter(filterText);
        }
    }

    public void openFile(int position) {
        getMvpView().showFileView(position);
    }

    /**
     * Returns one emission holding all files: from Realm when activeFiles is cached and sync is
     * false, otherwise from the API page by page. lastId and list carry the paging cursor and the
     * files gathered so far between recursive calls.
     */
    private Observable<List<File>> getFilesObservable(boolean sync, Integer lastId, List<File> list) {
        if (activeFiles != null && !sync) {
            return realmFileRepository.query(new RealmFilesInAtr());
        }

        // Every page request, recursive ones included, calls showRefreshing again.
        if (isViewAttached()) {
            getMvpView().showRefreshing();
        }

        return realmAccountRepository.query(new RealmActiveAccount())
                .concatMapIterable(accounts -> accounts)
                .firstOrDefault(null)
                .concatMap(account -> {
                    // Location ids are stored per personnel id of the first active account and
                    // default to {0}; the fetch limit is derived from the same locations.
                    Integer[] locations = preferencesUtil
                            .loadArray("key_locations_filter_" + account.getPersonnel().getId(), new Integer[] { 0 });
                    return fileRetroRepository.query(
                            new FileByHOAndATR(true, true, lastId, locations,
                                    realmAccountRepository.getFileFetchLimit(locations)))
                            .concatMap(overview -> {
                                List<File> files = new ArrayList<>();

                                if (list != null && !list.isEmpty()) {
                                    files.addAll(list);
                                }

                                if (overview.getFiles().size() > 0) {
                                    files.addAll(overview.getFiles());
                                }

                                // A row-limit warning repeats the call with the id of the last
                                // gathered file as cursor, plus the gathered list, so pages
                                // accumulate. For example, 100 files with the warning and then 30
                                // without emits 130 files, and the second request uses the 100th
                                // file's id.
                                if (overview.getCode() != null
                                        && overview.getCode().equals(ApiCodes.WARNING_ROW_LIMIT_REACHED.toString())) {
                                    Integer overviewLastId = files.size() > 0 ? files.get(files.size() - 1).getId() : null;
                                    return getFilesObservable(sync, overviewLastId, files);
                                }

                                return Observable.just(files);
                            });
                });
    }

    /**
     * A null callback returns at once; otherwise the callback gets the first active account, or
     * null when there is none.
     */
    public void withActiveAccount(RealmActiveAccountCallback callback) {
        if (callback == null) {
            return;
        }

        realmAccountRepository.query(new RealmActiveAccount())
                .subscribe(activeAccounts -> {
                    if (CollectionUtils.isEmpty(activeAccounts)) {
                        callback.withActiveAccount(null);
                    } else {
                        callback.withActiveAccount(activeAccounts.get(0));
                    }
                });
    }

    public void setFiltered(boolean filtered) {
        this.isFiltered = filtered;
    }

    public boolean isFiltered() {
        return isFiltered;
    }

    /**
     * Does nothing once the view is detached; otherwise it stops the refresh indicator and shows
     * the list, or hides it for null or empty data.
     */
    private void processFilesData(List<File> data) {
        if (!isViewAttached()) {
            return;
        }

        getMvpView().hideRefreshing();
        if (data == null || data.size() == 0) {
            getMvpView().hideActiveFiles();
        } else {
            getMvpView().showActiveFiles(data);
        }
    }

    /**
     * Each error override keeps the base handling and also stops the refresh indicator, since an
     * errored loadData chain skips the completion that would call processFilesData.
     */
    @Override
    public void networkError(NetworkErrorEvent event) {
        super.networkError(event);
        if (isViewAttached()) {
            getMvpView().hideRefreshing();
        }
    }

    @Override
    public void unknownError(ErrorEvent event) {
        super.unknownError(event);
        if (isViewAttached()) {
            getMvpView().hideRefreshing();
        }
    }

    @Override
    public void inActiveError(DeviceInActiveErrorEvent event) {
        super.inActiveError(event);
        if (isViewAttached()) {
            getMvpView().hideRefreshing();
        }
    }

    /**
     * Adds nothing to the base handling.
     */
    @Override
    public void authError() {
        super.authError();
    }
}
