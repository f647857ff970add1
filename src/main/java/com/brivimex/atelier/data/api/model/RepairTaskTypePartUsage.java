/*
 * Gson-mapped pair linking a task type id to a part type id through the keys TaskTypeId and
 * PartTypeId; both are boxed Integers, so either stays null when its key is absent.
 */
package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;

public class RepairTaskTypePartUsage {
    @SerializedName("TaskTypeId")
    private Integer taskTypeId;
    @SerializedName("PartTypeId")
    private Integer partTypeId;

    public Integer getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskTypeId(Integer taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public Integer getPartTypeId() {
        return partTypeId;
    }

    public void setPartTypeId(Integer partTypeId) {
        this.partTypeId = partTypeId;
    }
}
