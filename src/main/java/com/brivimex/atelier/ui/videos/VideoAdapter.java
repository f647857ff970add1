package com.brivimex.atelier.ui.videos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.atelier.utils.TextUtils;
import com.brivimex.workshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists video documents and reports taps through the listener.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    /**
     * Starts empty so the count and binding work before setVideos is called.
     */
    private List<Document> videos = new ArrayList<>();
    private OnVideoClickedListener listener;

    public VideoAdapter(OnVideoClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Assumes position is within the current list; the list is replaced only through
        // setVideos.
        holder.bind(videos.get(position));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(videos);
    }

    @Override
    public long getItemId(int position) {
        // Narrowed to int before widening back to long, so ids above the int range do not keep
        // their value.
        return videos.get(position).getId().intValue();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.valueVideoName)
        TextView valueVideoName;
        @BindView(R.id.iconNotUploaded)
        View iconNotUploaded;

        private Document video;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Document document) {
            this.video = document;

            valueVideoName.setText(document.getName());
            // A blank or missing URL marks the video as not uploaded yet.
            iconNotUploaded.setVisibility(TextUtils.isNullOrBlank(document.getUrl()) ? View.VISIBLE : View.GONE);
        }

        @OnClick
        public void onVideoClicked(View v) {
            // A null listener makes taps do nothing.
            if (listener == null) {
                return;
            }

            // Reports the document bound most recently, since holders are reused across positions.
            listener.onVideoClicked(video);
        }
    }

    public void setVideos(List<Document> videos) {
        // The caller's list is kept, not copied, and every row is redrawn.
        this.videos = videos;
        notifyDataSetChanged();
    }

    public interface OnVideoClickedListener {
        void onVideoClicked(Document document);
    }
}
