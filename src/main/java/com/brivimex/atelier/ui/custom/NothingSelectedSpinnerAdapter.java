package com.brivimex.atelier.ui.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * Wraps a spinner adapter and puts a "nothing selected" row in front of its items. Position 0 is
 * that row and shows nothingSelectedLayout; position n shows item n - 1 of the wrapped adapter.
 * So a spinner that was never touched reports position 0 and a null selected item.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    protected static final int EXTRA = 1;

    protected SpinnerAdapter adapter;
    protected Context context;
    protected int nothingSelectedLayout;
    protected LayoutInflater layoutInflater;

    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context context) {
        this.adapter = spinnerAdapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Marks the row shown in the spinner with the error; shows nothing when that row is not a
     * TextView.
     */
    public void setError(Spinner spinner, String error) {
        View selectedView = spinner.getSelectedView();
        if (selectedView instanceof TextView) {
            ((TextView) selectedView).setError(error);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not passed on: it may be the nothing-selected row, which the wrapped
        // adapter cannot reuse.
        if (position == 0) {
            return layoutInflater.inflate(nothingSelectedLayout, parent, false);
        }
        return adapter.getView(position - EXTRA, null, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The nothing-selected row is an empty view in the drop-down, so it cannot be picked
        // again there.
        if (position == 0) {
            return new View(context);
        }
        return adapter.getDropDownView(position - EXTRA, null, parent);
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        return count == 0 ? 0 : count + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : adapter.getItem(position - EXTRA);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }
}
