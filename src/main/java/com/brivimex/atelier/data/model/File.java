/*
 * Realm-stored repair file that Gson fills from JSON through the SerializedName keys, linking
 * owner, vehicle, agent, logistics, status and custom fields. Getters put placeholders in place of
 * missing values: 0 for numbers, "---" for damage and mileage, and "" for the repair description.
 * Mileage setters keep only text that parses as an integer, and getCurrentMileage prefers the
 * repair mileage over the damage mileage. filter matches a search query against order and block
 * numbers, the vehicle, the owner and the custom fields, while equals and hashCode rely only on
 * id.
 */
package com.brivimex.atelier.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

public class File extends RealmObject {

    /**
     * Primary key, and the only value that equals and hashCode compare.
     */
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("LocationId")
    private Integer locationId;

    @SerializedName("ChecklistId")
    private Integer checkListId;

    @SerializedName("Predictedenddate")
    private Date predictedEndDate;

    @SerializedName("Blocknr")
    private Integer blockNr;

    @SerializedName("Ordernr")
    private Integer orderNr;

    @SerializedName("Damage")
    private String damage;

    @SerializedName("Repairdesc")
    private String repairDesc;

    /**
     * The JSON key "Mileage" fills damageMileage and "Mileage2" fills mileage; getCurrentMileage
     * chooses between the two.
     */
    @SerializedName("Mileage")
    private String damageMileage;

    @SerializedName("Mileage2")
    private String mileage;

    @SerializedName("DateIn")
    private Date dateIn;

    @SerializedName("Showinatr")
    private Boolean showInAtr;

    @SerializedName("ClientWaits")
    private boolean clientIsWaiting;

    @SerializedName("Owner")
    private Person owner;

    @SerializedName("Vehicle")
    private Vehicle vehicle;

    @SerializedName("Agent")
    private Agent agent;

    @SerializedName("FileLogistic")
    private Logistics logistics;

    @SerializedName("Status")
    private Status status;

    @SerializedName("ExternVwgroupesFile")
    private ExternVwGroupesFile externVwGroupesFile;

    @SerializedName("customfields")
    private CustomField customField;

    @SerializedName("AgentId")
    private Integer agentId;

    @SerializedName("OwnerId")
    private String ownerId;

    @SuppressWarnings("unused")
    @SerializedName("fileadmins")
    private RealmList<FileAdmin> fileAdmins;
    @SuppressWarnings("unused")
    private boolean onlyInPlanning;
    @SuppressWarnings("unused")
    private int externVwGroupesFileId;
    @SuppressWarnings("unused")
    private boolean hasUnreadCommunications;
    @SuppressWarnings("unused")
    private Integer personnelId;
    @SuppressWarnings("unused")
    private RealmList<Estimation> estimations;


    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ExternVwGroupesFile getExternVwGroupesFile() {
        return externVwGroupesFile;
    }

    public void setExternVwGroupesFile(ExternVwGroupesFile externVwGroupesFile) {
        this.externVwGroupesFile = externVwGroupesFile;
    }

