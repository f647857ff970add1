/*
 * Custom LinearLayout that shows two tabs: a table of question rows and a grid of pictures. The
 * show* methods build rows for yes/no spinners, free text, whole-number quantities and a
 * stop-reason picker. Each row is inserted after the child whose tag equals the questionId object,
 * or appended when none matches. Callers later read answers or flag errors by the string tag
 * "questionId,stopReasonId". setUpImeOptions chains the rows so that keyboard Next/Done and
 * spinner picks move focus down the table, and Done calls the hosting MultipleStopActivity's
 * confirmClicked. The hasQuestions flag decides whether the tab bar is shown, and the chosen stop
 * reason persists in default SharedPreferences under "reasonName".
 */
package com.brivimex.atelier.ui.multplestop;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.StopReason;
import com.brivimex.atelier.ui.custom.MarginDecorator;
import com.brivimex.atelier.ui.custom.NothingSelectedSpinnerAdapter;
import com.brivimex.atelier.ui.picture.PicturesAdapter;
import com.brivimex.atelier.utils.ViewUtils;
import com.brivimex.workshop.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class ActivityQuestionsView extends LinearLayout implements TextView.OnEditorActionListener, AdapterView.OnItemSelectedListener {

    @BindView(R.id.rvDocuments)
    RecyclerView rvDocuments;
    @BindView(R.id.tlQuestions)
    TableLayout tlQuestions;
    @BindView(R.id.tvPlaceholder)
    TextView tvPlaceholder;
    @BindView(R.id.tabIndicatorQuestions)
    View tabIndicatorQuestions;
    @BindView(R.id.tabIndicatorPictures)
    View tabIndicatorPictures;
    @BindView(R.id.tabs)
    View tabs;

    /**
     * Name of the last real item picked in the stop-reason spinner, returned by getReasonName;
     * null until such a pick happens.
     */
    String reasonName;
    /**
     * Set to true by every row-building method or through setHasQuestions; while false, the tab
     * bar is hidden and only the pictures tab can be shown.
     */
    private boolean hasQuestions = false;
    /**
     * Lets showPictures reveal the list straight away only while the pictures tab is active.
     */
    private boolean isOnPicturesTab = false;

    private PicturesAdapter picturesAdapter;
    private Unbinder unbinder;
    private SharedPreferences prefs;

    private List<StopReason> stopReasons;

    /**
     * Unsubscribed on both attach and detach if it is still active.
     */
    private Subscription showPicturesSubscription;

    public ActivityQuestionsView(Context context) {
        super(context);

        // Skip initialisation when rendered in the layout editor
        if (!this.isInEditMode())
            init();
    }

    /**
     * The adapter is created before inflating and binding, so the tab methods can query it.
     * showQuestionsTab runs last with hasQuestions false, so the view starts on the pictures tab
     * with no tab bar and the placeholder showing.
     */
    private void init() {
        picturesAdapter = new PicturesAdapter();
        stopReasons = new ArrayList<>();
        inflate(getContext(), R.layout.view_activity_questions, this);
        unbinder = ButterKnife.bind(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        showQuestionsTab();
    }

    public void notifyAdapter() {
        picturesAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rvDocuments.setHasFixedSize(true);
        rvDocuments.addItemDecoration(new MarginDecorator(getContext()));
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvDocuments.setLayoutManager(layoutManager);
        // The hosting context must implement PicturesAdapter.ImageClickListener, or this cast
        // throws ClassCastException.
        picturesAdapter.bind((PicturesAdapter.ImageClickListener) getContext());
        // Stable ids must be set before setAdapter, because RecyclerView rejects the change once
        // observers are registered.
        picturesAdapter.setHasStableIds(true);
        rvDocuments.setAdapter(picturesAdapter);
        ViewCompat.setNestedScrollingEnabled(rvDocuments, false);

        if (showPicturesSubscription != null) {
            if (!showPicturesSubscription.isUnsubscribed()) showPicturesSubscription.unsubscribe();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding nulls the bound view fields, which is why onMeasure, showPictures and the
        // tab-bar helpers check for null first.
        if (unbinder != null) unbinder.unbind();
        if (showPicturesSubscription != null) {
            if (!showPicturesSubscription.isUnsubscribed()) showPicturesSubscription.unsubscribe();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Before the first layout the table width is 0, so label widths cannot be derived yet.
        if(tlQuestions == null || tlQuestions.getMeasuredWidth() == 0) return;

        for (int i = 0; i < tlQuestions.getChildCount(); i++) {
            TableRow row = (TableRow) tlQuestions.getChildAt(i);
            View view = row.getChildAt(0);
            if (view instanceof TextView) {
                TextView labelTv = (TextView) view;
                // MAX_VALUE means no maximum has been set yet, so each label is capped only once,
                // at half the table width. For example, an 800px table caps each label at 400px.
                if (labelTv.getMaxWidth() == Integer.MAX_VALUE)
                    labelTv.setMaxWidth(tlQuestions.getMeasuredWidth() / 2);
            }
        }
    }

    @SuppressLint("DefaultLocale")
    public void showQuestionBool(Integer questionId, Integer stopReasonId, String label) {
        hasQuestions = true;

        TableRow newRow = (TableRow) LayoutInflater.from(getContext()).inflate(R.layout.item_question_bool, null);
        // The tag is a string; questionId 12 and stopReasonId 3 give "12,3". This is the key that
        // hasQuestion, getBoolAnswer, getTextAnswer and the showError methods expect.
        newRow.setTag(String.format("%d,%d", questionId, stopReasonId));
        // indexOfChild returns -1 when no child carries this tag, which selects the append branch
        // below.
        int index = tlQuestions.indexOfChild(tlQuestions.findViewWithTag(questionId));

        TextView labelTv = newRow.findViewById(R.id.tvLabel);
        labelTv.setText(label);

        Spinner spinner = newRow.findViewById(R.id.spSpinner);
        // The id is replaced with stopReasonId, so onItemSelected does not treat this spinner as
        // the stop-reason spinner and advances focus instead.
        spinner.setId(stopReasonId);
        String[] items = getResources().getStringArray(R.array.question_bool);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // The wrapper puts a prompt at position 0 and shifts the real items up by one. That is why
        // position 0 means unanswered here and in onItemSelected.
        spinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_question_bool, getContext()));
        // Zero width with weight 1 makes the control fill whatever space the label leaves in the
        // row.
        spinner.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (index != -1) {
            tlQuestions.addView(newRow, index + 1);
        } else {
            tlQuestions.addView(newRow);
        }
    }

    @SuppressLint("DefaultLocale")
    public void showQuestionText(Integer questionId, Integer stopReasonId, String label) {
        hasQuestions = true;

        TableRow newRow = (TableRow) LayoutInflater.from(getContext()).inflate(R.layout.item_question_text, null);
        newRow.setTag(String.format("%d,%d", questionId, stopReasonId));
        int index = tlQuestions.indexOfChild(tlQuestions.findViewWithTag(questionId));

        TextView labelTv = newRow.findViewById(R.id.tvLabel);
        labelTv.setText(label);

        EditText text = newRow.findViewById(R.id.etText);
        text.setId(stopReasonId);
        text.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        // Next is the default; setUpImeOptions later switches the last field to Done.
        text.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        if (index != -1) {
            tlQuestions.addView(newRow, index + 1);
        } else {
            tlQuestions.addView(newRow);
        }
    }

    @SuppressLint("DefaultLocale")
    public void showPartQuantity(Integer questionId, Integer stopReasonId, String label) {
        hasQuestions = true;

        TableRow newRow = (TableRow) LayoutInflater.from(getContext()).inflate(R.layout.item_question_text, null);
        // The row layout must carry a LayoutTransition, or this call throws NullPointerException.
        // Removing the delay lets siblings move at once when a child disappears.
        newRow.getLayoutTransition().setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        newRow.setTag(String.format("%d,%d", questionId, stopReasonId));
        int index = tlQuestions.indexOfChild(tlQuestions.findViewWithTag(questionId));

        TextView labelTv = newRow.findViewById(R.id.tvLabel);
        labelTv.setText(label);

        EditText text = newRow.findViewById(R.id.etText);
        text.setId(stopReasonId);
        text.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        text.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The key listener accepts only the digits 0-9, so quantities are whole numbers even
        // though the decimal flag is set.
        text.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        if (index != -1) {
            tlQuestions.addView(newRow, index + 1);
        } else {
            tlQuestions.addView(newRow);
        }
    }

    /**
     * Reuses the yes/no row layout, hiding its bool spinner and showing spStopReason instead. This
     * row gets no tag, so the answer lookups cannot find it. The parameter shadows the field of
     * the same name.
     */
    public void showReasons(Integer questionId, List<StopReason> stopReasons) {
        hasQuestions = true;

        TableRow newRow = (TableRow) LayoutInflater.from(getContext()).inflate(R.layout.item_question_bool, null);

        TextView labelTv = newRow.findViewById(R.id.tvLabel);
        labelTv.setText(R.string.stop_reason_text);

        Spinner stopSpinner = newRow.findViewById(R.id.spStopReason);
        Spinner boolSpinner = newRow.findViewById(R.id.spSpinner);

        stopSpinner.setVisibility(VISIBLE);
        boolSpinner.setVisibility(GONE);

        List<String> reasons = new ArrayList<>();
        for (StopReason reason : stopReasons) {
            reasons.add(reason.getName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, reasons);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        stopSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_question_bool, getContext()));
        stopSpinner.setOnItemSelectedListener(this);
        stopSpinner.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        // Local preferences that shadow the field; both refer to the default preferences.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        String savedReason = prefs.getString("reasonName", null);
        if (savedReason != null) {
            // The +1 skips the prompt entry. A saved name that is no longer in the list makes
            // getPosition return -1, which selects position 0, the prompt.
            stopSpinner.setSelection(adapter.getPosition(savedReason) + 1);
        }
        int index = tlQuestions.indexOfChild(tlQuestions.findViewWithTag(questionId));
        if (index != -1) {
            tlQuestions.addView(newRow, index + 1);
        } else {
            // When no anchor row is found, every existing row is removed, so the reason row
            // becomes the only row. Questions added before this call are lost.
            tlQuestions.removeAllViews();
            tlQuestions.addView(newRow);
        }
        // hasQuestions is now true, so this shows the tab bar and the question table.
        showQuestionsTab();
    }

    /**
     * Walks the rows recursively from currentField. EditTexts get Next, or Done on the last row,
     * and spinners get the selection listener. For example, with three rows, (0,1) gives Next,
     * Next, Done and then stops, because getChildAt(3) is null. A null row at currentField raises
     * the NullPointerException, which is swallowed.
     */
    public void setUpImeOptions(int currentField, int nextField) {
        try {

            View currentView = ((TableRow) tlQuestions.getChildAt(currentField)).getChildAt(1);
            TableRow nextFieldRow = (TableRow) tlQuestions.getChildAt(nextField);

            if (currentView instanceof EditText) {
                EditText currentText = (EditText) currentView;
                currentText.setOnEditorActionListener(this);
                currentText.setImeOptions(nextFieldRow == null ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
            } else if (currentView instanceof Spinner) {
                Spinner spinner = (Spinner) currentView;
                spinner.setOnItemSelectedListener(this);
            }

            if(nextFieldRow != null) {
                setUpImeOptions(nextField, nextField + 1);
            }

        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // The EditText's parent is its TableRow, so its index in the table locates the
            // following row.
            View view = (View) v.getParent();
            int index = tlQuestions.indexOfChild(view);
            TableRow nextFieldRow = (TableRow) tlQuestions.getChildAt(index + 1);
            if(nextFieldRow == null) return false;
            nextField(v, nextFieldRow);
            return true;
        } else if (actionId == EditorInfo.IME_ACTION_DONE) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
            ((MultipleStopActivity) getContext()).confirmClicked(null);
            return true;
        }
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the prompt, including the initial selection a Spinner reports, so it
        // neither saves nor moves focus.
        if(position == 0) return;
        View parentView = (View) parent.getParent();
        int index = tlQuestions.indexOfChild(parentView);
        // A stop-reason pick is saved for the next showReasons call and does not advance focus.
        if (parent.getId() == R.id.spStopReason) {
            reasonName = parent.getItemAtPosition(position).toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("reasonName", reasonName);
            editor.apply();
        } else {
            // Any other spinner moves focus to the next row, unless it is the last row.
            TableRow nextFieldRow = (TableRow) tlQuestions.getChildAt(index + 1);
            if(nextFieldRow == null) return;
            nextField(view, nextFieldRow);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //Do nothing
    }

    public String getReasonName() {
        return reasonName;
    }

    /**
     * performClick opens a spinner's dropdown. The keyboard is then hidden for spinners and forced
     * open for EditTexts.
     */
    private void nextField(View focusView, TableRow nextFieldRow) {
        if(focusView == null || nextFieldRow == null) return;
        focusView.clearFocus();
        View nextFieldView = nextFieldRow.getChildAt(1);
        nextFieldView.requestFocus();
        nextFieldView.performClick();
        if (nextFieldView instanceof Spinner) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(nextFieldView.getWindowToken(), 0);
        } else if (nextFieldView instanceof EditText) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * questionId is the "questionId,stopReasonId" string tag set by the row builders.
     */
    public boolean hasQuestion(String questionId) {
            TableRow row = tlQuestions.findViewWithTag(questionId);
            return row != null;
    }

    /**
     * Returns 0 when unanswered, and 1 and up for the items of R.array.question_bool. A tag with
     * no row throws NullPointerException, so check hasQuestion first.
     */
    public int getBoolAnswer(String questionId) {
        TableRow row = tlQuestions.findViewWithTag(questionId);
        Spinner spinner = (Spinner) row.getChildAt(1);
        return spinner.getSelectedItemPosition();
    }

    public void showErrorBool(String questionId) {
        TableRow row = tlQuestions.findViewWithTag(questionId);
        Spinner spinner = (Spinner) row.getChildAt(1);
        // Only spinners with an adapter are marked, and the adapter must be a
        // NothingSelectedSpinnerAdapter for the cast to succeed.
        if(spinner.getAdapter() != null)
            ((NothingSelectedSpinnerAdapter) spinner.getAdapter()).setError(spinner, "");
    }

    public String getTextAnswer(String questionId) {
        TableRow row = tlQuestions.findViewWithTag(questionId);
        EditText et = (EditText) row.getChildAt(1);
        return et.getText().toString();
    }

    /**
     * Same lookup rules as getTextAnswer; the field shows the required-answer message.
     */
    public void showErrorText(String questionId) {
        TableRow row = tlQuestions.findViewWithTag(questionId);
        EditText et = (EditText) row.getChildAt(1);
        et.setError(getContext().getString(R.string.questions_error_required));
    }

    public void showPictures(List<Document> photos) {
        // Returns before init or after unbinding, when the views or the adapter are not available.
        if (rvDocuments == null || picturesAdapter == null) return;

        // Null or empty input leaves the current pictures untouched. Off the pictures tab,
        // showPicturesTab decides visibility once that tab is opened.
        if (photos != null && !photos.isEmpty()) {
            picturesAdapter.addDocuments(photos);
            picturesAdapter.notifyDataSetChanged();

            if (isOnPicturesTab) {
                tvPlaceholder.setVisibility(GONE);
                rvDocuments.setVisibility(VISIBLE);
            }
        }
    }

    public void resumeActivity() {
        showPicturesTab();
    }

    @OnClick(R.id.tabQuestions) public void questionsTabClicked() {
        showQuestionsTab();
    }

    @OnClick(R.id.tabPictures) public void picturesTabClicked() {
        showPicturesTab();
    }

    /**
     * Without questions, this falls back to the pictures tab with the tab bar hidden.
     */
    public void showQuestionsTab() {
        if(!hasQuestions) {
            hideTabBar();
            showPicturesTab();
            return;
        }
        showTabBar();
        ViewUtils.invisible(tabIndicatorPictures);
        ViewUtils.gone(tvPlaceholder, rvDocuments);
        ViewUtils.visible(tabIndicatorQuestions, tlQuestions);
        isOnPicturesTab = false;
    }

    private void showPicturesTab() {
        if(hasQuestions) {
            showTabBar();
        } else {
            hideTabBar();
        }
        ViewUtils.invisible(tabIndicatorQuestions);
        ViewUtils.gone(tlQuestions);
        ViewUtils.visible(tabIndicatorPictures);

        // The placeholder replaces the grid whenever the adapter is missing or holds no items.
        if (picturesAdapter == null || picturesAdapter.getItemCount() == 0) {
            ViewUtils.gone(rvDocuments);
            ViewUtils.visible(tvPlaceholder);
        } else {
            ViewUtils.gone(tvPlaceholder);
            ViewUtils.visible(rvDocuments);
        }
        isOnPicturesTab = true;
    }

    private void hideTabBar() {
        if(tabs == null) return;
        tabs.setVisibility(GONE);
    }

    private void showTabBar() {
        if(tabs == null) return;
        tabs.setVisibility(VISIBLE);
    }

    /**
     * Does not refresh the tabs; the new value takes effect at the next tab switch.
     */
    public void setHasQuestions(boolean hasQuestions) {
        this.hasQuestions = hasQuestions;
    }
}
