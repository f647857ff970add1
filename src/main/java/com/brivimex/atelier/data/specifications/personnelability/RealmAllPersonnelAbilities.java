/*
 * Reads every stored PersonnelAbility from the default Realm and emits them as one list, running
 * the query inside fromCallable only when the Observable is subscribed.
 */
package com.brivimex.atelier.data.specifications.personnelability;

import com.brivimex.atelier.data.model.PersonnelAbility;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmAllPersonnelAbilities implements RealmSpecification<List<PersonnelAbility>> {
    @Override
    public Observable<List<PersonnelAbility>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // The results are copied into plain objects so the list remains usable once the realm
            // is closed on the next line.
            List<PersonnelAbility> query = realm.copyFromRealm(realm.where(PersonnelAbility.class).findAll());
            realm.close();
            return query;
        });
    }
}
