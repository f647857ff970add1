/*
 * Requests from the remote planning client the plannings of one staff member that are flagged
 * IsShownInAtr and whose Start falls in a window, sent as date-only strings. Both bounds are
 * recomputed on every getResults call, so one instance queries a window that moves with the clock.
 */
package com.brivimex.atelier.data.specifications.planning;

import com.brivimex.atelier.data.api.PlanningInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.PlanningOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.utils.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Observable;

public class PlanningByPersonnel implements RetrofitSpecification<PlanningOverview, PlanningInterface> {

    private int mPersonnelId;

    public PlanningByPersonnel(int personnelId) {
        this.mPersonnelId = personnelId;
    }

    @Override
    public Observable<PlanningOverview> getResults(PlanningInterface client) {
        //Remove the time portions of the Dates, we don't need them
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        Date startOfYesterday = DateUtils.getStartOfYesterdayWorkingDay();
        // The window end is three steps past the window start, computed by
        // DateUtils.addBusinessDate.
        Date endOfPlanningDay = DateUtils.addBusinessDate(startOfYesterday, 3);

        // SimpleDateFormat renders in the default time zone, and a new instance per call avoids
        // sharing a class that is not thread-safe.
        String startDate = df.format(startOfYesterday);
        String endDate = df.format(endOfPlanningDay);


        //Hand-Build the filter
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "PersonnelId", String.valueOf(mPersonnelId))
                .extendFilter("\"%s\":%s", "IsShownInAtr", "true")
                .extendFilter("\"%s\":{\"%s\":\"%s\"", "Start", "greater_than", startDate)
                .extendFilter("\"%s\":\"%s\"}", "less_than", endDate)
                .build().filter();

        // The Start fragment leaves its brace open and the less_than fragment closes it, so both
        // bounds nest under Start and the two fragments must stay adjacent and in this order.
        // PersonnelId is quoted, while IsShownInAtr true is left bare.
        return client.getPlannings(filter);
    }
}
