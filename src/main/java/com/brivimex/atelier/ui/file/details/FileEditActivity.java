/*
 * Shows an edit screen for one field of a file. The start intents carry the file id, the field to
 * edit and, for custom fields, the custom field id. onCreate hands these to
 * FileEditPresenter.loadData, and the presenter calls back through the FileMileageView methods to
 * fill the title, the description and either the text field or the spinner. The save button and
 * the keyboard's Done action both send the text to the presenter, which ends the screen through
 * closeSuccess. Date fields take their value from a DatePickerDialog, whose result also goes to
 * the presenter, and the presenter is attached in onCreate and detached in onDestroy.
 */
package com.brivimex.atelier.ui.file.details;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.brivimex.atelier.data.model.RealmString;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.custom.NothingSelectedSpinnerAdapter;
import com.brivimex.atelier.ui.offline.OfflineActivity;
import com.brivimex.workshop.R;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class FileEditActivity extends BaseActivity
    implements FileMileageView, DatePickerDialog.OnDateSetListener {
  @BindView(R.id.tvTitle) TextView tvTitle;

  @BindView(R.id.tvDesc) TextView tvDesc;

  @BindView(R.id.etValue) EditText etValue;

  @BindView(R.id.btnSave) Button btnSave;

  @BindView(R.id.pbSave) ProgressBar pbSave;

  @BindView(R.id.spValue) Spinner spValue;

  @BindView(R.id.pbProgress) ProgressBar pbProgress;

  @Inject FileEditPresenter fileEditPresenter;

  /**
   * The extra keys "file_id" and "edit_field" are the same ones onCreate reads back, so they must
   * change together.
   */
  public static Intent getStartIntent(Context context, Integer fileId, String editField) {
    Intent intent = new Intent(context, FileEditActivity.class);
    intent.putExtra("file_id", fileId);
    intent.putExtra("edit_field", editField);
    return intent;
  }

  /**
   * A custom field sets edit_field to "custom_field" as well, so the presenter gets the custom
   * field id together with that marker.
   */
  public static Intent getStartIntent(Context context, Integer fileId, Integer atrCustomFieldId) {
    Intent intent = new Intent(context, FileEditActivity.class);
    intent.putExtra("file_id", fileId);
    intent.putExtra("atr_custom_field_id", atrCustomFieldId);
    intent.putExtra("edit_field", "custom_field");
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Order matters: the layout must be in place before ButterKnife.bind looks up views, and
    // inject must run before attachView, or fileEditPresenter is still null.
    setContentView(R.layout.activity_edit_file);
    activityComponent().inject(this);
    ButterKnife.bind(this);

    fileEditPresenter.attachView(this);
    // Transitions are set only on Lollipop and later, and any exception from them is swallowed so
    // the screen still opens.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      try {
        getWindow().setReturnTransition(new Slide(Gravity.END));
        getWindow().setEnterTransition(new Explode());
      } catch (Exception e) {
        // transitions are optional; failures are ignored
      }
    }

    // Each id is read only when its key is present, so a missing extra stays null instead of
    // becoming getInt's default of 0.
    Integer fileId = null;
    if (getIntent().getExtras().containsKey("file_id")) {
      fileId = getIntent().getExtras().getInt("file_id");
    }

    Integer atrCustomFieldId = null;
    if (getIntent().getExtras().containsKey("atr_custom_field_id")) {
      atrCustomFieldId = getIntent().getExtras().getInt("atr_custom_field_id");
    }

    String editField = null;
    if (getIntent().getExtras().containsKey("edit_field")) {
      editField = getIntent().getExtras().getString("edit_field");
    }

    fileEditPresenter.loadData(fileId, atrCustomFieldId, editField);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // The typed text survives recreation; because showValue fills only an empty field, a reload
    // does not overwrite the restored text.
    outState.putString("etValue", etValue.getText().toString());
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    etValue.setText(savedInstanceState.getString("etValue"));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // After an OK result from the offline screen, data is loaded again with null arguments, not
    // with the extras the screen was started with.
    if (requestCode == OfflineActivity.REQUEST_CODE && resultCode == RESULT_OK) {
      fileEditPresenter.loadData(null, null, null);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // The null check covers onDestroy running before injection has set the presenter.
    if (fileEditPresenter != null) {
      fileEditPresenter.detachView();
    }
  }

  @Override
  public void showDescription(int description, Integer maxValue) {
    // The resource string is a format pattern filled with maxValue; for example, a pattern "max
    // %d" with 500 shows "max 500", and the view is made visible.
    tvDesc.setText(String.format(getString(description), maxValue));
    tvDesc.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideDescription() {
    tvDesc.setVisibility(View.GONE);
  }

  @Override
  public void showDescription(int description, String currentValue, Integer maxValue) {
    // Unlike the other overload this does not change visibility, so the text appears only if
    // tvDesc is already visible.
    tvDesc.setText(String.format(getString(description), currentValue, maxValue));
  }

  @Override
  public void showTitle(int title) {
    tvTitle.setText(title);
  }

  @Override
  public void showTitle(String title) {
    tvTitle.setText(title);
  }

  @Override
  public void showHint(int hint) {
    etValue.setHint(hint);
  }

  @Override
  public void showValue(String value) {
    etValue.setVisibility(View.VISIBLE);
    pbProgress.setVisibility(View.GONE);

    // Only an empty field is filled, so text the user typed or that was restored is kept.
    if (etValue.getText().toString().equals("")) {
      etValue.setText(value);
      // Focus, cursor-at-end and the soft keyboard are requested 300 ms later on the main thread
      // rather than at once, and any error in that step is only logged.
      Observable.timer(300, TimeUnit.MILLISECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              value1 -> {
                etValue.requestFocus();
                etValue.setSelection(etValue.getText().length());
                InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etValue, InputMethodManager.SHOW_IMPLICIT);
              },
              error -> Log.e("app", "Exception in FileEditActivity: ", error));
    }
  }

  @Override
  public void showValueBoolean(int value) {
    pbProgress.setVisibility(View.GONE);
    spValue.setVisibility(View.VISIBLE);

    // The yes/no choices come from a string array and are wrapped in
    // NothingSelectedSpinnerAdapter; value is then used directly as the position in that wrapping
    // adapter.
    ArrayAdapter<String> arrayAdapter =
        new ArrayAdapter<>(
            this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.question_bool));
    arrayAdapter.setDropDownViewResource(com.facebook.stetho.R.layout.support_simple_spinner_dropdown_item);
    spValue.setAdapter(new NothingSelectedSpinnerAdapter(arrayAdapter, R.layout.spinner_question_bool, this));
    spValue.setSelection(value);
  }

  @Override
  public void showValueList(int position, List<RealmString> listToReturn) {
    pbProgress.setVisibility(View.GONE);
    spValue.setVisibility(View.VISIBLE);

    // The list is shown through the same placeholder wrapper, with each RealmString's toString as
    // its label.
    ArrayAdapter<RealmString> arrayAdapter =
        new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listToReturn);
    arrayAdapter.setDropDownViewResource(com.facebook.stetho.R.layout.support_simple_spinner_dropdown_item);
    spValue.setAdapter(new NothingSelectedSpinnerAdapter(arrayAdapter, R.layout.spinner_question_bool, this));
    spValue.setSelection(position);
  }

  @Override
  public void changeKeyBoard(int inputType) {
    etValue.setInputType(inputType);
  }

  @Override
  public void disableEditTextAndAddListener(Calendar calendar) {
    // Making the field unfocusable stops typing, so a date can be entered only through the picker
    // that a click opens, starting on the calendar's year, month and day.
    etValue.setFocusable(false);
    etValue.setOnClickListener(
        v ->
            new DatePickerDialog(this,
                    this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH))
                .show());
  }

  @Override
  public void showLoading() {
    btnSave.setVisibility(View.INVISIBLE);
    pbSave.setVisibility(View.VISIBLE);
  }

  /**
   * Returns the position in the wrapping adapter, the same scale that showValueBoolean set with
   * setSelection.
   */
  @Override
  public int getBooleanIndex() {
    return spValue.getSelectedItemPosition();
  }

  @Override
  public String getListValue() {
    // When nothing is selected getSelectedItem returns null, and the caught exception turns that
    // into an empty string.
    try {
      return spValue.getSelectedItem().toString();
    } catch (NullPointerException e) {
      return "";
    }
  }

  @Override
  public void dismissLoading() {
    btnSave.setVisibility(View.VISIBLE);
    pbSave.setVisibility(View.INVISIBLE);
  }
  @Override
  public void cancelImeOptions() {
    etValue.setImeOptions(EditorInfo.IME_ACTION_NONE);
  }

  @Override
  public void closeSuccess() {
    // The result is set before closing so the calling screen receives RESULT_OK.
    setResult(RESULT_OK);
    close();
  }

  @Override
  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    // monthOfYear arrives 0-based (January = 0), as DatePickerDialog delivers it. The field is
    // emptied first, since showValue fills only an empty field and the picked date must show.
    etValue.setText("");
    fileEditPresenter.dateSet(year, monthOfYear, dayOfMonth);
  }

  @OnClick({R.id.btnCancel, R.id.ibClose})
  public void clickClose(View view) {
    setResult(RESULT_CANCELED);
    onBackPressed();
  }

  @OnEditorAction(R.id.etValue)
  public boolean submitPressed(int actionId) {
    // Only the Done action saves; any other action returns false and is left to the default
    // handling.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      clickSave(btnSave);
      return true;
    }
    return false;
  }

  @OnClick(R.id.btnSave)
  public void clickSave(View view) {
    // Always sends the text field's content, even when the field is shown as a spinner.
    fileEditPresenter.save(etValue.getText().toString());
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  protected int getLayoutResource() {
    // Returns 0 because the layout is set directly in onCreate with setContentView.
    return 0;
  }
}
