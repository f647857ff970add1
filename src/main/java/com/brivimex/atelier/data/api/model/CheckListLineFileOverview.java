package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.data.model.CheckListLineFile;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckListLineFileOverview extends Overview {

    @SerializedName("checklistlinefiles")
    private List<CheckListLineFile> checkListLineFiles = new ArrayList<>();

    public List<CheckListLineFile> getCheckListLineFiles() {
        return checkListLineFiles;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(checkListLineFiles);
    }
}
