/*
 * Binds a FileDetailsFragment to views found under a root view and routes their clicks to the
 * fragment's handler methods. The constructor looks up each view by resource id, stores it in a
 * fragment field, and gives clickable views a debouncing click listener that calls a named
 * fragment method. Four text views are both fields and click targets; four edit buttons only
 * receive listeners. Every view given a listener is also kept here so that unbind can remove it.
 * Call unbind once per binding: it clears the fragment's view fields and listeners, and a second
 * call throws.
 */
package com.brivimex.atelier.ui.file.details;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class FileDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared, which unbind
   * checks first.
   */
  private FileDetailsFragment target;

  /**
   * Each numbered view field keeps a view that received a click listener here, held only so unbind
   * can detach that listener.
   */
  private View view2131362806;

  private View view2131362862;

  private View view2131362844;

  private View view2131362855;

  /**
   * This field and the three after it hold edit buttons that the fragment has no field for; they
   * are kept for listener removal alone.
   */
  private View view2131362252;

  private View view2131362251;

  private View view2131362254;

  private View view2131362253;

  /**
   * Every lookup under source is required, so a layout without one of these ids makes the lookup
   * fail with an error that includes the description string.
   */
  public FileDetailsFragment_ViewBinding(final FileDetailsFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so one found view can be cast into a fragment field, kept
    // in a numbered field, and given a listener.
    View view;
    target.tvFileAdmin = Utils.findRequiredViewAsType(source, R.id.tvFileAdmin, "field 'tvFileAdmin'", TextView.class);
    target.rowAgent = Utils.findRequiredView(source, R.id.rowAgent, "field 'rowAgent'");
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tvAgent, "field 'tvAgent'", TextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tvOwner, "field 'tvOwner'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tvLicensePlate, "field 'tvLicensePlate'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tvVin, "field 'tvVin'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tvColor, "field 'tvColor'", TextView.class);
    // Found once as a plain View and then cast, because the same view both fills tvColorCode and
    // takes the click handler; the description names both uses.
    view = Utils.findRequiredView(source, R.id.tvColorCode, "field 'tvColorCode' and method 'onEditColorCodeTextClicked'");
    target.tvColorCode = Utils.castView(view, R.id.tvColorCode, "field 'tvColorCode'", TextView.class);
    view2131362806 = view;
    // Ignores clicks that arrive before its reset runs on the main thread, so a quick double tap
    // calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditColorCodeTextClicked(v);
      }
    });
    target.tvDamage = Utils.findRequiredViewAsType(source, R.id.tvDamage, "field 'tvDamage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRepairDesc, "field 'tvRepairDesc' and method 'onEditRepairDescTextClicked'");
    target.tvRepairDesc = Utils.castView(view, R.id.tvRepairDesc, "field 'tvRepairDesc'", TextView.class);
    view2131362862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditRepairDescTextClicked(v);
      }
    });
    // The mileage text and the ibEditMileage button call different handlers:
    // onEditMileageTextClicked here and onEditMileageClicked below.
    view = Utils.findRequiredView(source, R.id.tvMileage, "field 'tvMileage' and method 'onEditMileageTextClicked'");
    target.tvMileage = Utils.castView(view, R.id.tvMileage, "field 'tvMileage'", TextView.class);
    view2131362844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditMileageTextClicked(v);
      }
    });
    target.rvRepairTasks = Utils.findRequiredViewAsType(source, R.id.rvRepairTasks, "field 'rvRepairTasks'", RecyclerView.class);
    // The field abilitySeparator is filled from the id vAbilitySeparator, and the description uses
    // the field name.
    target.abilitySeparator = Utils.findRequiredView(source, R.id.vAbilitySeparator, "field 'abilitySeparator'");
    target.rvPersonnelAbilities = Utils.findRequiredViewAsType(source, R.id.rvPersonnelAbilities, "field 'rvPersonnelAbilities'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.tlFileData = Utils.findRequiredViewAsType(source, R.id.tlFileData, "field 'tlFileData'", TableLayout.class);
    target.tvDmsAppointmentCode = Utils.findRequiredViewAsType(source, R.id.tvDmsAppointmentCode, "field 'tvDmsAppointmentCode'", TextView.class);
    target.trParking = Utils.findRequiredView(source, R.id.trParking, "field 'trParking'");
    view = Utils.findRequiredView(source, R.id.tvParking, "field 'tvParking' and method 'onEditParkingIconClicked'");
    target.tvParking = Utils.castView(view, R.id.tvParking, "field 'tvParking'", TextView.class);
    view2131362855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditParkingIconClicked(v);
      }
    });
    // No fragment field is set for this button; it is found only so a click can reach
    // onEditMileageClicked.
    view = Utils.findRequiredView(source, R.id.ibEditMileage, "method 'onEditMileageClicked'");
    view2131362252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditMileageClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibEditColorCode, "method 'onEditColorCodeClicked'");
    view2131362251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditColorCodeClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibEditRepairDesc, "method 'onEditRepairDescClicked'");
    view2131362254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditRepairDescClicked(v);
      }
    });
    // The ibEditParking button calls onEditParkingValueClicked, while tvParking calls
    // onEditParkingIconClicked.
    view = Utils.findRequiredView(source, R.id.ibEditParking, "method 'onEditParkingValueClicked'");
    view2131362253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditParkingValueClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local and nulled before any clearing, so a repeated unbind reaches the exception
    // instead of clearing twice.
    FileDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field set in the constructor so the fragment stops referencing views from
    // the torn-down layout.
    target.tvFileAdmin = null;
    target.rowAgent = null;
    target.tvAgent = null;
    target.tvOwner = null;
    target.tvModel = null;
    target.tvLicensePlate = null;
    target.tvVin = null;
    target.tvColor = null;
    target.tvColorCode = null;
    target.tvDamage = null;
    target.tvRepairDesc = null;
    target.tvMileage = null;
    target.rvRepairTasks = null;
    target.abilitySeparator = null;
    target.rvPersonnelAbilities = null;
    target.srlRefresh = null;
    target.tlFileData = null;
    target.tvDmsAppointmentCode = null;
    target.trParking = null;
    target.tvParking = null;

    // Each listener is an anonymous class that references the fragment, so removing it stops the
    // view from keeping the fragment reachable.
    view2131362806.setOnClickListener(null);
    view2131362806 = null;
    view2131362862.setOnClickListener(null);
    view2131362862 = null;
    view2131362844.setOnClickListener(null);
    view2131362844 = null;
    view2131362855.setOnClickListener(null);
    view2131362855 = null;
    view2131362252.setOnClickListener(null);
    view2131362252 = null;
    view2131362251.setOnClickListener(null);
    view2131362251 = null;
    view2131362254.setOnClickListener(null);
    view2131362254 = null;
    view2131362253.setOnClickListener(null);
    view2131362253 = null;
  }
}
