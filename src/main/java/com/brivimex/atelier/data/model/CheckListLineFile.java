/*
 * Realm-stored value of one checklist line for one file, mapped from JSON by Gson. It links to its
 * line through checkListLineId.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CheckListLineFile extends RealmObject {

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("FileId")
    private Integer fileId;

    @SerializedName("ChecklistLineId")
    private Integer checkListLineId;

    @SerializedName("UserId")
    private Integer userId;

    @SerializedName("Value")
    private String value;

    /**
     * checked is a Boolean, so besides true and false it can stay null, as the JSON samples show.
     */
    @SerializedName("Checked")
    private Boolean checked;

    @SerializedName("Active")
    private boolean active;

    /**
     * New instances start active. Gson uses an available no-arg constructor, so a JSON object
     * without Active also stays true.
     */
    public CheckListLineFile() {
        setActive(true);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public Integer getCheckListLineId() {
        return checkListLineId;
    }

    public void setCheckListLineId(Integer checkListLineId) {
        this.checkListLineId = checkListLineId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Never returns null: a missing value reads as an empty string, while the field itself keeps
     * null.
     */
    public String getValue() {
        if(value == null){
            return "";
        }else{
            return value;
        }
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    /**
     * Equality uses id alone, as in CheckListLine, and a null id throws NullPointerException here
     * and in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CheckListLineFile that = (CheckListLineFile) o;
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
