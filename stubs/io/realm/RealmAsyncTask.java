// Stand-in for io.realm:realm-android-library 5.x (its core is native, Android only): a pending asynchronous transaction.
package io.realm;

public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
