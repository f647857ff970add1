// Stand-in for io.realm:realm-android-library 5.x (its core is native, Android only): a Realm seen through its schema,
// as a migration gets it. Schema and objects are plain data here. Realm builds one from its stored objects before it
// runs a migration; new DynamicRealm() gives an empty one of its own (used to run a migration step on its own).
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }

    /**
     * A new object of the class, with the given primary key and every other field at its default.
     */
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        RealmObjectSchema objectSchema = schema.get(className);
        if (objectSchema == null) {
            throw new IllegalArgumentException("Class not found: " + className);
        }
        DynamicRealmObject object = objectSchema.newObject();
        object.values.put(objectSchema.primaryKey, primaryKeyValue);
        return object;
    }
}
