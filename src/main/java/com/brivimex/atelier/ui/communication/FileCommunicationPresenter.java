/*
 * Loads one file's communications for a CommunicationView as a chain of Rx subscriptions, each
 * started when the previous one completes: the active account from Realm, then the file by id,
 * then remote communications in pages, then the parents of reply communications, ending in the
 * view's showCommunications. Results build up in the communications and personnel lists, which
 * these steps share and which showCommunications and getCurrentPersonnel read back.
 * processAccountData(int) must run first to set fileId; the no-argument form reloads with that id.
 * Each subscription is added to the base class's subscription set.
 */
package com.brivimex.atelier.ui.communication;

import com.brivimex.atelier.data.api.repository.CommunicationRetroRepository;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.Communication;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmCommunicationRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmPersonnelRepository;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.data.specifications.communication.CommunicationById;
import com.brivimex.atelier.data.specifications.communication.CommunicationsByFile;
import com.brivimex.atelier.data.specifications.file.RealmFileById;
import com.brivimex.atelier.utils.CompareUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class FileCommunicationPresenter extends CommunicationPresenter {

    private RealmFileRepository realmFileRepository;
    private RealmCommunicationRepository realmCommunicationRepository;
    private CommunicationRetroRepository communicationRetroRepository;
    private RealmAccountRepository realmAccountRepository;
    private ErrorUtils errorUtils;
    private RxEventBus rxEventBus;
    private CompareUtils compareUtils;

    private int fileId;

    /**
     * Set true at the start of processAccountData(int) and false once the file query finds the
     * file.
     */
    boolean firstLoad;
    /**
     * True when the latest raw page held exactly 100 items, which triggers a request for the next
     * page.
     */
    boolean rowLimit;
    /**
     * Id of the last item in the most recent non-empty raw page, used as the paging cursor.
     */
    Integer rowLimitLastId;

    /**
     * Communications gathered across pages for the current load; cleared when a first page starts,
     * and merged with fetched parents before display.
     */
    List<Communication> communications = new ArrayList<>();
    /**
     * Filled with the active account's personnel; getCurrentPersonnel returns its first entry.
     */
    List<Personnel> personnel = new ArrayList<>();
    private File file;

    public FileCommunicationPresenter(RealmCommunicationRepository realmCommunicationRepository,
                                      CommunicationRetroRepository communicationRetroRepository,
                                      RealmAccountRepository realmAccountRepository,
                                      RealmPersonnelRepository realmPersonnelRepository,
                                      RealmFileRepository realmFileRepository,
                                      PreferencesUtil preferencesUtil,
                                      ErrorUtils errorUtils,
                                      RxEventBus rxEventBus) {
        super(realmCommunicationRepository,
                communicationRetroRepository,
                realmAccountRepository,
                realmPersonnelRepository,
                realmFileRepository,
                preferencesUtil,
                errorUtils,
                rxEventBus);

        this.realmFileRepository = realmFileRepository;
        this.realmCommunicationRepository = realmCommunicationRepository;
        this.communicationRetroRepository = communicationRetroRepository;
        this.realmAccountRepository = realmAccountRepository;
        this.errorUtils = errorUtils;
        this.rxEventBus = rxEventBus;

        // Builds its own CompareUtils from the retro repository, separate from the one injected
        // into the fragment.
        compareUtils = new CompareUtils(communicationRetroRepository, errorUtils);
    }

    @Override
    public void detachView() {
    }

    @Override
    public void showCommunications() {
        getMvpView().showCommunications(communications);
    }

    @Override
    public void showFileView(Integer id) {
        getMvpView().showFileView(id);
    }

    public void processAccountData(int fileId) {
        this.fileId = fileId;
        firstLoad = true;

        getMvpView().showProgressBar();

        processAccountData();
    }

    public void processAccountData() {
        // An empty result shows an error and closes the view; otherwise the account's personnel is
        // appended. processFileData runs when this query completes.
        Subscription subscription = realmAccountRepository.query(new RealmActiveAccount())
                .subscribe(results -> {
                    if (results.isEmpty()) {
                        getMvpView().showErrorMessage("No account logged in");
                        getMvpView().close();
                    } else {
                        Account activeAccount = results.get(0);
                        personnel.add(activeAccount.getPersonnel());
                    }
                }, errorUtils::onError, this::processFileData);
        getSubscriptions().add(subscription);
    }

    private void processFileData() {
        // A missing file shows the deleted-file message and closes the view. The communication
        // step still runs on completion, but on a first load it returns early because file is
        // null.
        Subscription subscription = realmFileRepository.query(new RealmFileById(fileId))
                .subscribe(files -> {
                    if (files.size() > 0) {
                        file = files.get(0);
                        firstLoad = false;
                    } else {
                        getMvpView().showMessage(R.string.claim_deleted_error);
                        getMvpView().close();
                    }
                },
                        errorUtils::onError,
                        () -> processCommunicationData(false, null));
        getSubscriptions().add(subscription);
    }

    private void processCommunicationData(boolean load, final Integer rowLimitId) {
        // Reset for each page, so only a page of exactly 100 leads to another request.
        rowLimit = false;
        // load false means a fresh start, so earlier results are dropped; load true appends the
        // next page.
        if (!load) {
            communications.clear();
        }
        // Without a loaded file or an attached view, the chain ends here and showCommunications is
        // never reached.
        if (file == null || !isViewAttached()) {
            return;
        }
        // A null rowLimitId asks for the first page; a non-null id asks for the page at that
        // cursor.
        Subscription subscription = communicationRetroRepository.queryCommunications(new CommunicationsByFile(fileId, rowLimitId))
                .concatMapIterable(communications1 -> {
                    // Example: a raw page of 100 whose last id is 4210 sets rowLimit and cursor
                    // 4210, so the next request uses 4210. A page of 37 only moves the cursor and
                    // ends paging. Both checks use the unfiltered page size.
                    if (communications1.size() == 100) {
                        rowLimit = true;
                    }
                    if (communications1.size() > 0) {
                        // if size() = 100 perform a call to get the next 100
                        rowLimitLastId = communications1.get(communications1.size() - 1).getId();
                    }
                    return communications1;
                })
                .filter(communication -> {
                    // Keeps only items that belong to this file, have type "internal" and have
                    // notification status "n/a".
                    if (communication.getFileId().equals(file.getId())
                            && communication.getType().equals("internal")
                            && communication.getNotificationStatus().equals("n/a")) {
                        return true;
                    }

                    return false;
                })
                .toList()
                .subscribe(communications -> {
                    // Decided on the filtered result, so an empty page shows the placeholder
                    // only when no earlier page had communications.
                    if (communications.isEmpty()) {
                        if (this.communications.isEmpty()) {
                            getMvpView().showPlaceholder();
                        }
                    } else {
                        getMvpView().hidePlaceholder();
                        this.communications.addAll(communications);

                        // Each non-empty filtered page is also stored in the local Realm
                        // communication repository.
                        realmCommunicationRepository.add(communications)
                                .subscribe();
                    }
                },
                        errorUtils::onError,
                        () -> {
                    // Completion decides the next step: another page if the raw page reached 100,
                    // otherwise fetching parents, which leads to display.
                    if (rowLimit) {
                        processCommunicationData(true, rowLimitLastId);
                    } else {
                        fetchMissingCommunications(true);
                    }
                });
        getSubscriptions().add(subscription);
    }

    private void fetchMissingCommunications(boolean fetchParents) {
        if (fetchParents) {
            final List<Communication> children = new ArrayList<>();
            final List<Communication> parents = new ArrayList<>();
            // Children are communications with a parent id. Only children whose parent id is
            // positive get a request below, one CommunicationById call each.
            for (Communication communication : communications) {
                if (communication.getParentId() != null) {
                    children.add(communication);
                }
            }

            List<Observable<List<Communication>>> parentCalls = new ArrayList<>();
            for (Communication communication : children) {
                // Fetch parent for child communication.
                if (communication.getParentId() != null && communication.getParentId() > 0) {
                    parentCalls.add(communicationRetroRepository.query(new CommunicationById(communication.getParentId())));
                }
            }

            // merge runs the parent requests together and completes after all of them finish; with
            // no requests it completes at once, so the list is shown right away. Only the first
            // item of each response is kept as a parent.
            Subscription parentSubscription = Observable.merge(parentCalls).subscribe(returnedParents -> {
                        if (!returnedParents.isEmpty()) {
                            parents.add(returnedParents.get(0));
                        }
                    },
                    errorUtils::onError,
                    () -> {
                        // CompareUtils combines the fetched parents and children with the gathered
                        // list before it is pushed to the view.
                        compareUtils.mergeDuplicateCommunications(communications, children, parents);
                        showCommunications();
                    });
            getSubscriptions().add(parentSubscription);
        } else {
            showCommunications();
        }
    }

    public File getFile() {
        return file;
    }

    @Override
    public Personnel getCurrentPersonnel(int currentPersonnel) {
        // Returns the active account's personnel when it is known. Otherwise it looks up the id in
        // the default Realm and returns a detached copy, which stays usable after the Realm is
        // closed.
        if (!personnel.isEmpty()) {
            return personnel.get(0);
        } else {
            Realm realm = Realm.getDefaultInstance();
            Personnel managedObject = realm.where(Personnel.class)
                    .equalTo("id", currentPersonnel).findFirst();
            Personnel notManagedObject = realm.copyFromRealm(managedObject);
            realm.close();
            return notManagedObject;
        }
    }
}
