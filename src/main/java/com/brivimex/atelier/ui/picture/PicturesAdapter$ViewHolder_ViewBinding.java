package com.brivimex.atelier.ui.picture;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

/**
 * Binds one picture cell; the picture is both bound to a field and wired to the click handler.
 */
public class PicturesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PicturesAdapter.ViewHolder target;

  private View ivPictureView;

  public PicturesAdapter$ViewHolder_ViewBinding(final PicturesAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivPicture, "field 'ivPicture' and method 'clickPicture'");
    target.ivPicture = Utils.castView(view, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    ivPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPicture(v);
      }
    });
  }

  @Override
  public void unbind() {
    PicturesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;

    ivPictureView.setOnClickListener(null);
    ivPictureView = null;
  }
}
