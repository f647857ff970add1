/*
 * Describes a remote fetch of all day colours, with no filter. It delegates to getDayColours on
 * the supplied interface and returns that observable.
 */
package com.brivimex.atelier.data.specifications.dayColours;

import com.brivimex.atelier.data.api.DayColourInterface;
import com.brivimex.atelier.data.api.model.DayColorOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class AllDayColours implements RetrofitSpecification<DayColorOverview, DayColourInterface> {

    @Override
    public Observable<DayColorOverview> getResults(DayColourInterface dao) {
        return dao.getDayColours();
    }
}
