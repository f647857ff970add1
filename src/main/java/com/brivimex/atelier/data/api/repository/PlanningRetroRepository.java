/*
 * Loads plannings through the PlanningInterface given at construction and returns them as one
 * sorted list. The request runs on the IO scheduler with results observed on the Android main
 * thread. Each overview's list is flattened into single items and collected with toSortedList.
 * Because of this, nothing is emitted until the source completes.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.PlanningInterface;
import com.brivimex.atelier.data.api.model.PlanningOverview;
import com.brivimex.atelier.data.model.Planning;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.atelier.utils.CompareNullDirection;
import com.brivimex.atelier.utils.CompareNullResult;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlanningRetroRepository {
    private PlanningInterface planningInterface;

    public PlanningRetroRepository(PlanningInterface planningInterface) {
        this.planningInterface = planningInterface;
    }

    /**
     * The spec must be a RetrofitSpecification over PlanningInterface, or the cast throws.
     * Plannings from every emitted overview are merged into a single sorted list.
     */
    public Observable<List<Planning>> query(Specification<PlanningOverview> spec) {

        return ((RetrofitSpecification<PlanningOverview, PlanningInterface>)spec).getResults(planningInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(PlanningOverview::getPlannings)
                .concatMapIterable(r -> r)
                // sort by start, then by end; nulls go last
                .toSortedList((lhs, rhs) -> {
                    // compareNulls settles the order whenever either side is null. Only when it
                    // reports NO_NULLS does comparison go on to the dates, which guards the
                    // getStart calls below.
                    CompareNullResult cmpRes = CollectionUtils.compareNulls(lhs, rhs, CompareNullDirection.SORT_NULLS_LAST);
                    if (cmpRes != CompareNullResult.NO_NULLS) return cmpRes.getCompareResult();
                    Date lhsStart = lhs.getStart();
                    Date rhsStart = rhs.getStart();
                    // Each null check must come before the matching getter or compareTo. Otherwise
                    // a planning with no start or end would throw during sorting.
                    cmpRes = CollectionUtils.compareNulls(lhsStart, rhsStart, CompareNullDirection.SORT_NULLS_LAST);
                    if (cmpRes != CompareNullResult.NO_NULLS) return cmpRes.getCompareResult();
                    // Ties on start fall through to end. For example, two plannings starting at
                    // 09:00 that end at 10:00 and 11:00 sort in that order. If one of them has no
                    // end, it goes after the other.
                    if (lhsStart.equals(rhsStart)) {
                        Date lhsEnd = lhs.getEnd();
                        Date rhsEnd = rhs.getEnd();
                        cmpRes = CollectionUtils.compareNulls(lhsEnd, rhsEnd, CompareNullDirection.SORT_NULLS_LAST);
                        if (cmpRes != CompareNullResult.NO_NULLS) return cmpRes.getCompareResult();
                        return lhsEnd.compareTo(rhsEnd);
                    } else
                        return lhsStart.compareTo(rhsStart);
                });
    }

}
