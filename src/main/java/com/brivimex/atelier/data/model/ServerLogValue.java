/*
 * Parses a log value made of five fields joined by " - " into public string fields and a validity
 * flag. Input that is empty or doesn't split into exactly five parts clears every field and marks
 * the object invalid.
 */
package com.brivimex.atelier.data.model;

import android.text.TextUtils;

public class ServerLogValue {

    public String repairOrderId;
    public String chargeId;
    public String timeType;
    public String jobStartDate;
    public String jobEndDate;
    private boolean isValid;

    public ServerLogValue(String serverLogValue) {
        parse(serverLogValue);
    }

    public void parse(String value) {
        if (!TextUtils.isEmpty(value)) {
            // The limit of 5 leaves later separators in the last part: "a - b - c - d - e - f"
            // gives jobEndDate "e - f".
            final String[] split = value.split(" - ", 5);

            // Four or fewer parts fall through to clear(), so a failed re-parse also wipes earlier
            // values.
            if (split.length == 5) {
                repairOrderId = split[0];
                chargeId = split[1];
                timeType = split[2];
                jobStartDate = split[3];
                jobEndDate = split[4];
                isValid = true;
                return;
            }
        }

        clear();
    }

    public void clear() {
        repairOrderId = null;
        chargeId = null;
        timeType = null;
        jobStartDate = null;
        jobEndDate = null;
        isValid = false;
    }

    public boolean isValid() {
        return isValid;
    }

    /**
     * Each has* check treats null and "" alike as absent.
     */
    public boolean hasRepairOrderId() {
        return !TextUtils.isEmpty(repairOrderId);
    }

    public boolean hasChargeId() {
        return !TextUtils.isEmpty(chargeId);
    }

    public boolean hasTimeType() {
        return !TextUtils.isEmpty(timeType);
    }

    public boolean hasJobStartDate() {
        return !TextUtils.isEmpty(jobStartDate);
    }

    public boolean hasJobEndDate() {
        return !TextUtils.isEmpty(jobEndDate);
    }

}
