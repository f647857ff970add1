/*
 * Holds typed references to the technician report activity's views. inflate builds the view tree
 * and hands it to bind. bind either finds the toolbar or fails with a named error. The binding
 * then exposes the root CoordinatorLayout and the toolbar.
 */
package com.brivimex.atelier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivimex.workshop.R;

/**
 * A view binding class for the activity_technician_report.xml.
 */
public final class ActivityTechnicianReportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTechnicianReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechnicianReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechnicianReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and the view is added by hand below, so the method returns the
    // layout's own root for binding. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_technician_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechnicianReportBinding bind(@NonNull View rootView) {
    // Every required view that is not found breaks out with its id set
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so binding a root of any other class throws
      // ClassCastException.
      return new ActivityTechnicianReportBinding((CoordinatorLayout) rootView, toolbar);
    }
    // The resource name, not the raw integer id, goes into the message, so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
