/*
 * Presenter for a file's checklist screen. It reads the file, its checklist lines and the file's
 * saved line results from local Realm repositories, pairs each line with its matching results into
 * CheckItems, and passes them to FileChecklistView. processData(Integer) must run first to set the
 * file id that every query and save uses. changeCheck sends one line's result to the server,
 * mirrors it locally, marks any earlier record inactive, and redraws. chooseChecklist moves the
 * file to another checklist and refetches lines and results, using the isFetchingChecklist flag
 * and a two-count latch so the view shows a fetching state until both fetches report back.
 */
package com.brivimex.atelier.ui.checklist;

import android.util.Pair;

import com.brivimex.atelier.data.api.model.NetworkErrorEvent;
import com.brivimex.atelier.data.api.repository.CheckListLineFileRetroRepository;
import com.brivimex.atelier.data.api.repository.CheckListLineRetroRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.CheckItem;
import com.brivimex.atelier.data.model.CheckListLine;
import com.brivimex.atelier.data.model.CheckListLineFile;
import com.brivimex.atelier.data.model.ErrorEvent;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmCheckListLineFileRepository;
import com.brivimex.atelier.data.repository.RealmCheckListLineRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.data.specifications.checklist.CheckListLineFilesByFile;
import com.brivimex.atelier.data.specifications.checklist.CheckListLinesByChecklist;
import com.brivimex.atelier.data.specifications.checklist.RealmCheckListLineFileByFileAndCheck;
import com.brivimex.atelier.data.specifications.checklist.RealmCheckListLineFilesByFile;
import com.brivimex.atelier.data.specifications.checklist.RealmCheckListLinesByCheckList;
import com.brivimex.atelier.data.specifications.file.RealmFileById;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RealmHelper;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import rx.Observable;
import rx.Subscription;

public class FileChecklistPresenter extends BasePresenter<FileChecklistView> {

    private ErrorUtils errorUtils;

    /**
     * Id of the file whose checklist is shown. It is null until processData(Integer) sets it, and
     * chooseChecklist does nothing while it is null.
     */
    private Integer fileId;

    private RealmAccountRepository realmAccountRepository;

    private RealmFileRepository realmFileRepository;

    private RealmCheckListLineRepository realmCheckListLineRepository;

    private RealmCheckListLineFileRepository realmCheckListLineFileRepository;

    private CheckListLineFileRetroRepository checkListLineFileRetroRepository;

    /**
     * Set by checkPreference and false until it runs. When true, marking a line as checked without
     * a value asks for a comment instead of saving.
     */
    boolean commentIsOk;

    /**
     * Set by checkPreference and false until it runs. When true, marking a line as not checked
     * without a value asks for a comment instead of saving.
     */
    boolean commentIsNOk;

    private CheckListLineRetroRepository checkListLineRetroRepository;

    private FileRetroRepository fileRetroRepository;

    /**
     * True while a comment is being entered for a line. processData then returns at once, so a
     * redraw cannot replace the list under the open entry. changeCheck sets it and clears it when
     * its save ends, and the view can set it through setFillingInRemark.
     */
    private boolean fillingInRemark;

    private PreferencesUtil preferencesUtil;

    /**
     * True from the start of chooseChecklist until both refetches report back or the switch is
     * abandoned. While it is set, processData only shows the fetching state.
     */
    boolean isFetchingChecklist = false;

    public FileChecklistPresenter(RxEventBus rxEventBus, ErrorUtils errorUtils,
                                  RealmAccountRepository realmAccountRepository,
                                  RealmFileRepository realmFileRepository,
                                  PreferencesUtil preferencesUtil,
                                  RealmCheckListLineRepository realmCheckListLineRepository,
                                  RealmCheckListLineFileRepository realmCheckListLineFileRepository,
                                  CheckListLineFileRetroRepository checkListLineFileRetroRepository,
                                  CheckListLineRetroRepository checkListLineRetroRepository,
                                  FileRetroRepository fileRetroRepository) {
        super(rxEventBus);
        this.errorUtils = errorUtils;
        this.realmAccountRepository = realmAccountRepository;
        this.realmFileRepository = realmFileRepository;
        this.realmCheckListLineRepository = realmCheckListLineRepository;
        this.realmCheckListLineFileRepository = realmCheckListLineFileRepository;
        this.checkListLineFileRetroRepository = checkListLineFileRetroRepository;
        this.checkListLineRetroRepository = checkListLineRetroRepository;
        this.fileRetroRepository = fileRetroRepository;
        this.preferencesUtil = preferencesUtil;
    }

