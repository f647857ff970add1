/*
 * Connects ActiveActivityCommentActivity's annotated fields and handlers to views found under a
 * source view. The constructor looks up each required view, casts it and stores it in the
 * activity. It then attaches listeners that forward the Done action to submitPressed and clicks to
 * clickSave or clickClose. Views that get listeners are also kept in this object's own fields so
 * unbind can detach them, and unbind may run only once.
 */
package com.brivimex.atelier.ui.activeactivity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class ActiveActivityCommentActivity_ViewBinding implements Unbinder {
  private ActiveActivityCommentActivity target;

  /**
   * view7f0a008e holds btnCancel, view7f0a00a2 btnSave, view7f0a0139 etComment and view7f0a01c5
   * ibClose, each kept so unbind can remove its listener.
   */
  private View view7f0a008e;

  private View view7f0a00a2;

  private View view7f0a0139;

  private View view7f0a01c5;

  public ActiveActivityCommentActivity_ViewBinding(final ActiveActivityCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, raises an error naming the field given in the
    // description string.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    // Fetched as a plain View first so the same instance is both cast into the field and given the
    // editor-action listener.
    view = Utils.findRequiredView(source, R.id.etComment, "field 'etComment' and method 'submitPressed'");
    target.etComment = Utils.castView(view, R.id.etComment, "field 'etComment'", EditText.class);
    view7f0a0139 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.submitPressed(actionId);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'clickSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view7f0a00a2 = view;
    // The debouncing listener drops a click that lands right after the previous one, so a quick
    // double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSave(clicked);
      }
    });
    target.pbSave = Utils.findRequiredViewAsType(source, R.id.pbSave, "field 'pbSave'", ProgressBar.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    // btnCancel and ibClose have no fields in the activity; only their click handlers are wired.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'clickClose'");
    view7f0a008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClose(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'clickClose'");
    view7f0a01c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClose(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveActivityCommentActivity target = this.target;
    // A second unbind fails because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.tvTitle = null;
    target.tvDesc = null;
    target.etComment = null;
    target.btnSave = null;
    target.pbSave = null;
    target.pbProgress = null;

    ((TextView) view7f0a0139).setOnEditorActionListener(null);
    view7f0a0139 = null;
    view7f0a00a2.setOnClickListener(null);
    view7f0a00a2 = null;
    view7f0a008e.setOnClickListener(null);
    view7f0a008e = null;
    view7f0a01c5.setOnClickListener(null);
    view7f0a01c5 = null;
  }
}
