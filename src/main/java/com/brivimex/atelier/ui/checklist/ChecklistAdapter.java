/*
 * RecyclerView adapter that shows one row per checklist with its name. A click on the name sends
 * that checklist's id to the listener given to bind(). unbind() removes the listener, so later
 * clicks do nothing. setItems replaces the whole list and redraws every row. Each row holder gets
 * its text view through ButterKnife when it is created.
 */
package com.brivimex.atelier.ui.checklist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivimex.atelier.data.model.Checklist;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.workshop.R;

import java.util.ArrayList;
import java.util.List;

public class ChecklistAdapter extends RecyclerView.Adapter<ChecklistAdapter.ViewHolder> {

    private ChecklistClickedListener listener;
    /**
     * Starts as an empty list, so the adapter shows no rows until setItems is called.
     */
    private List<Checklist> items = new ArrayList<>();

    public void bind(ChecklistClickedListener listener) {
        this.listener = listener;
    }

    public void unbind() {
        this.listener = null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checklist, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A position outside the list gets blank text and no click listener. Otherwise a recycled
        // holder would keep the previous row's name and click action.
        if (!CollectionUtils.hasIndex(items, position)) {
            holder.tvChecklistName.setText("");
            holder.tvChecklistName.setOnClickListener(null);
            return;
        }

        final Checklist checklist = items.get(position);
        holder.tvChecklistName.setText(checklist.getName());
        // The listener field is read when the click happens, not when the row is bound, so
        // unbind() also silences rows that are already on screen.
        holder.tvChecklistName.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }

            // Only the id is passed on; the id is captured when the row is bound.
            listener.onChecklistClicked(checklist.getId());
        });
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    public void setItems(List<Checklist> items) {
        // The list is kept by reference, not copied, so later changes a caller makes to it show up
        // on the next bind.
        this.items = items;

        // Refreshes every row, since no per-item change information is kept.
        this.notifyDataSetChanged();
    }

    interface ChecklistClickedListener {
        void onChecklistClicked(int id);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvChecklistName)
        TextView tvChecklistName;

        /**
         * Binds tvChecklistName when the holder is created, so onBindViewHolder can use it
         * directly.
         */
        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
