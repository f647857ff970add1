/*
 * Requests checklist line files from the server for one file id by building a single-condition
 * filter and passing its string form to the API.
 */
package com.brivimex.atelier.data.specifications.checklist;

import com.brivimex.atelier.data.api.CheckListInterface;
import com.brivimex.atelier.data.api.model.CheckListLineFileOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * Searches for check list lines files by file id
 */

public class CheckListLineFilesByFile implements RetrofitSpecification<CheckListLineFileOverview, CheckListInterface> {


    private int fileId;

    public CheckListLineFilesByFile(int fileId){
        this.fileId = fileId;
    }

    @Override
    public Observable<CheckListLineFileOverview> getResults(CheckListInterface api) {
        // The id is turned into text and quoted like the key; fileId 42 fills the pattern to
        // "FileId":"42".
        return api.loadCheckListLineFiles(new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "FileId", String.valueOf(fileId)).build().filter());
    }
}
