/*
 * Adds and lists repair activity groups through RepairActivityGroupInterface. add sends one group
 * and reduces the server's reply to a single group. query lets a RetrofitSpecification run its
 * request against the stored interface and unwraps the overview into a list. Both methods do the
 * network work on the IO scheduler and deliver results on the Android main thread.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.ApiStatuses;
import com.brivimex.atelier.data.api.RepairActivityGroupInterface;
import com.brivimex.atelier.data.api.model.RepairActivityGroup;
import com.brivimex.atelier.data.api.model.RepairActivityGroupOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("CodeBlock2Expr")
public class RepairActivityGroupRetroRepository {

    /**
     * Shared by add and query, and set only by the constructor.
     */
    private RepairActivityGroupInterface repairActivityInterface;

    public RepairActivityGroupRetroRepository(RepairActivityGroupInterface repairActivityInterface) {
        this.repairActivityInterface = repairActivityInterface;
    }

    /**
     * The mapping below runs on the main thread because it follows observeOn, and it emits one
     * value per server reply.
     */
    public Observable<RepairActivityGroup> add(RepairActivityGroup rag) {
        return repairActivityInterface.addRepairActivity(rag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(o -> {
                    // The status is compared as a string with ApiStatuses.OK.toString(). Any other
                    // status emits null rather than an error, so subscribers must handle a null
                    // group.
                    if (o.getStatus().equals(ApiStatuses.OK.toString())) {
                        // Only index 0 is taken. An empty group list raises
                        // IndexOutOfBoundsException inside map, which reaches subscribers through
                        // onError.
                        return o.getRepairActivityGroups().get(0);
                    }
                    return null;
                });
    }

    public Observable<List<RepairActivityGroup>> query(Specification<RepairActivityGroupOverview> specification) {
        // The cast fails with ClassCastException for any Specification that is not a
        // RetrofitSpecification. The result is narrowed to getRepairActivityGroups on the main
        // thread.
        return ((RetrofitSpecification<RepairActivityGroupOverview, RepairActivityGroupInterface>) specification).getResults(repairActivityInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(RepairActivityGroupOverview::getRepairActivityGroups);
    }
}
