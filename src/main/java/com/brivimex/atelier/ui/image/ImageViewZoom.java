/*
 * A zoomable image view that reports each zoom change, together with the view's minimum scale, to
 * one registered listener until unbind drops that listener.
 */
package com.brivimex.atelier.ui.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ImageViewZoom extends ImageViewTouch {

  private ZoomListener zoomListener;

  public ImageViewZoom(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public void setZoomListener(ZoomListener zoomListener) {
    this.zoomListener = zoomListener;
  }

  public void unbind() {
    zoomListener = null;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    // Keeps the current display matrix when a new drawable arrives, and passes 1 for both scale
    // arguments of the library's overload.
    setImageDrawable(drawable, getDisplayMatrix(), 1f, 1f);
  }

  @Override
  public void onZoom(float scale) {
    super.onZoom(scale);
    if (zoomListener != null) {
      // Passing the minimum scale lets the listener tell whether the image is back at its smallest
      // zoom.
      zoomListener.onZoom(scale, getMinScale());
    }
  }

  public interface ZoomListener {
    void onZoom(float zoomFactor, float minZoom);
  }
}
