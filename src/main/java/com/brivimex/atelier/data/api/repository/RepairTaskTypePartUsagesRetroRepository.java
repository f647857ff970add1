/*
 * Lists repair task type part usages through RepairTaskTypePartUsagesInterface. query casts the
 * specification to RetrofitSpecification, which runs its own request against the stored interface.
 * The resulting overview is then reduced to its list via getTasks.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.RepairTaskTypePartUsagesInterface;
import com.brivimex.atelier.data.api.model.RepairTaskTypePartUsage;
import com.brivimex.atelier.data.api.model.RepairTaskTypePartUsageOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("CodeBlock2Expr")
public class RepairTaskTypePartUsagesRetroRepository {

    /**
     * Set by the constructor and passed to every specification that query runs.
     */
    private RepairTaskTypePartUsagesInterface repairTaskTypePartUsagesInterface;

    public RepairTaskTypePartUsagesRetroRepository(RepairTaskTypePartUsagesInterface repairTaskTypePartUsagesInterface) {
        this.repairTaskTypePartUsagesInterface = repairTaskTypePartUsagesInterface;
    }
    public Observable<List<RepairTaskTypePartUsage>> query(Specification<RepairTaskTypePartUsageOverview> specification) {
        // A Specification that is not a RetrofitSpecification fails the cast with
        // ClassCastException. The request runs on the IO scheduler, and getTasks is applied on the
        // Android main thread because the map comes after observeOn.
        return ((RetrofitSpecification<RepairTaskTypePartUsageOverview, RepairTaskTypePartUsagesInterface>) specification).getResults(repairTaskTypePartUsagesInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(RepairTaskTypePartUsageOverview::getTasks);
    }
}
