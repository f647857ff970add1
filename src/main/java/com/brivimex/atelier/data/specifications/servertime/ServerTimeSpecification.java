package com.brivimex.atelier.data.specifications.servertime;

import com.brivimex.atelier.data.api.ServerTimeInterface;
import com.brivimex.atelier.data.api.model.ServerTimeOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * The type Server time specification
 * Used to get the current time on the server
 */
public class ServerTimeSpecification implements RetrofitSpecification<ServerTimeOverview, ServerTimeInterface> {

    /**
     * Takes no arguments and adds no filter, so the request is whatever the interface's
     * getServerTime call builds.
     */
    @Override
    public Observable<ServerTimeOverview> getResults(ServerTimeInterface servertimeInterface) {
        return servertimeInterface.getServerTime();
    }

}
