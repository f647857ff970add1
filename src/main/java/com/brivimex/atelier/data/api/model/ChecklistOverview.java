/*
 * Gson holder for a status, a code and a list of Checklist objects. The SerializedName annotations
 * read their keys from ServerKeys, so each key's spelling lives in one place. It does not extend
 * Overview, so it has no isOk or isValid helpers.
 */
package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.data.model.Checklist;

import java.util.List;

public class ChecklistOverview {

    public static final class ServerKeys {
        public static final String STATUS = "status";
        public static final String CODE = "code";
        /**
         * The list is read from the singular key checklist, not from a plural one.
         */
        public static final String CHECKLISTS = "checklist";
    }

    @SerializedName(ServerKeys.STATUS)
    private String status;
    @SerializedName(ServerKeys.CODE)
    private String code;

    @SerializedName(ServerKeys.CHECKLISTS)
    private List<Checklist> checklists;

    public ChecklistOverview() {
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public List<Checklist> getChecklists() {
        return checklists;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setChecklists(List<Checklist> checklists) {
        this.checklists = checklists;
    }
}
