/*
 * Gson body holding a task id, a personnel id and a start Date under the keys RepairTaskId,
 * PersonnelId and Start. The constructor sets all three, and the setters can replace them later.
 */
package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class NewActivity {

    @SerializedName("RepairTaskId")
    private Integer repairTaskId;
    @SerializedName("PersonnelId")
    private Integer personnelId;
    @SerializedName("Start")
    private Date start;

    public NewActivity(Integer repairTaskId, Integer personnelId, Date start) {
        this.repairTaskId = repairTaskId;
        this.personnelId = personnelId;
        this.start = start;
    }

    public Integer getRepairTaskId() {
        return repairTaskId;
    }

    public void setRepairTaskId(Integer repairTaskId) {
        this.repairTaskId = repairTaskId;
    }

    public Integer getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(Integer personnelId) {
        this.personnelId = personnelId;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }
}
