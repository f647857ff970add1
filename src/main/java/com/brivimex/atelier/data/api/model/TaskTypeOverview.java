package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.data.model.TaskType;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskTypeOverview extends Overview {

    @SerializedName("tasktypes")
    private List<TaskType> taskTypes = new ArrayList<>();

    public List<TaskType> getTaskTypes() {
        return taskTypes;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(taskTypes);
    }
}
