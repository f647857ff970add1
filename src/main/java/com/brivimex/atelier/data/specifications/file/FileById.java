/*
 * Fetches a single file overview by numeric id from the file service, with no filter or expansion;
 * the caller supplies the service.
 */
package com.brivimex.atelier.data.specifications.file;

import com.brivimex.atelier.data.api.FileInterface;
import com.brivimex.atelier.data.api.model.FileOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class FileById implements RetrofitSpecification<FileOverview, FileInterface> {
    private final int id;

    public FileById(int id) {
        this.id = id;
    }


    @Override
    public Observable<FileOverview> getResults(FileInterface retroService) {
        return retroService.getFile(id);
    }
}
