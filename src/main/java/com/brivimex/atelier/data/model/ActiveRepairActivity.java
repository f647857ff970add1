/*
 * Plain in-memory holder, not a Realm object, for the details of one repair activity: ids, order
 * and block numbers, task type, planned minutes, vehicle and owner text, start, charge and
 * progress values. Most members are simple accessors, and two derive values on demand. The charge
 * type is stored as a server key and is read back only as translated text. The predicted end date
 * is looked up on each call from the stored File row whose id equals fileId.
 */
package com.brivimex.atelier.data.model;

import android.content.Context;

import com.brivimex.atelier.data.model.enums.ChargeType;

import io.realm.Realm;

import java.util.Date;

public class ActiveRepairActivity {
    /**
     * fileId is the key that getPredictedEndDate matches against File.id.
     */
    private int fileId;
    private int activityId;

    private String orderNr;
    private String blockNr;

    private String type;
    private int typeId;
    private long plannedTimeInMinutes;
    private String licensePlate;
    private String model;
    private String owner;

    private String start;

    private String chargeId;
    private String chargeType;

    private double percentage;
    private double restingTime;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getOrderNr() {
        return orderNr;
    }

    public void setOrderNr(String orderNr) {
        this.orderNr = orderNr;
    }

    public String getBlockNr() {
        return blockNr;
    }

    public void setBlockNr(String blockNr) {
        this.blockNr = blockNr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public long getPlannedTimeInMinutes() {
        return plannedTimeInMinutes;
    }

    public void setPlannedTimeInMinutes(long plannedTimeInMinutes) {
        this.plannedTimeInMinutes = plannedTimeInMinutes;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public double getRestingTime() { return restingTime; }

    public void setRestingTime(double restingTime) { this.restingTime = restingTime; }

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public void setChargeType(String chargeType) { this.chargeType = chargeType; }

    /**
     * Passes the raw server key and a Context to the ChargeType companion lookup. There is no
     * plain getter for chargeType.
     */
    public String getChargeTypeTranslation(Context context) {
        return ChargeType.Companion.getTranslationByServerKey(chargeType, context);
    }

    /**
     * File here resolves to the model class in this package, not java.io.File. Returns null when
     * no File has this fileId, and each call opens and closes its own default Realm instance.
     */
    public Date getPredictedEndDate() {
        Realm realm = Realm.getDefaultInstance();
        File file = realm.where(File.class).equalTo("id", fileId).findFirst();
        if (file == null) {
            realm.close();
            return null;
        }
        // The date is read while the Realm is still open, because the fields of a managed object
        // cannot be read after its instance closes.
        Date predictedEndDate = file.getPredictedEndDate();
        realm.close();
        return predictedEndDate;
    }
}
