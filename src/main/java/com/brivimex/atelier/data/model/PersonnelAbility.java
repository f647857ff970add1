/*
 * Links one personnel member, by personnelId, to a task type they can perform, keeping both the
 * task type id and its name; Realm stores it with id as its unique key.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PersonnelAbility extends RealmObject {
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;
    @SerializedName("TaskTypeId")
    private Integer taskTypeId;
    @SerializedName("TaskType")
    private String taskType;

    @SerializedName("PersonnelId")
    private Integer personnelId;

    public Integer getId() {
        return id;
    }

    public Integer getTaskTypeId() {
        return taskTypeId;
    }

    public String getTaskType() {
        return taskType;
    }
}
