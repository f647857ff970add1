/*
 * Realm-stored checklist read from JSON by Gson, holding an Integer primary key, a name, usage
 * text and an active flag. Only id and name have getters.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Checklist extends RealmObject {
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Usage")
    private String usage;

    @SerializedName("Active")
    private boolean active;

    public Checklist() {
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Formats all four fields, with name and usage in single quotes, so a null name prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "Checklist{" +
            "id=" + id +
            ", name='" + name + '\'' +
            ", usage='" + usage + '\'' +
            ", active=" + active +
            '}';
    }
}
