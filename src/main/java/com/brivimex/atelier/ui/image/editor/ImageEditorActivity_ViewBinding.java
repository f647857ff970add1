/*
 * Binds the editor activity's picture and drawing views and wires the clear and save buttons to
 * their handlers through ButterKnife's debouncing click listener. The two button views are kept so
 * unbind can detach their listeners.
 */
package com.brivimex.atelier.ui.image.editor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class ImageEditorActivity_ViewBinding implements Unbinder {
  private ImageEditorActivity target;

  private View view7f0a00a8;

  private View view7f0a00ac;

  @UiThread
  public ImageEditorActivity_ViewBinding(final ImageEditorActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field when the view id is not in the layout.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    target.dvDrawing = Utils.findRequiredViewAsType(source, R.id.dvDrawing, "field 'dvDrawing'", DrawableView.class);
    view = Utils.findRequiredView(source, R.id.buttonClear, "method 'onClearClicked'");
    view7f0a00a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSave, "method 'onSaveClicked'");
    view7f0a00ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageEditorActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.dvDrawing = null;

    // Removing the listeners drops their references to the activity.
    view7f0a00a8.setOnClickListener(null);
    view7f0a00a8 = null;
    view7f0a00ac.setOnClickListener(null);
    view7f0a00ac = null;
  }
}