    /**
     * Maps the stored comment preference to the two flags. With no stored value it defaults to
     * after_thumbs_down, and any unknown value turns both flags off. For example, "after_both"
     * sets both, so a missing comment is requested whether the line is checked or unchecked.
     */
    void checkPreference() {
        String preference = preferencesUtil.load("key_show_checklist_comment", "after_thumbs_down");
        switch (preference) {
            case "after_thumbs_down":
                commentIsNOk = true;
                commentIsOk = false;
                break;
            case "after_thumbs_up":
                commentIsNOk = false;
                commentIsOk = true;
                break;
            case "after_both":
                commentIsNOk = true;
                commentIsOk = true;
                break;
            default:
                commentIsNOk = false;
                commentIsOk = false;
                break;
        }
    }

    public void setFillingInRemark(boolean fillingInRemark) {
        this.fillingInRemark = fillingInRemark;
    }

    /**
     * Only stores the file id and loads nothing, so the no-argument processData must follow to
     * draw the list.
     */
    public void processData(Integer fileId) {
        this.fileId = fileId;
    }

    public void processData() {
        if (fillingInRemark) {
            return;
        }

        // During a checklist switch the local data is stale, so only the fetching state is shown.
        // reloadFragment or chooseChecklist clears the flag and reloads.
        if (isFetchingChecklist) {
            if (getMvpView() == null) return;

            getMvpView().showFetchingChecklist();
            return;
        }

        // Looks up the file by id and takes the first match, or null if there is none. For a found
        // file it zips that file's checklist lines with this file's saved results into one pair.
        Subscription subscription = realmFileRepository.query(new RealmFileById(fileId))
                .concatMapIterable(x -> x)
                .firstOrDefault(null)
                .concatMap(file -> {
                    // A missing file flows on as a null pair, and the subscriber treats that as a
                    // deleted file.
                    if (file == null)
                        return Observable.just(null);

                    Observable<List<CheckListLine>> queryChecklistLines = realmCheckListLineRepository
                            .query(new RealmCheckListLinesByCheckList(file.getCheckListId()));

                    Observable<List<CheckListLineFile>> queryCheckListLineFiles =
                            realmCheckListLineFileRepository.query(new RealmCheckListLineFilesByFile(fileId));

                    return Observable.zip(queryChecklistLines, queryCheckListLineFiles, Pair::create);
                })
                .subscribe(listListPair -> {
                    // The file is gone locally, so the user is told and the screen closes.
                    if (listListPair == null) {
                        getMvpView().showMessage(R.string.claim_deleted_error);
                        getMvpView().close();
                        return;
                    }

                    List<CheckListLine> lines = listListPair.first;
                    List<CheckListLineFile> files = listListPair.second;

                    List<CheckItem> checkItems = new ArrayList<>();

                    // Builds one CheckItem per checklist line, in line order. setCheckListLineFile
                    // is called once for each saved result whose line id matches, and a line with
                    // no match gets none.
                    for (CheckListLine line : lines) {
                        CheckItem checkItem = new CheckItem();
                        Observable.from(files)
                                .filter(f -> f.getCheckListLineId().equals(line.getId()))
                                .subscribe(checkItem::setCheckListLineFile);
                        checkItem.setCheckListLine(line);
                        checkItems.add(checkItem);
                    }

                    // The view may have detached while the queries ran.
                    if (getMvpView() == null) return;

                    // With no lines, the ATR_USER_CAN_ADD_CHECKLIST preference (false when unset)
                    // chooses between the add placeholder and the not-allowed message.
                    if (checkItems.size() >= 1) {
                        getMvpView().showCheckItems(checkItems);
                    } else if (preferencesUtil.load("ATR_USER_CAN_ADD_CHECKLIST", false)) {
                        getMvpView().showNoCheckItemsPlaceholder();
                    } else {
                        getMvpView().showNoChecklistAllowed();
                    }
                }, errorUtils::onError);

        getSubscriptions().add(subscription);
    }

