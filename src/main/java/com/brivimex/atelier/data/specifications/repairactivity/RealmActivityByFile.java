/*
 * Reads the locally stored repair activities of one file through the repairTask.fileId link,
 * optionally only those with a non-empty comment. The results are unsorted detached copies,
 * produced on subscription.
 */
package com.brivimex.atelier.data.specifications.repairactivity;

import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import rx.Observable;

public class RealmActivityByFile implements RealmSpecification<List<RepairActivity>> {

    private int mFileId;
    /**
     * When true, activities with an empty comment are excluded.
     */
    private boolean mCommentRequired;

    public RealmActivityByFile(int fileId, boolean commentRequired) {
        this.mFileId = fileId;
        this.mCommentRequired = commentRequired;
    }

    @Override
    public Observable<List<RepairActivity>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<RepairActivity> query = realm.where(RepairActivity.class)
                    .equalTo("repairTask.fileId", mFileId);

            if (mCommentRequired) {
                // The return value is not reassigned, yet the condition applies, because
                // RealmQuery methods add to the same query object and return it.
                query.isNotEmpty("comment");
            }

            List<RepairActivity> returnList = realm.copyFromRealm(query.findAll());
            realm.close();
            return returnList;
        });
    }
}
