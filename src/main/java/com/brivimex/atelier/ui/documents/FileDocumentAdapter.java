/*
 * Fills a RecyclerView with document rows, each showing a title and a card whose transition name
 * is built from the document id. showDocuments computes a DiffUtil result between the held list
 * and a new one, then swaps the list and dispatches the changes. A tap on a card reads the
 * document at the holder's position and hands its id, plus scene-transition options, to the bound
 * DocumentClickCallback. Taps reach no one until bind is called, and unbind drops the callback and
 * cancels a pending diff.
 */
package com.brivimex.atelier.ui.documents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.utils.DocumentDiffCallback;
import com.brivimex.workshop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Atr documents adapter
 */
public class FileDocumentAdapter extends RecyclerView.Adapter<FileDocumentAdapter.ViewHolder> {
    private DocumentClickCallback documentClickCallback;
    /**
     * Documents.
     */
    private List<Document> documents = new ArrayList<>();
    /**
     * Subscription.
     */
    private Subscription subscription;
    /**
     * Context.
     */
    private WeakReference<Context> context;

    /**
     * Show documents.
     *
     * @param documents documents
     */
    public void showDocuments(final List<Document> documents) {
        // Cancels an earlier diff still in flight, so an older result cannot land after a newer
        // list.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        this.subscription = Observable.just(documents)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((List<Document> b) -> Observable.just(DiffUtil.calculateDiff(new DocumentDiffCallback(FileDocumentAdapter.this.documents, b))))
                .subscribe((DiffUtil.DiffResult d) -> {
                            // The chain yields a single result, so the subscription ends here. The
                            // list is replaced before dispatching so that the positions reported
                            // to the RecyclerView match getItemCount and onBindViewHolder.
                            FileDocumentAdapter.this.subscription.unsubscribe();
                            FileDocumentAdapter.this.documents.clear();
                            FileDocumentAdapter.this.documents.addAll(documents);
                            d.dispatchUpdatesTo(FileDocumentAdapter.this);
                        }
                );
    }

    /**
     * Bind callback callback.
     *
     * @param documentClickCallback callback
     */
    public void bind(DocumentClickCallback documentClickCallback) {
        this.documentClickCallback = documentClickCallback;
    }

    /**
     * Unbind callback.
     */
    public void unbind() {
        this.documentClickCallback = null;
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    @Override
    public FileDocumentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_document_file, parent, false);
        this.context = new WeakReference<Context>(itemLayoutView.getContext());

        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(FileDocumentAdapter.ViewHolder viewHolder, int position) {
        Document document = documents.get(position);
        viewHolder.tvDocumentTitle.setText(document.getName());
        // Names the card after its document, so id 42 gives cvDocument42. Each row's card then has
        // its own name for the shared-element transition that onDocumentClicked builds.
        ViewCompat.setTransitionName(viewHolder.cvDocument, "cvDocument" + document.getId());
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    /**
     * File document clicked callback.
     */
    public interface DocumentClickCallback {
        void onDocumentClicked(int documentId, ActivityOptionsCompat activityOptionsCompat);
    }

    /**
     * ViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDocumentTitle)
        TextView tvDocumentTitle;

        @BindView(R.id.cvDocument)
        CardView cvDocument;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cvDocument)
        public void onDocumentClicked(View view) {
            // NO_POSITION covers a holder whose row is being removed or is not yet laid out;
            // without this check the list lookup below could use an invalid index.
            if (getAdapterPosition() != RecyclerView.NO_POSITION && documentClickCallback != null) {
                int id = FileDocumentAdapter.this.documents.get(getAdapterPosition()).getId();
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((BaseActivity) FileDocumentAdapter.this.context.get(), cvDocument, ViewCompat.getTransitionName(cvDocument));
                documentClickCallback.onDocumentClicked(id, options);
            }
        }
    }

}
