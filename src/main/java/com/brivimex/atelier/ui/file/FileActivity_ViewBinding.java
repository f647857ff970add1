/*
 * Finds FileActivity's two bound views inside a source view and assigns them to its fields; unbind
 * clears both fields and can run only once.
 */
package com.brivimex.atelier.ui.file;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class FileActivity_ViewBinding implements Unbinder {
  private FileActivity target;

  public FileActivity_ViewBinding(FileActivity target, View source) {
    this.target = target;

    // findRequiredView fails, naming the quoted field, when an id is absent, so both views must
    // exist in the layout.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.containerNetworkWarning = Utils.findRequiredView(source, R.id.containerNetworkWarning, "field 'containerNetworkWarning'");
  }

  @Override
  public void unbind() {
    FileActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.containerNetworkWarning = null;
  }
}
