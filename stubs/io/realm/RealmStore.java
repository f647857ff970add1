// Stand-in for Realm's native storage core (not loadable on a desktop JVM): the in-memory store behind Realm.
// It keeps the stored model objects themselves, so objects found by a query are the "managed" ones and their setters
// write straight into the store. Stored fields are the model's own fields except static, transient and @Ignore ones;
// the primary key is the @PrimaryKey field.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    /** Held by the thread in a write transaction. */
    final ReentrantLock writeLock = new ReentrantLock();

    /** Stored objects per model class, in insertion order. */
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());

    /** What the open transaction started from: the tables and every stored object's field values. */
    private Map<Class<?>, List<RealmModel>> savedTables;
    private Map<Object, Object[]> savedValues;

    private long schemaVersion = -1;

    // ---- model classes -------------------------------------------------------------------------

    static Map<String, Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, clazz -> {
            Map<String, Field> fields = new LinkedHashMap<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.putIfAbsent(field.getName(), field);
                }
            }
            return fields;
        });
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : fields(type).values()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    void requirePrimaryKey(Class<?> type) {
        if (primaryKey(type) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + type);
        }
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(field.toString(), e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(field.toString(), e);
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot create " + type.getName(), e);
        }
    }

    /** Primary keys of the integer types compare by value, whatever their box. */
    private static Object key(Object value) {
        return value instanceof Integer || value instanceof Short || value instanceof Byte
                ? Long.valueOf(((Number) value).longValue()) : value;
    }

    // ---- reading -------------------------------------------------------------------------------

    private List<RealmModel> table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ArrayList<>());
    }

    synchronized boolean isManaged(Object object) {
        return managed.contains(object);
    }

    /** A snapshot of the stored objects of one class. */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> rows(Class<E> type) {
        return new ArrayList<>((List<E>) table(type));
    }

    @SuppressWarnings("unchecked")
    synchronized Set<Class<? extends RealmModel>> classes() {
        Set<Class<? extends RealmModel>> classes = new LinkedHashSet<>();
        for (Class<?> type : tables.keySet()) {
            classes.add((Class<? extends RealmModel>) type);
        }
        return classes;
    }

    private synchronized RealmModel find(Class<?> type, Field primaryKey, Object id) {
        Object wanted = key(id);
        for (RealmModel row : table(type)) {
            Object stored = key(get(primaryKey, row));
            if (stored == null ? wanted == null : stored.equals(wanted)) {
                return row;
            }
        }
        return null;
    }

    // ---- writing -------------------------------------------------------------------------------

    /**
     * Copies an unmanaged object into the store, with everything it links to. With update, an
     * object whose primary key is stored already gets every field replaced; without, it is refused.
     * Objects without a primary key are always added. Stored objects are linked as they are.
     */
    @SuppressWarnings("unchecked")
    <E> E copy(E object, boolean update, Map<Object, Object> copied) {
        if (object == null || isManaged(object)) {
            return object;
        }
        Object done = copied.get(object);
        if (done != null) {
            return (E) done;
        }
        Class<?> type = object.getClass();
        Field primaryKey = primaryKey(type);
        RealmModel target = null;
        if (primaryKey != null) {
            Object id = get(primaryKey, object);
            target = find(type, primaryKey, id);
            if (target != null && !update) {
                throw new RealmException("Primary key value already exists: " + id + " in " + type.getSimpleName());
            }
        }
        if (target == null) {
            target = (RealmModel) newInstance(type);
            if (primaryKey != null) {
                set(primaryKey, target, get(primaryKey, object));
            }
            synchronized (this) {
                table(type).add(target);
                managed.add(target);
            }
        }
        copied.put(object, target);
        for (Field field : fields(type).values()) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = copy(value, update, copied);
            } else if (field.getType() == RealmList.class) {
                List<Object> items = value == null ? new ArrayList<>() : new ArrayList<>((Collection<Object>) value);
                RealmList<Object> list = (RealmList<Object>) get(field, target);
                if (list == null || list.store != this) {
                    list = new RealmList<>(this);
                }
                list.items.clear();
                for (Object item : items) {
                    if (item == null) {
                        throw new IllegalArgumentException("RealmList does not accept null values");
                    }
                    list.items.add(copy(item, update, copied));
                }
                value = list;
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            set(field, target, value);
        }
        return (E) target;
    }

    /** Adds an object to a stored list: upserted when its class has a primary key, else inserted. */
    <E> E copyIn(E object) {
        return copy(object, primaryKey(object.getClass()) != null, new IdentityHashMap<>());
    }

    /**
     * Removes the objects from the store. Links to them become null and lists drop them; nothing is
     * deleted in cascade.
     */
    synchronized void delete(Collection<?> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object object : objects) {
            if (managed.remove(object)) {
                gone.add(object);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (List<RealmModel> rows : tables.values()) {
            rows.removeIf(gone::contains);
        }
        for (List<RealmModel> rows : tables.values()) {
            for (RealmModel row : rows) {
                for (Field field : fields(row.getClass()).values()) {
                    Object value = get(field, row);
                    if (value instanceof RealmModel && gone.contains(value)) {
                        set(field, row, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).items.removeIf(gone::contains);
                    }
                }
            }
        }
    }

    /** A deep copy that is not stored; shared objects stay shared among the copies. */
    @SuppressWarnings("unchecked")
    <E> E detach(E object, Map<Object, Object> copied) {
        if (object == null) {
            return null;
        }
        Object done = copied.get(object);
        if (done != null) {
            return (E) done;
        }
        Object copy = newInstance(object.getClass());
        copied.put(object, copy);
        for (Field field : fields(object.getClass()).values()) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = detach(value, copied);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : ((RealmList<?>) value).items) {
                    list.items.add(detach(item, copied));
                }
                value = list;
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            set(field, copy, value);
        }
        return (E) copy;
    }

    // ---- transactions --------------------------------------------------------------------------

    synchronized void begin() {
        savedTables = new LinkedHashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
            savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
            for (RealmModel row : table.getValue()) {
                Collection<Field> fields = fields(row.getClass()).values();
                Object[] values = new Object[fields.size()];
                int i = 0;
                for (Field field : fields) {
                    Object value = get(field, row);
                    // A stored list is kept as the same list object with its entries of the time.
                    values[i++] = value instanceof RealmList
                            ? new Object[]{value, new ArrayList<>(((RealmList<?>) value).items)} : value;
                }
                savedValues.put(row, values);
            }
        }
    }

    synchronized void commit() {
        savedTables = null;
        savedValues = null;
    }

    /** Puts back the stored objects, and every field of each, as they were when begin ran. */
    @SuppressWarnings("unchecked")
    synchronized void rollback() {
        managed.clear();
        for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
            table.getValue().clear();
            table.getValue().addAll(savedTables.getOrDefault(table.getKey(), Collections.emptyList()));
            managed.addAll(table.getValue());
        }
        for (Map.Entry<Object, Object[]> saved : savedValues.entrySet()) {
            int i = 0;
            for (Field field : fields(saved.getKey().getClass()).values()) {
                Object value = saved.getValue()[i++];
                if (value instanceof Object[]) {
                    RealmList<Object> list = (RealmList<Object>) ((Object[]) value)[0];
                    list.items.clear();
                    list.items.addAll((List<Object>) ((Object[]) value)[1]);
                    value = list;
                }
                set(field, saved.getKey(), value);
            }
        }
        commit();
    }

    // ---- sorting -------------------------------------------------------------------------------

    /** Realm's order: nulls first when ascending; strings alphabetically, accents next to their letter. */
    @SuppressWarnings("unchecked")
    static Comparator<Object> comparator(Class<?> type, String fieldName, Sort order) {
        Field[] path = path(type, fieldName);
        Collator collator = Collator.getInstance(Locale.ENGLISH);
        Comparator<Object> ascending = (a, b) -> {
            Object x = read(path, a);
            Object y = read(path, b);
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : -1) : 1;
            }
            if (x instanceof Number) {
                return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            }
            if (x instanceof String) {
                return collator.compare(x, y);
            }
            return ((Comparable<Object>) x).compareTo(y);
        };
        return order == Sort.DESCENDING ? ascending.reversed() : ascending;
    }

    /** The fields along a name such as "repairTask.fileId", through to-one links. */
    static Field[] path(Class<?> type, String fieldName) {
        String[] names = fieldName.split("\\.");
        Field[] path = new Field[names.length];
        for (int i = 0; i < names.length; i++) {
            path[i] = fields(type).get(names[i]);
            if (path[i] == null) {
                throw new IllegalArgumentException("Invalid field name: '" + names[i] + "' in " + type.getSimpleName());
            }
            type = path[i].getType();
        }
        return path;
    }

    /** The value at the end of the path; null when a link on the way is null. */
    static Object read(Field[] path, Object object) {
        for (Field field : path) {
            if (object == null) {
                return null;
            }
            object = get(field, object);
        }
        return object;
    }

    // ---- schema versions -----------------------------------------------------------------------

    /**
     * A new store takes the schema version of the first configuration opened on it, with the
     * schema of the model classes. A configuration with a higher version runs its migration over
     * the stored objects; afterwards the values of the fields the model classes still have are
     * written back.
     */
    void open(RealmConfiguration configuration) {
        synchronized (this) {
            if (schemaVersion < 0) {
                schemaVersion = configuration.schemaVersion;
            }
            if (configuration.schemaVersion <= schemaVersion) {
                return;
            }
        }
        writeLock.lock();
        try {
            synchronized (this) {
                if (configuration.schemaVersion > schemaVersion) {
                    migrate(configuration);
                }
            }
        } finally {
            writeLock.unlock();
        }
    }

    private void migrate(RealmConfiguration configuration) {
        if (configuration.migration == null) {
            throw new RealmException("Migration is required for schema version " + configuration.schemaVersion);
        }
        DynamicRealm dynamic = new DynamicRealm();
        Map<Class<?>, RealmObjectSchema> schemas = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
            RealmObjectSchema schema = schemaOf(dynamic.getSchema(), table.getKey(), schemas);
            for (RealmModel row : table.getValue()) {
                DynamicRealmObject object = schema.newObject();
                for (Field field : fields(table.getKey()).values()) {
                    object.values.put(field.getName(), get(field, row));
                }
            }
        }
        configuration.migration.migrate(dynamic, schemaVersion, configuration.schemaVersion);
        for (Map.Entry<Class<?>, RealmObjectSchema> entry : schemas.entrySet()) {
            List<RealmModel> rows = tables.getOrDefault(entry.getKey(), Collections.emptyList());
            List<DynamicRealmObject> objects = entry.getValue().objects;
            for (int i = 0; i < rows.size() && i < objects.size(); i++) {
                for (Field field : fields(entry.getKey()).values()) {
                    if (entry.getValue().hasField(field.getName())) {
                        writeBack(field, rows.get(i), objects.get(i).values.get(field.getName()));
                    }
                }
            }
        }
        schemaVersion = configuration.schemaVersion;
    }

    private RealmObjectSchema schemaOf(RealmSchema schema, Class<?> type, Map<Class<?>, RealmObjectSchema> schemas) {
        RealmObjectSchema objectSchema = schemas.get(type);
        if (objectSchema != null) {
            return objectSchema;
        }
        objectSchema = schema.create(type.getSimpleName());
        schemas.put(type, objectSchema);
        Field primaryKey = primaryKey(type);
        for (Field field : fields(type).values()) {
            Class<?> fieldType = field.getType();
            if (RealmModel.class.isAssignableFrom(fieldType)) {
                objectSchema.addRealmObjectField(field.getName(), schemaOf(schema, fieldType, schemas));
            } else if (fieldType == RealmList.class) {
                Class<?> item = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                objectSchema.addRealmListField(field.getName(), schemaOf(schema, item, schemas));
            } else if (field == primaryKey) {
                objectSchema.addField(field.getName(), fieldType, FieldAttribute.PRIMARY_KEY);
            } else {
                objectSchema.addField(field.getName(), fieldType);
            }
        }
        return objectSchema;
    }

    private static void writeBack(Field field, Object row, Object value) {
        Class<?> type = field.getType();
        if (value instanceof Number && !(type.isInstance(value))) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                value = number.intValue();
            } else if (type == long.class || type == Long.class) {
                value = number.longValue();
            } else if (type == double.class || type == Double.class) {
                value = number.doubleValue();
            } else if (type == float.class || type == Float.class) {
                value = number.floatValue();
            }
        }
        if (value == null && type.isPrimitive()) {
            return;
        }
        try {
            set(field, row, value);
        } catch (IllegalArgumentException ignored) {
            // A value of a type the model field cannot take leaves the field as it was.
        }
    }
}
