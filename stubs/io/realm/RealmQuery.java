// Stand-in for io.realm:realm-android-library 5.x (its core is native, Android only): a query over the stored objects of
// one class. Field names are the model's field names, and "link.field" reads through a to-one link (null when the link
// is null). Conditions are joined by AND; or() starts an alternative within the current group, and AND binds tighter.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    /** Open groups, innermost first; each is a list of alternatives, each a list of conditions. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private String sortField;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static Predicate<Object> matcher(List<List<Predicate<Object>>> group) {
        return object -> group.stream().anyMatch(all -> all.stream().allMatch(condition -> condition.test(object)));
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        Field[] path = RealmStore.path(clazz, fieldName);
        return add(object -> test.test(RealmStore.read(path, object)));
    }

    /** Integers compare by value whatever their box; a null query value matches null. */
    private static boolean matches(Object stored, Object wanted) {
        if (wanted == null || stored == null) {
            return stored == wanted;
        }
        if (stored instanceof Number && wanted instanceof Number) {
            Number a = (Number) stored;
            Number b = (Number) wanted;
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return a.doubleValue() == b.doubleValue();
            }
            return a.longValue() == b.longValue();
        }
        return stored.equals(wanted);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, stored -> matches(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, stored -> matches(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, stored -> matches(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, stored -> matches(stored, value));
    }

    /** An empty array matches nothing. */
    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return add(fieldName, stored -> anyMatches(stored, values));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return add(fieldName, stored -> anyMatches(stored, values));
    }

    private static boolean anyMatches(Object stored, Object[] values) {
        for (Object value : values) {
            if (matches(stored, value)) {
                return true;
            }
        }
        return false;
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, stored -> stored instanceof Number && ((Number) stored).longValue() >= value);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, stored -> stored instanceof Number && ((Number) stored).longValue() < value);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, stored -> stored == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, stored -> stored != null);
    }

    /** An empty string or list; null is not empty. */
    public RealmQuery<E> isEmpty(String fieldName) {
        return add(fieldName, RealmQuery::empty);
    }

    /** The negation of isEmpty, as in Realm: null strings match too. */
    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(fieldName, stored -> !empty(stored));
    }

    private static boolean empty(Object stored) {
        return stored instanceof String ? ((String) stored).isEmpty()
                : stored instanceof Collection && ((Collection<?>) stored).isEmpty();
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        return add(matcher(groups.pop()));
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        RealmStore.path(clazz, fieldName);
        sortField = fieldName;
        return this;
    }

    /** The matching stored objects in the order they were stored, or sorted as asked. */
    public RealmResults<E> findAll() {
        Predicate<Object> condition = matcher(groups.peekLast());
        List<E> found = new ArrayList<>();
        for (E row : realm.store.rows(clazz)) {
            if (condition.test(row)) {
                found.add(row);
            }
        }
        if (sortField != null) {
            found.sort(RealmStore.comparator(clazz, sortField, Sort.ASCENDING));
        }
        return new RealmResults<>(realm, clazz, found);
    }

    public E findFirst() {
        List<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return findAll().size();
    }

    /** A Long for integer fields, a Double otherwise; null when no matching object has a value. */
    public Number max(String fieldName) {
        return extreme(fieldName, 1);
    }

    public Number min(String fieldName) {
        return extreme(fieldName, -1);
    }

    private Number extreme(String fieldName, int sign) {
        Field[] path = RealmStore.path(clazz, fieldName);
        Number extreme = null;
        for (E row : findAll()) {
            Number value = (Number) RealmStore.read(path, row);
            if (value != null && (extreme == null
                    || Double.compare(value.doubleValue(), extreme.doubleValue()) * sign > 0)) {
                extreme = value;
            }
        }
        if (extreme == null) {
            return null;
        }
        if (extreme instanceof Double || extreme instanceof Float) {
            return Double.valueOf(extreme.doubleValue());
        }
        return Long.valueOf(extreme.longValue());
    }
}
