/*
 * Connects FileEditActivity's fields and handlers to the views in its layout. The constructor
 * finds each view by id, casts it to the field's type and attaches listeners that call
 * submitPressed, clickSave or clickClose. It keeps the views that carry listeners, so unbind can
 * remove those listeners and null every field, after which the binding cannot be used again.
 */
package com.brivimex.atelier.ui.file.details;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class FileEditActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the binding as already cleared.
   */
  private FileEditActivity target;

  /**
   * These view references are kept only so unbind can remove their listeners.
   */
  private View etValueView;

  private View btnSaveView;

  private View btnCancelView;

  private View ibCloseView;

  public FileEditActivity_ViewBinding(FileEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout; the quoted description
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    // etValue gets both a field and an editor listener, so the view is found once and then cast
    // for the field.
    View view = Utils.findRequiredView(source, R.id.etValue, "field 'etValue' and method 'submitPressed'");
    target.etValue = Utils.castView(view, R.id.etValue, "field 'etValue'", EditText.class);
    etValueView = view;
    ((TextView) view)
        .setOnEditorActionListener(
            new TextView.OnEditorActionListener() {
              @Override
              public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return target.submitPressed(actionId);
              }
            });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'clickSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.clickSave(clicked);
          }
        });
    target.pbSave = Utils.findRequiredViewAsType(source, R.id.pbSave, "field 'pbSave'", ProgressBar.class);
    target.spValue = Utils.findRequiredViewAsType(source, R.id.spValue, "field 'spValue'", Spinner.class);
    target.pbProgress =
            Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    // Cancel and close have no fields, only the shared clickClose handler.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'clickClose'");
    btnCancelView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.clickClose(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'clickClose'");
    ibCloseView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.clickClose(clicked);
          }
        });
  }

  @Override
  public void unbind() {
    FileEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Fields are cleared and listeners removed, so neither the activity nor the views keep
    // references to each other through this binding.
    target.tvTitle = null;
    target.tvDesc = null;
    target.etValue = null;
    target.btnSave = null;
    target.pbSave = null;
    target.spValue = null;
    target.pbProgress = null;

    ((TextView) etValueView).setOnEditorActionListener(null);
    etValueView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
