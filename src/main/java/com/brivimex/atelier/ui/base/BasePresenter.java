package com.brivimex.atelier.ui.base;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brivimex.atelier.data.api.model.AppVersionTooOldErrorEvent;
import com.brivimex.atelier.data.api.model.AuthenticationErrorEvent;
import com.brivimex.atelier.data.api.model.DeviceInActiveErrorEvent;
import com.brivimex.atelier.data.api.model.NetworkErrorEvent;
import com.brivimex.atelier.data.api.model.ServerErrorEvent;
import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.model.ErrorEvent;
import com.brivimex.atelier.data.model.NotEnoughCreditsEvent;
import com.brivimex.atelier.data.specifications.config.ConfigByName;
import com.brivimex.atelier.ui.login.LoginPresenter;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.atelier.utils.SerialUtil;
import com.brivimex.workshop.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The basic class from which all presenters must be extended
 * The presenter is responsible for interactions with the repositories (models)
 */
@SuppressWarnings({"UnusedParameters", "WeakerAccess"})
public class BasePresenter<T extends MvpView> {

    // Both flags below suppress repeat handling of their event for 2 seconds after one is handled.
    private RxEventBus rxEventBus;
    private CompositeSubscription subscriptions;
    private boolean networkEventReceived;
    private boolean authEventReceived;
    private T mvpView;
    public ConfigRetroRepository configRetroRepository;
    private MaterialDialog noCreditsDialog;

    @SuppressWarnings("unused")
    public BasePresenter() {
    }

    public BasePresenter(RxEventBus rxEventBus) {
        this.rxEventBus = rxEventBus;
    }

    /**
     * put this view on observation because it will now interact with the presenter
     *
     * @param mvpView: the new view attached to the presenter
     */

    public void attachView(T mvpView) {

        this.mvpView = mvpView;
        // A new CompositeSubscription is made on each attach, because an unsubscribed RxJava 1
        // CompositeSubscription unsubscribes anything added to it later.
        subscriptions = new CompositeSubscription();

        if (rxEventBus == null) {
            // no event bus: there are no base events to listen to
            return;
        }

        // handle base events:
        // -------------------
        listenTo(NetworkErrorEvent.class, this::networkError);
        listenTo(AuthenticationErrorEvent.class, e -> authError());
        listenTo(ErrorEvent.class, this::unknownError);
        listenTo(DeviceInActiveErrorEvent.class, this::inActiveError);
        listenTo(AppVersionTooOldErrorEvent.class, e -> appVersionTooOldError());
        listenTo(ServerErrorEvent.class, this::serverErrorEvent);
        listenTo(NotEnoughCreditsEvent.class, this::notEnoughCreditsEvent);
    }

    // Unsubscribing cancels all bus listeners and pending timers. A null view then makes withView
    // drop any late actions.
    public void detachView() {
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        mvpView = null;
    }

    public CompositeSubscription getSubscriptions() {
        return subscriptions;
    }

    /**
     * {@link NetworkErrorEvent} is observed.
     *
     * @param error: The error fired by the rxEventBus in the retrofitClient.
     */
    @SuppressWarnings("WeakerAccess")
    public void networkError(NetworkErrorEvent error) {
        if (networkEventReceived || error == null || error.getClassName() == null) {
            return;  // avoid handling a new NetworkErrorEvent if one was handled recently
        }

        // This compares against the runtime class, so a subclass only reacts to events tagged with
        // its own concrete class name.
        if (error.getClassName().equals(this.getClass().getName())) {   // check if the error belongs to this presenter.
            networkEventReceived = true;
            // The timer is added to subscriptions, so it is cancelled if the view detaches first.
            subscriptions.add(Observable.timer(2, TimeUnit.SECONDS).subscribe(value -> networkEventReceived = false));
        } else {
            return;
        }

        withView(MvpView::showOfflineView);
    }

    // The flag is set before the LoginPresenter check, so the 2 second window applies there too.
    public void authError() {
        if (!authEventReceived) {
            authEventReceived = true;
            subscriptions.add(Observable.timer(2, TimeUnit.SECONDS).subscribe(value -> authEventReceived = false));
            if (this instanceof LoginPresenter) {
                // the Login screen presenter should ignore this event
                return;
            }
            withView(mvpView -> {
                mvpView.showErrorMessage(R.string.login_auth_failed);
                mvpView.showLoginView();
            });
        }
    }

