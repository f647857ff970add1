/*
 * Holds a status, a code and a Personnel list. It has no setters, and since it does not extend
 * Overview it has no status or emptiness checks.
 */
package com.brivimex.atelier.data.api.model;

import com.brivimex.atelier.data.model.Personnel;

import java.util.List;

public class PersonnelOverview {

    private String status;
    private String code;

    private List<Personnel> personnels;

    public PersonnelOverview() {
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public List<Personnel> getPersonnels() {
        return personnels;
    }
}
