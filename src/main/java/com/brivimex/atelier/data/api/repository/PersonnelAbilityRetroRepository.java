/*
 * Loads personnel abilities from the server through the PersonnelAbilityInterface given at
 * construction. query runs the request on the IO scheduler, switches to the Android main thread,
 * and maps each PersonnelAbilityOverview to its list of abilities.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.PersonnelAbilityInterface;
import com.brivimex.atelier.data.api.model.PersonnelAbilityOverview;
import com.brivimex.atelier.data.model.PersonnelAbility;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonnelAbilityRetroRepository {
    private PersonnelAbilityInterface personnelAbilityInterface;

    public PersonnelAbilityRetroRepository(PersonnelAbilityInterface personnelAbilityInterface) {
        this.personnelAbilityInterface = personnelAbilityInterface;
    }

    /**
     * The spec must be a RetrofitSpecification over PersonnelAbilityInterface, or the cast throws
     * ClassCastException before any request is issued. The list is unwrapped on the main thread.
     */
    public Observable<List<PersonnelAbility>> query(Specification<PersonnelAbilityOverview> spec) {
            return ((RetrofitSpecification<PersonnelAbilityOverview, PersonnelAbilityInterface>)spec).getResults(personnelAbilityInterface)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(PersonnelAbilityOverview::getPersonnelAbilities);
    }
}
