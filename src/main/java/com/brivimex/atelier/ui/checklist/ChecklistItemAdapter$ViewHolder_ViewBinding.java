/*
 * Connects a ChecklistItemAdapter.ViewHolder to the views of one list row and later undoes that.
 * The constructor finds the two text views, the separator and the two image buttons by id inside
 * source and stores them on the holder. It gives each button a click listener that calls the
 * holder's okClicked or nOKClicked. The button views are also kept in the two fields below so
 * unbind can remove those listeners; unbind clears everything and may run only once.
 */
package com.brivimex.atelier.ui.checklist;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.atelier.ui.custom.FadingTextView;
import com.brivimex.workshop.R;

public class ChecklistItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChecklistItemAdapter.ViewHolder target;

  /**
   * Button with id btnOK, held only so unbind can detach its click listener.
   */
  private View view7f0a009d;

  private View view7f0a0098;

  public ChecklistItemAdapter$ViewHolder_ViewBinding(final ChecklistItemAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tvCheckItem, "field 'tvCheckItem'", TextView.class);
    target.tvCheckItemComment = Utils.findRequiredViewAsType(source, R.id.tvCheckItemComment, "field 'tvCheckItemComment'", FadingTextView.class);
    target.vSeparator = Utils.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'okClicked'");
    target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", AppCompatImageButton.class);
    view7f0a009d = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // is reported once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNOK, "field 'btnNOK' and method 'nOKClicked'");
    target.btnNOK = Utils.castView(view, R.id.btnNOK, "field 'btnNOK'", AppCompatImageButton.class);
    view7f0a0098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nOKClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChecklistItemAdapter.ViewHolder target = this.target;
    // A second call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckItem = null;
    target.tvCheckItemComment = null;
    target.vSeparator = null;
    target.btnOK = null;
    target.btnNOK = null;

    view7f0a009d.setOnClickListener(null);
    view7f0a009d = null;
    view7f0a0098.setOnClickListener(null);
    view7f0a0098 = null;
  }
}
