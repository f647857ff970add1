// Stand-in for io.realm:realm-android-library 5.x (its core is native, Android only): the settings of the default Realm.
// The store is in memory, so compacting has nothing to do.
package io.realm;

import java.util.Set;

public class RealmConfiguration {

    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    /**
     * The model classes the store knows: every class that has been stored, linked or queried since
     * Realm.init (there is no generated module listing them).
     */
    public Set<Class<? extends RealmModel>> getRealmObjectClasses() {
        return Realm.currentStore().classes();
    }

    public static class Builder {

        private long schemaVersion;
        private RealmMigration migration;

        public Builder() {
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder compactOnLaunch() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
