/*
 * Binds the documents fragment's ButterKnife fields to views in its inflated layout, and hooks the
 * agreement and repair-order texts to the fragment's click methods. The constructor looks up seven
 * views as fields and two more only for click handling, and keeps those two so unbind can remove
 * their listeners. unbind clears every field and listener and may run only once per binding; the
 * fragment calls it from onDestroyView.
 */
package com.brivimex.atelier.ui.documents;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class FileDocumentsFragment_ViewBinding implements Unbinder {
  private FileDocumentsFragment target;

  private View tvAgreementView;

  private View tvRepairOrderView;

  public FileDocumentsFragment_ViewBinding(final FileDocumentsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain every one of these views.
    target.cvAgreement = Utils.findRequiredViewAsType(source, R.id.cvAgreement, "field 'cvAgreement'", CardView.class);
    target.cvRepairOrder = Utils.findRequiredViewAsType(source, R.id.cvRepairOrder, "field 'cvRepairOrder'", CardView.class);
    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
    target.cvPartsOrder = Utils.findRequiredViewAsType(source, R.id.cvPartsOrder, "field 'cvPartsOrder'", CardView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.llWrapper = Utils.findRequiredViewAsType(source, R.id.llWrapper, "field 'llWrapper'", LinearLayout.class);
    target.tvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tvPlaceholder, "field 'tvPlaceHolder'", TextView.class);
    // The clickable texts are held only in this binding, because the fragment declares no field
    // for them.
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'agreementClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreementClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRepairOrder, "method 'repairOrderClicked'");
    tvRepairOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repairOrderClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileDocumentsFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than touch released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvAgreement = null;
    target.cvRepairOrder = null;
    target.rvDocuments = null;
    target.cvPartsOrder = null;
    target.srlRefresh = null;
    target.llWrapper = null;
    target.tvPlaceHolder = null;

    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvRepairOrderView.setOnClickListener(null);
    tvRepairOrderView = null;
  }
}