    public void changeCheck(Integer checkListLineId, boolean checked, String value) {
        // Pairs the first active account with the existing results for this file and line. If the
        // account list is empty, get(0) throws and the error handler below runs.
        Subscription subscription = realmAccountRepository.query(new RealmActiveAccount())
                .concatMap(accountList -> Observable.zip(Observable.just(accountList.get(0)),
                        realmCheckListLineFileRepository.query(new RealmCheckListLineFileByFileAndCheck(fileId, checkListLineId)), Pair::create))
                .subscribe(accountAndLineFiles -> {
                    Account activeAccount = accountAndLineFiles.first;

                    CheckListLineFile checkListLineFile;
                    // Reuses the first existing result, or starts a new record when there is none.
                    if (accountAndLineFiles.second.size() == 0) {
                        checkListLineFile = new CheckListLineFile();
                    } else {
                        checkListLineFile = accountAndLineFiles.second.get(0);
                    }

                    // If the preference wants a comment for this outcome and none was given, the
                    // view opens comment entry for the line and nothing is saved. For example,
                    // with commentIsNOk set, checked false and value "  " stops here.
                    // fillingInRemark then blocks redraws until a later save clears it.
                    if ((commentIsNOk && !checked) || (commentIsOk && checked)) {
                        if (value == null || value.trim().isEmpty()) {
                            getMvpView().showViewComment(checkListLineId, checked);
                            fillingInRemark = true;
                            return;
                        }
                    }

                    // The id is cleared so the record is sent as a new one. The old id is kept so
                    // the earlier record can be marked inactive afterwards.
                    Integer oldId = checkListLineFile.getId();
                    checkListLineFile.setId(null);
                    checkListLineFile.setUserId(activeAccount.getPersonnel().getId());
                    checkListLineFile.setFileId(fileId);
                    checkListLineFile.setCheckListLineId(checkListLineId);
                    checkListLineFile.setChecked(checked);
                    checkListLineFile.setValue(value);

                    getMvpView().showLoading();
                    // A final alias for the lambda below; it is the same object that was just
                    // sent, so it carries the new values when it is stored again as inactive.
                    CheckListLineFile lineFileToDeactivate = checkListLineFile;
                    // Chain: send the record to the server, store the returned record locally, and
                    // then, only if there was an older record, store this object again with the
                    // old id and active set to false.
                    Subscription subscription1 = checkListLineFileRetroRepository
                            .add(checkListLineFile)
                            .concatMap(checkListLineFileRealm -> realmCheckListLineFileRepository.add(checkListLineFileRealm))
                            .concatMap(checkListLineFileRealm -> {
                                // Deactivate the previously stored record, if there was one
                                if (oldId == null) return Observable.just(null);

                                lineFileToDeactivate.setActive(false);
                                lineFileToDeactivate.setId(oldId);
                                return realmCheckListLineFileRepository.add(lineFileToDeactivate);
                            })
                            .subscribe(file -> {
                                // Success and failure both clear the remark flag and redraw, so
                                // the list shows whatever ended up stored.
                                fillingInRemark = false;
                                getMvpView().hideLoading();
                                processData();
                            }, e -> {
                                fillingInRemark = false;
                                errorUtils.onError(e);
                                processData();
                            });
                    getSubscriptions().add(subscription1);
                }, e -> {
                    fillingInRemark = false;
                    errorUtils.onError(e);
                    processData();
                });

        getSubscriptions().add(subscription);
    }

