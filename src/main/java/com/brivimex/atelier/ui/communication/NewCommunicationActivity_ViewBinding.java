/*
 * Looks up views in a source view, stores them in the activity's fields and attaches click
 * listeners that forward to the activity's handler methods. The constructor does all binding, and
 * unbind reverses it. Views that carry only a click handler are kept just in this object, so
 * unbind can remove their listeners.
 */
package com.brivimex.atelier.ui.communication;

import android.view.View;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.brivimex.workshop.R;

import jp.wasabeef.richeditor.RichEditor;

public class NewCommunicationActivity_ViewBinding implements Unbinder {
  private NewCommunicationActivity target;

  /**
   * Each of these views is kept only so unbind can remove its click listener.
   */
  private View mbSendCommunicationView;

  private View ibCloseView;

  private View formatBoldView;

  private View formatItalicView;

  private View formatUnderlineView;

  private View formatTitleView;

  private View formatBulletListView;

  /**
   * Each findRequiredView call fails if its id is absent from source. The string names the field
   * or method, for use in that failure message.
   */
  @UiThread
  public NewCommunicationActivity_ViewBinding(final NewCommunicationActivity target,
      View source) {
    this.target = target;

    View view;
    // The send button is both a field and a click target, so the same view is cast into the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.mbSendCommunication, "field 'mbSendCommunication' and method 'onSaveAddClicked'");
    target.mbSendCommunication = Utils.castView(view, R.id.mbSendCommunication, "field 'mbSendCommunication'", MaterialButton.class);
    mbSendCommunicationView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on send
    // triggers onSaveAddClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveAddClicked(p0);
      }
    });
    target.pbSendCommunication = Utils.findRequiredViewAsType(source, R.id.pbSendCommunication, "field 'pbSendCommunication'", ProgressBar.class);
    target.actvRecipient = Utils.findRequiredViewAsType(source, R.id.actvRecipient, "field 'actvRecipient'", MultiAutoCompleteTextView.class);
    target.cgFileAdmins = Utils.findRequiredViewAsType(source, R.id.cgFileAdmins, "field 'cgFileAdmins'", ChipGroup.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    // Stored as a plain View with no cast, because the activity only toggles its visibility.
    target.editorButtons = Utils.findRequiredView(source, R.id.editorButtons, "field 'editorButtons'");
    // The close button has a handler but no field, so only this object keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'closeButtonClicked'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.formatBold, "method 'onFormatBold'");
    formatBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatBold();
      }
    });
    view = Utils.findRequiredView(source, R.id.formatItalic, "method 'onFormatItalic'");
    formatItalicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatItalic();
      }
    });
    view = Utils.findRequiredView(source, R.id.formatUnderline, "method 'onFormatUnderline'");
    formatUnderlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatUnderline();
      }
    });
    view = Utils.findRequiredView(source, R.id.formatTitle, "method 'onFormatTitle'");
    formatTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.formatBulletList, "method 'onFormatBulletList'");
    formatBulletListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatBulletList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCommunicationActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the activity holds no views, which is why the chip click
    // handler in setFileAdminChips checks actvRecipient and cgFileAdmins for null.
    target.mbSendCommunication = null;
    target.pbSendCommunication = null;
    target.actvRecipient = null;
    target.cgFileAdmins = null;
    target.editor = null;
    target.editorButtons = null;

    // Listeners are removed so these views stop calling into the activity once the bindings are
    // cleared.
    mbSendCommunicationView.setOnClickListener(null);
    mbSendCommunicationView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
    formatBoldView.setOnClickListener(null);
    formatBoldView = null;
    formatItalicView.setOnClickListener(null);
    formatItalicView = null;
    formatUnderlineView.setOnClickListener(null);
    formatUnderlineView = null;
    formatTitleView.setOnClickListener(null);
    formatTitleView = null;
    formatBulletListView.setOnClickListener(null);
    formatBulletListView = null;
  }
}
