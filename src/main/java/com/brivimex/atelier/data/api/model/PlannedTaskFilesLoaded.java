/*
 * Collects the first File from each argument, in argument order. Each argument must be a List
 * whose element 0 is a File; an empty list or another type throws on the get or the cast.
 */
package com.brivimex.atelier.data.api.model;

import com.brivimex.atelier.data.model.File;

import java.util.ArrayList;
import java.util.List;

public class PlannedTaskFilesLoaded {

    private List<File> plannedTaskFiles;

    public PlannedTaskFilesLoaded(Object... plannedTaskFiles) {
        this.plannedTaskFiles = new ArrayList<>();

        for (Object plannedTask : plannedTaskFiles) {
            this.plannedTaskFiles.add((File) ((List) plannedTask).get(0));
        }
    }

    public List<File> getPlannedTaskFiles() {
        return plannedTaskFiles;
    }
}
