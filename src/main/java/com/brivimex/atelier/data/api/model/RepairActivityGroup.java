/*
 * Gson-mapped body that groups repair activities with a personnel id, a file id, start and end
 * dates, and three lists of task references that serialize as objects with a single Id key. Three
 * of the list getters create and store an empty list the first time they are read, so a caller can
 * add to the returned list and those additions stay in the group; getTaskTypes does not do this.
 */
package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.data.model.RepairActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RepairActivityGroup {
    @SerializedName("Activities")
    private List<RepairActivity> activities;
    @SerializedName("PersonnelId")
    private Integer personnelId;
    @SerializedName("FileId")
    private Integer fileId;
    @SerializedName("Start")
    private Date start;
    @SerializedName("End")
    private Date end;
    @SerializedName("Tasks")
    private List<IdWrapper> tasks;
    @SerializedName("TasksToFinish")
    private List<IdWrapper> tasksToFinish;
    @SerializedName("TaskTypes")
    private List<IdWrapper> taskTypes;

    /**
     * Because of this lazy creation, a group deserialized without Activities still returns a live
     * empty list, and items added to it belong to this group.
     */
    public List<RepairActivity> getActivities() {
        if (activities == null)
            activities = new ArrayList<>();
        return activities;
    }

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public void setActivities(List<RepairActivity> activities) {
        this.activities = activities;
    }

    public Integer getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(Integer personnelId) {
        this.personnelId = personnelId;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public List<IdWrapper> getTasks() {
        if (tasks == null)
            tasks = new ArrayList<>();
        return tasks;
    }

    public void setTasks(List<IdWrapper> tasks) {
        this.tasks = tasks;
    }

    public List<IdWrapper> getTasksToFinish() {
        if (tasksToFinish == null)
            tasksToFinish = new ArrayList<>();
        return tasksToFinish;
    }

    public void setTasksToFinish(List<IdWrapper> tasksToFinish) {
        this.tasksToFinish = tasksToFinish;
    }

    /**
     * Returns null when TaskTypes was absent and never set, unlike the other list getters.
     */
    public List<IdWrapper> getTaskTypes() {
        return taskTypes;
    }

    public void setTaskTypes(List<IdWrapper> taskTypes) {
        this.taskTypes = taskTypes;
    }

    /**
     * IdWrapper is an inner class, not a static one, so outside code needs a group instance to
     * create one; this helper supplies it.
     */
    public IdWrapper createIdWrapper(int id) {
        return new IdWrapper(id);
    }

    public class IdWrapper {
        @SerializedName("Id")
        private int id;

        public IdWrapper(int id) {
            this.id=id;
        }

        /**
         * Equality and hash use only the id, so wrappers with the same id are equal even if they
         * come from different groups, e.g. getTasks().contains(createIdWrapper(5)) finds any
         * existing wrapper with id 5.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            IdWrapper that = (IdWrapper) o;

            return id == that.id;
        }

        @Override
        public int hashCode() {
            return id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

}
