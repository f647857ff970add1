/*
 * Gson-mapped reference to a part by its Id alone; equality and hash depend only on that id, two
 * null ids count as equal, and a null id hashes to 0.
 */
package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;

public class RepairPart {
    @SerializedName("Id")
    private Integer id;

    public RepairPart(Integer id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RepairPart that = (RepairPart) o;

        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
