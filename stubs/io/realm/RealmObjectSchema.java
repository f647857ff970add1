// Stand-in for io.realm:realm-android-library 5.x (its core is native, Android only): one class of a DynamicRealm, as
// plain data: its fields in order, which are required, its primary key, and its objects. Every change to the fields is
// carried out on the objects too.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    /** The value a required field of each type takes where it has none. */
    private static final Map<Class<?>, Object> REQUIRED_DEFAULTS = new HashMap<>();

    static {
        REQUIRED_DEFAULTS.put(Boolean.class, false);
        REQUIRED_DEFAULTS.put(boolean.class, false);
        REQUIRED_DEFAULTS.put(Integer.class, 0);
        REQUIRED_DEFAULTS.put(int.class, 0);
        REQUIRED_DEFAULTS.put(Long.class, 0L);
        REQUIRED_DEFAULTS.put(long.class, 0L);
        REQUIRED_DEFAULTS.put(Double.class, 0d);
        REQUIRED_DEFAULTS.put(double.class, 0d);
        REQUIRED_DEFAULTS.put(Float.class, 0f);
        REQUIRED_DEFAULTS.put(float.class, 0f);
        REQUIRED_DEFAULTS.put(String.class, "");
    }

    private static final class FieldInfo {
        final Class<?> type;
        /** The class a link or list field points to. */
        final RealmObjectSchema target;
        boolean required;

        FieldInfo(Class<?> type, RealmObjectSchema target, boolean required) {
            this.type = type;
            this.target = target;
            this.required = required;
        }

        Object defaultValue() {
            if (type == RealmList.class) {
                return new ArrayList<>();
            }
            if (!required) {
                return null;
            }
            return type == Date.class ? new Date(0) : REQUIRED_DEFAULTS.get(type);
        }
    }

    final String className;
    private final Map<String, FieldInfo> fields = new LinkedHashMap<>();
    String primaryKey;
    final List<DynamicRealmObject> objects = new ArrayList<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    DynamicRealmObject newObject() {
        DynamicRealmObject object = new DynamicRealmObject(this);
        for (Map.Entry<String, FieldInfo> field : fields.entrySet()) {
            object.values.put(field.getKey(), field.getValue().defaultValue());
        }
        objects.add(object);
        return object;
    }

    private FieldInfo field(String fieldName) {
        FieldInfo field = fields.get(fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        return field;
    }

    private RealmObjectSchema add(String fieldName, FieldInfo field) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, field);
        for (DynamicRealmObject object : objects) {
            object.values.put(fieldName, field.defaultValue());
        }
        return this;
    }

    /**
     * Primitive types and REQUIRED fields cannot hold null; existing objects get 0, false or "".
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        List<FieldAttribute> list = Arrays.asList(attributes);
        add(fieldName, new FieldInfo(fieldType, null, fieldType.isPrimitive() || list.contains(FieldAttribute.REQUIRED)));
        if (list.contains(FieldAttribute.PRIMARY_KEY)) {
            primaryKey = fieldName;
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new FieldInfo(DynamicRealmObject.class, objectSchema, false));
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new FieldInfo(RealmList.class, objectSchema, false));
    }

    public RealmObjectSchema removeField(String fieldName) {
        field(fieldName);
        fields.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        for (DynamicRealmObject object : objects) {
            object.values.remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        FieldInfo field = field(currentFieldName);
        if (fields.containsKey(newFieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        }
        Map<String, FieldInfo> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, FieldInfo> entry : fields.entrySet()) {
            renamed.put(entry.getKey().equals(currentFieldName) ? newFieldName : entry.getKey(), entry.getValue());
        }
        fields.clear();
        fields.putAll(renamed);
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        for (DynamicRealmObject object : objects) {
            object.values.put(newFieldName, object.values.remove(currentFieldName));
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public Set<String> getFieldNames() {
        return new LinkedHashSet<>(fields.keySet());
    }

    public RealmObjectSchema removePrimaryKey() {
        primaryKey = null;
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        return setRequired(fieldName, !nullable);
    }

    /**
     * A field made required gives its null values the type's default.
     */
    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        FieldInfo field = field(fieldName);
        field.required = required;
        for (DynamicRealmObject object : objects) {
            if (object.values.get(fieldName) == null) {
                object.values.put(fieldName, field.defaultValue());
            }
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject object : new ArrayList<>(objects)) {
            function.apply(object);
        }
        return this;
    }
}
