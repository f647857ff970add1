package com.brivimex.atelier.ui.videos;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

/**
 * Binds one video row; the row's root view carries the click handler.
 */
public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.ViewHolder target;

  private View viewRootItemVideo;

  public VideoAdapter$ViewHolder_ViewBinding(final VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.valueVideoName = Utils.findRequiredViewAsType(source, R.id.valueVideoName, "field 'valueVideoName'", TextView.class);
    target.iconNotUploaded = Utils.findRequiredView(source, R.id.iconNotUploaded, "field 'iconNotUploaded'");
    // Only the click method needs rootItemVideo, so no field is stored on the holder.
    view = Utils.findRequiredView(source, R.id.rootItemVideo, "method 'onVideoClicked'");
    viewRootItemVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    // A second unbind throws, so it must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueVideoName = null;
    target.iconNotUploaded = null;

    // The listener is cleared so the row view no longer references the holder.
    viewRootItemVideo.setOnClickListener(null);
    viewRootItemVideo = null;
  }
}
