// Stand-in for io.realm:realm-android-library 5.x (its core is native, Android only): a schema migration step.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
