// Stand-in for io.realm:realm-android-library 5.x (its core is native, Android only): field attributes of the migration schema.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
