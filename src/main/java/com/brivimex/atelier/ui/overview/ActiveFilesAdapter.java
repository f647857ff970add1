/*
 * Shows a list of File cards in a RecyclerView, each titled with the claim text and order number,
 * marked when it has unread communications, and filled with labels by ChooseOrderLayout. showFiles
 * replaces the list, refreshes the day colours and sorts by the current SortMethod, while
 * setSortMethod re-sorts in place. One of the bind overloads must be called before card clicks
 * reach a listener. The rootView overload lets an offline click show a Snackbar, and the
 * matchParent overload stretches newly created cards to full width. When a label map is set it
 * decides the label order; otherwise a default layout is used.
 */
package com.brivimex.atelier.ui.overview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Functions;
import com.google.common.collect.Ordering;
import com.brivimex.atelier.data.model.ColourCombo;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.SortMethod;
import com.brivimex.atelier.utils.NetworkUtil;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.workshop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class ActiveFilesAdapter extends RecyclerView.Adapter<ActiveFilesAdapter.ActiveFilesViewHolder> {
    private List<File> activeFiles = new ArrayList<>();
    /**
     * Replaced in every onCreateViewHolder by the inflated view's context; onBindViewHolder and
     * clicks read it, so it is null until the first holder is created.
     */
    private WeakReference<Context> context;
    private FileClickListener fileClickListener;
    private SortMethod sortMethod;
    /**
     * Maps each label key to an integer position, with empty entries removed; it stays null until
     * setFileCardLabelMap is called, and while null, onBindViewHolder uses the default layout.
     */
    private Map<String, Integer> labelMap;
    private boolean matchParent;
    private View rootView;
    private ColourCombo[] dayColours;
    private PreferenceHelper preferenceHelper;

    ActiveFilesAdapter(PreferencesUtil preferencesUtil) {
        preferenceHelper = new PreferenceHelper(preferencesUtil);
        // Read once here and again in each showFiles call, so a change to the colour preferences
        // shows up on the next list update.
        dayColours = preferenceHelper.getDayColours();
    }

    public void bind(final FileClickListener fileClickListener, View rootView) {
        this.fileClickListener = fileClickListener;
        this.rootView = rootView;
    }

    /**
     * Leaves rootView untouched, so with only this overload an offline click does nothing visible.
     */
    public void bind(final FileClickListener fileClickListener, boolean matchParent) {
        this.fileClickListener = fileClickListener;
        this.matchParent = matchParent;
    }

    public void unbind() {
        // With the listener gone, clickActiveFile returns at once.
        fileClickListener = null;
    }

    /**
     * Filters out the empty values so we can sort the labels correctly
     *
     * @param labelMap the label map to filter and parse
     */
    public void setFileCardLabelMap(Map<String, String> labelMap) {
        // Integer.parseInt throws NumberFormatException for any remaining value that is not a
        // whole number. Example: {a="2", b="", c="1"} becomes {a=2, c=1}.
        this.labelMap = StreamSupport.stream(labelMap.entrySet()) // Returns a stream of the map entries
                .filter(entry -> !entry.getValue().equals("")) // Removes all the labels with empty values
                .collect(Collectors.toMap(e -> e.getKey(), e -> Integer.parseInt(e.getValue()))); // Collects them back to a map with the values parsed as integers
    }

    // Sorts the keys by their mapped values
    private List<String> sortFileCardLabelMap(Map<String, Integer> cardLabelMap) {

        // Returns null when there is no map
        if (cardLabelMap != null) {
            // Keys are compared by the integer each one maps to, in ascending order, so {a=2, c=1}
            // gives [c, a]; the returned list is immutable.
            return Ordering.natural().
                    onResultOf(Functions.forMap(cardLabelMap)).
                    immutableSortedCopy(cardLabelMap.keySet());
        }
        return null;
    }

    @Override
    public ActiveFilesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_file, parent, false);
        // Each new holder overwrites the previous reference with its own view's context.
        context = new WeakReference<>(view.getContext());

        if (matchParent) {
            // Set card width to match parent
            setLayoutParamsWidth(view.findViewById(R.id.cvActiveFile));
            setLayoutParamsWidth(view.findViewById(R.id.llWrapper));
            setLayoutParamsWidth(view.findViewById(R.id.flWrapper));
        }

        return new ActiveFilesViewHolder(view);
    }

    // Skips views that are not present in the layout
    private void setLayoutParamsWidth(View viewById) {
        if (viewById == null)
            return;

        viewById.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onBindViewHolder(ActiveFilesViewHolder holder, int position) {
        ChooseOrderLayout chooseOrderLayout = new ChooseOrderLayout();
        chooseOrderLayout.setDayColours(dayColours);

        File file = activeFiles.get(position);

        // The title is the claim string, a space, and the order number formatted as a decimal
        // integer.
        holder.tvTitle.setText(String.format(
                "%s %d",
                context.get().getString(R.string.claim),
                file.getOrderNr()
        ));

        // Always remove all TextViews from the holder belonging to the previous file, to prevent junk ending
        // up inside the label layout when scrolling up and down in the RecyclerView.
        chooseOrderLayout.removeViewsForFile(holder);

        if (file.hasUnreadCommunications()) {
            holder.ivUnreadCommunications.setVisibility(View.VISIBLE);
        } else {
            holder.ivUnreadCommunications.setVisibility(View.GONE);
        }

        // The sorted key list is recomputed from the current labelMap on every bind.
        if (labelMap != null) {
            chooseOrderLayout.chooseOrderLayoutMap(holder, context.get(), sortFileCardLabelMap(labelMap), file);
        } else {
            chooseOrderLayout.chooseDefaultFile(holder, context.get(), file);
        }
    }

    @Override
    public int getItemCount() {
        return activeFiles.size();
    }

    public void showFiles(List<File> newFiles, DiffCallback diffCallback) {
        dayColours = preferenceHelper.getDayColours();

        activeFiles.clear();
        activeFiles.addAll(newFiles);
        // sort may already notify. The call below notifies anyway, so a replacement list that sort
        // leaves unchanged, such as one with a single item or no SortMethod, is still redrawn.
        sort();
        // The callback runs after the list is replaced and sorted but before the adapter is
        // notified.
        if (diffCallback != null) {
            diffCallback.diffCalculated();
        }
        notifyDataSetChanged();
    }

    public interface DiffCallback {
        void diffCalculated();
    }

    public void setSortMethod(SortMethod sortMethod) {
        this.sortMethod = sortMethod;
        sort();
    }

    private void sort() {
        // An empty or single-item list needs no ordering, so no notification is sent either.
        if (null == activeFiles || activeFiles.size() <= 1)
            return;

        // Without a SortMethod, the list keeps the order it was given in.
        if (null == sortMethod) {
            return;
        }

        Collections.sort(activeFiles, sortMethod.getComparator());
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so after a re-sort the same id can refer to a different File.
        return position;
    }

    // Every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        // RecyclerView only reuses a holder for the same view type, so a holder made for one
        // position is only rebound at that position.
        return position;
    }

    public interface FileClickListener {
        void onClickFile(int id);
    }

    class ActiveFilesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cvActiveFile)
        CardView tvCard;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.llFileLabel)
        LinearLayout llFileLabel;
        @BindView(R.id.ivUnreadCommunications)
        ImageView ivUnreadCommunications;

        ActiveFilesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cvActiveFile)
        void clickActiveFile(View v) {
            // NO_POSITION is returned while the holder is being removed or before layout runs
            // after a data change; ignoring the click then avoids indexing into a stale list.
            if (fileClickListener == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            // context is only set once a holder has been created.
            if (context == null) {
                return;
            }

            // When online, the id of the File at the holder's current position goes to the
            // listener. When offline, a short Snackbar appears only if a rootView was bound, and
            // otherwise nothing happens.
            if (NetworkUtil.INSTANCE.hasInternet(context.get())) {
                fileClickListener.onClickFile(activeFiles.get(getAdapterPosition()).getId());
            } else if (rootView != null) {
                Snackbar.make(
                        rootView,
                        R.string.cant_perform_action_without_network,
                        Snackbar.LENGTH_SHORT
                ).show();
            }
        }
    }
}
