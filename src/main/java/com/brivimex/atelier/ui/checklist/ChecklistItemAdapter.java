/*
 * Shows CheckItem rows in a RecyclerView, each with a name, a comment and thumbs-up/thumbs-down
 * buttons. onBindViewHolder derives the checked state from the item's line file and passes it to
 * checkItem, which sets the icons and the comment. A tap redraws that row through the same
 * checkItem with isClick set, then reports the line id, checklist id and new state to the listener
 * given to bind. bind has to come before any tap, because the click handlers call checkListener
 * directly; unbind clears it together with the context reference.
 */
package com.brivimex.atelier.ui.checklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivimex.atelier.data.model.CheckItem;
import com.brivimex.atelier.ui.custom.FadingTextView;
import com.brivimex.workshop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChecklistItemAdapter extends RecyclerView.Adapter<ChecklistItemAdapter.ViewHolder> {

    private WeakReference<Context> context;
    private CheckListener checkListener;
    /**
     * Empty until showCheckItems runs, so getItemCount returns 0 before the first data arrives.
     */
    private List<CheckItem> checkItems = new ArrayList<>();

    public void bind(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void unbind() {
        checkListener = null;
        if (context != null)
            context.clear();
        context = null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_check, parent, false);
        context = new WeakReference<>(view.getContext());
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return checkItems.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws every row; later taps index
     * into this same list.
     */
    void showCheckItems(List<CheckItem> checkItems) {
        this.checkItems = checkItems;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CheckItem item = checkItems.get(position);

        // A line with no file counts as unchecked; with a file, its getChecked value decides.
        boolean checked, hasFile = item.getCheckListLineFile() != null;
        if (hasFile) {
            checked = item.getCheckListLineFile().getChecked();
        } else {
            checked = false;
        }

        checkItem(holder, item, hasFile, checked, false);
        holder.tvCheckItem.setText(item.getCheckListLine().getName());

        // Only the first row hides its separator, so dividers appear between rows and never above
        // the top one.
        if (position == 0)
            holder.vSeparator.setVisibility(View.GONE);
        else
            holder.vSeparator.setVisibility(View.VISIBLE);
    }

    /**
     * With neither a file nor a click, both icons are neutral and the comment is hidden. When
     * checked, the thumbs-up turns green, and the comment is shown only if the file holds a
     * non-empty value. When unchecked, the thumbs-down turns red and the comment text comes from
     * the file if there is one. With isClick true the comment is never made visible; it can only
     * be set to GONE, in the checked case with no value.
     */
    private void checkItem(ViewHolder holder, CheckItem item,
                            boolean hasFile, boolean checked, boolean isClick) {
        if (hasFile || isClick) {
            if (checked) {
                holder.btnOK.setImageResource(R.drawable.ic_thumb_up_light_green_700_36dp);
                holder.btnNOK.setImageResource(R.drawable.ic_thumb_down_black_36dp);
                if (item.getCheckListLineFile() != null &&
                        !item.getCheckListLineFile().getValue().isEmpty()) {
                    if (!isClick)
                        holder.tvCheckItemComment.setVisibility(View.VISIBLE);
                    holder.tvCheckItemComment.setText(item.getCheckListLineFile().getValue());
                } else {
                    holder.tvCheckItemComment.setVisibility(View.GONE);
                }
            } else {
                holder.btnNOK.setImageResource(R.drawable.ic_thumb_down_red_600_36dp);
                holder.btnOK.setImageResource(R.drawable.ic_thumb_up_black_36dp);
                // Example: on a row without a file, tapping NOK turns the thumbs-down red but
                // leaves the comment text and its hidden state as they were.
                if (hasFile) {
                    holder.tvCheckItemComment.setText(item.getCheckListLineFile().getValue());
                }
                if (!isClick)
                    holder.tvCheckItemComment.setVisibility(View.VISIBLE);
            }
        } else {
            holder.btnOK.setImageResource(R.drawable.ic_thumb_up_black_36dp);
            holder.btnNOK.setImageResource(R.drawable.ic_thumb_down_black_36dp);
            holder.tvCheckItemComment.setVisibility(View.GONE);
        }
    }

    interface CheckListener {
        void onCheckChanged(Integer lineId, Integer checkListId, boolean checked);
    }

    /**
     * Not static, so the click handlers read the adapter's current checkItems and checkListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCheckItem)
        TextView tvCheckItem;

        @BindView(R.id.tvCheckItemComment)
        FadingTextView tvCheckItemComment;

        @BindView(R.id.vSeparator)
        View vSeparator;

        @BindView(R.id.btnOK)
        AppCompatImageButton btnOK;

        @BindView(R.id.btnNOK)
        AppCompatImageButton btnNOK;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btnOK)
        public void okClicked(View view) {
            int pos = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the row is detached or its position is
            // pending, so the tap is ignored instead of indexing the list with it.
            if (pos == RecyclerView.NO_POSITION)
                return;

            CheckItem item = checkItems.get(pos);
            boolean hasFile = item.getCheckListLineFile() != null;
            // Redraws this row at once, with isClick set, before the listener is told, so the
            // icons change without waiting for a rebind.
            checkItem(this, item, hasFile, true, true);

            checkListener.onCheckChanged(item.getCheckListLine().getId(),
                    item.getCheckListLine().getCheckListId(), true);
        }

        @OnClick(R.id.btnNOK)
        public void nOKClicked(View view) {
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION)
                return;

            CheckItem item = checkItems.get(pos);
            boolean hasFile = item.getCheckListLineFile() != null;
            checkItem(this, item, hasFile, false, true);

            checkListener.onCheckChanged(item.getCheckListLine().getId(),
                    item.getCheckListLine().getCheckListId(), false);
        }
    }
}
