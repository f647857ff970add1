/*
 * Connects a document row's ButterKnife fields to the views inside its inflated item, and sends
 * card taps to the holder's onDocumentClicked. The constructor looks up the title text and the
 * card, and keeps the card so unbind can later remove its click listener. unbind may run only
 * once.
 */
package com.brivimex.atelier.ui.documents;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class FileDocumentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileDocumentAdapter.ViewHolder target;

  private View cvDocumentView;

  public FileDocumentAdapter$ViewHolder_ViewBinding(final FileDocumentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvDocumentTitle = Utils.findRequiredViewAsType(source, R.id.tvDocumentTitle, "field 'tvDocumentTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvDocument, "field 'cvDocument' and method 'onDocumentClicked'");
    target.cvDocument = Utils.castView(view, R.id.cvDocument, "field 'cvDocument'", CardView.class);
    cvDocumentView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks opens the document
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocumentClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileDocumentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDocumentTitle = null;
    target.cvDocument = null;

    // Removing the listener stops the card from keeping the holder reachable through the anonymous
    // listener.
    cvDocumentView.setOnClickListener(null);
    cvDocumentView = null;
  }
}
