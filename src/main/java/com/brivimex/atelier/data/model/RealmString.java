/*
 * Wraps a single string as a Realm object, using the string itself as primary key so that equal
 * values map to one stored row.
 */
package com.brivimex.atelier.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmString extends RealmObject {
    @PrimaryKey
    private String value;

    public RealmString() {

    }

    public RealmString(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmString that = (RealmString) o;

        // Equality and hash both follow value alone, and two null values are equal and hash to 0.
        return value != null ? value.equals(that.value) : that.value == null;

    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return value;
    }
}
