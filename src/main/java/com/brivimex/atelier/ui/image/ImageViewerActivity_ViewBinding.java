/*
 * Binds the activity's pager field to its view by id, and clears the field again on unbind.
 */
package com.brivimex.atelier.ui.image;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class ImageViewerActivity_ViewBinding implements Unbinder {
  private ImageViewerActivity target;

  public ImageViewerActivity_ViewBinding(ImageViewerActivity target, View source) {
    this.target = target;

    // Fails if the layout has no vpImagePager view or that view is not a ZoomViewPager.
    target.vpImagePager = Utils.findRequiredViewAsType(source, R.id.vpImagePager, "field 'vpImagePager'", ZoomViewPager.class);
  }

  @Override
  public void unbind() {
    ImageViewerActivity target = this.target;
    // A second unbind fails, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImagePager = null;
  }
}
