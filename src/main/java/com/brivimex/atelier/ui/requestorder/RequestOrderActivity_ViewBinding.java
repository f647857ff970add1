/*
 * Connects RequestOrderActivity's fields and click handlers to views found under a given root
 * view. The constructor looks up each view by id and fails if one is absent or has the wrong type.
 * It wires the request button and the add-line container to requestOrder and addOrderLine through
 * debouncing listeners. It keeps those two clicked views so unbind can remove their listeners.
 * unbind nulls every field and works only once, throwing if called again.
 */
package com.brivimex.atelier.ui.requestorder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class RequestOrderActivity_ViewBinding implements Unbinder {
  private RequestOrderActivity target;

  /**
   * Kept only so that unbind can clear the request button's listener.
   */
  private View view7f0a00a0;

  /**
   * Kept only so that unbind can clear the add-line container's listener.
   */
  private View view7f0a0191;

  public RequestOrderActivity_ViewBinding(final RequestOrderActivity target, View source) {
    this.target = target;

    View view;
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.etCreator = Utils.findRequiredViewAsType(source, R.id.etCreator, "field 'etCreator'", EditText.class);
    target.tlOrderLines = Utils.findRequiredViewAsType(source, R.id.tlOrderLines, "field 'tlOrderLines'", TableLayout.class);
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tvPlaceholder, "field 'tvPlaceholder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRequestOrder, "field 'btnRequestOrder' and method 'requestOrder'");
    target.btnRequestOrder = Utils.castView(view, R.id.btnRequestOrder, "field 'btnRequestOrder'", ImageButton.class);
    view7f0a00a0 = view;
    // DebouncingOnClickListener ignores further clicks that come right after a handled one, so a
    // quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestOrder(p0);
      }
    });
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    // This container is bound only for its click, and the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.flAddOrderLine, "method 'addOrderLine'");
    view7f0a0191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrderLine(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RequestOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.etComment = null;
    target.etCreator = null;
    target.tlOrderLines = null;
    target.tvPlaceholder = null;
    target.btnRequestOrder = null;
    target.pbProgress = null;

    view7f0a00a0.setOnClickListener(null);
    view7f0a00a0 = null;
    view7f0a0191.setOnClickListener(null);
    view7f0a0191 = null;
  }
}
