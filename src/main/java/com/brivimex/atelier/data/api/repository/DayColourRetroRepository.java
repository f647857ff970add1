/*
 * Fetches day colour data through DayColourInterface. The Retrofit-backed specification makes the
 * call, and the repository only sets the threading. The whole overview is emitted unchanged, with
 * no list unwrapping.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.DayColourInterface;
import com.brivimex.atelier.data.api.model.DayColorOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DayColourRetroRepository {

    private DayColourInterface dayColourInterface;

    public DayColourRetroRepository(DayColourInterface dayColourInterface) {
        this.dayColourInterface = dayColourInterface;
    }

    public Observable<DayColorOverview> query(Specification<DayColorOverview> specification) {
        // The raw cast skips generic checks, so the emitted type depends on what the specification
        // returns. A Specification that is not a RetrofitSpecification throws ClassCastException.
        return ((RetrofitSpecification)specification).getResults(dayColourInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
