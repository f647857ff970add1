// Stand-in for io.realm:realm-android-library 5.x (its core is native, Android only): the classes of a DynamicRealm
// by name, as plain data.
package io.realm;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema() {
    }

    /** Null when there is no such class. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema objectSchema = new RealmObjectSchema(className);
        classes.put(className, objectSchema);
        return objectSchema;
    }

    public RealmObjectSchema createWithPrimaryKeyField(String className, String primaryKeyFieldName,
                                                       Class<?> fieldType, FieldAttribute... attributes) {
        FieldAttribute[] withPrimaryKey = Arrays.copyOf(attributes, attributes.length + 1);
        withPrimaryKey[attributes.length] = FieldAttribute.PRIMARY_KEY;
        return create(className).addField(primaryKeyFieldName, fieldType, withPrimaryKey);
    }
}
