/*
 * Connects an ActiveFilesViewHolder to the views of one inflated item. The constructor looks up
 * four required views by id, stores them in the holder's fields and attaches a debounced click
 * listener to the card that forwards to clickActiveFile. unbind reverses this once, nulling the
 * holder's fields and detaching the listener. The card view is kept in its own field so the
 * listener can still be removed after the target reference is cleared.
 */
package com.brivimex.atelier.ui.overview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class ActiveFilesAdapter$ActiveFilesViewHolder_ViewBinding implements Unbinder {
  private ActiveFilesAdapter.ActiveFilesViewHolder target;

  private View cvActiveFileView;

  public ActiveFilesAdapter$ActiveFilesViewHolder_ViewBinding(
      final ActiveFilesAdapter.ActiveFilesViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.cvActiveFile, "field 'tvCard' and method 'clickActiveFile'");
    target.tvCard = Utils.castView(view, R.id.cvActiveFile, "field 'tvCard'", CardView.class);
    cvActiveFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickActiveFile(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llFileLabel = Utils.findRequiredViewAsType(source, R.id.llFileLabel, "field 'llFileLabel'", LinearLayout.class);
    target.ivUnreadCommunications = Utils.findRequiredViewAsType(source, R.id.ivUnreadCommunications, "field 'ivUnreadCommunications'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActiveFilesAdapter.ActiveFilesViewHolder target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCard = null;
    target.tvTitle = null;
    target.llFileLabel = null;
    target.ivUnreadCommunications = null;

    cvActiveFileView.setOnClickListener(null);
    cvActiveFileView = null;
  }
}
