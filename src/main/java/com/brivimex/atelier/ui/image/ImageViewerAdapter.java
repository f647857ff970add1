/*
 * Pages a list of documents for a ViewPager, inflating one page per position with a zoomable image
 * and the document's name. Until setDocuments supplies the list, the expected size from bind sets
 * the page count and pages stay empty. Each page's image view reports zoom back here, and the
 * adapter passes a paging on or off decision to the listener set in bind. unbind drops that
 * listener and the view bindings.
 */
package com.brivimex.atelier.ui.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.workshop.R;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.lang.ref.WeakReference;
import java.util.List;

public class ImageViewerAdapter extends PagerAdapter implements ImageViewZoom.ZoomListener {

  /**
   * Held weakly so the adapter does not keep the context alive; inflation needs the context to
   * still exist.
   */
  private WeakReference<Context> context;

  private int documentSize;

  @BindView(R.id.ivDoc)
  ImageViewZoom ivDoc;

  @BindView(R.id.tvImageName)
  TextView tvImageName;

  private List<Document> documents;

  private PagingListener pagingListener;

  /**
   * Holds only the binding made by the latest instantiateItem, which is the page that ivDoc and
   * tvImageName refer to.
   */
  private Unbinder unbinder;

  public ImageViewerAdapter(Context context) {
    this.context = new WeakReference<>(context);
  }

  public void bind(PagingListener pagingListener, int documentSize) {
    this.pagingListener = pagingListener;
    this.documentSize = documentSize;
  }

  public void unbind() {
    if (ivDoc != null) ivDoc.unbind();
    this.pagingListener = null;
    if (unbinder != null) {
      try {
        // A binding that is already cleared throws IllegalStateException, which is ignored so
        // unbind can run more than once.
        unbinder.unbind();
      } catch (IllegalStateException ignored) {
      }
    }
  }

  public void setDocuments(List<Document> documentList) {
    documents = documentList;

    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    View viewRetrieved =
        LayoutInflater.from(context.get())
            .inflate(R.layout.item_image_pager, container, false);

    // Bind the views of the page
    unbinder = ButterKnife.bind(this, viewRetrieved);

    // With no documents yet, the page is added empty so the pager still has a view for each
    // counted position.
    if (documents == null) {
      container.addView(viewRetrieved);
      return viewRetrieved;
    }

    final Document document = documents.get(position);
    // Loads the local file while the document is uploading or has no URL, otherwise the remote
    // URL, scaled to fit inside the view.
    Picasso.get().load((document.isUploading() || document.getUrl().isEmpty()) ? "file://" + document.getPath() : document.getUrl())
        .fit()
        .centerInside()
        .into(ivDoc);

    tvImageName.setText(document.getName());

    ivDoc.setZoomListener(this);
    ivDoc.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

    // Add the view and return
    container.addView(viewRetrieved);
    return viewRetrieved;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
    // Remove the view
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    // Before the documents arrive, the count is the size passed to bind, so setCurrentItem can
    // reach the start position.
    return documents == null ? documentSize : documents.size();
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    // In order to always force pagination
    return POSITION_NONE;
  }

  /**
   * When the zoom differs from the minimum zoom, pagination is disabled; it is re-enabled when
   * the zoom is back at the minimum
   */
  @Override
  public void onZoom(float zoomFactor, float minZoom) {
    if (pagingListener == null) {
      return;
    }

    // Uses exact float comparison: a scale of 1.0 with a minimum of 1.0 enables paging, while 1.2
    // disables it.
    if (zoomFactor > minZoom || zoomFactor < minZoom) {
      pagingListener.onPagingStateChanged(false);
    } else {
      pagingListener.onPagingStateChanged(true);
    }
  }

  public Document getItem(int position) {
    // Returns null when hasIndex rejects the position for the current documents.
    return CollectionUtils.hasIndex(this.documents, position)
        ? this.documents.get(position)
        : null;
  }

  interface PagingListener {
    void onPagingStateChanged(boolean canPage);
  }
}
