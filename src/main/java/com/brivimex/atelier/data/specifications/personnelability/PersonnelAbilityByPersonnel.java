/*
 * Query specification for the abilities of one person: the personnel id from the constructor
 * becomes a PersonnelId condition, and the built filter is sent to getPersonnelAbilities, whose
 * Observable is returned unchanged.
 */
package com.brivimex.atelier.data.specifications.personnelability;

import com.brivimex.atelier.data.api.PersonnelAbilityInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.PersonnelAbilityOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class PersonnelAbilityByPersonnel implements RetrofitSpecification<PersonnelAbilityOverview, PersonnelAbilityInterface> {
    private int personnelId;
    public PersonnelAbilityByPersonnel(int personnelId) {
        this.personnelId = personnelId;
    }

    @Override
    public Observable<PersonnelAbilityOverview> getResults(PersonnelAbilityInterface api) {
        // The id is formatted as a quoted string, so personnel id 5 yields the fragment
        // "PersonnelId":"5".
        Filter filter = new Filter.FilterBuilder().extendFilter("\"%s\":\"%s\"", "PersonnelId", String.valueOf(personnelId)).build();
        return api.getPersonnelAbilities(filter.filter());
    }
}
