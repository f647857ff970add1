/*
 * Shows one stored document image and lets the user draw over it on a DrawableView laid on top.
 * The document id comes from the start intent. After attaching the presenter, the activity asks it
 * to load the document, and showImage loads the picture with Picasso and sizes the drawing layer
 * once the picture is in. Save merges picture and drawing into one bitmap and hands it to the
 * presenter, whose callback finishes the screen with RESULT_OK.
 */
package com.brivimex.atelier.ui.image.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.workshop.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/** This Activity is responsible of editing images **/
public class ImageEditorActivity extends BaseActivity implements ImageEditorView {

    @Inject
    ImageEditorPresenter presenter;

    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.dvDrawing)
    DrawableView dvDrawing;

    /**
     * Integer.MIN_VALUE marks that no id was passed, and loadArguments uses it as the default.
     */
    private int documentId = Integer.MIN_VALUE;
    private Document document;

    public static Intent getStartIntent(Context context, int documentId) {
        Intent intent = new Intent(context, ImageEditorActivity.class);
        intent.putExtra(Arguments.DOCUMENT_ID, documentId);

        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_image_editor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection and view binding happen before attachView and loading, so presenter, ivPicture
        // and dvDrawing are set by the time showImage is called back.
        activityComponent().inject(this);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        presenter.attachView(this);
        loadArguments();
        initView();
    }

    private void loadArguments() {
        documentId = getIntent().getIntExtra(Arguments.DOCUMENT_ID, Integer.MIN_VALUE);
    }

    private void initView() {
        // Without an id nothing is loaded and the screen stays empty.
        if (documentId == Integer.MIN_VALUE) {
            return;
        }

        presenter.loadDocument(documentId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showImage(Document document) {
        this.document = document;

        // Uses the local file when the document is still uploading or has no remote URL, and the
        // remote URL otherwise.
        String url = document.isUploading() || document.getUrl().isEmpty() ? "file://" + document.getPath() : document.getUrl();
        Picasso.get()
                .load(url)
                .fit()
                .centerInside()
                .into(ivPicture, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Sizes the drawing layer to the loaded drawable's intrinsic size, which
                        // also gives it a fresh blank bitmap.
                        dvDrawing.setSize(ivPicture.getDrawable().getIntrinsicWidth(), ivPicture.getDrawable().getIntrinsicHeight());
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    @OnClick(R.id.buttonClear)
    public void onClearClicked() {
        dvDrawing.clearDrawing();
    }

    /** Merge the drawing onto the picture and let the presenter save it **/
    @OnClick(R.id.buttonSave)
    public void onSaveClicked() {
        if (ivPicture == null || dvDrawing == null) {
            return;
        }

        // A null drawable means no picture is shown yet, and saving is skipped.
        BitmapDrawable imageDrawable = (BitmapDrawable) ivPicture.getDrawable();
        if (imageDrawable == null) {
            return;
        }

        Bitmap imageBitmap = imageDrawable.getBitmap();
        Bitmap drawingBitmap = this.dvDrawing.getDrawing();

        if (imageBitmap != null && drawingBitmap != null) {
            // The result takes the picture bitmap's size and config. The drawing is painted on top
            // at the origin, so any part beyond the picture's bounds is cut off.
            Bitmap combinedBitmap = Bitmap.createBitmap(imageBitmap.getWidth(),
                                                        imageBitmap.getHeight(),
                                                        imageBitmap.getConfig());
            Canvas canvas = new Canvas(combinedBitmap);
            canvas.drawBitmap(imageBitmap, 0, 0, null);
            canvas.drawBitmap(drawingBitmap, 0, 0, null);

            // The callback marks the result OK and closes the screen once the presenter is done.
            presenter.saveDrawing(this, combinedBitmap, document, () -> {
                setResult(Activity.RESULT_OK);
                finish();
            });
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    static final class Arguments {

        /**
         * The key is prefixed with the class's simple name, giving
         * ImageEditorActivity.DOCUMENT_ID.
         */
        static final String DOCUMENT_ID = ImageEditorActivity.class.getSimpleName() + ".DOCUMENT_ID";

    }

}
