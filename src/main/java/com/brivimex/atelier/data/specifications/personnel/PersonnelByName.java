/*
 * Searches personnel by name: the name given at construction becomes a contains condition on
 * ExtendedFullname, and the built filter goes to getPersonnelByFilter, whose Observable is
 * returned unchanged.
 */
package com.brivimex.atelier.data.specifications.personnel;

import com.brivimex.atelier.data.api.PersonnelInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.PersonnelOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class PersonnelByName implements RetrofitSpecification<PersonnelOverview, PersonnelInterface> {

    private final String name;

    public PersonnelByName(String name) {
        this.name = name;
    }

    @Override
    public Observable<PersonnelOverview> getResults(PersonnelInterface api) {
        Filter filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"contains\":\"%s\"}", "ExtendedFullname", Filter.escape(name))
                .build();
        return api.getPersonnelByFilter(filter.filter());
    }

}
