/*
 * Looks up the fragment's four views by id, checking each one's type, and wires the floating
 * request button to requestNewOrder through a debouncing listener. unbind sets the fields to null
 * and removes that listener.
 */
package com.brivimex.atelier.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class FileOrdersFragment_ViewBinding implements Unbinder {
  private FileOrdersFragment target;

  private View view7f0a017b;

  public FileOrdersFragment_ViewBinding(final FileOrdersFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or of another type, so a layout mismatch
    // fails as soon as onCreateView binds.
    target.llWrapper = Utils.findRequiredViewAsType(source, R.id.llWrapper, "field 'llWrapper'", LinearLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.tlOrderLines = Utils.findRequiredViewAsType(source, R.id.tlOrderLines, "field 'tlOrderLines'", TableLayout.class);
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tvPlaceholder, "field 'tvPlaceholder'", TextView.class);
    // The button has no field in the fragment and only its click is bound, so the view is kept
    // here to clear the listener later.
    view = Utils.findRequiredView(source, R.id.fabRequestOrder, "method 'requestNewOrder'");
    view7f0a017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestNewOrder(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileOrdersFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWrapper = null;
    target.srlRefresh = null;
    target.tlOrderLines = null;
    target.tvPlaceholder = null;

    view7f0a017b.setOnClickListener(null);
    view7f0a017b = null;
  }
}
