/*
 * Realm entity filled by Gson with an estimation's server id, its number, and its lists of parts
 * and repair tasks. It has no public setters, so its values come from JSON deserialization or the
 * realmSet$ accessors.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_brivimex_atelier_data_model_EstimationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Estimation extends RealmObject implements com_brivimex_atelier_data_model_EstimationRealmProxyInterface {

    /**
     * Primary key, read from the JSON key "Id". The field is called nr, but getId returns it.
     */
    @PrimaryKey
    @SerializedName("Id")
    private Integer nr;

    /**
     * Read from the JSON key "Nr". It is separate from the primary key above and is returned by
     * getNr.
     */
    @SerializedName("Nr")
    private Integer estimationNr;

    @SerializedName("Parts")
    private RealmList<Part> parts;

    @SerializedName("Tasks")
    private RealmList<RepairTask> repairTasks;

    public Estimation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the primary key (field nr), not estimationNr.
     */
    public Integer getId() {
        return realmGet$nr();
    }

    /**
     * Returns estimationNr, the number from JSON "Nr", not the primary key.
     */
    public Integer getNr() {
        return realmGet$estimationNr();
    }

    public RealmList<Part> getParts() {
        return realmGet$parts();
    }

    public RealmList<RepairTask> getRepairTasks() {
        return realmGet$repairTasks();
    }

    @Override
    public Integer realmGet$nr() {
        return nr;
    }

    @Override
    public void realmSet$nr(Integer nr) {
        this.nr = nr;
    }

    @Override
    public Integer realmGet$estimationNr() {
        return estimationNr;
    }

    @Override
    public void realmSet$estimationNr(Integer estimationNr) {
        this.estimationNr = estimationNr;
    }

    @Override
    public RealmList realmGet$parts() {
        return parts;
    }

    @Override
    public void realmSet$parts(RealmList parts) {
        this.parts = parts;
    }

    @Override
    public RealmList realmGet$repairTasks() {
        return repairTasks;
    }

    @Override
    public void realmSet$repairTasks(RealmList repairTasks) {
        this.repairTasks = repairTasks;
    }
}
