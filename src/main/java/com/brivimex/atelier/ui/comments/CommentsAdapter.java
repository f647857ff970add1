package com.brivimex.atelier.ui.comments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.ui.picture.PicturesAdapter;
import com.brivimex.atelier.utils.DateUtils;
import com.brivimex.workshop.R;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows repair activities with their personnel, start, comment and pictures.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {
    /**
     * Set by bind and cleared by unbind; while it is null, picture taps do nothing.
     */
    private PicturesAdapter.ImageClickListener imageClickListener;
    /**
     * Repair activities.
     */
    private List<RepairActivity> repairActivities = new ArrayList<>();
    /**
     * Documents of all the activities together.
     */
    private List<Document> documents = new ArrayList<>();

    /**
     * Replaces the shown activities and documents; each activity shows the documents that carry
     * its id, in the order given.
     */
    public void addRepairActivities(List<RepairActivity> repairActivities, ArrayList<Document> documents) {
        this.repairActivities.clear();
        this.repairActivities.addAll(repairActivities);
        this.documents.clear();
        this.documents.addAll(documents);
        notifyDataSetChanged();
    }

    /**
     * Bind the listener that receives picture taps.
     *
     * @param imageClickListener listener
     */
    public void bind(PicturesAdapter.ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Unbind the listener, so the adapter no longer reaches the destroyed screen.
     */
    public void unbind() {
        this.imageClickListener = null;
    }

    @Override
    public CommentsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment, parent, false);

        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(CommentsAdapter.ViewHolder viewHolder, int position) {
        RepairActivity repairActivity = repairActivities.get(position);

        viewHolder.tvPersonnel.setText(repairActivity.getPersonnel() == null ? "" : repairActivity.getPersonnel().toString());
        viewHolder.tvDate.setText(repairActivity.getStart() == null ? "" : DateUtils.dateToString(repairActivity.getStart()));
        viewHolder.tvComment.setText(repairActivity.getComment());

        List<Document> activityDocuments = new ArrayList<>();
        for (Document document : documents) {
            if (repairActivity.getId().equals(document.getActivityId())) {
                activityDocuments.add(document);
            }
        }

        // The pictures row is left out for an activity without documents.
        viewHolder.rvPictures.setVisibility(activityDocuments.isEmpty() ? View.GONE : View.VISIBLE);
        // PicturesAdapter only adds to what it shows, so a recycled holder gets a new one rather
        // than keeping the pictures of the activity it showed before.
        viewHolder.picturesAdapter = new PicturesAdapter();
        viewHolder.picturesAdapter.bind(viewHolder);
        viewHolder.picturesAdapter.addDocuments(activityDocuments);
        viewHolder.rvPictures.setAdapter(viewHolder.picturesAdapter);
    }

    @Override
    public int getItemCount() {
        return repairActivities.size();
    }

    /**
     * ViewHolder. It holds its own pictures adapter and passes taps on to the bound listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements PicturesAdapter.ImageClickListener {
        @BindView(R.id.tvPersonnel)
        TextView tvPersonnel;

        @BindView(R.id.tvDate)
        TextView tvDate;

        @BindView(R.id.tvComment)
        TextView tvComment;

        @BindView(R.id.rvPictures)
        RecyclerView rvPictures;

        /**
         * Set on each bind to the pictures of the bound activity.
         */
        PicturesAdapter picturesAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Thumbnails flow in rows, packed toward the start edge.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(itemView.getContext());
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);

            rvPictures.setLayoutManager(layoutManager);
            rvPictures.setNestedScrollingEnabled(false);
        }

        @Override
        public void onClickImage(List<Document> documents, int position) {
            if (imageClickListener != null) {
                imageClickListener.onClickImage(documents, position);
            }
        }
    }

}
