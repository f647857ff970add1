package com.brivimex.atelier.utils;

import io.realm.Realm;

/**
 * Static helper for one-off writes to the default Realm.
 */
public class RealmHelper {

    /**
     * Opens the default Realm on the calling thread, runs the transaction and closes the Realm
     * again. The transaction commits when it returns; if it throws, its writes are rolled back and
     * the exception reaches the caller.
     */
    public static void executeTransaction(Realm.Transaction transaction) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(transaction);
        } finally {
            realm.close();
        }
    }
}
