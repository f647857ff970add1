/*
 * Realm-stored agent read from JSON by Gson. Id becomes the Integer primary key, and Name is the
 * only field exposed.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Agent extends RealmObject {
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("Name")
    private String name;

    public Agent() {
    }

    public String getName() {
        return name;
    }
}
