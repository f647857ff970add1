/*
 * Connects a FileCommunicationAdapter.ViewHolder to the views of its row and later releases them.
 * The constructor finds each view by id in the given source, stores it in the matching holder
 * field, and routes clicks on ivReply to the holder's replyTo. unbind may run only once after
 * construction. It nulls every field, removes the click listener and marks the binding as cleared.
 */
package com.brivimex.atelier.ui.communication;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class FileCommunicationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, and that null is how a second unbind is
   * detected.
   */
  private FileCommunicationAdapter.ViewHolder target;

  /**
   * Kept separately so unbind can still remove the click listener after the holder's ivReply field
   * has been nulled.
   */
  private View ivReplyView;

  public FileCommunicationAdapter$ViewHolder_ViewBinding(FileCommunicationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has a different type; the string names
    // the field in that error message.
    target.tvCommunicationSender = Utils.findRequiredViewAsType(source, R.id.tvCommunicationSender, "field 'tvCommunicationSender'", TextView.class);
    target.llCommunicationSender = Utils.findRequiredViewAsType(source, R.id.llCommunicationSender, "field 'llCommunicationSender'", LinearLayout.class);
    target.tvSenderFileSeparator = Utils.findRequiredViewAsType(source, R.id.tvSenderFileSeparator, "field 'tvSenderFileSeparator'", TextView.class);
    target.tvCommunicationOrderNr = Utils.findRequiredViewAsType(source, R.id.tvCommunicationOrderNr, "field 'tvCommunicationOrderNr'", TextView.class);
    target.tvCommunicationLicensePlate = Utils.findRequiredViewAsType(source, R.id.tvCommuncationLicensePlate, "field 'tvCommunicationLicensePlate'", TextView.class);
    target.tvCommunicationDMSNr = Utils.findRequiredViewAsType(source, R.id.tvCommunicationDMSNr, "field 'tvCommunicationDMSNr'", TextView.class);
    target.ivDirection = Utils.findRequiredViewAsType(source, R.id.ivDirection, "field 'ivDirection'", ImageView.class);
    target.tvCommunicationLastUpdate = Utils.findRequiredViewAsType(source, R.id.tvCommunicationLastUpdate, "field 'tvCommunicationLastUpdate'", TextView.class);
    target.llCommunicationInfo = Utils.findRequiredViewAsType(source, R.id.llCommunicationInfo, "field 'llCommunicationInfo'", LinearLayout.class);
    target.llCommunicationIds = Utils.findRequiredViewAsType(source, R.id.llCommunicationIds, "field 'llCommunicationIds'", LinearLayout.class);
    target.tvCommunicationInfo = Utils.findRequiredViewAsType(source, R.id.tvCommunicationInfo, "field 'tvCommunicationInfo'", TextView.class);
    target.llMail = Utils.findRequiredViewAsType(source, R.id.llMail, "field 'llMail'", LinearLayout.class);
    target.flMail = Utils.findRequiredViewAsType(source, R.id.flMail, "field 'flMail'", FrameLayout.class);
    target.ivMail = Utils.findRequiredViewAsType(source, R.id.ivMail, "field 'ivMail'", ImageView.class);
    // The reply view is fetched once because it serves both as a field and as a click source, so a
    // plain lookup is followed by a cast.
    View view = Utils.findRequiredView(source, R.id.ivReply, "field 'ivReply' and method 'replyTo'");
    target.ivReply = Utils.castView(view, R.id.ivReply, "field 'ivReply'", ImageView.class);
    ivReplyView = view;
    // Debounced, so a rapid repeated tap is dropped before it reaches replyTo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.replyTo(clicked);
      }
    });
    target.flReply = Utils.findRequiredViewAsType(source, R.id.flReply, "field 'flReply'", FrameLayout.class);
    target.pbMail = Utils.findRequiredViewAsType(source, R.id.pbMail, "field 'pbMail'", ProgressBar.class);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.llWrapper = Utils.findRequiredViewAsType(source, R.id.llWrapper, "field 'llWrapper'", LinearLayout.class);
    target.llContentWrapper = Utils.findRequiredViewAsType(source, R.id.llContentWrapper, "field 'llContentWrapper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileCommunicationAdapter.ViewHolder target = this.target;
    // The first unbind nulls the target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommunicationSender = null;
    target.llCommunicationSender = null;
    target.tvSenderFileSeparator = null;
    target.tvCommunicationOrderNr = null;
    target.tvCommunicationLicensePlate = null;
    target.tvCommunicationDMSNr = null;
    target.ivDirection = null;
    target.tvCommunicationLastUpdate = null;
    target.llCommunicationInfo = null;
    target.llCommunicationIds = null;
    target.tvCommunicationInfo = null;
    target.llMail = null;
    target.flMail = null;
    target.ivMail = null;
    target.ivReply = null;
    target.flReply = null;
    target.pbMail = null;
    target.separator = null;
    target.llWrapper = null;
    target.llContentWrapper = null;

    // Clearing the listener drops the reference that the anonymous listener holds to the holder.
    ivReplyView.setOnClickListener(null);
    ivReplyView = null;
  }
}
