// Stand-in for io.realm:realm-android-library 5.x (its core is native, Android only): sort directions.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
