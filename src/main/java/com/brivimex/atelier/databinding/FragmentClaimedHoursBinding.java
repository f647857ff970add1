/*
 * Gives the claimed hours fragment typed access to its views: filter containers, table headers,
 * period inputs and labels, the productivity list, a progress bar and the root. inflate creates
 * the view tree and passes it to bind. bind looks up each view by id in a fixed order and throws
 * on the first required one that is missing. Two headers are looked up without a check and may be
 * null. The root is exposed under two fields.
 */
package com.brivimex.atelier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivimex.workshop.R;

/**
 * A view binding class for the fragment_claimed_hours.xml.
 */
public final class FragmentClaimedHoursBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. The same object is also stored in
   * rootFragmentClaimedHours.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerFilters;

  @NonNull
  public final ConstraintLayout containerTableHeaders;

  @NonNull
  public final TextView headerEfficiency;

  @NonNull
  public final TextView headerFileId;

  /**
   * Nullable because bind never checks it, so code that reads this header must handle null.
   */
  @Nullable
  public final TextView headerHoursClaimed;

  @NonNull
  public final TextView headerHoursWorked;

  /**
   * Like headerHoursClaimed, this is filled without a presence check, so it can be null.
   */
  @Nullable
  public final TextView headerLicensePlate;

  @NonNull
  public final TextView headerTask;

  @NonNull
  public final TextView inputPeriodEnd;

  @NonNull
  public final TextView inputPeriodStart;

  @NonNull
  public final TextView labelAnd;

  @NonNull
  public final TextView labelEmptyList;

  @NonNull
  public final TextView labelPeriodFilter;

  @NonNull
  public final RecyclerView listProductivities;

  @NonNull
  public final ProgressBar progressIsLoading;

  /**
   * Not looked up by id but set to rootView cast to ConstraintLayout, so it is the same view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootFragmentClaimedHours;

  /**
   * Private so that instances come only from bind, which has already checked every non-null view.
   */
  private FragmentClaimedHoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerFilters,
      @NonNull ConstraintLayout containerTableHeaders, @NonNull TextView headerEfficiency,
      @NonNull TextView headerFileId, @Nullable TextView headerHoursClaimed,
      @NonNull TextView headerHoursWorked, @Nullable TextView headerLicensePlate,
      @NonNull TextView headerTask, @NonNull TextView inputPeriodEnd,
      @NonNull TextView inputPeriodStart, @NonNull TextView labelAnd,
      @NonNull TextView labelEmptyList, @NonNull TextView labelPeriodFilter,
      @NonNull RecyclerView listProductivities, @NonNull ProgressBar progressIsLoading,
      @NonNull ConstraintLayout rootFragmentClaimedHours) {
    this.rootView = rootView;
    this.containerFilters = containerFilters;
    this.containerTableHeaders = containerTableHeaders;
    this.headerEfficiency = headerEfficiency;
    this.headerFileId = headerFileId;
    this.headerHoursClaimed = headerHoursClaimed;
    this.headerHoursWorked = headerHoursWorked;
    this.headerLicensePlate = headerLicensePlate;
    this.headerTask = headerTask;
    this.inputPeriodEnd = inputPeriodEnd;
    this.inputPeriodStart = inputPeriodStart;
    this.labelAnd = labelAnd;
    this.labelEmptyList = labelEmptyList;
    this.labelPeriodFilter = labelPeriodFilter;
    this.listProductivities = listProductivities;
    this.progressIsLoading = progressIsLoading;
    this.rootFragmentClaimedHours = rootFragmentClaimedHours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClaimedHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClaimedHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by addView below, so the method can
    // still bind and return the inflated root. parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_claimed_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClaimedHoursBinding bind(@NonNull View rootView) {
    // Every required view that is not found breaks out with its id set;
    // headerHoursClaimed and headerLicensePlate are optional
    int id;
    // The lookups run in field order. The first required view that is missing ends the block, and
    // later views are never searched.
    missingId: {
      id = R.id.containerFilters;
      ConstraintLayout containerFilters = ViewBindings.findChildViewById(rootView, id);
      if (containerFilters == null) {
        break missingId;
      }

      id = R.id.containerTableHeaders;
      ConstraintLayout containerTableHeaders = ViewBindings.findChildViewById(rootView, id);
      if (containerTableHeaders == null) {
        break missingId;
      }

      id = R.id.headerEfficiency;
      TextView headerEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (headerEfficiency == null) {
        break missingId;
      }

      id = R.id.headerFileId;
      TextView headerFileId = ViewBindings.findChildViewById(rootView, id);
      if (headerFileId == null) {
        break missingId;
      }

      // No id is assigned and no null check follows, so a missing view just leaves this null and
      // cannot trigger the exception.
      TextView headerHoursClaimed = ViewBindings.findChildViewById(rootView, R.id.headerHoursClaimed);

      id = R.id.headerHoursWorked;
      TextView headerHoursWorked = ViewBindings.findChildViewById(rootView, id);
      if (headerHoursWorked == null) {
        break missingId;
      }

      // Same optional handling as headerHoursClaimed: a null result is stored as it is.
      TextView headerLicensePlate = ViewBindings.findChildViewById(rootView, R.id.headerLicensePlate);

      id = R.id.headerTask;
      TextView headerTask = ViewBindings.findChildViewById(rootView, id);
      if (headerTask == null) {
        break missingId;
      }

      id = R.id.inputPeriodEnd;
      TextView inputPeriodEnd = ViewBindings.findChildViewById(rootView, id);
      if (inputPeriodEnd == null) {
        break missingId;
      }

      id = R.id.inputPeriodStart;
      TextView inputPeriodStart = ViewBindings.findChildViewById(rootView, id);
      if (inputPeriodStart == null) {
        break missingId;
      }

      id = R.id.labelAnd;
      TextView labelAnd = ViewBindings.findChildViewById(rootView, id);
      if (labelAnd == null) {
        break missingId;
      }

      id = R.id.labelEmptyList;
      TextView labelEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (labelEmptyList == null) {
        break missingId;
      }

      id = R.id.labelPeriodFilter;
      TextView labelPeriodFilter = ViewBindings.findChildViewById(rootView, id);
      if (labelPeriodFilter == null) {
        break missingId;
      }

      id = R.id.listProductivities;
      // findChildViewById is generic, so the result is assigned without an explicit cast. A view
      // of another class under this id would fail with ClassCastException at runtime.
      RecyclerView listProductivities = ViewBindings.findChildViewById(rootView, id);
      if (listProductivities == null) {
        break missingId;
      }

      id = R.id.progressIsLoading;
      ProgressBar progressIsLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressIsLoading == null) {
        break missingId;
      }

      // The root doubles as this field. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the constructor call.
      ConstraintLayout rootFragmentClaimedHours = (ConstraintLayout) rootView;

      return new FragmentClaimedHoursBinding((ConstraintLayout) rootView, containerFilters,
          containerTableHeaders, headerEfficiency, headerFileId, headerHoursClaimed,
          headerHoursWorked, headerLicensePlate, headerTask, inputPeriodEnd, inputPeriodStart,
          labelAnd, labelEmptyList, labelPeriodFilter, listProductivities, progressIsLoading,
          rootFragmentClaimedHours);
    }
    // Reached only through a break, with id naming the missing view. getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
