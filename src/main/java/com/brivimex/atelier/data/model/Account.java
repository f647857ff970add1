/*
 * Realm-stored account with an int primary key. It links to a Personnel and carries a user name
 * and an active flag.
 */
package com.brivimex.atelier.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Account extends RealmObject {

    @PrimaryKey
    private int id;
    private Personnel personnel;
    private String userName;
    private boolean active;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Personnel getPersonnel() {
        return personnel;
    }

    public void setPersonnel(Personnel personnel) {
        this.personnel = personnel;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality looks only at id. Two accounts with the same id but different names, personnel
        // or flags are equal, and null or non-Account arguments give false.
        return obj instanceof Account && ((Account) obj).getId() == this.getId();
    }
}
