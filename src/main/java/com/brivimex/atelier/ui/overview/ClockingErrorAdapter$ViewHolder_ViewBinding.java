/*
 * Connects a ClockingErrorAdapter.ViewHolder to its item view: the constructor looks up the five
 * row containers and their value TextViews by id and stores them in the holder's fields, and
 * unbind clears those fields again. ButterKnife's findRequired helpers throw when an id is missing
 * or has the wrong type, naming the field in the message.
 */
package com.brivimex.atelier.ui.overview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class ClockingErrorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClockingErrorAdapter.ViewHolder target;

  @UiThread
  public ClockingErrorAdapter$ViewHolder_ViewBinding(ClockingErrorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Row containers are looked up as plain Views because only their visibility changes; value
    // views are cast to TextView so that their text can be set.
    target.trRepairOrderId = Utils.findRequiredView(source, R.id.trRepairOrderId, "field 'trRepairOrderId'");
    target.tvValueRepairOrderId = Utils.findRequiredViewAsType(source, R.id.tvValueRepairOrderId, "field 'tvValueRepairOrderId'", TextView.class);
    target.trChargeId = Utils.findRequiredView(source, R.id.trChargeId, "field 'trChargeId'");
    target.tvValueChargeId = Utils.findRequiredViewAsType(source, R.id.tvValueChargeId, "field 'tvValueChargeId'", TextView.class);
    target.trTimeType = Utils.findRequiredView(source, R.id.trTimeType, "field 'trTimeType'");
    target.tvValueTimeType = Utils.findRequiredViewAsType(source, R.id.tvValueTimeType, "field 'tvValueTimeType'", TextView.class);
    target.trJobStartDate = Utils.findRequiredView(source, R.id.trJobStartDate, "field 'trJobStartDate'");
    target.tvValueJobStartDate = Utils.findRequiredViewAsType(source, R.id.tvValueJobStartDate, "field 'tvValueJobStartDate'", TextView.class);
    target.trJobEndDate = Utils.findRequiredView(source, R.id.trJobEndDate, "field 'trJobEndDate'");
    target.tvValueJobEndDate = Utils.findRequiredViewAsType(source, R.id.tvValueJobEndDate, "field 'tvValueJobEndDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockingErrorAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of doing nothing; nulling target first marks the binding
    // as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trRepairOrderId = null;
    target.tvValueRepairOrderId = null;
    target.trChargeId = null;
    target.tvValueChargeId = null;
    target.trTimeType = null;
    target.tvValueTimeType = null;
    target.trJobStartDate = null;
    target.tvValueJobStartDate = null;
    target.trJobEndDate = null;
    target.tvValueJobEndDate = null;
  }
}
