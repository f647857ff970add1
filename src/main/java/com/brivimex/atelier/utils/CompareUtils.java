/*
 * Orders a chat of Communication items and threads replies under their parents. sortCommunications
 * takes out orphans, fetches their parents through the repository, and gives each local message
 * whose body matches a fetched parent a composite id. It then sorts the remaining list by
 * notification status and date, and reinserts each orphan directly after a matching parent.
 * compareCommunicationIds is the parent test used at every step. Two static counters, shared by
 * every instance, control the reinsertion passes.
 */
package com.brivimex.atelier.utils;

import com.brivimex.atelier.data.api.repository.CommunicationRetroRepository;
import com.brivimex.atelier.data.model.Communication;
import com.brivimex.atelier.data.specifications.communication.CommunicationById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class CompareUtils {
    public CommunicationRetroRepository communicationRetroRepository;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    public ErrorUtils errorUtils;
    /**
     * oldSize holds the orphan count at the start of the current placement pass;
     * amountOfIterations counts passes that placed nothing.
     */
    private static int oldSize;
    private static int amountOfIterations;

    public CompareUtils(CommunicationRetroRepository communicationRetroRepository, ErrorUtils errorUtils) {
        this.communicationRetroRepository = communicationRetroRepository;
        this.errorUtils = errorUtils;
    }

    /**
     * Takes out orphans (replies whose parent is not in the list), fetches their parents, then
     * sorts and re-threads. All of this happens inside the subscriber, once after all fetch
     * results have arrived. If no orphan has a positive parent id, nothing is fetched, but the list
     * is still sorted and re-threaded.
     */
    public List<Communication> sortCommunications(List<Communication> list) {
        List<Communication> listOfOrphans = new ArrayList<>();

        for (Communication comm : list) {
            if (comm.getParentId() != null && !hasParentInList(comm, list)) {
                listOfOrphans.add(comm);
            }
        }
        // Orphans leave the list before sorting so the sort cannot move them, and they are
        // reinserted next to their parents afterwards.
        list.removeAll(listOfOrphans);

        List<Communication> updatedListOfOrphans = new ArrayList<>();
        // toList gathers every query result into one emission, so this block runs a single time
        // after all queries finish. The list is changed in place; if the queries deliver on
        // another thread, it may not yet be sorted when this method returns it.
        fetchMissingCommunications(listOfOrphans).toList().forEach(results -> {
            for (List<Communication> communications : results) {
                if (!communications.isEmpty()) {
                    updatedListOfOrphans.addAll(communications);
                }
            }

            // Only composite ids change here; fetched parents are never added to the list.
            mergeDuplicateCommunications(list, listOfOrphans, updatedListOfOrphans);

            // Sorts ascending by status, then by date; the reverse below turns this into unread
            // first, then read, then n/a, with the newest first inside each group.
            Collections.sort(list, (o1, o2) -> {
                int i = CompareUtils.compareNotificationStatus(o1, o2);
                if (i == 0)
                    i = CompareUtils.compareDate(o1, o2);
                return i;
            });
            Collections.reverse(list);

            amountOfIterations = 0;
            addParentIdCommunications(list, listOfOrphans);
        });
        return list;
    }

    /**
     * True when any element's id or composite id equals communication's parent id; the scan runs
     * to the end with no early exit.
     */
    public boolean hasParentInList(Communication communication, List<Communication> communications) {
        boolean hasParent = false;
        for (Communication comm : communications) {
            if (communication.getParentId() != null && compareCommunicationIds(comm, communication))
                hasParent = true;
        }
        return hasParent;
    }

    private static int compareDate(Communication o1, Communication o2) {
        return o1.getDate().compareTo(o2.getDate());
    }


    /**
     * Orders n/a before read before unread; equal or unrecognised statuses compare as 0. o1's
     * status must be non-null.
     */
    private static int compareNotificationStatus(Communication o1, Communication o2) {
        int compare = 0;
        if (o1.getNotificationStatus().equals("read") && o2.getNotificationStatus().equals("unread")) {
            compare = -1;
        } else if (o1.getNotificationStatus().equals("read") && o2.getNotificationStatus().equals("n/a")) {
            compare = 1;
        } else if (o1.getNotificationStatus().equals("n/a") && o2.getNotificationStatus().equals("read")) {
            compare = -1;
        } else if (o1.getNotificationStatus().equals("n/a") && o2.getNotificationStatus().equals("unread")) {
            compare = -1;
        } else if (o1.getNotificationStatus().equals("unread") && o2.getNotificationStatus().equals("read")) {
            compare = 1;
        } else if (o1.getNotificationStatus().equals("unread") && o2.getNotificationStatus().equals("n/a")) {
            compare = 1;
        } else o1.getNotificationStatus().equals(o2.getNotificationStatus());
        return compare;
    }

    /**
     * One placement pass. Each orphan whose parent is found is inserted right after it and removed
     * from orphanComms, and i-- rechecks the index that the next orphan shifted into. A placed
     * orphan can become the parent of later orphans, and a later sibling lands between the parent
     * and its earlier siblings.
     */
    private void addParentIdCommunications(List<Communication> originalChat, List<Communication> orphanComms) {
        oldSize = orphanComms.size();
        originalChat.removeAll(orphanComms);

        for (int i = 0; i < orphanComms.size(); i++) {
            for (int j = 0; j < originalChat.size(); j++) {
                //if origin id equals message parent id
                if (compareCommunicationIds(originalChat.get(j), orphanComms.get(i))) {
                    originalChat.add(j + 1, orphanComms.get(i));
                    orphanComms.remove(orphanComms.get(i));
                    i--;
                    break;
                }
            }
        }
        // Passes repeat while orphans remain, and amountOfIterations rises only on passes that
        // placed nothing. Once one pass places nothing, every later pass also places nothing, so
        // the fifth such pass appends the leftovers to the end.
        if (!orphanComms.isEmpty() && amountOfIterations <= 3) {
            if (orphanComms.size() == oldSize) {
                amountOfIterations++;
            }
            addParentIdCommunications(originalChat, orphanComms);
        } else {
            originalChat.addAll(orphanComms);
        }
    }

    /**
     * Answers whether source is the parent of target: both null gives true, and exactly one null
     * gives false. A non-empty composite id replaces the plain id. Example: composite [12, 40]
     * matches a target parent id of 12 or 40, whatever source's own id is.
     */
    public boolean compareCommunicationIds(Communication source, Communication target) {
        if (!(source == null ^ target == null)) {
            if (source == null) return true;
        } else return false;
        boolean isEqual = false;
        boolean hasCompositeId = source.getCompositeId() != null && source.getCompositeId().length > 0;
        if (hasCompositeId) {
            if (source.getCompositeId()[0] != null && source.getCompositeId()[0].equals(target.getParentId())) {
                isEqual = true;
            } else if (source.getCompositeId().length > 1 && source.getCompositeId()[1] != null && source.getCompositeId()[1].equals(target.getParentId())) {
                isEqual = true;
            }
        } else if (source.getId() != null && source.getId().equals(target.getParentId())) {
            isEqual = true;
        }
        return isEqual;
    }

    /**
     * Makes one query per orphan with a positive parent id. Results are emitted as each query
     * delivers. A failed query gives an empty result. An empty list completes without emitting.
     */
    private Observable<List<Communication>> fetchMissingCommunications(List<Communication> sourceCommunications) {
        List<Communication> missingCommunications = new ArrayList<>();
        List<Observable<List<Communication>>> observableData = new ArrayList<>();
        for (Communication communication : sourceCommunications) {
            // Null and non-positive parent ids are never queried. Orphans that share a parent each
            // make their own query.
            if (communication.getParentId() != null && communication.getParentId() > 0) {
                CommunicationById communicationById = new CommunicationById(communication.getParentId());
                Observable<List<Communication>> query = communicationRetroRepository.query(communicationById);
                observableData.add(query.onErrorReturn(throwable -> new ArrayList<>()));
            }
        }

        // merge emits results in the order the queries complete, not in orphan order.
        return Observable.merge(observableData);
    }

    /**
     * For each fetched communication, the first message in originalChat with an equal body gets
     * composite id [its own id, fetched id]; if none matches, the first such orphan gets it
     * instead. Any earlier composite id is overwritten. This lets compareCommunicationIds link
     * orphans to that message. Fetched bodies must be non-null, and no list gains or loses
     * elements.
     */
    public void mergeDuplicateCommunications(List<Communication> originalChat, List<Communication> orphanComms, List<Communication> additionalComms) {
        Communication comm;
        List<Communication> duplicates = new ArrayList<>();
        for (ListIterator<Communication> iterator = additionalComms.listIterator(); iterator.hasNext();) {
            comm = iterator.next();
            boolean dupFound = false;
            for (int i = 0; i < originalChat.size(); i++) {
                if (comm.getBody().equals(originalChat.get(i).getBody())) {
                    Communication original = originalChat.get(i);
                    original.setCompositeId(new Integer[]{original.getId(), comm.getId()});
                    duplicates.add(original);
                    dupFound = true;
                    break;
                }
            }
            if (!dupFound) {
                for (int j = 0; j < orphanComms.size(); j++) {
                    if (comm.getBody().equals(orphanComms.get(j).getBody())) {
                        Communication original = orphanComms.get(j);
                        original.setCompositeId(new Integer[]{original.getId(), comm.getId()});
                        duplicates.add(original);
                        break;
                    }
                }
            }
        }
    }
}
