/*
 * Runs a screen for composing and sending a message whose rich-text body is edited as HTML.
 * onCreate injects and attaches the presenter, reads the launch extras that getStartIntent writes,
 * and hands them to communicationPresenter.processNewCommunicationDialogData.
 * showNewCommunicationDialogData sets up the recipient field, the editor listeners and the
 * formatting toolbar, then requests recipient and file-admin names, which fillUpRecipientNames and
 * setFileAdminChips apply. The send button is enabled only while canSend holds, and that is
 * rechecked on every edit and on resume. Sending, cancelling and closing go through the presenter,
 * which is detached in onDestroy.
 */
package com.brivimex.atelier.ui.communication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Explode;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.brivimex.atelier.data.model.Communication;
import com.brivimex.atelier.data.model.FileAdmin;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.workshop.R;

import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.richeditor.RichEditor;

public class NewCommunicationActivity extends BaseActivity implements CommunicationView {
    @BindView(R.id.mbSendCommunication)
    MaterialButton mbSendCommunication;
    @BindView(R.id.pbSendCommunication)
    ProgressBar pbSendCommunication;

    @Inject
    CommunicationPresenter communicationPresenter;
    @BindView(R.id.actvRecipient)
    MultiAutoCompleteTextView actvRecipient;
    @BindView(R.id.cgFileAdmins)
    ChipGroup cgFileAdmins;

    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.editorButtons)
    View editorButtons;

    /**
     * Held in a field so onDestroy can dismiss the cancel dialog if it is still showing.
     */
    private MaterialDialog dialog;

    /**
     * Set from a dropdown pick or, after a chip tap, to the whole recipient text.
     */
    private String currentRecipient;

    /**
     * adminPersonnel must be non-null because its getters are called. Its forename and name become
     * "current_user" (forename "Ana", name "Lee" gives "Ana Lee"), while the currentUser argument
     * is stored under "send_to".
     */
    public static Intent getStartIntent(Context context, int fileId, int parentId, String code, int locationId, String currentUser, final Personnel adminPersonnel) {
        Intent intent = new Intent(context, NewCommunicationActivity.class);
        intent.putExtra("file_id", fileId);
        intent.putExtra("parent_id", parentId);
        intent.putExtra("location_id", locationId);
        intent.putExtra("current_user", String.format("%s %s", adminPersonnel.getForeName(), adminPersonnel.getName()));
        intent.putExtra("current_user_id", adminPersonnel.getId());
        intent.putExtra("code", code);
        intent.putExtra("send_to", currentUser);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_communication);
        // Injection must come before attachView, because communicationPresenter is null until
        // then. ButterKnife.bind must follow setContentView, since it looks the views up in the
        // inflated layout.
        activityComponent().inject(this);
        ButterKnife.bind(this);

        communicationPresenter.attachView(this);

        // Window transitions exist only from API 21. close() uses the same check before
        // finishAfterTransition, so the Slide return transition set here plays on exit.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().setReturnTransition(new Slide(Gravity.END));
            getWindow().setEnterTransition(new Explode());
        }

        // Defaults kept when the intent or a key is missing: 0 for ids and "" for strings.
        String currentUser = "";
        String code = "";
        String currentUserSendString = "";
        int fileId = 0;
        int parentId = 0;
        int locationId = 0;
        int currentUserId = 0;


        if (getIntent() != null && getIntent().getExtras() != null) {
            fileId = getIntent().getExtras().containsKey("file_id") ? getIntent().getExtras().getInt("file_id") : 0;
            parentId = getIntent().getExtras().containsKey("parent_id") ? getIntent().getExtras().getInt("parent_id") : 0;
            locationId = getIntent().getExtras().containsKey("location_id") ? getIntent().getExtras().getInt("location_id") : 0;
            currentUser = getIntent().getExtras().containsKey("current_user") ? getIntent().getExtras().getString("current_user") : "";
            currentUserId = getIntent().getExtras().containsKey("current_user_id") ? getIntent().getExtras().getInt("current_user_id") : 0;
            code = getIntent().getExtras().containsKey("code") ? getIntent().getExtras().getString("code") : "";
            currentUserSendString = getIntent().getExtras().containsKey("send_to") ? getIntent().getExtras().getString("send_to") : "";
        }
        // The argument order here differs from showNewCommunicationDialogData's, which takes
        // currentUserId before code and currentUser.
        communicationPresenter.processNewCommunicationDialogData(fileId, parentId, locationId, currentUser, currentUserId, code, currentUserSendString);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The text listeners fire only on edits, so the button state is recomputed each time the
        // screen resumes.
        mbSendCommunication.setEnabled(canSend());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This screen shows no list, placeholder or file view, so these view callbacks do nothing
     * here.
     */
    @Override
    public void showCommunications(List<Communication> communications) {
        //ignore;
    }

    @Override
    public void hidePlaceholder() {
        //ignore;
    }

    @Override
    public void showPlaceholder() {
        //ignore;
    }

    @Override
    public void showFileView(Integer fileId) {
        //ignore;
    }

    @Override
    public void showNewCommunicationDialogData(int fileId, int parentId, int locationId, int currentUserId, String code, String currentUser, String existingRecipients) {
        // Prefilled recipients lock the field (not focusable, disabled). showNewCommunicationError
        // is what unlocks it again.
        if (!(existingRecipients == null || existingRecipients.equals(""))) {
            actvRecipient.setText(existingRecipients);
            actvRecipient.setFocusable(false);
            actvRecipient.setEnabled(false);
        }

        communicationPresenter.fillUpRecipientNames();
        // The dropdown may report a null row view; in that case the pick is ignored.
        actvRecipient.setOnItemClickListener((parent, view, position, id) -> {
            if (view == null) {
                return;
            }
            currentRecipient = (((TextView) view).getText().toString());
        });
        // Any change to the recipient text marks the form as edited, and after each change the
        // send button is re-evaluated. Chip taps also pass through here because they append to the
        // same text.
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //ignore
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                communicationPresenter.setEdited(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mbSendCommunication.setEnabled(canSend());
            }
        };
        actvRecipient.addTextChangedListener(textWatcher);
        // Body edits follow the same rule as recipient edits: mark the form edited and recheck
        // canSend.
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                communicationPresenter.setEdited(true);
                mbSendCommunication.setEnabled(canSend());
            }
        });
        // The formatting toolbar is visible only while the editor has focus.
        editor.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                editorButtons.setVisibility(View.VISIBLE);
            } else {
                editorButtons.setVisibility(View.GONE);
            }
        });
        communicationPresenter.fillFileAdminNames();
    }

    @Override
    public void fillUpRecipientNames(List<Personnel> personnelList, List<String> personnelFullNameList) {
        // CommaTokenizer lets several names share the field, separated by commas. A threshold of 2
        // starts suggestions once the current token has two characters.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_dropdown_1_line, personnelFullNameList);
        actvRecipient.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        actvRecipient.setThreshold(2);
        actvRecipient.setAdapter(adapter);
    }

    @Override
    public void setFileAdminChips(List<FileAdmin> fileAdmins) {
        // Old chips are cleared before the null checks, so a call with a null list leaves the
        // group empty.
        cgFileAdmins.removeAllViews();
        if (fileAdmins == null || getContext() == null || cgFileAdmins == null) {
            return;
        }
        // Admins that are null or have an empty full name get no chip.
        for (final FileAdmin fileAdmin : fileAdmins) {
            if (fileAdmin == null) {
                continue;
            }
            String fullName = fileAdmin.getFullName();
            if (TextUtils.isEmpty(fullName)) {
                continue;
            }

            // Inflated without a parent; the chip is attached by addView at the end of the loop.
            Chip chip = (Chip) LayoutInflater.from(getContext()).inflate(R.layout.item_chip, null);
            chip.setText(fullName);
            chip.setOnClickListener(view -> {
                if (actvRecipient == null || cgFileAdmins == null) {
                    return;
                }
                // Appends "Name, " to match the comma tokenizer: "Ana Lee, " plus a tap on "Bo
                // Kim" gives "Ana Lee, Bo Kim, ". The chip is then removed, so each admin can be
                // added once through chips.
                actvRecipient.getText().append(fullName).append(", ");
                currentRecipient = String.valueOf(actvRecipient.getText().toString());
                cgFileAdmins.removeView(chip);
            });
            cgFileAdmins.addView(chip);
        }
    }

    @Override
    public String getRecipientString() {
        // Returns the raw field text, separators included, which canSend and the presenter read.
        return String.valueOf(actvRecipient.getText().toString());
    }

    @Override
    public String getMessageBodyString() {
        // Body is returned as the editor's HTML, not plain text.
        return editor.getHtml();
    }

    @Override
    public void showNewCommunicationError(int resID) {
        // Unlocks a field that may have been locked by prefilled recipients so the user can
        // correct it, then shows the error on it.
        actvRecipient.setFocusable(true);
        actvRecipient.setEnabled(true);
        actvRecipient.setError(getString(resID));
    }

    @Override
    public void showProgressBar() {
        pbSendCommunication.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        pbSendCommunication.setVisibility(View.GONE);
    }

    @Override
    public void hideRefreshing() {
        //ignore;
    }

    @Override
    public void showChangesCancelDialog() {
        // Only the positive button calls cancel(true); back and close call cancel(false), which is
        // what leads here.
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.claim_order_req_line_cancel_changes_title)
                .content(R.string.claim_order_req_line_cancel_changes_content)
                .positiveText(R.string.yes)
                .negativeText(R.string.cancel)
                .onPositive((materialDialog, dialogAction) -> communicationPresenter.cancel(true))
                .build();
        // The fade animation is set only when the window and its attributes exist, and it must be
        // set before show().
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogFadeAnimation;
        }
        dialog.show();
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Detaching stops the presenter from calling back into a destroyed screen. A cancel dialog
        // still showing is dismissed along with the activity.
        super.onDestroy();
        if (communicationPresenter != null) {
            communicationPresenter.detachView();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; the presenter decides, and closing happens through
        // close().
        communicationPresenter.cancel(false);
    }

    @Override
    public void close() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @OnClick(R.id.mbSendCommunication)
    public void onSaveAddClicked(View v) {
        communicationPresenter.sendNewCommunication();
    }

    @OnClick(R.id.ibClose)
    public void closeButtonClicked() {
        // The close button takes the same path as the back key.
        onBackPressed();
    }

    @OnClick(R.id.formatBold)
    public void onFormatBold() {
        editor.setBold();
    }

    @OnClick(R.id.formatItalic)
    public void onFormatItalic() {
        editor.setItalic();
    }

    @OnClick(R.id.formatUnderline)
    public void onFormatUnderline() {
        editor.setUnderline();
    }

    @OnClick(R.id.formatTitle)
    public void onFormatTitle() {
        // Applies a level-3 heading to the current selection in the editor.
        editor.setHeading(3);
    }

    @OnClick(R.id.formatBulletList)
    public void onFormatBulletList() {
        editor.setBullets();
    }

    private boolean canSend() {
        // Both parts must pass: the recipient text is not null or blank, and the HTML body is not
        // blank or empty as judged by the app's TextUtils helpers.
        return !com.brivimex.atelier.utils.TextUtils.isNullOrBlank(getRecipientString()) && !com.brivimex.atelier.utils.TextUtils.isBlankOrEmptyHtml(getMessageBodyString());
    }

    @Override
    public Context getContext() {
        // The activity serves as its own context for the dropdown adapter and for chip inflation.
        return this;
    }
}
