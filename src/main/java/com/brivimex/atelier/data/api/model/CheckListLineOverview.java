package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.data.model.CheckListLine;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckListLineOverview extends Overview {

    @SerializedName("checklistlines")
    private List<CheckListLine> checkListLines = new ArrayList<>();

    public List<CheckListLine> getCheckListLines() {
        return checkListLines;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(checkListLines);
    }
}
