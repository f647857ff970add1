/*
 * Loads one repair activity for the comment screen and saves an edited comment back. loadData
 * keeps the activity id across calls and chooses between the local Realm store and the API. On
 * success it pushes the task type, the formatted start date and the comment to the view.
 * saveComment validates the text and re-reads the activity from the API. Only when the trimmed
 * comment differs does it update the activity remotely, store the returned copy locally and close
 * the view with a success message. Failures go to ErrorUtils, and network or inactive-device
 * errors also dismiss the save spinner.
 */
package com.brivimex.atelier.ui.activeactivity;

import com.brivimex.atelier.data.api.model.DeviceInActiveErrorEvent;
import com.brivimex.atelier.data.api.model.NetworkErrorEvent;
import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmTaskRepository;
import com.brivimex.atelier.data.specifications.repairactivity.RealmActivity;
import com.brivimex.atelier.data.specifications.repairactivity.RepairActivityById;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.DateUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class ActiveActivityCommentPresenter extends BasePresenter<ActiveActivityCommentView> {

    // #####################################################################################################################
    // Properties
    // #####################################################################################################################
    private RealmActivityRepository realmActivityRepository;
    private RealmTaskRepository realmTaskRepository;
    private RepairActivityRetroRepository repairActivityRetroRepository;

    // Utils
    private ErrorUtils errorUtils;

    // Data
    private RepairActivity repairActivity;

    // Params
    private Integer activityId;

    // #####################################################################################################################
    // Constructor
    // #####################################################################################################################
    @Inject
    public ActiveActivityCommentPresenter(RxEventBus bus,
                                          ErrorUtils errorUtils,
                                          RealmActivityRepository realmActivityRepository,
                                          RealmTaskRepository realmTaskRepository,
                                          RepairActivityRetroRepository repairActivityRetroRepository) {
        super( bus );
        this.errorUtils = errorUtils;
        this.realmActivityRepository = realmActivityRepository;
        this.realmTaskRepository = realmTaskRepository;
        this.repairActivityRetroRepository = repairActivityRetroRepository;
    }

    // #####################################################################################################################
    // Load Data
    // #####################################################################################################################
    public void loadData(Integer activityId, boolean forceUpdate) {

        // Make sure we have an activity id
        if ( activityId == null && this.activityId == null ) {
            // Neither this call nor an earlier one supplied an id, so there is nothing to load and
            // the screen closes.
            getMvpView().close();
            return;
        }
        // A null argument keeps the stored id; a reload after the offline screen reuses the id
        // from the first call this way.
        if ( activityId != null ) {
            this.activityId = activityId;
        }

        // Query the activity either locally or from the API
        Observable<List<RepairActivity>> observable = getRepairActivityObservable( forceUpdate );

        // Load data
        loadRepairActivity( observable, forceUpdate );
    }

    // #####################################################################################################################
    // Activity Stuff
    // #####################################################################################################################
    private Observable<List<RepairActivity>> getRepairActivityObservable(boolean forceUpdate) {
        // Queries locally only when an activity is already loaded here and no refresh is forced.
        // Example: the first load with forceUpdate true goes to the API, while a later
        // loadData(null, false) after a successful load reads the Realm copy by the same id.
        if ( repairActivity != null && !forceUpdate ) {
            return realmActivityRepository.query( new RealmActivity( activityId ) );
        }
        return repairActivityRetroRepository.query( new RepairActivityById( activityId ) );
    }

    private void loadRepairActivity(Observable<List<RepairActivity>> observable, boolean forceUpdate) {
        // Subscribe
        Subscription subscription = observable.subscribe( repairActivities -> {

            // Only the first result is used; a null first element closes the screen instead of
            // showing it.
            repairActivity = repairActivities.get( 0 );

            if ( repairActivity == null ) {
                getMvpView().close();
                return;
            }

            // The title uses the parent repair task's type; the description uses the start date as
            // formatted by DateUtils.
            getMvpView().showActivity( repairActivity.getRepairTask().getType(), DateUtils.dateToString( repairActivity.getStart() ) );
            getMvpView().showComment( repairActivity.getComment() );

        }, errorUtils::onError );

        // Registered with the base presenter's subscriptions so it is managed with the others.
        getSubscriptions().add( subscription );
    }

    public void saveComment(String newComment) {

        // Whitespace-only text such as "   " is rejected with a message before the spinner is
        // shown, so there is no spinner to dismiss.
        if ( newComment.trim().isEmpty() ) {
            getMvpView().showErrorMessage( R.string.repair_activity_comment_validation_fail );
            return;
        }

        // The activity is fetched from the API again instead of using the loaded copy, so the
        // comment is written onto the latest server version.
        getMvpView().showLoading();

        // Make sure we have the latest version of the activity
        Subscription subscription = repairActivityRetroRepository.query( new RepairActivityById( activityId ) )
                        .subscribe( results -> {

                            // The fetched object itself is modified and sent, so all its other
                            // fields stay as the server returned them.
                            RepairActivity updateActivity = results.get( 0 );
                            String oldComment = results.get( 0 ).getComment();

                            // Trimmed equality means nothing changed: an old "Done " and a new "
                            // Done" match, and the view closes without an update. A null old
                            // comment always leads to an update.
                            if ( oldComment != null && newComment.trim().equals( oldComment.trim() ) ) {
                                getMvpView().close();
                                return;
                            }
                            updateActivity.setComment( newComment );

                            // Update the activity
                            Subscription subscription1 = repairActivityRetroRepository.update( updateActivity ).subscribe( repairActivityRetro -> {

                                // Store latest repair activity
                                repairActivity = repairActivityRetro;
                                // The copy returned by the API replaces the held activity and is
                                // written to Realm; success is shown and the screen closed only
                                // after that write succeeds.
                                realmActivityRepository.add( repairActivity ).subscribe( repairActivity1 -> {
                                    getMvpView().showSuccessMessage( R.string.repair_activity_comment_success );
                                    getMvpView().close();
                                }, errorUtils::onError );

                            }, errorUtils::onError );
                            // The update subscription is tracked alongside the outer query
                            // subscription.
                            getSubscriptions().add( subscription1 );
                        }, errorUtils::onError );
        getSubscriptions().add( subscription );
    }


    // #####################################################################################################################
    // Handle error
    // #####################################################################################################################
    @Override
    public void networkError(NetworkErrorEvent networkErrorEvent) {
        super.networkError( networkErrorEvent );
        // The base handling runs first either way; the spinner is reset only while a view is
        // attached.
        if ( isViewAttached() ) {
            getMvpView().dismissLoading();
        }
    }

    @Override
    public void inActiveError(DeviceInActiveErrorEvent deviceInActiveErrorEvent) {
        super.inActiveError( deviceInActiveErrorEvent );
        // Same pattern as networkError: base handling first, then the spinner reset only with an
        // attached view.
        if ( isViewAttached() ) {
            getMvpView().dismissLoading();
        }
    }
}
