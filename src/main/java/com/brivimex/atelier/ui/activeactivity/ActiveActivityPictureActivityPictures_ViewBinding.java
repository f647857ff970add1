/*
 * Connects an activity's view fields and click handlers to views found under a given root view,
 * and later undoes that connection. The constructor looks up five required views and stores them
 * on the target. It then routes the new-pictures and close buttons to target methods through
 * debouncing click listeners. A single unbind call afterwards clears the target's fields and
 * detaches both listeners.
 */
package com.brivimex.atelier.ui.activeactivity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class ActiveActivityPictureActivityPictures_ViewBinding implements Unbinder {
  private ActiveActivityPictureActivityPictures target;

  private View btnNewPicturesView;

  private View ibCloseView;

  public ActiveActivityPictureActivityPictures_ViewBinding(ActiveActivityPictureActivityPictures target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here instead of
    // leaving a null field.
    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tvPlaceholder, "field 'tvPlaceholder'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNewPictures, "method 'newPictures'");
    // The button views are kept in fields so unbind can remove these listeners later.
    btnNewPicturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newPictures(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'closeClicked'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveActivityPictureActivityPictures target = this.target;
    // The target is cleared first, so a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDocuments = null;
    target.pbProgress = null;
    target.tvPlaceholder = null;
    target.tvTitle = null;
    target.tvDesc = null;

    btnNewPicturesView.setOnClickListener(null);
    btnNewPicturesView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
