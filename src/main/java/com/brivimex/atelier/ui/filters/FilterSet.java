/*
 * Holds an ordered list of filters over items of type T, together with the value chosen for each,
 * keyed by filter index. Callers add filters, then read and change choices by index. Changes go to
 * two optional listeners: a data listener for the list on screen and a selection listener for the
 * code that applies the filters. Bad indexes are ignored or give null or 0 instead of throwing.
 * The class also builds a job-status filter over File records from the default Realm.
 */
package com.brivimex.atelier.ui.filters;

import android.content.Context;
import android.util.SparseIntArray;

import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Filter;
import com.brivimex.atelier.data.model.Status;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.atelier.utils.TextUtils;
import com.brivimex.workshop.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FilterSet<T> {

  private List<Filter<T>> filters;

  /**
   * Maps a filter index to its chosen value index; a filter with no entry has no choice yet.
   */
  private SparseIntArray selectedValues;

  private FilterDataChangedListener dataListener;

  private SelectionChangedListener selectionListener;

  public FilterSet() {
    this.selectedValues = new SparseIntArray();
    this.filters = new ArrayList<>();
  }

  public int getSize() {
    return CollectionUtils.size(this.filters);
  }

  public boolean hasIndex(int index) {
    return CollectionUtils.hasIndex(this.filters, index);
  }

  public Filter<T> getFilter(int index) {
    return this.hasIndex(index) ? this.filters.get(index) : null;
  }

  public String getSelectedValue(int filterIndex) {
    if (!CollectionUtils.hasIndex(this.filters, filterIndex)) {
      return null;
    }

    // Unlike getSelectedIndex, a missing entry defaults to -1 here, so a filter never chosen
    // yields null and not its first value.
    int selectedIndex = this.selectedValues.get(filterIndex, -1);
    String[] filterValues = this.filters.get(filterIndex).getValues();
    return CollectionUtils.hasIndex(filterValues, selectedIndex)
        ? filterValues[selectedIndex]
        : null;
  }

  public int getSelectedIndex(int filterIndex) {
    // Returns 0 both for an unknown filter and for a filter with no stored choice.
    return !CollectionUtils.hasIndex(this.filters, filterIndex)
        ? 0
        : this.selectedValues.get(filterIndex, 0);
  }

  public void addFilter(Filter<T> filter) {

    this.filters.add(filter);

    // Reports the new filter's index, which is the last one after the add.
    notifyItemChanged(this.filters.size() - 1);
  }

  public void setSelectedIndex(int filterIndex, int valueIndex) {

    if (!CollectionUtils.hasIndex(this.filters, filterIndex)) {
      return;
    }

    String[] filterValues = this.filters.get(filterIndex).getValues();
    if (!CollectionUtils.hasIndex(filterValues, valueIndex)) {
      return;
    }

    // oldIndex is -1 when the filter had no earlier choice, and the listener is told even if
    // valueIndex equals oldIndex.
    int oldIndex = selectedValues.get(filterIndex, -1);
    this.selectedValues.put(filterIndex, valueIndex);
    notifySelectionChanged(filterIndex, valueIndex, filterValues[valueIndex], oldIndex);
  }

  public void clearAll() {
    // The filters themselves stay; only the choices are dropped, so getSelectedIndex falls back to
    // 0 for every filter.
    this.selectedValues.clear();
    // The display is refreshed before the selection listener hears of the clear.
    notifyDataSetChanged();
    notifySelectionsCleared();
  }

  public void setFilterDataChangedListener(FilterDataChangedListener listener) {
    this.dataListener = listener;
  }

  private void notifyItemChanged(int position) {
    if (this.dataListener == null) {
      return;
    }

    this.dataListener.onItemChanged(position);
  }

  private void notifyDataSetChanged() {
    if (this.dataListener == null) {
      return;
    }

    this.dataListener.onDataSetChanged();
  }

  public void setSelectionChangedListener(SelectionChangedListener listener) {
    this.selectionListener = listener;
  }

  private void notifySelectionChanged(
      int filterIndex, int valueIndex, String selectionValue, int oldValueIndex) {
    if (this.selectionListener == null) {
      return;
    }

    this.selectionListener.onSelectionChanged(
        filterIndex, valueIndex, selectionValue, oldValueIndex);
  }

  private void notifySelectionsCleared() {
    if (this.selectionListener == null) {
      return;
    }

    this.selectionListener.onSelectionsCleared();
  }

  @Override
  public String toString() {
    if (CollectionUtils.isEmpty(this.filters)) {
      return "FilterSet{}";
    }

    String[] filterValues = new String[this.filters.size()];
    for (int i = 0; i < this.filters.size(); i++) {

      // Each filter is rendered with its chosen index, or with -1 when none is stored.
      filterValues[i] = this.filters.get(i).toString(this.selectedValues.get(i, -1));
    }

    return "FilterSet{" + "\n" + TextUtils.join("\n", filterValues) + "\n}";
  }

  public static Filter<File> createJobStatusFilter(Context context) {
    Set<String> statuses = new HashSet<>();

    // The Realm is opened and closed within this method, so the filter keeps only the collected
    // strings and not the query results.
    Realm realm = Realm.getDefaultInstance();
    RealmResults<File> files = realm.where(File.class).findAll();
    for (File file : files) {

      Status status = file.getStatus();
      if (status == null) {
        continue;
      }

      // The set drops repeated status names, so each name appears once however many files share
      // it.
      statuses.add(status.getNameLightWeight());
    }
    realm.close();

    List<String> items = new ArrayList<>();
    // The "all" label always takes index 0, followed by the distinct statuses in the set's
    // iteration order.
    items.add(context.getString(R.string.filter_value_all));
    items.addAll(statuses);

    // A file matches when nothing is chosen, when the "all" label is chosen, or when its status
    // name equals the chosen value. A file without a status matches only in the first two cases.
    // For example, with values [All, Open, Closed], choosing Open keeps only files whose status
    // name is Open.
    return new Filter<>(
        R.string.filter_name_job_status,
        items.toArray(new String[0]),
        (selectionValue, file) ->
            selectionValue == null
                || selectionValue.equals(context.getString(R.string.filter_value_all))
                || (file.getStatus() != null
                    && selectionValue.equals(file.getStatus().getNameLightWeight())));
  }

  /**
   * Implemented by FilterAdapter, which registers itself.
   */
  public interface FilterDataChangedListener {

    void onItemChanged(int position);

    void onDataSetChanged();
  }

  public interface SelectionChangedListener {

    void onSelectionChanged(
        int filterIndex, int valueIndex, String selectionValue, int oldValueIndex);

    void onSelectionsCleared();
  }
}
