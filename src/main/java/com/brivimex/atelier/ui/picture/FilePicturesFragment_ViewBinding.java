/*
 * Binds the fragment's layout. It looks up the four views by id into the fragment's fields and
 * wires the two floating buttons to takePictures and openGallery. The fragment keeps this object
 * as its Unbinder and calls unbind in onDestroyView, which clears those fields and both listeners.
 */
package com.brivimex.atelier.ui.picture;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.atelier.ui.custom.AutofitRecyclerView;
import com.brivimex.workshop.R;

public class FilePicturesFragment_ViewBinding implements Unbinder {
  private FilePicturesFragment target;

  private View view7f0a017c;

  private View view7f0a0179;

  public FilePicturesFragment_ViewBinding(final FilePicturesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing from the layout or has another type,
    // naming the field in the message.
    target.llWrapper = Utils.findRequiredViewAsType(source, R.id.llWrapper, "field 'llWrapper'", LinearLayout.class);
    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rvDocuments, "field 'rvDocuments'", AutofitRecyclerView.class);
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tvPlaceholder, "field 'tvPlaceholder'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fabTakePictures, "method 'takePictures'");
    view7f0a017c = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first is handled,
    // so a double tap runs takePictures once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.takePictures(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabOpenGallery, "method 'openGallery'");
    view7f0a0179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openGallery(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FilePicturesFragment target = this.target;
    // A second unbind fails instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWrapper = null;
    target.rvDocuments = null;
    target.tvPlaceholder = null;
    target.srlRefresh = null;

    view7f0a017c.setOnClickListener(null);
    view7f0a017c = null;
    view7f0a0179.setOnClickListener(null);
    view7f0a0179 = null;
  }
}
