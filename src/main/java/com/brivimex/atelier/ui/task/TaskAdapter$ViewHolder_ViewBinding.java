/*
 * Binds TaskAdapter.ViewHolder's two text views and its colour strip from an item view, and nulls
 * them again in unbind, which throws if it is called a second time.
 */
package com.brivimex.atelier.ui.task;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskAdapter.ViewHolder target;

  public TaskAdapter$ViewHolder_ViewBinding(TaskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tvTaskStatus, "field 'tvTaskStatus'", TextView.class);
    // Stored as a plain View with no cast, since only its background colour is set.
    target.vColor = Utils.findRequiredView(source, R.id.vColor, "field 'vColor'");
  }

  @Override
  public void unbind() {
    TaskAdapter.ViewHolder target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskName = null;
    target.tvTaskStatus = null;
    target.vColor = null;
  }
}
