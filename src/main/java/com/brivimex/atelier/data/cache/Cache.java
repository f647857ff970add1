/*
 * Keeps string bodies in the default Realm as CacheItem rows, keyed by a 64-bit number derived
 * from the caller's key, each with an absolute expiry time in epoch milliseconds. Every method
 * opens its own Realm instance and closes it before returning, so callers hold no Realm state. set
 * writes or replaces an entry and then purges expired rows. hasItem treats a row as live while
 * until is at or after now, and get returns a detached copy.
 */
package com.brivimex.atelier.data.cache;

import io.realm.Realm;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Cache {
    public static boolean hasItem(String key) {
        Realm realm = Realm.getDefaultInstance();
        boolean hasItem = realm.where(CacheItem.class).equalTo("id", calculateHash(key)).greaterThanOrEqualTo("until", System.currentTimeMillis()).count() > 0;
        realm.close();
        return hasItem;
    }

    public static CacheItem get(String key) {
        Realm realm = Realm.getDefaultInstance();
        CacheItem item = realm.where(CacheItem.class).equalTo("id", calculateHash(key)).findFirst();
        // copyFromRealm detaches the item so it stays readable after the close below. get does not
        // check until, so an expired row that clean has not yet removed is still returned.
        if (item != null) item = realm.copyFromRealm(item);
        realm.close();
        return item;
    }

    public static void set(String key, String body, long validFor) {
        CacheItem item = new CacheItem(key, body, System.currentTimeMillis() + validFor);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm2 -> realm2.copyToRealmOrUpdate(item));
        realm.close();

        Cache.clean();
    }

    private static void clean() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm2 -> realm2.where(CacheItem.class).lessThan("until", System.currentTimeMillis()).findAll().deleteAllFromRealm());
        realm.close();
    }

    public static void clear() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm2 -> realm2.where(CacheItem.class).findAll().deleteAllFromRealm());
        realm.close();
    }

    /**
     * Reads the first eight bytes of the SHA-256 digest of the key's bytes as a big-endian long.
     * Two keys that share that prefix map to the same row, and a null key throws
     * NullPointerException.
     */
    static long calculateHash(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(key.getBytes());

            ByteBuffer bb = ByteBuffer.wrap(padToEightBytes(digest.digest()));
            bb.order(ByteOrder.BIG_ENDIAN);
            return bb.getLong();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return 0L;
        }
    }

    private static byte[] padToEightBytes(byte[] original) {
        if (original.length >= 8) return original;

        byte[] result = new byte[8];
        System.arraycopy(original, 0, result, 0, original.length);
        return result;
    }
}
