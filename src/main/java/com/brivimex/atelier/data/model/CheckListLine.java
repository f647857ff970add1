/*
 * Realm-stored checklist line read from JSON by Gson, with an Integer primary key, names, a type
 * and the owning checklist's id.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CheckListLine extends RealmObject {

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("Name")
    private String name;

    @SerializedName("NameEn")
    private String nameEn;

    @SerializedName("Type")
    private String type;

    @SerializedName("ChecklistId")
    private Integer checkListId;

    public Integer getId() {
        return id;
    }

    public Integer getCheckListId() {
        return checkListId;
    }

    public String getName() {
        return name;
    }

    /**
     * equals and hashCode use id alone, and equals also requires exactly the same class. While id
     * is null, either one throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CheckListLine that = (CheckListLine) o;
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
