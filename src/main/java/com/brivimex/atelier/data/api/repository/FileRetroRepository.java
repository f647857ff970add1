/*
 * Sends file queries and updates to the server through the FileInterface given at construction.
 * Each method subscribes on the IO scheduler and observes on the Android main thread. update and
 * updateChecklistId pick out the first file of the response, and emit null when the status is not
 * OK. query passes the whole FileOverview through.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.ApiStatuses;
import com.brivimex.atelier.data.api.FileInterface;
import com.brivimex.atelier.data.api.model.FileOverview;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;
import com.brivimex.atelier.utils.CollectionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileRetroRepository {
    private FileInterface fileInterface;

    public FileRetroRepository(FileInterface fileInterface) {
        this.fileInterface = fileInterface;
    }

    /**
     * Emits the first file of the response when its status string equals ApiStatuses.OK, and
     * otherwise emits null, so subscribers must accept a null item.
     */
    public Observable<File> update(File model) {
        return fileInterface.updateFile(model.getId(), model)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).map(overview -> {
            if (overview.getStatus().equals(ApiStatuses.OK.toString())) {
                return overview.getFiles().get(0);
            }
            return null;
        });
    }

    /**
     * Returns the raw overview rather than a list, leaving status handling to the caller. The spec
     * must be a RetrofitSpecification over FileInterface.
     */
    public Observable<FileOverview> query(Specification<FileOverview> spec) {
            return ((RetrofitSpecification<FileOverview, FileInterface>)spec).getResults(fileInterface)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<File> updateChecklistId(int fileId, int checklistId) {
        // The request body is a fresh File with only the checklist id set. The target file is
        // chosen by fileId in the call.
        File file = new File();
        file.setCheckListId(checklistId);
        return fileInterface.updateChecklistId(fileId, file)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
            .map(f -> {
                // Emits null if the response is null, its status is not OK, or its file list is
                // empty. Otherwise it emits the first file.
                if (f != null && ApiStatuses.OK.toString().equals(f.getStatus())
                && !CollectionUtils.isEmpty(f.getFiles())) {
                    return f.getFiles().get(0);
                }
                return null;
            });
    }
}
