/*
 * Pairs a quantity with a part reference built from a bare id, serialized under Quantity and
 * RepairPart.
 */
package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;

public class RepairPartUsage {
    @SerializedName("Quantity")
    private float quantity;
    @SerializedName("RepairPart")
    private RepairPart repairPart;

    public RepairPartUsage(float quantity, int repairPartId) {
        this.quantity = quantity;
        this.repairPart = new RepairPart(repairPartId);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RepairPartUsage that = (RepairPartUsage) o;

        // Equality and hash follow only the part, so usages of part 7 with quantities 1 and 3 are
        // equal, and a HashSet keeps just the first.
        return repairPart.equals(that.repairPart);

    }

    @Override
    public int hashCode() {
        return repairPart.hashCode();
    }
}
