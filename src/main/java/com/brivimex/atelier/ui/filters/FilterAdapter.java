/*
 * Shows each filter of a FilterSet as a row in a RecyclerView, with the filter's name and a
 * spinner of its values. The adapter registers itself as the set's data listener when it is built.
 * When binding a row it reads the size, name, values and stored choice from the set, and it writes
 * spinner choices back through setSelectedIndex. A data-set change reported by the set causes a
 * full rebind.
 */
package com.brivimex.atelier.ui.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivimex.atelier.data.model.Filter;
import com.brivimex.workshop.R;

public class FilterAdapter
    extends RecyclerView.Adapter<FilterAdapter.ViewHolder>
    implements FilterSet.FilterDataChangedListener {

  private FilterSet filters;

  public FilterAdapter(FilterSet filters) {

    this.filters = filters;

    // This replaces any listener registered earlier, since the set holds only one.
    this.filters.setFilterDataChangedListener(this);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View v =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);

    return new ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

    // Rows outside the set's range keep their views as inflated.
    if (!this.filters.hasIndex(position)) {
      return;
    }

    Filter filter = this.filters.getFilter(position);

    viewHolder.name.setText(filter.getName());

    ArrayAdapter adapter =
        new ArrayAdapter<>(
            viewHolder.name.getContext(), R.layout.item_filter_value, filter.getValues());
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    viewHolder.values.setAdapter(adapter);
    viewHolder.values.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {

          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int _position, long id) {

            // position is the row's filter index captured at bind time, and _position is the
            // chosen value index.
            filters.setSelectedIndex(position, _position);
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });

    // Restores the stored choice; a filter never chosen gives index 0, its first value.
    viewHolder.values.setSelection(this.filters.getSelectedIndex(position));
  }

  @Override
  public int getItemCount() {
    return this.filters.getSize();
  }

  @Override
  public void onDataSetChanged() {
    notifyDataSetChanged();
  }

  /**
   * Single-row changes, such as the one addFilter reports, are not acted on here.
   */
  @Override
  public void onItemChanged(int position) {}

  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.filterName) TextView name;

    @BindView(R.id.filterValues) Spinner values;

    public ViewHolder(View view) {
      super(view);

      ButterKnife.bind(this, view);
    }
  }
}
