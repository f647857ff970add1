/*
 * Connects a FileChecklistFragment's seven view fields to the views of its inflated layout and
 * later clears them. The constructor looks each one up by id in source. unbind sets all of them
 * back to null so the fragment keeps no views after its view is destroyed, and it may run only
 * once.
 */
package com.brivimex.atelier.ui.checklist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class FileChecklistFragment_ViewBinding implements Unbinder {
  private FileChecklistFragment target;

  public FileChecklistFragment_ViewBinding(FileChecklistFragment target, View source) {
    this.target = target;

    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rvCheckItems = Utils.findRequiredViewAsType(source, R.id.rvCheckItems, "field 'rvCheckItems'", RecyclerView.class);
    target.rvChecklists = Utils.findRequiredViewAsType(source, R.id.rvChecklists, "field 'rvChecklists'", RecyclerView.class);
    target.llFetchingChecklist = Utils.findRequiredView(source, R.id.llFetchingChecklist, "field 'llFetchingChecklist'");
    // The id and the field name differ here: nsvScroll fills sectionChecklistItems, and
    // nsvChecklists fills sectionChecklists.
    target.sectionChecklistItems = Utils.findRequiredView(source, R.id.nsvScroll, "field 'sectionChecklistItems'");
    target.sectionChecklists = Utils.findRequiredView(source, R.id.nsvChecklists, "field 'sectionChecklists'");
    target.tvLabelNoChecklistAllowed = Utils.findRequiredView(source, R.id.tvLabelNoChecklistAllowed, "field 'tvLabelNoChecklistAllowed'");
  }

  @Override
  public void unbind() {
    FileChecklistFragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
    target.rvCheckItems = null;
    target.rvChecklists = null;
    target.llFetchingChecklist = null;
    target.sectionChecklistItems = null;
    target.sectionChecklists = null;
    target.tvLabelNoChecklistAllowed = null;
  }
}
