// Stand-in for io.realm:realm-android-library 5.x (its core is native, Android only): the marker of stored model classes.
package io.realm;

public interface RealmModel {
}
