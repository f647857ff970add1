package com.brivimex.atelier.ui.base;

import rx.Observable;

/**
 * An interface to retrieve data with remote API calls from Retrofit.
 */
public interface RetrofitSpecification<T, I> extends Specification<T> {

    Observable<T> getResults(I request);

}
