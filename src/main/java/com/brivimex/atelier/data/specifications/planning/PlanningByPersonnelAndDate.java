/*
 * Requests from the remote planning client the plannings of one staff member that are flagged
 * IsShownInAtr and whose Start equals one given day. The stored Date is reduced to yyyy-MM-dd at
 * call time, so its time of day is dropped.
 */
package com.brivimex.atelier.data.specifications.planning;

import com.brivimex.atelier.data.api.PlanningInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.PlanningOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Observable;

public class PlanningByPersonnelAndDate implements RetrofitSpecification<PlanningOverview, PlanningInterface> {

    private int mPersonnelId;
    private Date mDateStart;

    public PlanningByPersonnelAndDate(int personnelId, Date start) {
        this.mPersonnelId = personnelId;
        this.mDateStart = start;
    }

    @Override
    public Observable<PlanningOverview> getResults(PlanningInterface client) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The default time zone decides which calendar day a Date near midnight is formatted as.
        String start = df.format(mDateStart);

        // Start is matched as a plain equality on the date string, not as a greater_than/less_than
        // range as in PlanningByPersonnel.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "PersonnelId", String.valueOf(mPersonnelId))
                .extendFilter("\"%s\":%s", "IsShownInAtr", "true")
                .extendFilter("\"%s\":\"%s\"", "Start", start)
                .build().filter();

        return client.getPlannings(filter);
    }
}
