/*
 * A Realm-stored task type mapped from JSON, exposing only its id and sequence number. Equality
 * compares the ids alone.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TaskType extends RealmObject {

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("Name")
    private String name;

    @SerializedName("NameEn")
    private String nameEn;

    @SerializedName("NameNl")
    private String nameNl;

    @SerializedName("NameFr")
    private String nameFr;

    @SerializedName("NameDe")
    private String nameDe;

    @SerializedName("NameIt")
    private String nameIt;

    @SerializedName("NameEs")
    private String nameEs;

    @SerializedName("Colour")
    private String colour;

    @SerializedName("CategoryId")
    private String categoryId;

    @SerializedName("LedgerId")
    private String ledgerId;

    /**
     * The JSON key is spelled "Sequencenumber" with a lowercase n, and Gson matches keys
     * case-sensitively.
     */
    @SerializedName("Sequencenumber")
    private Integer sequenceNumber;

    public Integer getId() {
        return id;
    }

    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when both ids hold the same int; both ids must be non-null, because intValue()
        // unboxes them.
        return obj instanceof TaskType && ((TaskType) obj).getId().intValue() == this.id.intValue();
    }
}
