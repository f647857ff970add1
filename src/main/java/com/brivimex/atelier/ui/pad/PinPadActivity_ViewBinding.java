/*
 * Fills PinPadActivity's pad, indicator and prompt fields from the given root view. A missing id
 * or wrong type fails at this point. unbind nulls those fields. It can run only once, because the
 * cleared target makes a second call throw.
 */
package com.brivimex.atelier.ui.pad;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.brivimex.workshop.R;

public class PinPadActivity_ViewBinding implements Unbinder {
  private PinPadActivity target;

  public PinPadActivity_ViewBinding(PinPadActivity target, View source) {
    this.target = target;

    target.pvPad = Utils.findRequiredViewAsType(source, R.id.pvPad, "field 'pvPad'", PinLockView.class);
    target.idIndicator = Utils.findRequiredViewAsType(source, R.id.idIndicator, "field 'idIndicator'", IndicatorDots.class);
    target.tvFillInPin = Utils.findRequiredViewAsType(source, R.id.tvFillInPin, "field 'tvFillInPin'", TextView.class);
  }

  @Override
  public void unbind() {
    PinPadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the guard instead of nulling the fields again.
    this.target = null;

    target.pvPad = null;
    target.idIndicator = null;
    target.tvFillInPin = null;
  }
}
