/*
 * Queries the log service for one user's request-error entries newer than a given log id, sorted
 * by id descending, by stacking four filter fragments and sending their combined string.
 */
package com.brivimex.atelier.data.specifications.clockingErrors;

import com.brivimex.atelier.data.api.LogInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.LogOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * Searches for clocking errors
 */

public class ClockingErrors implements RetrofitSpecification<LogOverview, LogInterface> {

    private final long minId;
    private final int userId;
    private final String type;

    public ClockingErrors(long minId, int userId) {
        this.minId = minId;
        this.userId = userId;
        // The log type is fixed here, so every instance asks for the same kind of entry; only the
        // id floor and user vary.
        this.type = "VWGROUPES_REQUEST_ERROR";
    }
    @Override
    public Observable<LogOverview> getResults(LogInterface api) {
        // Entries at or below minId are excluded: minId 500 gives "Id":{"greater_than":"500"}, and
        // the OrderBy fragment fills to "OrderBy":"Id DESC" so the highest ids come first.
        Filter.FilterBuilder builder = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "Type", type)
                .extendFilter("\"%s\":\"%s\"", "UserId", String.valueOf(userId))
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", String.valueOf(minId))
                .extendFilter("\"OrderBy\":\"%s DESC\"", "Id");

        return api.getLogs(builder.build().filter());
    }
}
