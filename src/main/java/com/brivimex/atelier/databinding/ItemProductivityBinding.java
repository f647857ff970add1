/*
 * Binds the views of one productivity row: a data container, hours-claimed and license plate
 * labels, and value fields for efficiency, file id, hours claimed, hours worked, license plate and
 * task. Only bind is offered, so the row view must already be inflated. bind checks each child id
 * in turn and throws on the first missing one. The root itself is kept both as rootView and as
 * rootItemProductivity.
 */
package com.brivimex.atelier.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivimex.workshop.R;

/**
 * A view binding class for the item_productivity.xml.
 */
public final class ItemProductivityBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same view as rootItemProductivity.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerData;

  @NonNull
  public final TextView labelHoursClaimed;

  @NonNull
  public final TextView labelLicensePlate;

  /**
   * Holds the cast root view, not a separately found child.
   */
  @NonNull
  public final ConstraintLayout rootItemProductivity;

  @NonNull
  public final TextView valueEfficiency;

  @NonNull
  public final TextView valueFileId;

  @NonNull
  public final TextView valueHoursClaimed;

  @NonNull
  public final TextView valueHoursWorked;

  @NonNull
  public final TextView valueLicensePlate;

  @NonNull
  public final TextView valueTask;

  /**
   * Only bind calls this, after every looked-up argument has passed its null check, so all fields
   * are non-null.
   */
  private ItemProductivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerData, @NonNull TextView labelHoursClaimed,
      @NonNull TextView labelLicensePlate, @NonNull ConstraintLayout rootItemProductivity,
      @NonNull TextView valueEfficiency, @NonNull TextView valueFileId,
      @NonNull TextView valueHoursClaimed, @NonNull TextView valueHoursWorked,
      @NonNull TextView valueLicensePlate, @NonNull TextView valueTask) {
    this.rootView = rootView;
    this.containerData = containerData;
    this.labelHoursClaimed = labelHoursClaimed;
    this.labelLicensePlate = labelLicensePlate;
    this.rootItemProductivity = rootItemProductivity;
    this.valueEfficiency = valueEfficiency;
    this.valueFileId = valueFileId;
    this.valueHoursClaimed = valueHoursClaimed;
    this.valueHoursWorked = valueHoursWorked;
    this.valueLicensePlate = valueLicensePlate;
    this.valueTask = valueTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must be the row's root ConstraintLayout. Any other root class throws
   * ClassCastException at the cast inside the block.
   */
  @NonNull
  public static ItemProductivityBinding bind(@NonNull View rootView) {
    // Every required view that is not found breaks out with its id set
    int id;
    // Unlike the fragment binding, every looked-up view here is required, so no field can be null
    // after bind returns.
    missingId: {
      id = R.id.containerData;
      ConstraintLayout containerData = ViewBindings.findChildViewById(rootView, id);
      if (containerData == null) {
        break missingId;
      }

      id = R.id.labelHoursClaimed;
      TextView labelHoursClaimed = ViewBindings.findChildViewById(rootView, id);
      if (labelHoursClaimed == null) {
        break missingId;
      }

      id = R.id.labelLicensePlate;
      TextView labelLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (labelLicensePlate == null) {
        break missingId;
      }

      // This cast happens before the value lookups, so a wrong root type throws ClassCastException
      // even if value views are also missing.
      ConstraintLayout rootItemProductivity = (ConstraintLayout) rootView;

      id = R.id.valueEfficiency;
      TextView valueEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (valueEfficiency == null) {
        break missingId;
      }

      id = R.id.valueFileId;
      TextView valueFileId = ViewBindings.findChildViewById(rootView, id);
      if (valueFileId == null) {
        break missingId;
      }

      id = R.id.valueHoursClaimed;
      TextView valueHoursClaimed = ViewBindings.findChildViewById(rootView, id);
      if (valueHoursClaimed == null) {
        break missingId;
      }

      id = R.id.valueHoursWorked;
      TextView valueHoursWorked = ViewBindings.findChildViewById(rootView, id);
      if (valueHoursWorked == null) {
        break missingId;
      }

      id = R.id.valueLicensePlate;
      TextView valueLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (valueLicensePlate == null) {
        break missingId;
      }

      id = R.id.valueTask;
      TextView valueTask = ViewBindings.findChildViewById(rootView, id);
      if (valueTask == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbouring
      // parameters share the TextView type, so a swap would still compile.
      return new ItemProductivityBinding((ConstraintLayout) rootView, containerData,
          labelHoursClaimed, labelLicensePlate, rootItemProductivity, valueEfficiency, valueFileId,
          valueHoursClaimed, valueHoursWorked, valueLicensePlate, valueTask);
    }
    // id was set just before the lookup that failed, so the message names the first missing view
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
