/*
 * Binds an OrderLineDialog's three input fields from its custom view and routes the quantity
 * field's editor actions to submitOrderLines. unbind clears the fields and the listener, and it
 * throws if called twice.
 */
package com.brivimex.atelier.ui.requestorder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class OrderLineDialog_ViewBinding implements Unbinder {
  private OrderLineDialog target;

  private View etQuantityView;

  @UiThread
  public OrderLineDialog_ViewBinding(final OrderLineDialog target, View source) {
    this.target = target;

    View view;
    target.etPartNr = Utils.findRequiredViewAsType(source, R.id.etPartNr, "field 'etPartNr'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    // Quantity is looked up once because it serves both as a field and as the source of editor
    // actions.
    view = Utils.findRequiredView(source, R.id.etQuantity, "field 'etQuantity' and method 'submitOrderLines'");
    target.etQuantity = Utils.castView(view, R.id.etQuantity, "field 'etQuantity'", EditText.class);
    etQuantityView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.submitOrderLines(p0, p1, p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLineDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPartNr = null;
    target.etDescription = null;
    target.etQuantity = null;

    ((TextView) etQuantityView).setOnEditorActionListener(null);
    etQuantityView = null;
  }
}
