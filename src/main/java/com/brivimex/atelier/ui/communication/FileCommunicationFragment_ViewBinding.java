/*
 * Connects FileCommunicationFragment to its inflated layout. The constructor looks up the four
 * views by id, assigns them to the fragment's fields, and routes clicks on the new-communication
 * button to showNewCommunicationDialog. ButterKnife.bind in onCreateView creates this object and
 * returns it as the Unbinder, and unbind in onDestroyView reverses every assignment. A required
 * view missing from the layout makes its lookup throw.
 */
package com.brivimex.atelier.ui.communication;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class FileCommunicationFragment_ViewBinding implements Unbinder {
  private FileCommunicationFragment target;

  /**
   * Kept so unbind can remove the click listener installed on the button.
   */
  private View view7f0a009a;

  public FileCommunicationFragment_ViewBinding(final FileCommunicationFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tvPlaceholder, "field 'tvPlaceholder'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rvCommunications = Utils.findRequiredViewAsType(source, R.id.rvCommunications, "field 'rvCommunications'", RecyclerView.class);
    target.pbCommunications = Utils.findRequiredViewAsType(source, R.id.pbCommunications, "field 'pbCommunications'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnNewCommunication, "method 'showNewCommunicationDialog'");
    view7f0a009a = view;
    // A debouncing listener ignores repeat clicks until the first has been handled, so a quick
    // double tap opens the new-communication screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNewCommunicationDialog();
      }
    });
  }

  @Override
  public void unbind() {
    FileCommunicationFragment target = this.target;
    // A second unbind throws; the target is cleared before the fields, so a repeat call is caught
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's null checks in its placeholder, progress and refresh methods rely on these
    // fields being nulled after the view is destroyed.
    target.tvPlaceholder = null;
    target.srlRefresh = null;
    target.rvCommunications = null;
    target.pbCommunications = null;

    view7f0a009a.setOnClickListener(null);
    view7f0a009a = null;
  }
}
