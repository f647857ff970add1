/*
 * Wraps a RepairTaskInterface supplied at construction. It keeps the interface in a field but
 * declares no methods that use it.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.RepairTaskInterface;

public class RepairTaskRetroRepository {

    private RepairTaskInterface repairTaskInterface;

    public RepairTaskRetroRepository(RepairTaskInterface repairTaskInterface) {
        this.repairTaskInterface = repairTaskInterface;
    }
}
