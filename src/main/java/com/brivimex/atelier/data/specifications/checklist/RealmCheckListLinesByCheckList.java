/*
 * Opens the default Realm on subscription, copies out every checklist line whose checkListId
 * matches the stored id, closes the realm and emits that list.
 */
package com.brivimex.atelier.data.specifications.checklist;

import com.brivimex.atelier.data.model.CheckListLine;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

/**
 * Finds check list lines by check list id, using 0 when no id is given
 */

public class RealmCheckListLinesByCheckList implements RealmSpecification<List<CheckListLine>> {

    /**
     * Boxed so callers may pass null without an unboxing failure at construction.
     */
    private Integer checkListId;

    public RealmCheckListLinesByCheckList(Integer checkListId){
        this.checkListId = checkListId;
    }

    @Override
    public Observable<List<CheckListLine>> getResults() {
        return Observable.fromCallable(()-> {
            Realm realm = Realm.getDefaultInstance();

            // A null id therefore returns the rows whose checkListId is 0, not every line in the
            // table.
            List<CheckListLine> checkListLines = realm.copyFromRealm(
                    realm.where(CheckListLine.class)
                    .equalTo("checkListId", checkListId == null ? 0 : checkListId)
                    .findAll());

            realm.close();

            return checkListLines;
        });
    }
}
