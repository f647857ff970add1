/*
 * Shows one repair activity's title, start date and current comment, and lets the user edit and
 * save that comment. The activity builds its views, injects and attaches the presenter, then
 * passes the intent's activity id to the presenter's loadData. The presenter answers through the
 * ActiveActivityCommentView callbacks implemented here. Saving, from the Save button or the
 * keyboard's Done action, sends the raw text to the presenter, while showLoading and
 * dismissLoading swap the Save button with its progress bar. The presenter must be attached before
 * loadData runs, and it is detached in onDestroy.
 */
package com.brivimex.atelier.ui.activeactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.transition.Explode;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.offline.OfflineActivity;
import com.brivimex.workshop.R;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ActiveActivityCommentActivity extends BaseActivity implements ActiveActivityCommentView {

    // #####################################################################################################################
    // Properties
    // #####################################################################################################################
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.pbSave)
    ProgressBar pbSave;
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;

    // Presenter
    @Inject
    ActiveActivityCommentPresenter activeActivityCommentPresenter;

    // #####################################################################################################################
    // Start intent
    // #####################################################################################################################
    public static Intent getStartIntent(Context context, Integer activityId) {

        Intent intent = new Intent( context, ActiveActivityCommentActivity.class );
        intent.putExtra( "activity_id", activityId );

        return intent;
    }

    // #####################################################################################################################
    // LifeCycle
    // #####################################################################################################################
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_active_comment );

        // Inject
        activityComponent().inject( this );

        // Bind
        ButterKnife.bind( this );

        // Attach MvpView
        activeActivityCommentPresenter.attachView( this );

        // Window transitions exist from API 21. On exactly 21 the return slide uses absolute
        // RIGHT, on later levels it uses END, which follows layout direction, and below 21 nothing
        // is set.
        if ( Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP ) {
            getWindow().setReturnTransition( new Slide( Gravity.RIGHT ) );
            getWindow().setEnterTransition( new Explode() );
        }
        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ) {
            getWindow().setReturnTransition( new Slide( Gravity.END ) );
            getWindow().setEnterTransition( new Explode() );
        }

        // Retrieve params from intent
        Integer activityId = null;
        // A missing extra leaves activityId null, and the presenter then closes the screen unless
        // it already holds an id. The loadData call below passes forceUpdate as true only on a
        // fresh start with no saved state, which makes the presenter query the API rather than the
        // local store.
        if ( getIntent().getExtras().containsKey( "activity_id" ) ) {
            activityId = getIntent().getExtras().getInt( "activity_id" );
        }

        // Load data
        activeActivityCommentPresenter.loadData( activityId, savedInstanceState == null );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        if(requestCode == OfflineActivity.REQUEST_CODE &&  resultCode == Activity.RESULT_OK){
            // A successful return from the offline screen reloads with a null id, so the presenter
            // reuses its stored id and forces a fresh API query.
            activeActivityCommentPresenter.loadData(null, true);
        }
    }

    // #####################################################################################################################
    // Lifecycle Native
    // #####################################################################################################################
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detach MvpView
        if ( activeActivityCommentPresenter != null ) {
            activeActivityCommentPresenter.detachView();
        }
    }

    // #####################################################################################################################
    // Methods
    // #####################################################################################################################
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutResource() {
        // Returns 0; this screen sets its layout itself with setContentView in onCreate.
        return 0;
    }

    @Override
    public void showActivity(String type, String date) {
        // Both strings are format patterns; the activity type and the formatted start date are
        // substituted into them.
        tvTitle.setText( String.format( getString( R.string.repair_activity_comment ), type ) );
        tvDesc.setText( String.format( getString( R.string.repair_activity_comment_desc ), date ) );
    }

    @Override
    public void showComment(String comment) {
        // The Done action makes the keyboard's action key reach submitPressed with
        // IME_ACTION_DONE, which saves.
        etComment.setImeOptions( EditorInfo.IME_ACTION_DONE );
        etComment.setRawInputType( InputType.TYPE_CLASS_TEXT );
        etComment.setVisibility( View.VISIBLE );

        // The field is revealed and the loading spinner hidden only once a comment has arrived
        // from the presenter.
        pbProgress.setVisibility( View.GONE );

        etComment.setText( comment );

        // After a 300 ms timer, switched to the main thread, the field is focused, the caret moved
        // past the last character and the soft keyboard requested; any error is only logged.
        Observable.timer( 300, TimeUnit.MILLISECONDS )
                        .observeOn( AndroidSchedulers.mainThread() )
                        .subscribe( l -> {
                            etComment.requestFocus();
                            etComment.setSelection( etComment.getText().length() );
                            ((InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE )).showSoftInput( etComment, InputMethodManager.SHOW_IMPLICIT );
                        }, e -> Log.e( "app", "Exception in ActiveActivityCommentActivity: ", e ) );
    }

    @Override
    public void showLoading() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // pbSave is shown.
        btnSave.setVisibility( View.INVISIBLE );
        pbSave.setVisibility( View.VISIBLE );
    }

    @Override
    public void dismissLoading() {
        btnSave.setVisibility( View.VISIBLE );
        pbSave.setVisibility( View.INVISIBLE );
    }

    // #####################################################################################################################
    // Actions
    // #####################################################################################################################
    @OnClick({R.id.btnCancel, R.id.ibClose})
    public void clickClose(View view) {
        // Cancel and the close icon both behave like the back key.
        onBackPressed();
    }

    /**
     * Returning true consumes Done after triggering the same save as the button; any other action
     * returns false and is left to default handling.
     */
    @OnEditorAction(R.id.etComment)
    public boolean submitPressed(int actionId) {

        if ( actionId == EditorInfo.IME_ACTION_DONE ) {

            clickSave( btnSave );
            return true;
        }
        return false;
    }

    @OnClick(R.id.btnSave)
    public void clickSave(View view) {
        // Sends untrimmed text; the presenter rejects whitespace-only input and compares trimmed
        // values.
        activeActivityCommentPresenter.saveComment( etComment.getText().toString() );
    }
}
