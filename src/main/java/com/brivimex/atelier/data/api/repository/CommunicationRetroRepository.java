/*
 * Updates and queries communications through CommunicationInterface. update sends one
 * communication and turns a non-OK response status into a stream error. query and
 * queryCommunications let a Retrofit-backed specification make the call and then unwrap the list.
 * All three methods subscribe on the io scheduler and deliver on the Android main thread.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.ApiStatuses;
import com.brivimex.atelier.data.api.CommunicationInterface;
import com.brivimex.atelier.data.api.model.CommunicationOverview;
import com.brivimex.atelier.data.model.Communication;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class CommunicationRetroRepository {

    private CommunicationInterface communicationInterface;

    public CommunicationRetroRepository(CommunicationInterface communicationInterface) {
        this.communicationInterface = communicationInterface;
    }

    public Observable<Communication> update(Communication communication) {
        return communicationInterface
                .updateCommunication(communication)
                .map(communicationOverview -> {
                    if(!communicationOverview.getStatus().equals(ApiStatuses.OK.toString())) {
                        // The error message is the status string itself. Exceptions.propagate
                        // wraps the Throwable in a RuntimeException so that the lambda can throw
                        // it and subscribers receive onError.
                        throw Exceptions.propagate(new Throwable(communicationOverview.getStatus()));
                    }
                    // Only the first communication in the response is emitted, and an empty list
                    // fails with IndexOutOfBoundsException. This map comes before observeOn, so it
                    // runs before the hop to the main thread.
                    return communicationOverview.getCommunications().get(0);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Communication>> query(Specification<CommunicationOverview> specification) {
        return ((RetrofitSpecification<CommunicationOverview, CommunicationInterface>)specification)
                .getResults(communicationInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(CommunicationOverview::getCommunications);
    }

    /**
     * Its pipeline matches query step for step, including the unchecked cast and the thread
     * switch, so both give the same result for a given specification.
     */
    public Observable<List<Communication>> queryCommunications(Specification<CommunicationOverview> specification) {
        return ((RetrofitSpecification<CommunicationOverview, CommunicationInterface>)specification)
                .getResults(communicationInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(CommunicationOverview::getCommunications);
    }
}
