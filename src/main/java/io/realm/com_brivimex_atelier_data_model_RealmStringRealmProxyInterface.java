/*
 * Declares the getter and setter pair through which RealmString's value field is reached.
 */
package io.realm;

public interface com_brivimex_atelier_data_model_RealmStringRealmProxyInterface {
    public String realmGet$value();
    public void realmSet$value(String value);
}
