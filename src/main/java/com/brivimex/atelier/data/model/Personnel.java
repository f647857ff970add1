/*
 * Personnel record received as JSON through Gson and kept in Realm, keyed by id. Most fields are
 * read only through their getters. fullName carries no JSON name here and is filled locally by
 * createFullName, which joins forename and name; toString builds the same text on demand.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Personnel extends RealmObject {
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;
    @SerializedName("LocationId")
    private Integer locationId;
    @SerializedName("Forename")
    private String foreName;
    @SerializedName("Name")
    private String name;
    @SerializedName("Number")
    private String number;
    @SerializedName("Active")
    private boolean active;
    @SerializedName("InReception")
    private boolean inReception;
    @SerializedName("AttendanceStatus")
    private String attendanceStatus;
    @SerializedName("Language")
    private String language;

    @SerializedName("Notifications")
    private boolean canSeeNotifications;

    @SerializedName("ToggleAttendance")
    private boolean toggleAttendance;

    public Integer getId() {
        return id;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public String getForeName() {
        return foreName;
    }

    public String getName() {
        return name;
    }
    /**
     * Stays null until createFullName or setFullName runs, so reading getFullName before then
     * returns null.
     */
    private String fullName;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    private boolean canLogin;

    public boolean isToggleAttendance() {
        return toggleAttendance;
    }

    public void setToggleAttendance(boolean toggleAttendance) {
        this.toggleAttendance = toggleAttendance;
    }

    @Override
    public String toString() {
        return String.format("%s %s", foreName, name);
    }

    /**
     * Joins the two parts with a single space, so forename "Anna" and name "Peeters" give "Anna
     * Peeters"; a null part shows up as the text "null".
     */
    public void createFullName(){
        setFullName(getForeName() + ' ' + getName());
    }
}
