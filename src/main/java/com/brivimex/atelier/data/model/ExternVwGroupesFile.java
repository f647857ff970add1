/*
 * Realm entity filled by Gson that holds a set of flags and codes for one file, keyed by the
 * server id. Only id and dmsAppointmentCode have public getters. The recurrent fault, courtesy
 * car, pickup, insurance expert and modification date values can be reached only through the
 * realmGet$/realmSet$ accessors. Every flag uses the Boolean wrapper, so a flag missing from the
 * JSON stays null instead of becoming false.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_brivimex_atelier_data_model_ExternVwGroupesFileRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ExternVwGroupesFile extends RealmObject implements com_brivimex_atelier_data_model_ExternVwGroupesFileRealmProxyInterface {

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    /**
     * Nullable Boolean: null means the JSON did not supply this key, which is different from an
     * explicit false.
     */
    @SerializedName("RecurrentFault")
    private Boolean recurrentFault;

    @SerializedName("CourtesyCar")
    private Boolean courtesyCar;

    @SerializedName("Pickup")
    private Boolean pickUp;

    @SerializedName("InsuranceExpert")
    private Boolean insuranceExpert;

    /**
     * Stored exactly as the JSON string; nothing in this class parses it as a date.
     */
    @SerializedName("ModificationDate")
    private String modificationDate;

    @SerializedName("DmsAppointmentCode")
    private String dmsAppointmentCode;

    public ExternVwGroupesFile() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Primary key, read from the JSON key "Id".
     */
    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    /**
     * Returns the raw value from the JSON key "DmsAppointmentCode". It may be null when the server
     * omits it.
     */
    public String getDmsAppointmentCode() {
        return realmGet$dmsAppointmentCode();
    }

    @Override
    public Boolean realmGet$recurrentFault() {
        return recurrentFault;
    }

    @Override
    public void realmSet$recurrentFault(Boolean recurrentFault) {
        this.recurrentFault = recurrentFault;
    }

    @Override
    public Boolean realmGet$courtesyCar() {
        return courtesyCar;
    }

    @Override
    public void realmSet$courtesyCar(Boolean courtesyCar) {
        this.courtesyCar = courtesyCar;
    }

    @Override
    public Boolean realmGet$pickUp() {
        return pickUp;
    }

    @Override
    public void realmSet$pickUp(Boolean pickUp) {
        this.pickUp = pickUp;
    }

    @Override
    public Boolean realmGet$insuranceExpert() {
        return insuranceExpert;
    }

    @Override
    public void realmSet$insuranceExpert(Boolean insuranceExpert) {
        this.insuranceExpert = insuranceExpert;
    }

    @Override
    public String realmGet$modificationDate() {
        return modificationDate;
    }

    @Override
    public void realmSet$modificationDate(String modificationDate) {
        this.modificationDate = modificationDate;
    }

    @Override
    public String realmGet$dmsAppointmentCode() {
        return dmsAppointmentCode;
    }

    @Override
    public void realmSet$dmsAppointmentCode(String dmsAppointmentCode) {
        this.dmsAppointmentCode = dmsAppointmentCode;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }
}
