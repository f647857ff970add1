/*
 * Loads, orders and sends internal communications for the logged-in personnel, and backs the
 * new-communication dialog. processAccountData puts the active account's personnel into the
 * personnel list. When that query completes, processCommunicationData either pages sent and
 * received communications from the remote repository or reads the Realm cache, then filters,
 * stores and passes them to processCommunications. That chain fetches parents, regroups the shared
 * communications list into threads and shows it. Sending builds one copy per recipient plus one
 * sender copy, posts them through sendCommunications and then marks an unread parent as read.
 */
package com.brivimex.atelier.ui.communication;

import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.api.repository.CommunicationRetroRepository;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.Communication;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.data.model.ReloadCommunications;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmCommunicationRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmPersonnelRepository;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.data.specifications.communication.AllReceivedCommunications;
import com.brivimex.atelier.data.specifications.communication.AllSentCommuncations;
import com.brivimex.atelier.data.specifications.communication.CommunicationById;
import com.brivimex.atelier.data.specifications.file.RealmFileById;
import com.brivimex.atelier.data.specifications.personnel.RealmAllNotificationEligiblePersonnel;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.atelier.utils.CompareUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.PatternSyntaxException;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CommunicationPresenter extends BasePresenter<CommunicationView> {

    /**
     * Working list that processCommunications reorders in place and finally shows.
     * processCommunicationData appends to it rather than replacing it.
     */
    private List<Communication> communications = new ArrayList<>();
    /**
     * At first this holds communications that have a parent id, whose parents may need fetching.
     * After filterParentIdCommunications it holds those whose parent is in communications and that
     * must be reinserted next to it.
     */
    private List<Communication> parentIdCommunications = new ArrayList<>();
    /**
     * Parents fetched by id in fetchMissingCommunications.
     */
    private List<Communication> missingCommunications = new ArrayList<>();
    /**
     * Index 0 holds the active account's personnel and is treated as the current user by the
     * filters, insertSorted and getCurrentPersonnel. Items are only ever appended to this list.
     */
    private List<Personnel> personnel = new ArrayList<>();
    private List<Personnel> activeRecipients = new ArrayList<>();
    private List<String> activeRecipientNames = new ArrayList<>();

    /**
     * Counts extra insertParentIdCommunications passes; it is reset to 0 before the first pass and
     * stops recursion once it reaches 3.
     */
    private int amountOfIterations = 0;
    /**
     * Dialog state set by processNewCommunicationDialogData; a fileId or parentId of 0 means no
     * file or no parent is attached.
     */
    private int fileId = 0;
    private int parentId = 0;
    private int locationId = 0;
    private int currentUserId = 0;

    private String currentUser = "";
    private String code = "";
    private String sendTo = "";

    /**
     * Set by the view through setEdited; decides whether cancel asks before closing.
     */
    boolean edited = false;

    private RealmCommunicationRepository realmCommunicationRepository;
    private CommunicationRetroRepository communicationRetroRepository;
    private RealmAccountRepository realmAccountRepository;
    private RealmPersonnelRepository realmPersonnelRepository;
    private RealmFileRepository realmFileRepository;

    private PreferencesUtil preferencesUtil;
    private ErrorUtils errorUtils;
    private RxEventBus rxEventBus;

    private CompareUtils compareUtils;

    public CommunicationPresenter(final RealmCommunicationRepository realmCommunicationRepository, final CommunicationRetroRepository communicationRetroRepository,
    final RealmAccountRepository realmAccountRepository, final RealmPersonnelRepository realmPersonnelRepository,
                                  final RealmFileRepository realmFileRepository, final PreferencesUtil preferencesUtil,
                                  final ErrorUtils errorUtils, final RxEventBus rxEventBus) {
        super(rxEventBus);
        this.realmCommunicationRepository = realmCommunicationRepository;
        this.communicationRetroRepository = communicationRetroRepository;
        this.realmAccountRepository = realmAccountRepository;
        this.realmPersonnelRepository = realmPersonnelRepository;
        this.realmFileRepository = realmFileRepository;
        this.preferencesUtil = preferencesUtil;
        this.errorUtils = errorUtils;
        this.rxEventBus = rxEventBus;

        compareUtils = new CompareUtils(communicationRetroRepository, errorUtils);
    }

    /**
     * Queries the active account and keeps its personnel, then continues with
     * processCommunicationData once the query completes. forceRefresh bypasses the 15-minute cache
     * window.
     */
    public void processAccountData(final boolean forceRefresh) {
        final Subscription subscription = realmAccountRepository.query(new RealmActiveAccount()).subscribe(
                accounts -> {
                    if (accounts.isEmpty()) {
                        if (!isViewAttached()) {
                            return;
                        }

                        getMvpView().showErrorMessage("No account logged in");
                        getMvpView().close();
                    } else {
                        // Only the first active account is used.
                        final Account account = accounts.get(0);
                        personnel.add(account.getPersonnel());
                    }
                },

                errorUtils::onError,

                () -> {
                    // Runs after onCompleted even when no account was found;
                    // processCommunicationData then stops at its empty-personnel check.
                    processCommunicationData(forceRefresh);
                }
        );

        getSubscriptions().add(subscription);
    }

    private void processCommunicationData(final boolean forceRefresh) {
        final long currentTime = new Date().getTime();
        // Start time in milliseconds of the last remote refresh; the default of 0 makes the first
        // call refresh.
        final long lastTimestamp = preferencesUtil.loadLong("communications_timestamp", 0L);

        if (CollectionUtils.isEmpty(personnel)) {
            return;
        }

        final Personnel currentPersonnel = personnel.get(0);

        Observable<List<Communication>> communicationsObservable;

        // 900000 ms is 15 minutes. For example, a timestamp saved 10 minutes earlier gives a
        // difference of 600000, so the cache is read unless forceRefresh is set.
        if (currentPersonnel != null && ((currentTime - lastTimestamp >= 900000L) || forceRefresh)) {
            // If no timestamp has been saved -> current timestamp will now be saved
            preferencesUtil.saveLong("communications_timestamp", currentTime);

            communicationsObservable = getCommunicationObservable(currentPersonnel.getId());
        } else {
            // Do not make web calls to refresh data if 15 minutes have not passed,
            // just get data from realm

            final Realm realm = Realm.getDefaultInstance();
            final RealmResults<Communication> communicationsResult = realm.where(Communication.class).findAll();

            // copyFromRealm detaches the objects so they stay readable after the Realm is closed
            // below.
            final List<Communication> cachedCommunications = realm.copyFromRealm(communicationsResult);
            realm.close();

            communicationsObservable = Observable.just(cachedCommunications);
        }

        // Flattens the arriving lists into single communications, filters each one, and collects
        // the survivors with toList. As a result, the onNext below runs once, after all pages of
        // both sent and received data have arrived.
        final Subscription subscription = communicationsObservable
                .concatMapIterable(communications -> communications)

                .filter(communication -> {
                    // If the locationId of a communication is not the same as the one of the personnel, do not show
                    if (currentPersonnel.getLocationId() != null && communication.getLocationId() != null) {
                        return communication.getLocationId().equals(currentPersonnel.getLocationId());
                    }
                    return true;
                })

                .filter(communication ->
                        !communication.getNotificationStatus().equals("n/a") ||
                                communication.getCreatedByUserId().equals(currentPersonnel.getId()))

                .toList()

                .subscribe(communications -> {
                    if (!communications.isEmpty()) {
                        this.communications.addAll(communications);

                        // Stores the filtered list locally, also in the cache branch where it was
                        // just read from Realm.
                        getSubscriptions().add(
                                realmCommunicationRepository.add(communications).subscribe());
                    }
                },

                errorUtils::onError,

                this::processCommunications
        );

        getSubscriptions().add(subscription);
    }

    /**
     * Each merged stream emits one fully paged list, so the result emits up to two lists in
     * whichever order they finish.
     */
    private Observable<List<Communication>> getCommunicationObservable(final int personnelId) {
        return Observable.merge(
                processSentCommunicationData(personnelId, null, null),
                processReceivedCommunicationData(personnelId, null, null)
        );
    }

    /**
     * Fetches sent communications in pages and treats a page of exactly 100 as full. Earlier pages
     * are prepended, and the id of the last item is passed as maxCommunicationId for the next
     * request; a shorter page ends the recursion. For example, pages of 100, 100 and 37 yield one
     * list of 237 in request order.
     */
    private Observable<List<Communication>> processSentCommunicationData(final int personnelId, final List<Communication> previousCommunications, final Integer maxCommunicationId) {
        return communicationRetroRepository.query(new AllSentCommuncations(personnelId, maxCommunicationId))
                .concatMap(sentCommunications -> {
                    if (sentCommunications.size() == 100) {
                        if (previousCommunications != null) {
                            sentCommunications.addAll(0, previousCommunications);
                        }

                        return processSentCommunicationData(personnelId, sentCommunications, sentCommunications.get(sentCommunications.size() - 1).getId());
                    }

                    if (previousCommunications != null) {
                        sentCommunications.addAll(0, previousCommunications);
                    }

                    return Observable.just(sentCommunications);
                });
    }

    /**
     * Same paging as processSentCommunicationData, for received communications, passing the last
     * id on as minCommunicationId.
     */
    private Observable<List<Communication>> processReceivedCommunicationData(final int personnelId, final List<Communication> previousCommunications, final Integer minCommunicationId) {
        return communicationRetroRepository.query(new AllReceivedCommunications(personnelId, minCommunicationId))
                .concatMap(receivedCommunications -> {
                    if (receivedCommunications.size() == 100) {
                        if (previousCommunications != null) {
                            receivedCommunications.addAll(0, previousCommunications);
                        }

                        return processReceivedCommunicationData(personnelId, receivedCommunications, receivedCommunications.get(receivedCommunications.size() - 1).getId());
                    }

                    if (previousCommunications != null) {
                        receivedCommunications.addAll(0, previousCommunications);
                    }

                    return Observable.just(receivedCommunications);
                });
    }

    /**
     * Stores the dialog context that later calls depend on: fillUpRecipientNames excludes
     * currentUserId, fillFileAdminNames reads fileId, and sendNewCommunication uses all of them,
     * so this must be called first.
     */
    public void processNewCommunicationDialogData(final int fileId, final int parentId, final int locationId, final String currentUser,
                                                  final int currentUserId, final String code, final String sendTo) {
        this.fileId = fileId;
        this.parentId = parentId;
        this.locationId = locationId;
        this.currentUser = currentUser;
        this.currentUserId = currentUserId;
        this.code = code;
        this.sendTo = sendTo;

        if (!isViewAttached()) {
            return;
        }

        getMvpView().showNewCommunicationDialogData(fileId, parentId, locationId, currentUserId, currentUser, code, sendTo);
    }

    /**
     * Builds two index-aligned lists, the eligible personnel and their "forename name" strings,
     * leaving out currentUserId, and hands both to the view.
     */
    public void fillUpRecipientNames() {
        activeRecipientNames.clear();
        final Subscription subscription = realmPersonnelRepository.query(new RealmAllNotificationEligiblePersonnel()).subscribe(
                personnel -> {
                    activeRecipients.clear();

                    for (final Personnel p : personnel) {
                        // Do not show the current employee
                        if (!p.getId().equals(currentUserId)) {
                            activeRecipients.add(p);
                            activeRecipientNames.add(p.getForeName() + " " + p.getName());
                        }
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().fillUpRecipientNames(activeRecipients, activeRecipientNames);
                },

                errorUtils::onError
        );

        getSubscriptions().add(subscription);
    }

    /**
     * Looks up the file set by processNewCommunicationDialogData and shows its admins; an empty
     * result or null file shows nothing.
     */
    public void fillFileAdminNames() {
        final Subscription subscription = realmFileRepository.query(new RealmFileById(fileId)).subscribe(files -> {
            if (files != null && !files.isEmpty()) {
                final File file = files.get(0);

                if (file == null) {
                    return;
                }

                if (!isViewAttached()) {
                    return;
                }

                getMvpView().setFileAdminChips(file.getFileAdmins());
            }
        },
            errorUtils::onError
        );

        getSubscriptions().add(subscription);
    }

    /**
     * Unsaved edits only trigger the confirmation dialog when forceClose is false.
     */
    public void cancel(boolean forceClose) {
        if (!isViewAttached()) {
            return;
        }

        if (edited && !forceClose) {
            getMvpView().showChangesCancelDialog();
        } else {
            getMvpView().close();
        }
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    /**
     * Reads recipients and body from the view, rejects the send if any recipient is bad, builds
     * the copies and sends them.
     */
    public void sendNewCommunication() {
        if (!isViewAttached()) {
            return;
        }

        final String recipientString = getMvpView().getRecipientString();

        // We use this to remove the ', ' at the end of the string
        final String recipients;

        // The view string has ", " after each name, so "A, B, " becomes "A, B" and splits into "A"
        // and "B".
        if (recipientString.length() <= 2) {
            // There are no recipients
            recipients = "";
        } else {
            recipients = recipientString.substring(0, recipientString.length() - 2);
        }

        final String messageBody = getMvpView().getMessageBodyString();

        String[] recipientStrings = {};
        final Date todayDate = new Date();
        boolean badRecipient = true;

        // If the split fails, badRecipient stays true
        try {
            recipientStrings = recipients.split(", ");

            badRecipient = false;
        } catch (PatternSyntaxException e) {
            // We don't need to alert the user yet
        }

        // Check if all recipients are in the realm and none of them is the current user
        for (String str : recipientStrings) {
            // Each name must match a Personnel fullName in Realm and must not be the sender; a
            // single failure rejects the whole send.
            if (isNotInRealm(str) || getFromRealm(str).getId().equals(currentUserId)) {
                badRecipient = true;
            }
        }

        if (badRecipient) {
            getMvpView().showNewCommunicationError(R.string.error_new_communication_bad_recipient);
            return;
        }

        final ArrayList<Personnel> recipientList = new ArrayList<>();

        for (String str : recipientStrings) {
            recipientList.add(getFromRealm(str));
        }

        Communication sentCommunication;
        // The parent is loaded now so that sendCommunications can mark it read if it is still
        // unread.
        Communication parentCommunication = parentId != 0 ? getCommunicationFromRealm(parentId) : null;

        final ArrayList<Communication> receivedCommunications = new ArrayList<>();

        // One copy per recipient: unread, addressed through receivedByUserId and visible "NEVER".
        // It takes the recipient's location, which overrides the dialog location set in the fileId
        // branch.
        for (Personnel p : recipientList) {
            sentCommunication = new Communication();

            if (fileId != 0) {
                sentCommunication.setFileId(fileId);
                sentCommunication.setLocationId(locationId);
                sentCommunication.setPersonnelId(currentUserId);
            }

            if (parentId != 0) {
                sentCommunication.setParentId(parentId);
            }

            sentCommunication.setLocationId(p.getLocationId());
            sentCommunication.setNotificationStatus("unread");
            sentCommunication.setContact("personnel");
            sentCommunication.setType("internal");
            sentCommunication.setDirection("received from");
            sentCommunication.setCreatedByUserId(currentUserId);

            sentCommunication.setReceivedByUserId(p.getId());

            sentCommunication.setVisible("NEVER");
            sentCommunication.setDate(todayDate);
            sentCommunication.setBody(messageBody);

            receivedCommunications.add(sentCommunication);
        }

        // The sender's copy has status "n/a", visible "ALWAYS", the joined recipient names in To,
        // and the dialog locationId.
        sentCommunication = new Communication();

        if (fileId != 0) {
            sentCommunication.setFileId(fileId);
            sentCommunication.setLocationId(locationId);
            sentCommunication.setPersonnelId(currentUserId);
        }

        if (parentId != 0) {
            sentCommunication.setParentId(parentId);
        }

        sentCommunication.setLocationId(locationId);
        sentCommunication.setNotificationStatus("n/a");
        sentCommunication.setContact("personnel");
        sentCommunication.setType("internal");
        sentCommunication.setDirection("send to");
        sentCommunication.setCreatedByUserId(currentUserId);

        sentCommunication.setTo(recipients);
        sentCommunication.setVisible("ALWAYS");

        sentCommunication.setDate(todayDate);
        sentCommunication.setBody(messageBody);

        // Send messages
        getMvpView().showProgressBar();

        // On success, reloads with forceRefresh so the new messages are fetched inside the
        // 15-minute window, then closes the dialog.
        sendCommunications(sentCommunication, receivedCommunications, parentCommunication, () -> {
            processAccountData(true);

            getMvpView().hideProgressBar();
            getMvpView().close();
        }, error -> {
            errorUtils.onError(error);
        });
    }

    /**
     * Returns a detached copy of the first Personnel whose fullName matches, or null; the copy
     * stays usable after the Realm closes.
     */
    private Personnel getFromRealm(final String name) {
        final Realm realm = Realm.getDefaultInstance();
        final Personnel result = realm.where(Personnel.class).equalTo("fullName", name).findFirst();

        Personnel copy = null;

        if (result != null) {
            copy = realm.copyFromRealm(result);
        }

        realm.close();

        return copy;
    }

    /**
     * Same lookup as getFromRealm, by communication id.
     */
    private Communication getCommunicationFromRealm(final int id) {
        final Realm realm = Realm.getDefaultInstance();
        final Communication result = realm.where(Communication.class).equalTo("id", id).findFirst();

        Communication copy = null;

        if (result != null) {
            copy = realm.copyFromRealm(result);
        }

        realm.close();

        return copy;
    }

    private boolean isNotInRealm(final String name) {
        final Realm realm = Realm.getDefaultInstance();
        final boolean isNotInRealm = realm.where(Personnel.class).equalTo("fullName", name).findFirst() == null;

        realm.close();

        return isNotInRealm;
    }

    /**
     * Order matters. Parents are fetched first, then the list is grouped by status and fetched
     * parents are matched by body. Children are then pulled out and reinserted after their
     * parents, threads are sorted by date, and duplicates created by repeated inserts are removed
     * before showing.
     */
    private void processCommunications() {
        fetchMissingCommunications(() -> {
            sortByStatus();

            mergeDuplicateCommunications();

            filterParentIdCommunications();
            // Resets the counter so each run gets the full retry budget.
            amountOfIterations = 0;

            insertParentIdCommunications();
            sortParentIdCommunications();

            removeDuplicateIds();

            showCommunications();
        });
    }

    /**
     * Keeps the first occurrence of each id and removes later ones. insertParentIdCommunications
     * can insert the same object at several positions.
     */
    private void removeDuplicateIds() {
        final ListIterator<Communication> communicationListIterator = communications.listIterator();
        final ArrayList<Integer> foundIds = new ArrayList<>();

        while (communicationListIterator.hasNext()) {
            final Communication communication = communicationListIterator.next();

            if (foundIds.contains(communication.getId())) {
                communicationListIterator.remove();
                continue;
            }

            foundIds.add(communication.getId());
        }
    }

    /**
     * Pairs each fetched parent with the first item with an equal body, searching communications
     * and then parentIdCommunications, and gives that item a composite id made of its own id and
     * the fetched parent's id. Matched items are then removed from missingCommunications and
     * parentIdCommunications, while communications keeps them.
     */
    private void mergeDuplicateCommunications() {
        final List<Communication> toRemove = new ArrayList<>();

        final ListIterator<Communication> communicationListIterator = missingCommunications.listIterator();
        Communication communication;

        while (communicationListIterator.hasNext()) {
            communication = communicationListIterator.next();

            boolean found = false;

            for (int i = 0; i < communications.size(); i++) {
                final Communication currentCommunication = communications.get(i);

                if (communication.getBody().equals(currentCommunication.getBody())) {
                    currentCommunication.setCompositeId(new Integer[]{currentCommunication.getId(), communication.getId()});

                    found = true;
                    toRemove.add(currentCommunication);

                    break;
                }
            }

            if (!found) {
                for (int i = 0; i < parentIdCommunications.size(); i++) {
                    final Communication currentCommunication = parentIdCommunications.get(i);

                    if (communication.getBody().equals(currentCommunication.getBody())) {
                        currentCommunication.setCompositeId(new Integer[]{currentCommunication.getId(), communication.getId()});
                        toRemove.add(currentCommunication);

                        break;
                    }
                }
            }
        }

        missingCommunications.removeAll(toRemove);
        parentIdCommunications.removeAll(toRemove);
    }

    /**
     * Collects communications that have a parent id and queries each positive parent id remotely,
     * with all queries merged; each non-empty response adds its first item to
     * missingCommunications. The callback runs only on completion, so one failed request stops the
     * chain. With no parent ids, the empty merge completes at once.
     */
    private void fetchMissingCommunications(final OnCommunicationsFetched onCommunicationsFetched) {
        for (final Communication communication : communications) {
            if (communication.getParentId() != null) {
                parentIdCommunications.add(communication);
            }
        }

        final List<Observable<List<Communication>>> observables = new ArrayList<>();

        for (final Communication communication : parentIdCommunications) {
            if (communication.getParentId() != null && communication.getParentId() > 0) {
                observables.add(communicationRetroRepository.query(new CommunicationById(communication.getParentId())));
            }
        }

        Observable.merge(observables).subscribe(
                communications -> {
                    if (!communications.isEmpty()) {
                        missingCommunications.add(communications.get(0));
                    }
                },

                error -> {
                    errorUtils.onError(error);
                },

                () -> {
                    // Proceed with processing communications
                    onCommunicationsFetched.onFetched();
                }
        );
    }

    /**
     * Rebuilds communications as unread, then read, then "n/a", each group newest first; items
     * with any other status are left out.
     */
    private void sortByStatus() {
        final List<Communication> read = new ArrayList<>();
        final List<Communication> unread = new ArrayList<>();
        final List<Communication> notApplicable = new ArrayList<>();

        for (Communication c : communications) {
            if (c.getNotificationStatus().equals("read")) {
                read.add(c);
            } else if (c.getNotificationStatus().equals("unread")) {
                unread.add(c);
            } else if (c.getNotificationStatus().equals("n/a")) {
                notApplicable.add(c);
            }
        }

        // Multiplying compareTo by -1 reverses date order, so later dates come first.
        Collections.sort(read, (o1, o2) -> {
            return o1.getDate().compareTo(o2.getDate()) * -1;
        });

        Collections.sort(unread, (o1, o2) -> {
            return o1.getDate().compareTo(o2.getDate()) * -1;
        });

        Collections.sort(notApplicable, (o1, o2) -> {
            return o1.getDate().compareTo(o2.getDate()) * -1;
        });

        communications.clear();
        communications.addAll(unread);
        communications.addAll(read);
        communications.addAll(notApplicable);
    }

    /**
     * Moves every item whose parent hasParentInList finds in communications out of the list, so it
     * can be reinserted next to that parent.
     */
    private void filterParentIdCommunications() {
        parentIdCommunications.clear();

        for (final Communication c : communications) {
            if (compareUtils.hasParentInList(c, communications)) {
                parentIdCommunications.add(c);
            }
        }

        communications.removeAll(parentIdCommunications);
        missingCommunications.removeAll(parentIdCommunications);
    }

    /**
     * Each pass inserts a child before every item that compareCommunicationIds matches, then drops
     * it from parentIdCommunications. A child whose match is itself a child is only found after an
     * earlier pass has placed it, so leftovers trigger further passes, four in total at most.
     * Whatever still remains is placed by insertSorted.
     */
    private void insertParentIdCommunications() {
        // Sort based on id
        Collections.sort(parentIdCommunications, (o2, o3) -> o2.getId().compareTo(o3.getId()));

        for (int i = 0; i < parentIdCommunications.size(); i++) {
            final Communication parentIdCommunication = parentIdCommunications.get(i);
            boolean foundCommunication = false;

            for (int j = 0; j < communications.size(); j++) {
                final Communication communication = communications.get(j);

                if (compareUtils.compareCommunicationIds(communication, parentIdCommunication)) {
                    // Inserting at j shifts the matched item to j + 1. The extra increment plus
                    // the loop's own step moves past both, so the same item is not matched again.
                    communications.add(j, parentIdCommunication);

                    j += 1;
                    foundCommunication = true;
                }
            }

            if (foundCommunication) {
                parentIdCommunications.remove(parentIdCommunication);

                // Removing the child shifts the next one down to index i, so i is stepped back to
                // visit it.
                i -= 1;
            }
        }

        if (!parentIdCommunications.isEmpty() && amountOfIterations < 3) {
            amountOfIterations += 1;

            insertParentIdCommunications();
        } else {
            for (final Communication c : parentIdCommunications) {
                insertSorted(c);
            }
        }
    }

    /**
     * Puts a child before the first item with the same status that the current personnel did not
     * create. If an item created by the current personnel comes first, the child is appended at
     * the end instead; if neither case occurs, the child is not added.
     */
    private void insertSorted(final Communication communication) {
        for (int i = 0; i < communications.size(); i++) {
            final Communication currentCommunication = communications.get(i);

            if (currentCommunication.getNotificationStatus().equals(communication.getNotificationStatus()) && !isSameId(currentCommunication.getCreatedByUserId(), personnel.get(0).getId())) {
                communications.add(i, communication);
                return;
            } else if (isSameId(currentCommunication.getCreatedByUserId(), personnel.get(0).getId())) {
                communications.add(communication);
                return;
            }
        }
    }

    // Compares ids by value, treating two null ids as equal
    private static boolean isSameId(final Integer first, final Integer second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Cuts communications into threads. Each run ends at the first item without a parent id, so a
     * thread holds the children inserted before their parent, plus that parent. A trailing run
     * with no such item becomes a thread of its own; for example, [c1, p1, p2, c2] gives [c1, p1],
     * [p2] and [c2].
     */
    private void sortParentIdCommunications() {
        final List<List<Communication>> communicationLists = new ArrayList<>();
        List<Communication> currentCommunications = null;

        Communication communication = null;
        boolean createNewList = true;

        for (int i = 0; i < communications.size(); i++) {
            communication = communications.get(i);

            if (createNewList) {
                currentCommunications = new ArrayList<>();

                createNewList = false;
            }

            currentCommunications.add(communication);

            if (communication.getParentId() == null) {
                communicationLists.add(currentCommunications);

                createNewList = true;
            }
        }

        if (!createNewList) {
            communicationLists.add(currentCommunications);
        }

        communications = sortParentIdSublists(communicationLists);
    }

    /**
     * Sorts threads by the date of their first item, newest first, and flattens them back into one
     * list.
     */
    private List<Communication> sortParentIdSublists(final List<List<Communication>> communicationLists) {
        Collections.sort(communicationLists, (list, t1) -> {
            return list.get(0).getDate().compareTo(t1.get(0).getDate()) * -1;
        });

        final List<Communication> finalList = new ArrayList<>();

        for (final List<Communication> l : communicationLists) {
            finalList.addAll(l);
        }

        return finalList;
    }

    /**
     * Prefers the cached current personnel and uses id only for a Realm lookup when the list is
     * empty. The lookup returns a detached copy, or null when nothing matches.
     */
    public Personnel getCurrentPersonnel(final int id) {
        Personnel currentPersonnel = null;

        if (!personnel.isEmpty()) {
            currentPersonnel = personnel.get(0);
        } else {
            final Realm realm = Realm.getDefaultInstance();
            final Personnel result = realm.where(Personnel.class).equalTo("id", id).findFirst();

            if (result == null) {
                realm.close();
                return null;
            }

            currentPersonnel = realm.copyFromRealm(result);

            realm.close();
        }

        return currentPersonnel;
    }

    public void showFileView(final Integer fileId) {
        if (!isViewAttached()) {
            return;
        }

        getMvpView().showFileView(fileId);
    }

    public void showCommunications() {
        if (!isViewAttached()) {
            return;
        }

        getMvpView().showCommunications(communications);
        getMvpView().hideRefreshing();
    }

    /**
     * The sender copy and each recipient copy are sent as separate requests. Only once every
     * recipient update has succeeded does it go on to update the parent or call the callback.
     */
    public void sendCommunications(final Communication sentCommunication, final List<Communication> receivedCommunications, final Communication parentCommunication,
                                   final OnCommunicationsSentCallback callback, final OnErrorCallback errorCallback) {
        // Subscriptions for this send, attached to the presenter's set when that set exists.
        final CompositeSubscription subscriptions = new CompositeSubscription();

        // The sender copy's outcome goes only to errorUtils and does not gate the callback.
        subscriptions.add(
                communicationRetroRepository.update(sentCommunication).subscribe(
                        result -> {},

                        error -> {
                            errorUtils.onError(error);
                        }
                )
        );

        if (!receivedCommunications.isEmpty()) {
            // Counts outstanding recipient updates; whichever update brings the count to 0
            // continues. For example, with three recipients the third success proceeds, in
            // whatever order they finish. With no recipients, the callback is never called.
            final AtomicInteger pendingCount = new AtomicInteger(receivedCommunications.size());

            for (final Communication receivedCommunication : receivedCommunications) {
                subscriptions.add(
                        communicationRetroRepository.update(receivedCommunication).subscribe(
                                result -> {
                                    if (pendingCount.decrementAndGet() > 0) {
                                        return;
                                    }

                                    // A parent that is already read skips the extra update.
                                    if (parentCommunication != null &&
                                            parentCommunication.getNotificationStatus().equals("unread")) {
                                        updateParentCommunication(parentCommunication, callback, errorCallback);
                                    } else {
                                        callback.onCommunicationsSent();

                                        onSuccess();
                                    }
                                },
                                errorCallback::onError
                        )
                );
            }
        }

        if (getSubscriptions() != null) {
            getSubscriptions().add(subscriptions);
        }
    }

    /**
     * Marks the parent read, sends it, stores the returned copy in Realm, and only then reports
     * success.
     */
    private void updateParentCommunication(final Communication parentCommunication, final OnCommunicationsSentCallback callback, final OnErrorCallback errorCallback) {
        final CompositeSubscription subscriptions = new CompositeSubscription();

        parentCommunication.setNotificationStatus("read");

        final Subscription subscription = communicationRetroRepository.update(parentCommunication).subscribe(
                result -> {
                    realmCommunicationRepository.add(result).subscribe();

                    callback.onCommunicationsSent();

                    onSuccess();
                },

                error -> {
                    errorCallback.onError(error);
                }
        );

        if (getSubscriptions() != null) {
            getSubscriptions().add(subscription);
        } else {
            subscriptions.add(subscriptions);
        }
    }

    /**
     * Shows a success toast and posts ReloadCommunications on the event bus for its subscribers.
     */
    private void onSuccess() {
        Toasty.success(MyApplication.getContext(), R.string.communication_sent_success, 0).show();
        rxEventBus.post(new ReloadCommunications());
    }

    /**
     * Called once every recipient copy, and any parent update, has succeeded.
     */
    interface OnCommunicationsSentCallback {
        void onCommunicationsSent();
    }

    interface OnErrorCallback {
        void onError(final Throwable throwable);
    }

    /**
     * Lets processCommunications continue only after all parent queries have completed.
     */
    interface OnCommunicationsFetched {
        void onFetched();
    }
}
