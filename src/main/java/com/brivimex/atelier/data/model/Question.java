/*
 * Question tied to a repair task type, with its kind, a display setting and whether an answer is
 * required; Realm stores it without a primary key.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Question extends RealmObject {
    @SerializedName("Id")
    private Integer id;

    @SerializedName("RepairTaskTypeId")
    private Integer repairTaskTypeId;

    @SerializedName("Type")
    private String type;

    @SerializedName("Question")
    private String question;

    @SerializedName("Show")
    private String show;

    @SerializedName("Required")
    private boolean required;

    @SerializedName("Active")
    private boolean active;

    public Integer getId() {
        return id;
    }

    public Integer getRepairTaskTypeId() {
        return repairTaskTypeId;
    }

    public String getType() {
        return type;
    }

    public String getShow() {
        return show;
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * Null or blank text becomes "---". Otherwise a "?" is appended to the untrimmed text when the
     * trimmed text lacks one, so "Seal intact " yields "Seal intact ?".
     */
    public String getQuestion() {
        if (question == null || question.trim().isEmpty()) {
            return "---";
        }
        return question.trim().endsWith("?") ? question : question + "?";
    }
}
