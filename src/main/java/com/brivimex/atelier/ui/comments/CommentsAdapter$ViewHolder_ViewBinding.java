package com.brivimex.atelier.ui.comments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

/**
 * Binds the holder's views by id; a missing view throws when binding.
 */
public class CommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.ViewHolder target;

  public CommentsAdapter$ViewHolder_ViewBinding(CommentsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvPersonnel = Utils.findRequiredViewAsType(source, R.id.tvPersonnel, "field 'tvPersonnel'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.rvPictures = Utils.findRequiredViewAsType(source, R.id.rvPictures, "field 'rvPictures'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentsAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonnel = null;
    target.tvDate = null;
    target.tvComment = null;
    target.rvPictures = null;
  }
}
