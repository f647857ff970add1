/*
 * Binds the adapter's image and name views from a page's layout by id, and clears both on unbind.
 */
package com.brivimex.atelier.ui.image;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class ImageViewerAdapter_ViewBinding implements Unbinder {
  private ImageViewerAdapter target;

  public ImageViewerAdapter_ViewBinding(ImageViewerAdapter target, View source) {
    this.target = target;

    // Both lookups fail if the page lacks the id or the view has another type, and the error names
    // the field.
    target.ivDoc = Utils.findRequiredViewAsType(source, R.id.ivDoc, "field 'ivDoc'", ImageViewZoom.class);
    target.tvImageName = Utils.findRequiredViewAsType(source, R.id.tvImageName, "field 'tvImageName'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageViewerAdapter target = this.target;
    // unbind can run once per binding; ImageViewerAdapter catches the exception thrown on a
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDoc = null;
    target.tvImageName = null;
  }
}
