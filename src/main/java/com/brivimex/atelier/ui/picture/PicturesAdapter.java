package com.brivimex.atelier.ui.picture;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.workshop.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picture thumbnails. A tap reports the whole list and the tapped position, so the viewer
 * can page through all pictures.
 */
public class PicturesAdapter extends RecyclerView.Adapter<PicturesAdapter.ViewHolder> {

    private List<Document> documents = new ArrayList<>();
    private ImageClickListener imageClickListener;

    public void bind(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Taps made after this call are ignored.
     */
    public void unbind() {
        imageClickListener = null;
    }

    /**
     * Adds to the documents already shown. A document that is shown already (same id) is replaced
     * in place, so passing the same list again does not show anything twice.
     */
    public void addDocuments(List<Document> newDocuments) {
        for (Document document : newDocuments) {
            int index = documents.indexOf(document);
            if (index == -1) {
                documents.add(document);
            } else {
                documents.set(index, document);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The uploaded document takes the position of the local picture it came from (see
     * UploadImagesWorker), so the local one at that position is swapped for it. Nothing changes
     * when no shown document has that position.
     */
    public void replaceDocumentUploading(Document document) {
        if (document.getPosition() == null) {
            return;
        }

        for (int i = 0; i < documents.size(); i++) {
            Document shown = documents.get(i);
            if (document.getPosition().equals(shown.getPosition())
                    && (document.getFileId() == null || document.getFileId().equals(shown.getFileId()))) {
                documents.set(i, document);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Document document = documents.get(position);
        // Pictures still uploading, or without a URL, are loaded from the local path.
        Picasso.get().load((document.isUploading() || TextUtils.isEmpty(document.getUrl())) ? "file://" + document.getPath() : document.getUrl())
                .fit()
                .centerCrop()
                .into(holder.ivPicture);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public long getItemId(int position) {
        return documents.get(position).getId();
    }

    public interface ImageClickListener {
        void onClickImage(List<Document> documents, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivPicture)
        ImageView ivPicture;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ivPicture)
        void clickPicture(View v) {
            // NO_POSITION while the item is being removed; there is nothing to open then.
            if (imageClickListener == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            imageClickListener.onClickImage(documents, getAdapterPosition());
        }
    }
}
