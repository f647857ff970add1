/*
 * Writes, updates, deletes and queries Document rows in the default Realm. Each operation is
 * wrapped in an Observable whose work starts only when it is subscribed. Each write method opens
 * its own Realm instance, makes its changes in one transaction, closes the instance and emits the
 * objects it was given, not the stored copies. Documents created without an id get negative ids
 * that count down from the smallest stored id. New documents are placed after the highest position
 * among documents with the same fileId. All methods except the single-document remove run on the
 * io scheduler and deliver on the Android main thread.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmDocumentRepository {

    /**
     * Stores a document unless one with the same path is already stored. In that case it emits
     * null and writes nothing, so a null item signals a duplicate. Id and position are assigned
     * only when the id is null; a document that already has an id keeps both values as given.
     */
    public Observable<Document> add(final Document document) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Document>() {
            @Override
            public void call(final Subscriber<? super Document> subscriber) {
                final Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        final List<Document> addedDocument = realm.where(Document.class).equalTo("path", document.getPath()).findAll();
                        if (addedDocument.size() > 0) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        } else {
                            if (document.getId() == null) {
                                // New ids stay below every stored id. If the smallest stored id is
                                // -3, the new id is -4. With no rows, or with a smallest id of 0
                                // or more, the new id is -1.
                                final Number currentIdNum = realm.where(Document.class).min("id");
                                final int nextId;
                                if (currentIdNum == null || currentIdNum.intValue() >= 0) {
                                    nextId = -1;
                                } else {
                                    nextId = currentIdNum.intValue() - 1;
                                }

                                document.setId(nextId);

                                // Positions are counted per fileId. If the file's documents hold
                                // positions 0, 1 and 2, the new one gets 3; a file with no
                                // documents starts at 0.
                                final Number currentPositionNum = realm.where(Document.class).equalTo("fileId", document.getFileId()).max("position");
                                final int nextPosition;
                                if (currentPositionNum == null) {
                                    nextPosition = 0;
                                } else {
                                    nextPosition = currentPositionNum.intValue() + 1;
                                }
                                document.setPosition(nextPosition);
                            }

                            realm.copyToRealmOrUpdate(document);
                            subscriber.onNext(document);
                            subscriber.onCompleted();
                        }
                    }
                });

                realm.close();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stores a batch in one transaction. A document whose id is not yet stored is appended after
     * its file's highest position. A document that is already stored keeps its stored position
     * when that is non-null, so an incoming position is ignored for it. Unlike the single add, no
     * id is assigned and paths are not checked for duplicates.
     */
    public Observable<List<Document>> add(final List<Document> documents) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<Document>>() {
            @Override
            public void call(final Subscriber<? super List<Document>> subscriber) {
                final Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        for (Document document : documents) {
                            Document curDoc = realm.where(Document.class).equalTo("id", document.getId()).findFirst();
                            if (curDoc == null) {
                                // Queries inside the write transaction see rows copied earlier in
                                // the same loop, so several new documents for one file get
                                // consecutive positions. With a stored maximum of 4, three new
                                // documents receive 5, 6 and 7.
                                final Number curPos = realm.where(Document.class).equalTo("fileId", document.getFileId()).max("position");
                                int newPos;
                                if (curPos == null) {
                                    newPos = 0;
                                } else {
                                    newPos = curPos.intValue() + 1;
                                }
                                document.setPosition(newPos);
                            } else {
                                if (curDoc.getPosition() != null) {
                                    document.setPosition(curDoc.getPosition());
                                }
                            }
                            realm.copyToRealmOrUpdate(document);
                        }
                    }
                });
                realm.close();

                subscriber.onNext(documents);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Inserts or overwrites by primary key without checking path, id or position, then emits the
     * same object.
     */
    public Observable<Document> update(final Document document) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Document>() {
            @Override
            public void call(final Subscriber<? super Document> subscriber) {
                final Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(document);
                        subscriber.onNext(document);
                        subscriber.onCompleted();
                    }
                });
                realm.close();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes the stored row with the document's id if one exists; a missing row is not an error.
     * No schedulers are applied here, so the work runs on the thread that subscribes.
     */
    public Observable<Document> remove(final Document document) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Document>() {
            @Override
            public void call(final Subscriber<? super Document> subscriber) {
                final Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        final Document inRealmDocument = realm.where(Document.class).equalTo("id", document.getId()).findFirst();
                        if (inRealmDocument != null) {
                            inRealmDocument.deleteFromRealm();
                        }
                    }
                });
                realm.close();
                subscriber.onNext(document);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes, in one transaction, only documents with a positive id, so rows with the negative
     * ids that add assigns stay in place. The finally block closes the Realm even when the
     * transaction throws; in that case no item is emitted.
     */
    public Observable<List<Document>> remove(final List<Document> documents) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<Document>>() {
            @Override
            public void call(final Subscriber<? super List<Document>> subscriber) {
                final Realm realm = Realm.getDefaultInstance();
                try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        for (Document document : documents) {
                            if (document.getId() > 0) {
                                final Document inRealmDocument = realm.where(Document.class).equalTo("id", document.getId()).findFirst();
                                if (inRealmDocument != null) {
                                    inRealmDocument.deleteFromRealm();
                                }
                            }
                        }
                    }
                });
                } finally {
                    realm.close();
                }
                subscriber.onNext(documents);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Only RealmSpecification instances work here; any other Specification fails the cast with a
     * ClassCastException. The specification's own Observable decides what is read, and this method
     * only sets the threads.
     */
    public Observable<List<Document>> query(final Specification<List<Document>> specification) {
        return ((RealmSpecification) specification).getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
