/*
 * Connects an ActivityQuestionsView to its inflated layout. The constructor looks up each required
 * view by id and stores it in the target's fields. It also wires the two tab views to the target's
 * click methods through debouncing listeners. unbind clears those fields and listeners, and a
 * second call fails.
 */
package com.brivimex.atelier.ui.multplestop;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class ActivityQuestionsView_ViewBinding implements Unbinder {
  private ActivityQuestionsView target;

  private View tabQuestionsView;
  private View tabPicturesView;

  @UiThread
  public ActivityQuestionsView_ViewBinding(ActivityQuestionsView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, and the description names the field or
    // method that needed it.
    target.tabs = Utils.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabIndicatorQuestions = Utils.findRequiredView(source, R.id.tabIndicatorQuestions, "field 'tabIndicatorQuestions'");
    target.tabIndicatorPictures = Utils.findRequiredView(source, R.id.tabIndicatorPictures, "field 'tabIndicatorPictures'");
    target.tlQuestions = Utils.findRequiredViewAsType(source, R.id.tlQuestions, "field 'tlQuestions'", TableLayout.class);
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tvPlaceholder, "field 'tvPlaceholder'", TextView.class);
    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tabQuestions, "method 'questionsTabClicked'");
    tabQuestionsView = view;
    // The debouncing listener ignores rapid repeat clicks before it calls the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.questionsTabClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tabPictures, "method 'picturesTabClicked'");
    tabPicturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picturesTabClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityQuestionsView target = this.target;
    // Clearing target first makes any later unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.tabIndicatorQuestions = null;
    target.tabIndicatorPictures = null;
    target.tlQuestions = null;
    target.tvPlaceholder = null;
    target.rvDocuments = null;

    // Removing the listeners stops the tab views from keeping a reference to the target.
    tabQuestionsView.setOnClickListener(null);
    tabQuestionsView = null;
    tabPicturesView.setOnClickListener(null);
    tabPicturesView = null;
  }
}
