/*
 * Realm-stored staff member that Gson fills from JSON, with area flags, language, team and
 * attendance data. Only the name getters are exposed here, and getFullName combines the two name
 * parts for display.
 */
package com.brivimex.atelier.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileAdmin extends RealmObject {

    /**
     * Primary key under Realm, read from the JSON key "Id".
     */
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("Forename")
    private String forename;

    @SerializedName("Name")
    private String name;

    @SerializedName("InPlanning")
    private Boolean inPlanning;

    @SerializedName("InInspection")
    private Boolean inInspection;

    @SerializedName("InReception")
    private Boolean inReception;

    @SerializedName("Language")
    private String language;

    @SerializedName("LocationId")
    private Integer locationId;

    @SerializedName("Active")
    private Boolean active;

    @SerializedName("InAtr")
    private Boolean inAtr;

    @SerializedName("InLogin")
    private Boolean inLogin;

    @SerializedName("InMaintenance")
    private Boolean inMaintenance;

    @SerializedName("Team")
    private String team;

    @SerializedName("AttendanceStatus")
    private String attendanceStatus;

    @SerializedName("Number")
    private String number;

    @SerializedName("AttendanceChanged")
    private Date attendanceChanged;

    public String getForename() {
        return forename;
    }

    public String getName() {
        return name;
    }

    /**
     * Null or empty parts are left out before joining with a single space, so no stray spaces
     * appear. For example, forename "A" with name "B" gives "A B", forename "A" with name null
     * gives "A", and both missing gives "".
     */
    public String getFullName() {
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(forename))
            result.add(forename);
        if (!TextUtils.isEmpty(name))
            result.add(name);
        return TextUtils.join(" ", result);
    }
}
