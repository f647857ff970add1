/*
 * ButterKnife binding for ChecklistCommentActivity. The constructor finds each view by id, assigns
 * the field views to the activity, and wires the listeners. The comment field's editor action
 * calls submitPressed. Save calls clickSave, and both cancel and close call clickClose. Views that
 * carry listeners are also kept in this object, so unbind can remove the listeners after clearing
 * the activity's fields. unbind works only once.
 */
package com.brivimex.atelier.ui.checklist;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class ChecklistCommentActivity_ViewBinding implements Unbinder {
  private ChecklistCommentActivity target;

  /**
   * These views are kept here so unbind can reach them even after the activity's fields are set to
   * null.
   */
  private View etCommentView;

  private View btnSaveView;

  private View btnCancelView;

  private View ibCloseView;

  @UiThread
  public ChecklistCommentActivity_ViewBinding(final ChecklistCommentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    // One lookup serves both the field and the listener, so the cast view and the view with the
    // listener are the same object.
    view = Utils.findRequiredView(source, R.id.etComment, "field 'etComment' and method 'submitPressed'");
    target.etComment = Utils.castView(view, R.id.etComment, "field 'etComment'", EditText.class);
    etCommentView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Forwards the action id. The boolean result tells TextView whether the action was
        // handled.
        return target.submitPressed(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'clickSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so one burst of taps on save
    // sends one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    target.pbSave = Utils.findRequiredViewAsType(source, R.id.pbSave, "field 'pbSave'", ProgressBar.class);
    // Cancel and close have no field on the activity; they are looked up only to attach
    // clickClose.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'clickClose'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'clickClose'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChecklistCommentActivity target = this.target;
    // A second unbind fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.etComment = null;
    target.btnSave = null;
    target.pbSave = null;

    ((TextView) etCommentView).setOnEditorActionListener(null);
    etCommentView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
