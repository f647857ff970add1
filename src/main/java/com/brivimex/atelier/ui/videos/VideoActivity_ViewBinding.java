package com.brivimex.atelier.ui.videos;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;
import com.otaliastudios.cameraview.CameraView;

/**
 * Binds VideoActivity's views and click handlers; the view ids must exist in the inflated layout
 * or binding fails.
 */
public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View viewIconNavigateBack;

  private View viewIconStartRecording;

  private View viewIconStopRecording;

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout instead of returning null.
    target.root = Utils.findRequiredView(source, R.id.rootActivityRecordVideo, "field 'root'");
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.viewCamera, "field 'cameraView'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.iconNavigateBack, "field 'iconNavigateBack' and method 'onBack'");
    target.iconNavigateBack = view;
    viewIconNavigateBack = view;
    // The debouncing listener drops taps that follow too quickly, so start and stop cannot fire
    // twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconStartRecording, "field 'iconStartRecording' and method 'onStartRecording'");
    target.iconStartRecording = view;
    viewIconStartRecording = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartRecording(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iconStopRecording, "field 'iconStopRecording' and method 'onStopRecording'");
    target.iconStopRecording = view;
    viewIconStopRecording = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStopRecording(v);
      }
    });
    target.containerProcessing = Utils.findRequiredView(source, R.id.containerProcessing, "field 'containerProcessing'");
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind throws, so it must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.cameraView = null;
    target.iconNavigateBack = null;
    target.iconStartRecording = null;
    target.iconStopRecording = null;
    target.containerProcessing = null;

    // Listeners are removed so the views stop holding a reference to the activity.
    viewIconNavigateBack.setOnClickListener(null);
    viewIconNavigateBack = null;
    viewIconStartRecording.setOnClickListener(null);
    viewIconStartRecording = null;
    viewIconStopRecording.setOnClickListener(null);
    viewIconStopRecording = null;
  }
}
