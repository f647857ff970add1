/*
 * Realm record holding an id and name mapped from JSON, plus an unannotated type field.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Make extends RealmObject {

    @SerializedName("Id")
    private Integer id;

    @SerializedName("Name")
    private String name;

    private String type;
}
