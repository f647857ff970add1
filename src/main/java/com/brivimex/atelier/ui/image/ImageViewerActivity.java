/*
 * A full-screen pager over the documents of one file, activity or order line, where each page is a
 * zoomable image. A caller builds a start intent naming the source and the starting position.
 * onCreate reads those extras, asks the presenter to load the documents, and sizes the pager by
 * the expected count until showDocuments supplies the list and the final position. Zooming a page
 * turns paging off through PagingListener. The draw action opens the editor for the current page,
 * and a successful edit reloads the list.
 */
package com.brivimex.atelier.ui.image;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.image.editor.ImageEditorActivity;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.workshop.R;

import java.util.List;

import javax.inject.Inject;

public class ImageViewerActivity extends BaseActivity
    implements ImageViewerView, ImageViewerAdapter.PagingListener {

  private static final String KEY_FILE = "key_file_id";
  private static final String KEY_ACTIVITY_ID = "key_activity_id";
  private static final String KEY_ORDER_LINE_ID = "key_order_line_id";
  private static final String KEY_DOCUMENT_INDEX = "key_document_index";
  private static final String KEY_DOCUMENT_SIZE = "key_document_size";
  private static final String KEY_FROM_QUEUE = "key_from_queue";
  /**
   * Identifies the editor's result in onActivityResult.
   */
  private static final int REQUEST_CODE_IMAGE_EDITOR = 40001;

  @BindView(R.id.vpImagePager) ZoomViewPager vpImagePager;

  @Inject ImageViewerAdapter imageViewerAdapter;

  @Inject ImageViewerPresenter imageViewerPresenter;

  /**
   * Each start intent sets only one of the three ids; the other two stay 0 and are still passed to
   * loadLocalData.
   */
  private int fileId;
  private int activityId;
  private int orderLineId;
  private boolean fromQueue;

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_image_viewer;
  }

  /**
   * Each start intent stores one id under its own key, plus the start position and the expected
   * document count; onCreate accepts any one of the three id keys.
   */
  public static Intent getStartIntent(
      Context context, int fileId, int position, int documentSize) {
    Intent intent = new Intent(context, ImageViewerActivity.class);
    intent.putExtra(KEY_FILE, fileId);
    intent.putExtra(KEY_DOCUMENT_INDEX, position);
    intent.putExtra(KEY_DOCUMENT_SIZE, documentSize);
    return intent;
  }

  /**
   * Only this variant sets the queue flag, which otherwise stays false.
   */
  public static Intent getStartIntentActivity(
      Context context, int activityId, int position, int documentSize, boolean fromQueue) {
    Intent intent = new Intent(context, ImageViewerActivity.class);
    intent.putExtra(KEY_ACTIVITY_ID, activityId);
    intent.putExtra(KEY_DOCUMENT_INDEX, position);
    intent.putExtra(KEY_DOCUMENT_SIZE, documentSize);
    intent.putExtra(KEY_FROM_QUEUE, fromQueue);
    return intent;
  }

  public static Intent getStartIntentOrderLine(
      Context context, int orderLineId, int position, int documentSize) {
    Intent intent = new Intent(context, ImageViewerActivity.class);
    intent.putExtra(KEY_ORDER_LINE_ID, orderLineId);
    intent.putExtra(KEY_DOCUMENT_INDEX, position);
    intent.putExtra(KEY_DOCUMENT_SIZE, documentSize);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before anything below reads the adapter or the presenter.
    activityComponent().inject(this);
    ButterKnife.bind(this);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // The view is attached before loadLocalData is called below.
    this.imageViewerPresenter.attachView(this);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setupWindowAnimations();
    }

    // Without an id key and both the position and the size, nothing is loaded and the pager gets
    // no adapter.
    if (getIntent().getExtras() != null
        && (getIntent().getExtras().containsKey(KEY_FILE)
            || getIntent().getExtras().containsKey(KEY_ACTIVITY_ID)
            || getIntent().getExtras().containsKey(KEY_ORDER_LINE_ID))
        && getIntent().getExtras().containsKey(KEY_DOCUMENT_INDEX)
        && getIntent().getExtras().containsKey(KEY_DOCUMENT_SIZE)) {

      int position = getIntent().getExtras().getInt(KEY_DOCUMENT_INDEX);

      if (getIntent().getExtras().containsKey(KEY_FILE)) {
        fileId = getIntent().getExtras().getInt(KEY_FILE);
      }

      if (getIntent().getExtras().containsKey(KEY_ACTIVITY_ID)) {
        activityId = getIntent().getExtras().getInt(KEY_ACTIVITY_ID);
      }

      if (getIntent().getExtras().containsKey(KEY_ORDER_LINE_ID)) {
        orderLineId = getIntent().getExtras().getInt(KEY_ORDER_LINE_ID);
      }

      if (getIntent().getExtras().containsKey(KEY_FROM_QUEUE)) {
        fromQueue = getIntent().getExtras().getBoolean(KEY_FROM_QUEUE);
      }

      int documentSize = getIntent().getExtras().getInt(KEY_DOCUMENT_SIZE);

      this.imageViewerPresenter.loadLocalData(activityId, orderLineId, fileId, position, fromQueue);

      // The expected size lets the pager count its pages before the documents arrive.
      this.imageViewerAdapter.bind(this, documentSize);

      vpImagePager.setAdapter(this.imageViewerAdapter);
      // Shows the requested page at once; showDocuments moves to the range-checked position once
      // the list is set.
      vpImagePager.setCurrentItem(position);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_picture_swiper, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_draw:
        // The editor opens for whichever page is visible; a page with no loaded document or no id
        // leaves the item unhandled.
        int position = vpImagePager.getCurrentItem();
        Document document = imageViewerAdapter.getItem(position);
        if (document == null || document.getId() == null) {
          return false;
        } else {
          Intent intent = ImageEditorActivity.getStartIntent(this, document.getId().intValue());

          startActivityCheck(intent, REQUEST_CODE_IMAGE_EDITOR);
          return true;
        }
      default:
        // Every other item, including the home-as-up arrow, closes the viewer.
        onBackPressed();
        return true;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // The null checks allow for fields that were never injected.
    if (imageViewerPresenter != null) imageViewerPresenter.detachView();
    if (imageViewerAdapter != null) {
      imageViewerAdapter.unbind();
    }
  }

  @Override
  public void showDocuments(List<Document> documents, int position) {
    imageViewerAdapter.setDocuments(documents);

    // Negative positions count back from the end of the list
    int documentSize = CollectionUtils.size(documents);
    // With 5 documents, -7 becomes 0, 9 becomes 4 and -2 becomes 3; in-range values pass through
    // unchanged.
    if (position < -documentSize) {
      position = 0;
    } else if (position >= documentSize) {
      position = documentSize - 1;
    } else if (position < 0) {
      position = documentSize + position;
    }

    vpImagePager.setCurrentItem(position);
  }

  @Override
  public void onPagingStateChanged(boolean canPage) {
    // Called from the adapter's zoom handling with false while a page is zoomed.
    vpImagePager.setPaging(canPage);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled edits and other requests go to the default handling, with no reload.
    if (requestCode != REQUEST_CODE_IMAGE_EDITOR || resultCode != RESULT_OK) {
      super.onActivityResult(requestCode, resultCode, data);
      return;
    }

    onImageEditorFinished();
  }

  /**
   * Runs only for a successful editor result. It reuses the ids and the queue flag read in
   * onCreate, with a position of -1, which showDocuments treats as the last document.
   */
  private void onImageEditorFinished() {
    // Reload the images after an edit
    this.imageViewerPresenter.loadLocalData(activityId, orderLineId, fileId, -1, fromQueue);
  }

  @Override
  public Context getContext() {
    // Returns the activity itself to ImageViewerView callers.
    return this;
  }

  private void setupWindowAnimations() {}
}
