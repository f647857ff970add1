/*
 * A Realm-stored repair task that Gson fills from server JSON, with getters that shape raw values
 * for display. The type and comment getters return "---" when the value is null or empty, and
 * getComment also normalises line breaks. Equality compares only the id. getPlannedTimeInMinutes
 * picks atrTime when it is non-zero and time otherwise.
 */
package com.brivimex.atelier.data.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.data.model.enums.ChargeType;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RepairTask extends RealmObject {

    @SerializedName("Amount")
    private float amount;

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("Type")
    private String type;

    @SerializedName("TypeId")
    private Integer typeId;

    @SerializedName("EstimationId")
    private Integer estimationId;

    @SerializedName("FileId")
    private Integer fileId;

    @SerializedName("Comment")
    private String comment;

    @SerializedName("Rate")
    private float rate;

    @SerializedName("Status")
    private String status;

    @SerializedName("StatusName")
    private String statusName;

    @SerializedName("Discount")
    private float discount;

    @SerializedName("Time")
    private float time;

    @SerializedName("TimeAe")
    private float timeAe;

    @SerializedName("ChargeId")
    private String chargeId;

    @SerializedName("ChargeType")
    private String chargeType;

    @SerializedName("ATRTime")
    private float atrTime;

    /**
     * Not annotated, so Gson maps it by its field name, and Realm stores it with the other fields;
     * callers change it through setCurrentlyActive.
     */
    private boolean currentlyActive;

    public String getStatusName() {
        return statusName;
    }

    public Integer getId() {
        return id;
    }

    public Integer getEstimationId() {
        return estimationId;
    }

    /**
     * Null and empty types both become "---", so a caller can't tell the two cases apart.
     */
    public String getType() { return type != null && !type.isEmpty() ? type : "---"; }

    public Integer getTypeId() {
        return typeId;
    }

    public Integer getFileId() {
        return fileId;
    }

    public String getStatus() {
        return status;
    }

    public float getTime() {
        return time;
    }

    public String getComment() {
        // Trims first, then collapses each run of CR/LF into one newline, so " a\r\n\r\nb "
        // becomes "a\nb".
        return comment != null && !comment.isEmpty() ? comment.trim().replaceAll("[\r\n]+", "\n") : "---";
    }

    public boolean isCurrentlyActive() {
        return currentlyActive;
    }

    public void setCurrentlyActive(boolean currentlyActive) {
        this.currentlyActive = currentlyActive;
    }

    public String getChargeId() {
        return chargeId;
    }

    public String getChargeType() {
        return chargeType;
    }

    public String getChargeTypeTranslation(Context context) {
        // Passes the raw chargeType, which may be null, to the ChargeType companion lookup.
        return ChargeType.Companion.getTranslationByServerKey(this.chargeType, context);
    }

    @Override
    public String toString() {
        // Unlike getType, only null becomes "---"; an empty type is returned as an empty string.
        return type == null ? "---" : type;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares ids only; both objects need a non-null id, because intValue() unboxes each
        // side.
        return obj instanceof RepairTask &&  ((RepairTask) obj).getId().intValue() == this.id.intValue();
    }

    public float getAtrTime() {
        return this.atrTime;
    }

    // falls back to the plain time when no ATR time is set
    public long getPlannedTimeInMinutes() {
        // Exact zero selects time, and the long cast truncates: atrTime 0 and time 45.9 give 45.
        return (long) (atrTime == 0 ? time : atrTime);
    }

    public static final class RealmColumn {
        /**
         * Holds the simple class name "RepairTask" as a string constant.
         */
        public static final String _TABLE = RepairTask.class.getSimpleName();
    }
}
