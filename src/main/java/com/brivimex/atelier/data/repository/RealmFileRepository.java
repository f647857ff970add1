/*
 * Persists File records and their attached rows in the default Realm, each operation wrapped in an
 * Observable that runs when subscribed. Adding keeps the stored onlyInPlanning flag, gives a
 * custom field its file's id, and matches the appointment group row by dmsAppointmentCode. Removal
 * is guarded. A file still referenced by a planning row, a running repair activity or any
 * communication is only flagged onlyInPlanning. An unreferenced file is deleted with its vehicle,
 * custom field, owner when not shared, tasks, documents, orders and two PDF files in app storage.
 * The application Context is used only to locate those PDFs.
 */
package com.brivimex.atelier.data.repository;

import android.content.Context;

import com.brivimex.atelier.data.model.Communication;
import com.brivimex.atelier.data.model.CustomField;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.ExternVwGroupesFile;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.FileAdmin;
import com.brivimex.atelier.data.model.Order;
import com.brivimex.atelier.data.model.Planning;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.data.model.Vehicle;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.ListIterator;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmFileRepository {

    /**
     * Used only to resolve the app's private files directory when a file's PDFs are deleted.
     */
    private Context appContext;

    public RealmFileRepository(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * A null file skips the database entirely and is emitted as null. Otherwise the file is
     * changed in place before it is copied, so the emitted object carries the changes made here.
     */
    public Observable<File> add(final File file) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<File>() {
            @Override
            public void call(final Subscriber<? super File> subscriber) {
                if (file != null) {
                    final Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            File currentFile = realm.where(File.class).equalTo("id", file.getId()).findFirst();
                            // The stored onlyInPlanning flag wins over the incoming one; a file
                            // that is not yet stored keeps its own value.
                            if (currentFile != null) {
                                file.setOnlyInPlanning(currentFile.isOnlyInPlanning());
                            }

                            if (file.getCustomField() != null) {
                                // The custom field is given the file's id, so it is stored under
                                // the same id as its file.
                                file.getCustomField().setId(file.getId());
                            }

                            if (file.getExternVwGroupesFile() != null) {
                                // Groups are matched by dmsAppointmentCode, not by id, so a group
                                // already stored under the same code decides the incoming group's
                                // id.
                                final List<ExternVwGroupesFile> externVwGroupesFiles = realm.where(ExternVwGroupesFile.class)
                                        .equalTo("dmsAppointmentCode", file.getExternVwGroupesFile().getDmsAppointmentCode())
                                        .findAll();
                                if (externVwGroupesFiles.isEmpty()) {
                                    // With no group for this code yet, the new group gets one past
                                    // the largest stored id, or 0 when the table is empty. For
                                    // example, stored ids up to 7 give 8. Both the group and the
                                    // file's link field get that id.
                                    Number maxId = realm.where(ExternVwGroupesFile.class).max("id");
                                    final int newId;
                                    if(maxId != null) {
                                        newId = maxId.intValue() + 1;
                                    }
                                    else {
                                        newId = 0;
                                    }
                                    file.getExternVwGroupesFile().setId(newId);
                                    file.setExternVwGroupesFileId(newId);
                                } else if (file.getExternVwGroupesFile().getId() == null) {
                                    ExternVwGroupesFile externVwGroupesFile = externVwGroupesFiles.get(0);
                                    int extId = 0;
                                    // The catch covers a null id being unboxed to int, which
                                    // leaves extId at 0. Only a missing id takes a new one: 0 is
                                    // the id of the first row.
                                    try {
                                        extId = externVwGroupesFile != null ? externVwGroupesFile.getId() : 0;
                                    } catch (NullPointerException ignored) {}
                                    if (externVwGroupesFile == null || externVwGroupesFile.getId() == null) {
                                        Number maxId = realm.where(ExternVwGroupesFile.class).max("id");
                                        if (maxId != null) {
                                            extId = maxId.intValue() + 1;
                                        }
                                    }
                                    file.getExternVwGroupesFile().setId(extId);
                                }
                            }

                            if (file.getFileAdmins() != null) {
                                // Nulls are dropped through the iterator, which allows removal
                                // while walking the list.
                                ListIterator<FileAdmin> iterator = file.getFileAdmins().listIterator();
                                while (iterator.hasNext()) {
                                    if (iterator.next() == null) {
                                        iterator.remove();
                                    }
                                }
                            }


                            // Writes the file with its nested objects, inserting or overwriting by
                            // primary key.
                            realm.copyToRealmOrUpdate(file);
                        }
                    });
                    realm.close();
                }

                subscriber.onNext(file);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Batch form of add, done in one transaction. With removeFromPlanning true, every file that is
     * already stored has onlyInPlanning cleared; otherwise its stored flag is kept, as in the
     * single add. Unlike the single add, a matched group replaces the file's group object outright
     * and admins are not filtered. No schedulers are applied, so the work runs on the subscribing
     * thread.
     */
    public Observable<List<File>> add(final List<File> files, final boolean removeFromPlanning) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<File>>() {
            @Override
            public void call(final Subscriber<? super List<File>> subscriber) {
                final Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        for (File file : files) {
                            File currentFile = realm.where(File.class).equalTo("id", file.getId()).findFirst();
                            if (currentFile != null) {
                                if (removeFromPlanning) {
                                    file.setOnlyInPlanning(false);
                                } else {
                                    file.setOnlyInPlanning(currentFile.isOnlyInPlanning());
                                }
                            }

                            if (file.getCustomField() != null) {
                                file.getCustomField().setId(file.getId());
                            }

                            if (file.getExternVwGroupesFile() != null) {
                                final List<ExternVwGroupesFile> externVwGroupesFiles = realm.where(ExternVwGroupesFile.class)
                                        .equalTo("dmsAppointmentCode", file.getExternVwGroupesFile().getDmsAppointmentCode())
                                        .findAll();
                                if (externVwGroupesFiles.isEmpty()) {
                                    final Number maxId = realm.where(ExternVwGroupesFile.class).max("id");
                                    final int newId;
                                    if(maxId != null) {
                                        newId = maxId.intValue() + 1;
                                    }
                                    else {
                                        newId = 0;
                                    }
                                    file.getExternVwGroupesFile().setId(newId);
                                    file.setExternVwGroupesFileId(newId);
                                } else {
                                    // The file now points at the managed row found by code, so the
                                    // copy links to the stored group instead of writing the
                                    // incoming group's values.
                                    file.setExternVwGroupesFile(externVwGroupesFiles.get(0));
                                }
                            }

                            // A file that fails to copy is skipped without error and the rest of
                            // the batch still commits; the emitted list still contains that file.
                            try {
                                realm.copyToRealmOrUpdate(file);
                            } catch (Exception ignored) {

                            }
                        }
                    }
                });
                realm.close();

                subscriber.onNext(files);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * For each file, three checks decide between deleting it and keeping it: any Planning row on
     * one of its repair tasks, any repair activity started but not ended, and any Communication
     * with its fileId. A file that passes all three is deleted with its dependent data; otherwise
     * it stays with onlyInPlanning set. Files with no stored row are ignored.
     */
    public Observable<List<File>> remove(final List<File> files) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<File>>() {
            @Override
            public void call(final Subscriber<? super List<File>> subscriber) {
                final Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        for (File file : files) {

                            boolean onGoingPlanning = realm.where(Planning.class).equalTo("repairTask.fileId", file.getId()).count() > 0;
                            boolean hasActiveRepairActivity = realm.where(RepairActivity.class)
                                    .equalTo("repairTask.fileId", file.getId())
                                    .isNotNull("start")
                                    .isNull("end")
                                    .count() > 0;
                            boolean sentMessages = realm.where(Communication.class)
                                    .equalTo("fileId", file.getId())
                                    .count() > 0;

                            final File inRealmFile = realm.where(File.class).equalTo("id", file.getId()).findFirst();
                            if (inRealmFile != null) {
                                if (!onGoingPlanning && !hasActiveRepairActivity && !sentMessages) {

                                    // Make and model are deleted before the vehicle because their
                                    // links are read from the vehicle, which cannot be read after
                                    // its own deletion.
                                    final Vehicle vehicle = inRealmFile.getVehicle();
                                    if (vehicle != null) {
                                        if (vehicle.getMake() != null) {
                                            vehicle.getMake().deleteFromRealm();
                                        }

                                        if (vehicle.getModel() != null) {
                                            vehicle.getModel().deleteFromRealm();
                                        }

                                        vehicle.deleteFromRealm();
                                    }

                                    CustomField customField = inRealmFile.getCustomField();
                                    if (customField != null) {
                                        // The attributes go before the custom field for the same
                                        // reason: they are reached through it.
                                        if (customField.getCustomFieldsAtr() != null) {
                                            customField.getCustomFieldsAtr().deleteAllFromRealm();
                                        }
                                        customField.deleteFromRealm();
                                    }

                                    // The PDFs are named from the file's id, so id 42 gives
                                    // agreement_42.pdf and order_42.pdf in the files directory. A
                                    // missing file is skipped, and the result of delete is not
                                    // checked.
                                    java.io.File agreementFile = new java.io.File(appContext.getFilesDir(), "agreement_" + inRealmFile.getId() + ".pdf");
                                    if (agreementFile.exists()) {
                                        agreementFile.delete();
                                    }

                                    java.io.File orderFile = new java.io.File(appContext.getFilesDir(), "order_" + inRealmFile.getId() + ".pdf");
                                    if (orderFile.exists()) {
                                        orderFile.delete();
                                    }

                                    // The owner is deleted only when this is its last file. The
                                    // count still includes this file because the file is deleted
                                    // last, so 1 means no other file shares the owner. With two
                                    // files for one owner the count is 2 and the owner stays.
                                    if (inRealmFile.getOwner() != null) {
                                        long fileOwnerCount = realm.where(File.class)
                                                .equalTo("owner.id", inRealmFile.getOwner().getId())
                                                .count();
                                        if (fileOwnerCount == 1) {
                                            inRealmFile.getOwner().deleteFromRealm();
                                        }
                                    }

                                    // This matches only finished activities, since a started,
                                    // unfinished one would already have sent the file to the keep
                                    // branch. An activity with neither start nor end set matches
                                    // neither query and remains.
                                    realm.where(RepairActivity.class).equalTo("repairTask.fileId", inRealmFile.getId())
                                            .isNotNull("end")
                                            .findAll().deleteAllFromRealm();
                                    realm.where(RepairTask.class).equalTo("fileId", inRealmFile.getId())
                                            .findAll().deleteAllFromRealm();
                                    realm.where(Document.class).equalTo("fileId", inRealmFile.getId())
                                            .findAll().deleteAllFromRealm();

                                    // Each order's lines are deleted before the order because the
                                    // list is read from the order.
                                    RealmResults<Order> orders = realm.where(Order.class).equalTo("fileId", file.getId()).findAll();
                                    for (final Order order : orders) {
                                        order.getOrderLines().deleteAllFromRealm();
                                        order.deleteFromRealm();
                                    }

                                    // The file row goes last, after every step above that reads
                                    // its id or its links.
                                    inRealmFile.deleteFromRealm();
                                }
                                else {
                                    // The kept file is flagged onlyInPlanning, and the already
                                    // managed row is written back.
                                    inRealmFile.setOnlyInPlanning(true);
                                    realm.insertOrUpdate(inRealmFile);
                                }
                            }
                        }
                    }
                });
                realm.close();

                subscriber.onNext(files);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Only a RealmSpecification works here; other Specification types fail the cast. The
     * specification supplies the Observable, and this method only sets the threads.
     */
    public Observable<List<File>> query(Specification<List<File>> specification) {
        return ((RealmSpecification) specification).getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
