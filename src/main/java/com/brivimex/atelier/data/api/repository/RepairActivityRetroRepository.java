/*
 * Updates repair activities, sends answer sets and queries activities through
 * RepairActivityInterface. update and sendAnswers each post to the server and reduce the reply to
 * its first activity when the status is OK, or to null otherwise. query and queryOverview both
 * cast the specification to RetrofitSpecification and run it against the stored interface. query
 * unwraps the activity list, while queryOverview passes the whole overview through. All four
 * methods subscribe on the IO scheduler and observe on the Android main thread.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.ApiStatuses;
import com.brivimex.atelier.data.api.RepairActivityInterface;
import com.brivimex.atelier.data.api.model.Answer;
import com.brivimex.atelier.data.api.model.AnswerSet;
import com.brivimex.atelier.data.api.model.RepairActivityOverview;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("CodeBlock2Expr")
public class RepairActivityRetroRepository {

    private RepairActivityInterface repairActivityInterface;

    public RepairActivityRetroRepository(RepairActivityInterface repairActivityInterface) {
        this.repairActivityInterface = repairActivityInterface;
    }

    public Observable<RepairActivity> update(RepairActivity activity) {
        // The id is read from the activity and sent next to it, so the activity must already carry
        // its id before update is called.
        return repairActivityInterface.updateRepairActivity(activity.getId(), activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(o -> {
                    // A status other than the OK string emits null instead of an error.
                    // Subscribers must check for null before using the activity.
                    if (o.getStatus().equals(ApiStatuses.OK.toString())) {
                        // Only the first activity of the reply is emitted. An empty list throws
                        // inside map and arrives at subscribers as onError.
                        return o.getActivities().get(0);
                    }
                    return null;
                });
    }

    public Observable<RepairActivity> sendAnswers(Integer repairActivityId, List<Answer> question) {
        // The answer list, despite its parameter name, is wrapped in a new AnswerSet before
        // sending, and the activity is addressed only by repairActivityId.
        return repairActivityInterface.sendRepairActivityAnswers(repairActivityId, new AnswerSet(question))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(o -> {
                    // The same OK check as update: a non-OK reply yields null, and an empty
                    // activity list surfaces through onError.
                    if (o.getStatus().equals(ApiStatuses.OK.toString())) {
                        return o.getActivities().get(0);
                    }
                    return null;
                });
    }


    public Observable<List<RepairActivity>> query(Specification<RepairActivityOverview> specification) {
        // getActivities is applied on the main thread after observeOn. A Specification that is not
        // a RetrofitSpecification fails the cast with ClassCastException.
        return ((RetrofitSpecification<RepairActivityOverview, RepairActivityInterface>) specification).getResults(repairActivityInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(RepairActivityOverview::getActivities);
    }

    public Observable<RepairActivityOverview> queryOverview(Specification<RepairActivityOverview> specification) {
        // No map is applied, so the caller receives the full RepairActivityOverview, including its
        // status and activity list.
        return ((RetrofitSpecification<RepairActivityOverview, RepairActivityInterface>) specification).getResults(repairActivityInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
