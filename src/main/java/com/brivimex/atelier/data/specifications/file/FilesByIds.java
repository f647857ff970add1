/*
 * Fetches the file overviews for a set of ids in one request to the file service, capped at 250
 * results however many ids are passed.
 */
package com.brivimex.atelier.data.specifications.file;

import com.brivimex.atelier.data.api.FileInterface;
import com.brivimex.atelier.data.api.model.FileOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.utils.CollectionUtils;

import rx.Observable;

public class FilesByIds implements RetrofitSpecification<FileOverview, FileInterface> {
    private Integer[] ids;

    public FilesByIds(Integer[] ids) {
        this.ids = ids;
    }

    @Override
    public Observable<FileOverview> getResults(FileInterface retroService) {
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"in\":%s}", "Id", CollectionUtils.toString(ids, "\", \"", "[\"", "\"]"))
                .extendFilter("\"Limit\":\"%s\"", String.valueOf(250))
                .build().filter();

        return retroService.getFiles(filter);
    }
}
