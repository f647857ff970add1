// Stand-in for io.realm:realm-android-library 5.x (its core is native, Android only): the result of a query. It is a
// snapshot of the stored objects that matched when the query ran (so it can be looped over while they are changed or
// deleted); the objects in it are the stored ones.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> items;

    RealmResults(Realm realm, Class<E> clazz, List<E> items) {
        this.realm = realm;
        this.clazz = clazz;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public RealmResults<E> sort(String fieldName) {
        List<E> sorted = new ArrayList<>(items);
        sorted.sort(RealmStore.comparator(clazz, fieldName, Sort.ASCENDING));
        return new RealmResults<>(realm, clazz, sorted);
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        List<E> sorted = new ArrayList<>(items);
        sorted.sort(RealmStore.comparator(clazz, fieldName1, sortOrder1)
                .thenComparing(RealmStore.comparator(clazz, fieldName2, sortOrder2)));
        return new RealmResults<>(realm, clazz, sorted);
    }

    public boolean deleteAllFromRealm() {
        if (items.isEmpty()) {
            return false;
        }
        realm.store.delete(new ArrayList<>(items));
        items.clear();
        return true;
    }

    public boolean deleteFirstFromRealm() {
        if (items.isEmpty()) {
            return false;
        }
        realm.store.delete(Collections.singletonList(items.remove(0)));
        return true;
    }
}
