/*
 * Realm row for one cache entry. id is Cache's hash of key and serves as the primary key, data
 * holds the body, and until is the epoch-millisecond expiry that Cache compares with the clock.
 */
package com.brivimex.atelier.data.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CacheItem extends RealmObject {
    @PrimaryKey
    private long id;
    private String key;
    private String data;
    private long until;

    public String getData() { return data; }

    public CacheItem() { }

    public CacheItem(String key, String data, long until) {
        this.id = Cache.calculateHash(key);
        this.key = key;
        this.data = data;
        this.until = until;
    }

    @Override
    public String toString() {
        return "CacheItem[" + id + "] (until " + until + ") " + key;
    }
}
