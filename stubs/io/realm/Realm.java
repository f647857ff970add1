// Stand-in for io.realm:realm-android-library 5.x (its core is native, Android only): the default Realm over an
// in-memory store (RealmStore) that lives from Realm.init to the end of the process. Each thread gets one
// reference-counted instance; write transactions take one lock, so they run one at a time, and a cancelled
// transaction puts back every stored object as it was when the transaction began.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class Realm implements Closeable {

    private static final ThreadLocal<Realm> INSTANCES = new ThreadLocal<>();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RealmAsyncTransaction");
        thread.setDaemon(true);
        return thread;
    });

    private static RealmStore current;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private final RealmConfiguration configuration;
    private int references;
    private boolean inTransaction;

    private Realm(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /**
     * Starts a new, empty store. The app calls this once per process, from its Application.
     */
    public static synchronized void init(Context context) {
        current = new RealmStore();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    static synchronized RealmStore currentStore() {
        return current;
    }

    /**
     * The first call on a thread opens its instance; later calls return the same one until it has
     * been closed as often as it was got. The store takes the schema version of the first
     * configuration opened on it and runs the configured migration when a later one is higher.
     */
    public static Realm getDefaultInstance() {
        RealmStore store;
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            store = current;
            configuration = defaultConfiguration;
        }
        if (store == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return instance(store, configuration);
    }

    private static Realm instance(RealmStore store, RealmConfiguration configuration) {
        Realm realm = INSTANCES.get();
        if (realm == null || realm.store != store || realm.configuration != configuration) {
            store.open(configuration);
            realm = new Realm(store, configuration);
            INSTANCES.set(realm);
        }
        realm.references++;
        return realm;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Only the last close of this thread's instance ends it, and a transaction still open then is
     * cancelled.
     */
    @Override
    public void close() {
        if (references == 0) {
            return;
        }
        references--;
        if (references == 0) {
            if (inTransaction) {
                cancelTransaction();
            }
            if (INSTANCES.get() == this) {
                INSTANCES.remove();
            }
        }
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Not in a write transaction.");
        }
        inTransaction = false;
        store.commit();
        store.writeLock.unlock();
    }

    void cancelTransaction() {
        inTransaction = false;
        store.rollback();
        store.writeLock.unlock();
    }

    /**
     * Commits when the transaction returns; when it throws, everything it wrote is rolled back and
     * the exception goes on to the caller.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public RealmAsyncTask executeTransactionAsync(final Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    /**
     * Runs the transaction on Realm's background thread, on that thread's own instance, then runs
     * onSuccess or onError on the calling thread's looper. Without onError a failure is rethrown
     * there, as Realm does.
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        final RealmStore store = this.store;
        final RealmConfiguration configuration = this.configuration;
        final Looper looper = Looper.myLooper();
        final Future<?> pending = ASYNC.submit(() -> {
            Realm realm = instance(store, configuration);
            try {
                realm.executeTransaction(transaction);
                if (looper != null && onSuccess != null) {
                    new Handler(looper).post(onSuccess::onSuccess);
                }
            } catch (Throwable e) {
                if (looper != null) {
                    new Handler(looper).post(() -> {
                        if (onError != null) {
                            onError.onError(e);
                            return;
                        }
                        throw new RealmException("Async transaction failed", e);
                    });
                }
            } finally {
                realm.close();
            }
        });
        return new RealmAsyncTask() {
            @Override
            public void cancel() {
                pending.cancel(false);
            }

            @Override
            public boolean isCancelled() {
                return pending.isCancelled();
            }
        };
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Inserts a copy of the object and of everything it links to, and returns the stored copy. An
     * object whose primary key is stored already is refused.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        return store.copy(object, false, new IdentityHashMap<>());
    }

    /**
     * Inserts the object or replaces every field of the stored one with the same primary key, and
     * does the same for the objects it links to. A stored object is returned as it is.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        store.requirePrimaryKey(object.getClass());
        return store.copy(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        Map<Object, Object> copied = new IdentityHashMap<>();
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            store.requirePrimaryKey(object.getClass());
            stored.add(store.copy(object, true, copied));
        }
        return stored;
    }

    public void insertOrUpdate(RealmModel object) {
        store.copy(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        Map<Object, Object> copied = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            store.copy(object, true, copied);
        }
    }

    /**
     * A detached deep copy: later changes to it are not stored, and it stays readable after close.
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkManaged(object);
        return store.detach(object, new IdentityHashMap<>());
    }

    /**
     * Copies keep their order, and an object reached twice is copied once.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        Map<Object, Object> copied = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            checkManaged(object);
            copies.add(store.detach(object, copied));
        }
        return copies;
    }

    private void checkManaged(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!store.isManaged(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.delete(store.rows(clazz));
    }

    public void deleteAll() {
        for (Class<? extends RealmModel> clazz : store.classes()) {
            delete(clazz);
        }
    }
}
