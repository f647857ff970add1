/*
 * Plain pair, not stored in Realm, that keeps a planning together with the file it belongs to;
 * both are fixed at construction.
 */
package com.brivimex.atelier.data.model;

public class PlanningItem {
    private File file;
    private Planning planning;

    public PlanningItem(File file, Planning planning) {
        this.file = file;
        this.planning = planning;
    }

    public File getFile() {
        return file;
    }

    public Planning getPlanning() {
        return planning;
    }
}
