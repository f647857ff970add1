/*
 * Realm-stored location that Gson fills from JSON with an id and a name; the name doubles as its
 * text form.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Location extends RealmObject {

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("Name")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the bare name, which may be null, so the location displays directly wherever objects
     * are turned into text.
     */
    @Override
    public String toString() {
        return this.name;
    }
}
