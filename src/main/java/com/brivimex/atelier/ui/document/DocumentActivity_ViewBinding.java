/*
 * Connects DocumentActivity's view fields to views found by id in the given root. It also installs
 * debounced click listeners that call the activity's click methods. The constructor fails if any
 * required view is missing or has the wrong type. unbind reverses all of this once, clearing the
 * fields and removing every listener.
 */
package com.brivimex.atelier.ui.document;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.brivimex.workshop.R;

public class DocumentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already cleared.
   */
  private DocumentActivity target;

  /**
   * Each clickable view is kept so unbind can remove the listener it was given; the activity field
   * alone is not enough, because some of these views have no field.
   */
  private View viewOpenSignPad;

  private View viewReload;

  private View viewConfirmSignature;

  private View viewClose;

  private View viewDeleteSignature;

  private View viewClosePad;

  private View viewOpenDocumentExtern;

  /**
   * Each findRequiredView call throws if the id is absent from source, so a layout missing any
   * listed view fails here rather than later on a null field.
   */
  public DocumentActivity_ViewBinding(final DocumentActivity target, View source) {
    this.target = target;

    View view;
    target.cvContent = Utils.findRequiredViewAsType(source, R.id.cvContent, "field 'cvContent'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    target.pbSignProgress = Utils.findRequiredViewAsType(source, R.id.pbSignProgress, "field 'pbSignProgress'", ProgressBar.class);
    target.pvDocument = Utils.findRequiredViewAsType(source, R.id.pvDocument, "field 'pvDocument'", PDFView.class);
    target.tvPageIndactor = Utils.findRequiredViewAsType(source, R.id.tvPageIndicator, "field 'tvPageIndactor'", TextView.class);
    target.llPdfWidgets = Utils.findRequiredViewAsType(source, R.id.llPdfWidgets, "field 'llPdfWidgets'", LinearLayout.class);
    // A view that has both a field and a click method is looked up once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.ibOpenSignPad, "field 'ibOpenSignPad' and method 'openSignPadClicked'");
    target.ibOpenSignPad = Utils.castView(view, R.id.ibOpenSignPad, "field 'ibOpenSignPad'", ImageButton.class);
    viewOpenSignPad = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not fire
    // openSignPadClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSignPadClicked(p0);
      }
    });
    target.llSign = Utils.findRequiredViewAsType(source, R.id.llSign, "field 'llSign'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibReload, "field 'ibReload' and method 'reloadDocument'");
    target.ibReload = Utils.castView(view, R.id.ibReload, "field 'ibReload'", ImageButton.class);
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadDocument(p0);
      }
    });
    target.spSign = Utils.findRequiredViewAsType(source, R.id.spSign, "field 'spSign'", SignaturePad.class);
    target.tvSignatureTitle = Utils.findRequiredViewAsType(source, R.id.tvSignatureTitle, "field 'tvSignatureTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibConfirmSignature, "field 'ibConfirmSignature' and method 'confirmSignatureClicked'");
    target.ibConfirmSignature = Utils.castView(view, R.id.ibConfirmSignature, "field 'ibConfirmSignature'", ImageButton.class);
    viewConfirmSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmSignatureClicked(p0);
      }
    });
    target.llDocumentNotSupported = Utils.findRequiredViewAsType(source, R.id.llDocumentNotSupported, "field 'llDocumentNotSupported'", LinearLayout.class);
    // ibClose, ibDeleteSignature, ibClosePad and btnOpenDocumentExtern have click methods but no
    // activity field, so they are only stored here for unbinding.
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'closeClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibDeleteSignature, "method 'deleteSignatureClicked'");
    viewDeleteSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteSignatureClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibClosePad, "method 'closePadClicked'");
    viewClosePad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePadClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenDocumentExtern, "method 'openExternDocument'");
    viewOpenDocumentExtern = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openExternDocument(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    // The target is copied to a local first, because the field is cleared before the activity's
    // fields are reset.
    DocumentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvContent = null;
    target.tvTitle = null;
    target.pbProgress = null;
    target.pbSignProgress = null;
    target.pvDocument = null;
    target.tvPageIndactor = null;
    target.llPdfWidgets = null;
    target.ibOpenSignPad = null;
    target.llSign = null;
    target.ibReload = null;
    target.spSign = null;
    target.tvSignatureTitle = null;
    target.ibConfirmSignature = null;
    target.llDocumentNotSupported = null;

    // Removing the listeners drops their references to the activity, since each anonymous listener
    // captures target.
    viewOpenSignPad.setOnClickListener(null);
    viewOpenSignPad = null;
    viewReload.setOnClickListener(null);
    viewReload = null;
    viewConfirmSignature.setOnClickListener(null);
    viewConfirmSignature = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewDeleteSignature.setOnClickListener(null);
    viewDeleteSignature = null;
    viewClosePad.setOnClickListener(null);
    viewClosePad = null;
    viewOpenDocumentExtern.setOnClickListener(null);
    viewOpenDocumentExtern = null;
  }
}