    @Override
    public void networkError(NetworkErrorEvent e) {
        super.networkError(e);
        withView(FileChecklistView::hideLoading);
    }

    @Override
    public void unknownError(ErrorEvent e) {
        super.unknownError(e);
        withView(FileChecklistView::hideLoading);
    }

    /**
     * A null response still counts down the latch. An error is reported and also counts down the
     * latch.
     */
    private void fetchChecklistLines(int checkListId, CountDownLatch doneLatch) {
        Subscription subscription = checkListLineRetroRepository
                .query(new CheckListLinesByChecklist(checkListId))
                .subscribe(checkListLines -> {
                    if (checkListLines == null) {
                        reloadFragment(doneLatch);
                        return;
                    }

                    // The local add is subscribed without callbacks, and reloadFragment runs right
                    // after it.
                    realmCheckListLineRepository.add(checkListLines).subscribe();
                    reloadFragment(doneLatch);
                }, e -> {
                    errorUtils.onError(e);
                    reloadFragment(doneLatch);
                });

        getSubscriptions().add(subscription);
    }

    /**
     * Same latch rule as fetchChecklistLines: a null response or an error counts down.
     */
    private void fetchFileChecklistLines(int fileId, CountDownLatch doneLatch) {
        Subscription subscription = checkListLineFileRetroRepository
                .query(new CheckListLineFilesByFile(fileId))
                .subscribe(checkListLineFiles -> {
                    if (checkListLineFiles == null) {
                        reloadFragment(doneLatch);
                        return;
                    }

                    // The local add is subscribed without callbacks, and reloadFragment runs right
                    // after it.
                    realmCheckListLineFileRepository.add(checkListLineFiles).subscribe();
                    reloadFragment(doneLatch);
                }, e -> {
                    errorUtils.onError(e);
                    reloadFragment(doneLatch);
                });

        getSubscriptions().add(subscription);
    }

    /**
     * Counts the latch down. Only the call that brings it to zero clears the fetching flag and
     * redraws. With chooseChecklist's latch of 2, the first finished fetch leaves a count of 1 and
     * stops, and the second reaches 0 and reloads. A null latch is ignored.
     */
    private void reloadFragment(CountDownLatch doneLatch) {
        if (doneLatch == null) return;

        doneLatch.countDown();
        if (doneLatch.getCount() == 0) {
            isFetchingChecklist = false;
            processData();
        }
    }

    public void chooseChecklist(int checkListId) {
        if (fileId == null) return;

        // The flag is set and a redraw runs first, so the view shows the fetching state before the
        // server call.
        isFetchingChecklist = true;
        processData();
        fileRetroRepository.updateChecklistId(fileId, checkListId)
                .subscribe(file -> {
                    // No file came back, so the switch is dropped and the normal list is drawn
                    // again.
                    if (file == null) {
                        isFetchingChecklist = false;
                        processData();
                        return;
                    }

                    // Inside a Realm transaction the local file gets the new checklist id, and the
                    // two refetches start against the latch.
                    RealmHelper.executeTransaction(realm -> {
                        File dbFile = realm.where(File.class).equalTo("id", fileId).findFirst();
                        // There is no local copy to update, so fetching ends here and the redraw
                        // after the transaction runs.
                        if (dbFile == null) {
                            isFetchingChecklist = false;
                            return;
                        }

                        dbFile.setCheckListId(checkListId);

                        // Reload once both the checklist lines and the file's line results are fetched
                        CountDownLatch doneLatch = new CountDownLatch(2);
                        fetchChecklistLines(checkListId, doneLatch);
                        fetchFileChecklistLines(fileId, doneLatch);
                    });
                    // Redraws here only when the local file was missing; otherwise the latch's
                    // last count-down does it.
                    if (!isFetchingChecklist) processData();
                }, e -> {
                    // On failure, fetching ends and the list is redrawn from local data before the
                    // error is reported.
                    isFetchingChecklist = false;
                    processData();
                    errorUtils.onError(e);
                });
    }
}
