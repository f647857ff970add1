// Stand-in for io.realm:realm-android-library 5.x (its core is native, Android only): the base of stored model classes.
// It holds no instance fields, because Gson reflects over every superclass of the models.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    /**
     * Deletes this stored object. Links to it become null and lists drop it; it is not cascaded.
     */
    public final void deleteFromRealm() {
        RealmStore store = Realm.currentStore();
        if (store == null || !store.isManaged(this)) {
            throw new IllegalStateException("This object is not managed by Realm or was deleted already.");
        }
        store.delete(Collections.singletonList(this));
    }
}
