/*
 * Carries a list of files and a list of repair activities together as one result. The constructor
 * keeps the list references it is given, and the getters return them as they are.
 */
package com.brivimex.atelier.data.model;

import java.util.List;

public class ActiveTaskDataLoaded {

    private List<File> files;
    private List<RepairActivity> repairActivities;

    public ActiveTaskDataLoaded(List<File> files, List<RepairActivity> repairActivities) {
        this.files = files;
        this.repairActivities = repairActivities;
    }

    public List<File> getFiles() {
        return files;
    }

    public List<RepairActivity> getRepairActivities() {
        return repairActivities;
    }
}
