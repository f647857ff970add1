/*
 * Requests personnel from the API through getPersonnelByFilter, using a filter assembled from two
 * JSON-like fragments and returning the API's Observable unchanged.
 */
package com.brivimex.atelier.data.specifications.personnel;

import com.brivimex.atelier.data.api.PersonnelInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.PersonnelOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class AllPersonnel implements RetrofitSpecification<PersonnelOverview, PersonnelInterface> {

    @Override
    public Observable<PersonnelOverview> getResults(PersonnelInterface api) {
        // Each extendFilter fills its format with the given arguments, so the fragments read
        // "Visible":{"like":"%maintenance%"} and "Limit":"1000"; the percent signs are argument
        // text, not format codes.
        Filter filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"%s\":\"%s\"}", "Visible", "like", "%maintenance%")
                .extendFilter("\"Limit\":\"%s\"", "1000")
                .build();
        return api.getPersonnelByFilter(filter.filter());
    }

}
