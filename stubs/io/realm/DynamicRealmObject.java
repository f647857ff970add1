// Stand-in for io.realm:realm-android-library 5.x (its core is native, Android only): one object of a DynamicRealm, its
// values by field name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {

    private final RealmObjectSchema schema;
    final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject(RealmObjectSchema schema) {
        this.schema = schema;
    }

    private Object value(String fieldName) {
        if (!schema.hasField(fieldName)) {
            throw new IllegalArgumentException("Field not found in " + schema.className + ": " + fieldName);
        }
        return values.get(fieldName);
    }

    public int getInt(String fieldName) {
        return ((Number) value(fieldName)).intValue();
    }

    public boolean getBoolean(String fieldName) {
        return (Boolean) value(fieldName);
    }

    public void setDouble(String fieldName, double value) {
        value(fieldName);
        values.put(fieldName, value);
    }
}
