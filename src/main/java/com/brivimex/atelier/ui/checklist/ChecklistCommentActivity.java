/*
 * Screen where the user types a remark for a checklist line and returns it to the screen that
 * started it. getStartIntent packs the line id and checked flag, and onCreate reads them back,
 * defaulting to 0 and false. onCreate injects the presenter, binds views, attaches the presenter
 * and hands it those values. Save, either from the button or the keyboard's Done action, asks the
 * presenter to check the remark. If the remark is valid, the presenter calls closeResult, which
 * returns RESULT_OK with remark, line id and flag. Cancel and close return RESULT_CANCELED with no
 * data. Both ways close through onBackPressed.
 */
package com.brivimex.atelier.ui.checklist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.workshop.R;

import javax.inject.Inject;

public class ChecklistCommentActivity extends BaseActivity implements ChecklistCommentView {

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

    @Inject
    ChecklistCommentPresenter checklistCommentPresenter;

    @Override
    protected int getLayoutResource() {
        // Returns 0 while onCreate sets the layout itself with setContentView.
        return 0;
    }

    /**
     * The extra keys here must match the ones onCreate reads and closeResult writes back.
     */
    public static Intent getStartIntent(Context context, Integer checkLineId, boolean checked) {
        Intent intent = new Intent(context, ChecklistCommentActivity.class);
        intent.putExtra("key_check_line_id", checkLineId);
        intent.putExtra("checked", checked);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklist_comment);

        // Injection must come before attachView, since checklistCommentPresenter is only set by
        // this call. ButterKnife binding needs the content view set just above.
        activityComponent().inject(this);
        ButterKnife.bind(this);

        // The window transitions are only set on API level 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setReturnTransition(new Slide(Gravity.END));
            getWindow().setEnterTransition(new Explode());
        }

        // A missing extras bundle or key falls back to line id 0.
        int checkLineId = getIntent().getExtras() != null && getIntent().getExtras().containsKey("key_check_line_id") ?
                getIntent().getExtras().getInt("key_check_line_id") : 0;

        boolean checked = getIntent().getExtras() != null && getIntent().getExtras().containsKey("checked") ?
                getIntent().getExtras().getBoolean("checked") : false;

        // The view is attached before processData, so a later saveComment can reach it through
        // getMvpView().
        checklistCommentPresenter.attachView(this);
        checklistCommentPresenter.processData(checkLineId, checked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers an activity destroyed before injection ran.
        if (checklistCommentPresenter != null) {
            checklistCommentPresenter.detachView();
        }
    }

    @Override
    public void closeResult(int checkLineId, String remark, boolean checked) {
        Intent intent = new Intent();
        intent.putExtra("remark", remark);
        intent.putExtra("key_check_line_id", checkLineId);
        intent.putExtra("checked", checked);
        // The result is set before closing, so the calling screen receives the remark, line id and
        // flag.
        setResult(Activity.RESULT_OK, intent);

        onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.btnCancel, R.id.ibClose})
    public void clickClose(View view) {
        // Returns no data, so the caller gets no remark for this line.
        setResult(RESULT_CANCELED);
        onBackPressed();
    }

    @OnEditorAction(R.id.etComment)
    public boolean submitPressed(int inputId) {
        // Only the Done action triggers a save. Other actions return false, so the keyboard's
        // default handling goes on.
        if (inputId == EditorInfo.IME_ACTION_DONE) {
            // clickSave ignores its argument; btnSave is passed only to fit its signature.
            clickSave(btnSave);
            return true;
        }
        return false;
    }

    @OnClick(R.id.btnSave)
    public void clickSave(View view) {
        checklistCommentPresenter.saveComment(etComment.getText().toString());
    }

}
