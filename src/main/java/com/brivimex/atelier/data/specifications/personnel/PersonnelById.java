/*
 * Requests the personnel entry with one id by sending a single-condition filter to
 * getPersonnelByFilter and returning the API's Observable as is.
 */
package com.brivimex.atelier.data.specifications.personnel;

import com.brivimex.atelier.data.api.PersonnelInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.PersonnelOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class PersonnelById implements RetrofitSpecification<PersonnelOverview, PersonnelInterface> {

    private final int id;

    public PersonnelById(int id) {
        this.id = id;
    }

    @Override
    public Observable<PersonnelOverview> getResults(PersonnelInterface api) {
        // The id is turned into a string to fill the %s slot; for id 42 the fragment reads
        // "Id":"42".
        Filter filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "Id", String.valueOf(id))
                .build();
        return api.getPersonnelByFilter(filter.filter());
    }

}
