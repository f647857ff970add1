// Stand-in for io.realm:realm-android-library 5.x (its core is native, Android only): the interface of Realm's generated
// proxies. The in-memory store keeps the model objects themselves, so no object implements it here.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
