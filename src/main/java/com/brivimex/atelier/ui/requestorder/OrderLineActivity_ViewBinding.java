/*
 * Connects an OrderLineActivity to its inflated layout. The constructor finds each view by id and
 * stores seven of them in the activity's fields. It wires the quantity field's editor action and
 * the clicks of four buttons to the activity's handler methods. A required lookup throws an
 * exception naming the field or method when the id is missing or the view has the wrong type.
 * unbind undoes all of this, clearing fields and listeners, and it may run only once per binding.
 */
package com.brivimex.atelier.ui.requestorder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class OrderLineActivity_ViewBinding implements Unbinder {
  private OrderLineActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. Take-pictures, cancel and
   * close have no field in the activity and are reachable only through here.
   */
  private View etQuantityView;

  private View btnSaveAddView;

  private View btnTakePicturesView;

  private View btnCancelView;

  private View ibCloseView;

  @UiThread
  public OrderLineActivity_ViewBinding(final OrderLineActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.etPartNr = Utils.findRequiredViewAsType(source, R.id.etPartNr, "field 'etPartNr'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    // Quantity is both a field and the source of editor actions, so it is looked up once, then
    // cast, stored and wired.
    view = Utils.findRequiredView(source, R.id.etQuantity, "field 'etQuantity' and method 'submitOrderLines'");
    target.etQuantity = Utils.castView(view, R.id.etQuantity, "field 'etQuantity'", EditText.class);
    etQuantityView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.submitOrderLines(p0, p1, p2);
      }
    });
    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSaveAdd, "field 'btnSaveAdd' and method 'onSaveAddClicked'");
    target.btnSaveAdd = Utils.castView(view, R.id.btnSaveAdd, "field 'btnSaveAdd'", Button.class);
    btnSaveAddView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap on save does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveAddClicked(p0);
      }
    });
    // Take-pictures, cancel and close are bound only for their click handlers and are never
    // assigned to activity fields.
    view = Utils.findRequiredView(source, R.id.btnTakePictures, "method 'takePictureClicked'");
    btnTakePicturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePictureClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancelClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'closeClicked'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLineActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.etPartNr = null;
    target.etDescription = null;
    target.etQuantity = null;
    target.rvDocuments = null;
    target.btnSaveAdd = null;

    ((TextView) etQuantityView).setOnEditorActionListener(null);
    etQuantityView = null;
    btnSaveAddView.setOnClickListener(null);
    btnSaveAddView = null;
    btnTakePicturesView.setOnClickListener(null);
    btnTakePicturesView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
