/*
 * Binds btnRetry from the layout and routes its clicks, through a debouncing listener, to
 * retryClicked; unbind clears both.
 */
package com.brivimex.atelier.ui.offline;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.processbutton.iml.ActionProcessButton;
import com.brivimex.workshop.R;

public class OfflineActivity_ViewBinding implements Unbinder {
  private OfflineActivity target;

  private View view7f0a00a1;

  public OfflineActivity_ViewBinding(final OfflineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no btnRetry, so a missing id fails at bind time
    // rather than later.
    view = Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'retryClicked'");
    target.btnRetry = Utils.castView(view, R.id.btnRetry, "field 'btnRetry'", ActionProcessButton.class);
    // The view is kept so that unbind can remove its listener.
    view7f0a00a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRetry = null;

    view7f0a00a1.setOnClickListener(null);
    view7f0a00a1 = null;
  }
}
