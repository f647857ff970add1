/*
 * Scheduled slot that assigns a repair task to a personnel member between start and end, with a
 * status, stored in Realm by id. The file has no JSON name here and is attached afterwards through
 * setFile.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Planning extends RealmObject {
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;
    @SerializedName("RepairTask")
    private RepairTask repairTask;
    @SerializedName("Personnel")
    private Personnel personnel;
    @SerializedName("Start")
    private Date start;
    @SerializedName("End")
    private Date end;
    @SerializedName("Status")
    private String status;
    private File file;

    public Integer getId() {
        return id;
    }

    public RepairTask getRepairTask() {
        return repairTask;
    }

    public Personnel getPersonnel() {
        return personnel;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Two plannings match when their ids are equal; the other object's id is dereferenced, so it
     * must be set before comparing.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Planning)
            if ( ((Planning) obj).getId().equals(this.id))
                return true;

        return false;
    }
}