    public void setExternVwGroupesFileId(int externVwGroupesFileId){
        this.externVwGroupesFileId = externVwGroupesFileId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns 0 in place of null, so callers can unbox the result without a null check; getBlockNr
     * and getOrderNr below do the same.
     */
    public Integer getLocationId() {
        if (locationId == null)
            return 0;
        return locationId;
    }

    public Person getOwner() {
        return owner;
    }

    /**
     * Returns the boxed value as is, so it may be null; isVehicleIn treats null as false.
     */
    public Boolean isShowInAtr() {
        return showInAtr;
    }

    public void setShowInAtr(Boolean showInAtr) {
        this.showInAtr = showInAtr;
    }

    public Integer getBlockNr() {
        if (blockNr == null)
            return 0;
        return blockNr;
    }

    public Integer getOrderNr() {
        if (orderNr == null)
            return 0;
        return orderNr;
    }

    public Integer getCheckListId() {
        return checkListId;
    }

    public void setCheckListId(Integer checkListId) {
        this.checkListId = checkListId;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * "---" stands in for missing damage text so the value can be displayed directly.
     */
    public String getDamage() {
        if (this.damage == null) {
            return "---";
        }
        return damage;
    }

    public String getRepairDesc() {
        if (this.repairDesc == null) {
            return "";
        }
        return repairDesc;
    }

    public void setRepairDesc(String repairDesc) {
        this.repairDesc = repairDesc;
    }

    /**
     * A null or whitespace-only value counts as missing and gives "---".
     */
    public String getDamageMileage() {
        if (this.damageMileage != null && !damageMileage.trim().isEmpty()) {
            return damageMileage;
        }
        return "---";
    }

    /**
     * Parsing and re-stringing normalizes the text, e.g. "007" is stored as "7". Null,
     * non-numeric, space-padded or out-of-int-range input throws NumberFormatException, which is
     * caught, so the previous value stays.
     */
    public void setDamageMileage(String mileage) {
        try {
            this.damageMileage = String.valueOf(Integer.parseInt(mileage));
        } catch (NumberFormatException ignored) {
            // when string isn't a number
        }
    }

    public String getMileage() {
        if (this.mileage != null && !mileage.trim().isEmpty()) {
            return mileage;
        }
        return "---";
    }

    /**
     * Same rule as setDamageMileage: only text that Integer.parseInt accepts replaces the stored
     * value.
     */
    public void setMileage(String mileage) {
        try {
            this.mileage = String.valueOf(Integer.parseInt(mileage));
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * A null, blank or "0" repair mileage falls back to the damage mileage. For example, mileage
     * "0" with damageMileage "1500" gives "1500", and mileage "0" with damageMileage null gives
     * "---".
     */
    public String getCurrentMileage() {
        if (this.mileage != null && !mileage.trim().isEmpty() && !mileage.equals("0")) {
            return getMileage();
        }
        return getDamageMileage();
    }

    /**
     * Null, blank and "0" (after trimming) all count as no mileage recorded at repair.
     */
    public boolean hasMileageAtRepair() {
        return this.mileage != null && !this.mileage.trim().isEmpty() && !mileage.trim().equals("0");
    }

    public boolean isOnlyInPlanning() {
        return onlyInPlanning;
    }

    public void setOnlyInPlanning(boolean onlyInPlanning) {
        this.onlyInPlanning = onlyInPlanning;
    }

    public RealmList<Estimation> getEstimations() {
        return estimations;
    }

    public CustomField getCustomField() {
        return this.customField;
    }

    @SuppressWarnings("unused")
    public void setCustomField(CustomField customField) {
        this.customField = customField;
    }

    public boolean hasUnreadCommunications() {
        return hasUnreadCommunications;
    }

    public void setHasUnreadCommunications(boolean hasUnreadCommunications) {
        this.hasUnreadCommunications = hasUnreadCommunications;
    }

    public Agent getAgent() {
        return agent;
    }

    public void setDateIn(Date date) {
        this.dateIn = date;
    }

    public Logistics getLogistics() {
        return logistics;
    }

    public void setLogistics(Logistics logistics) {
        this.logistics = logistics;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        // Exact class match is required, so an instance of a different class never equals a File
        // even when the ids match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final File file = (File) o;

        return id.equals(file.id);
    }

    /**
     * _TABLE holds the simple class name "File".
     */
    public static final class RealmColumn {
        public static final String _TABLE = File.class.getSimpleName();
    }

    /**
     * Custom fields receive the query as given, while the number, vehicle and owner checks receive
     * the lowercased query.
     */
    public boolean filter(String query){
        boolean foundFilter;
        String lowerQuery = query.toLowerCase();
        boolean foundCustomFieldsFilter=false;

        if (this.getCustomField()!=null && this.getCustomField().getCustomFieldsAtr()!=null && this.getCustomField().getCustomFieldsAtr().size()>0) {
            for (CustomFieldAtr item : this.getCustomField().getCustomFieldsAtr()) {
                // Once one custom field matches, the flag stops further item.filter calls,
                // although the loop still runs to the end.
                if (!foundCustomFieldsFilter) {
                    foundCustomFieldsFilter = item.filter(query);
                }
            }
        }

        // Numbers are compared as decimal text, so orderNr 12345 matches the query "234".
        foundFilter = (this.orderNr != null && this.orderNr.toString().contains(lowerQuery))
                || (this.blockNr != null && this.blockNr.toString().contains(lowerQuery))
                || (this.getVehicle() != null && this.getVehicle().filter(lowerQuery))
                || (this.owner != null && this.owner.filter(lowerQuery))
                || foundCustomFieldsFilter;

        return foundFilter;
    }

    public int hashCode() {
        return id.hashCode();
    }

    public Date getPredictedEndDate() {
        return predictedEndDate;
    }

    public List<FileAdmin> getFileAdmins() {
        return fileAdmins;
    }

    /**
     * True only when showInAtr is true and a dateIn has been set.
     */
    public boolean isVehicleIn() {
        return showInAtr != null && showInAtr && dateIn != null;
    }

    /**
     * Returns null when there is no logistics record. A non-empty outgoing parking value wins;
     * otherwise the incoming value is returned, which may itself be null or empty.
     */
    public String getParking() {
        if (logistics == null )
            return null;

        if (!TextUtils.isEmpty(logistics.getParkingOut())) {
            return logistics.getParkingOut();
        }

        return logistics.getParkingIn();
    }

    public boolean isClientIsWaiting() {
        return clientIsWaiting;
    }
}
