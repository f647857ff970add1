/*
 * One work session by a personnel member on a repair task, mapped from JSON and stored in Realm by
 * id. Start and end bound the session: getDuration measures a closed session,
 * getDurationInProgress measures a still-open one against the clock, and toString labels it with
 * its task and start time. Used part records travel with the JSON but are not stored in Realm.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.data.api.model.RepairPartUsage;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RepairActivity extends RealmObject {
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
    @SerializedName("Comment")
    private String comment;
    @SerializedName("StopReasonId")
    private Integer stopReasonId;
    /**
     * Realm does not store this list, so it lives only on the object in memory.
     */
    @Ignore
    @SerializedName("RepairPartUsages")
    private List<RepairPartUsage> repairPartUsages;
    /**
     * Nullable, so an unknown state is kept apart from true and false.
     */
    @SerializedName("TaskFinished")
    Boolean taskFinished;

    public RepairActivity() {
    }

    public Integer getId() {
        return id;
    }

    public void setStopReasonId(Integer stopReasonId) {
        this.stopReasonId = stopReasonId;
    }

    public void setId(Integer id) {
        this.id = id;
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


    public void setEnd(Date end) {
        this.end = end;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Boolean getTaskFinished() {
        return taskFinished;
    }

    public void setTaskFinished(Boolean taskFinished) {
        this.taskFinished = taskFinished;
    }

    /**
     * Created on first access so that callers can add usages without a null check.
     */
    public List<RepairPartUsage> getRepairPartUsages() {
        if (repairPartUsages == null)
            repairPartUsages = new ArrayList<>();
        return repairPartUsages;
    }

    /**
     * Milliseconds from start to end; a missing time or an end that is not after start gives 0.
     * Start at 10:00 and end at 10:45 give 2,700,000.
     */
    public long getDuration(){
        if (start == null || end == null)
            return 0;

        if (start.getTime() >= end.getTime())
            return 0;

        return (end.getTime() - start.getTime());
    }

    /**
     * Counts only while the activity is open, with end unset, measuring from start to now; a start
     * in the future yields 0.
     */
    public long getDurationInProgress(){
        if (start == null || end != null)
            return 0;

        Date currentDate = new Date();

        if (start.getTime() >= currentDate.getTime()) {
            return 0;
        }

        return (currentDate.getTime() - start.getTime());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RepairActivity) {
            RepairActivity obj2 = ((RepairActivity) obj);

            // Equality is by id; an activity without an id equals only itself.
            return id == null ? obj2 == this : id.equals(obj2.getId());
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        if (repairTask == null || start == null) {
            return "";
        }

        // Created on each call and uses the device's default locale.
        DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

        return String.format("%s gestart op: %s", repairTask.toString(), start == null ? "---" : simpleDateFormat.format(start));
    }
}