    public void inActiveError(DeviceInActiveErrorEvent error) {
        String title = getMvpView().getString(R.string.error_api_auth_title);
        if (error.isPermanent()) {
            // the device was deactivated permanently
            withView(mvpView -> mvpView.showDialogError(title, getMvpView().getString(R.string.error_api_auth_deactivated)));
        } else {
            // This app was not licensed as a valid app on this device yet
            String message = getMvpView().getString(R.string.error_api_auth_invalid_license, SerialUtil.getUuid());
            withView(mvpView -> mvpView.showDialogError(title, message));
        }
    }

    public void unknownError(ErrorEvent error) {
        // socket exceptions should be handled by the presenters that show the data to the user.
        if (!error.isSocketException() && !error.isCanceled() && isViewAttached()) {
            withView(mvpView -> mvpView.showErrorMessage(mvpView.getString(R.string.error_api_unknown, error.getMessage())));
        }
    }

    public void serverErrorEvent(ServerErrorEvent event) {
        withView(mvpView -> mvpView.showErrorMessage(event.getMessage()));
    }

    // Only one dialog exists at a time. It is not cancelable, so the positive button is the only
    // path that clears noCreditsDialog.
    public void notEnoughCreditsEvent(NotEnoughCreditsEvent event) {
        withView(mvpView -> {
            if (noCreditsDialog != null) {
                return;
            }

            noCreditsDialog = new MaterialDialog.Builder(mvpView.getContext())
                    .cancelable(false)
                    .title(R.string.credits_check_title)
                    .content(R.string.credits_check_content)
                    .positiveText(R.string.credits_check_positive)
                    .onPositive((MaterialDialog dialog, DialogAction which) -> {
                        noCreditsDialog = null;
                        checkCredits();
                    })
                    .build();

            // A failing show() is swallowed, and noCreditsDialog keeps its value.
            try {
                // try to show the dialog,
                // the context may not allow it
                noCreditsDialog.show();
            } catch (Exception e) {
                // ignore if the dialog is not possible to show
            }
        });
    }

    public void appVersionTooOldError() {
        // nothing to do by default
    }

    // This relies on configRetroRepository being injected. The subscription is tied to the current
    // view and is cancelled on detach.
    @SuppressWarnings("ConstantConditions")
    private void checkCredits() {
        addSubscription(
                configRetroRepository.query(new ConfigByName("CREDITS"))
                        .subscribe((events) -> {  // the result is not used here
                        }, (thr) -> {  // ignore errors while retrieving the credits
                        })
        );
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    public T getMvpView() {
        return mvpView;
    }

    /**
     * Execute the given action if the view is attached. If not, just drop it.
     *
     * @param mvpRunnable: the action to run on the view
     */
    public void withView(MvpRunnable<T> mvpRunnable) {
        // Reading into a local makes the null check and the call use the same view even if
        // detachView runs in between.
        T view = mvpView;
        if (view == null) {
            return; // no view attached to handle the action of the user
        }
        mvpRunnable.run(view);
    }

    // The alternative runs only when no view is attached.
    public void withViewOr(MvpRunnable<T> mvpRunnable, Runnable alternative) {
        T view = mvpView;
        if (view == null) {
            alternative.run();
            return; // no view attached to handle the action of the user
        }
        mvpRunnable.run(view);
    }

    // This needs attachView first, since subscriptions is null until then.
    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @SuppressWarnings("unchecked")
    protected void withActivity(ActivityRunnable<Activity> setter) {
        withView(mvpView -> {
            // A context that is not an Activity causes a ClassCastException here, and it is
            // swallowed. Any exception thrown by the setter is swallowed too.
            try {
                setter.run((Activity) mvpView.getContext());
            } catch (Exception e) {
                // ignore if the view's context can't be used as an activity
            }
        });
    }

    // Each event is handed to the activity's UI thread, and is dropped if no activity view is
    // attached. Stream errors go to Crashlytics.
    private <C> void listenTo(Class<C> clazz, ObjectRunnable<C> runnable) {
        addSubscription(rxEventBus.filteredObservable(clazz)
                .subscribe(event -> runOnUiThread(() -> runnable.run(event)),
                        FirebaseCrashlytics.getInstance()::recordException)
        );
    }

    private void runOnUiThread(final Runnable runnable) {
        withActivity(activity -> activity.runOnUiThread(runnable));
    }
}
