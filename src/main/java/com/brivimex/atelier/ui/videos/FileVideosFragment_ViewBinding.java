/*
 * Connects FileVideosFragment's annotated fields and click handlers to views in its inflated
 * layout. The constructor looks up each id in source, assigns the views to the fragment and
 * attaches click listeners that call onClosePlayer and onRecordVideo; unbind reverses all of it.
 */
package com.brivimex.atelier.ui.videos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.brivimex.workshop.R;

public class FileVideosFragment_ViewBinding implements Unbinder {

  private FileVideosFragment target;

  private View closePlayerView;

  private View recordVideoView;

  public FileVideosFragment_ViewBinding(FileVideosFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // views fails at bind time rather than on first use.
    target.viewNoVideos = Utils.findRequiredView(source, R.id.cardNoVideos, "field 'viewNoVideos'");
    target.listVideos =
        Utils.findRequiredViewAsType(source, R.id.listVideos, "field 'listVideos'", RecyclerView.class);
    target.cardPlayer = Utils.findRequiredView(source, R.id.cardPlayer, "field 'cardPlayer'");
    target.viewPlayer =
        Utils.findRequiredViewAsType(source, R.id.player, "field 'viewPlayer'", StyledPlayerView.class);
    target.rootRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.rootFragmentFileVideos, "field 'rootRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fabCloseVideo, "method 'onClosePlayer'");
    closePlayerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on record does not open
    // VideoActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClosePlayer(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabRecordVideo, "method 'onRecordVideo'");
    recordVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRecordVideo(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FileVideosFragment target = this.target;
    // A second unbind throws because target was cleared by the first; the fragment calls unbind
    // from onDestroyView, once for each view it inflated.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.viewNoVideos = null;
    target.listVideos = null;
    target.cardPlayer = null;
    target.viewPlayer = null;
    target.rootRefreshLayout = null;

    closePlayerView.setOnClickListener(null);
    closePlayerView = null;

    recordVideoView.setOnClickListener(null);
    recordVideoView = null;
  }
}
