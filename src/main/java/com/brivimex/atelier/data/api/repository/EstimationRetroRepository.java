/*
 * Fetches estimations from the server through the EstimationInterface given at construction. query
 * runs the request on the IO scheduler, delivers results on the Android main thread, and unwraps
 * each EstimationOverview into its list of estimations.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.EstimationInterface;
import com.brivimex.atelier.data.api.model.EstimationOverview;
import com.brivimex.atelier.data.model.Estimation;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EstimationRetroRepository {
    private EstimationInterface estimationInterface;

    public EstimationRetroRepository(EstimationInterface estimationInterface) {
        this.estimationInterface = estimationInterface;
    }

    /**
     * The spec must be a RetrofitSpecification over EstimationInterface, or the cast throws
     * ClassCastException. The map runs after observeOn, so the unwrapping happens on the main
     * thread.
     */
    public Observable<List<Estimation>> query(Specification<EstimationOverview> spec) {
            return ((RetrofitSpecification<EstimationOverview, EstimationInterface>)spec).getResults(estimationInterface)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(EstimationOverview::getEstimations);
    }
}
