/*
 * A full-screen form for adding or editing one order line of a file: part number, description,
 * quantity and a set of pictures. The activity is a passive view. It reads the file and order-line
 * ids from its start intent and hands them to OrderLinePresenter.processData. Edits, save, picture
 * taps and every way of leaving go to the presenter, and the activity renders what comes back
 * through the OrderLineView methods. Pictures are taken in CameraActivity and reloaded on each
 * resume. Back, Cancel and the close icon all go through cancel(false), and only close() finishes
 * the screen.
 */
package com.brivimex.atelier.ui.requestorder;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Explode;
import android.transition.Slide;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.camera.CameraActivity;
import com.brivimex.atelier.ui.custom.MarginDecorator;
import com.brivimex.atelier.ui.image.ImageViewerActivity;
import com.brivimex.atelier.ui.picture.PicturesAdapter;
import com.brivimex.workshop.R;

import java.text.DecimalFormat;
import java.util.List;

import javax.inject.Inject;

public class OrderLineActivity extends BaseActivity
        implements OrderLineView, PicturesAdapter.ImageClickListener,
        TextWatcher {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @BindView(R.id.etPartNr)
    EditText etPartNr;

    @BindView(R.id.etDescription)
    EditText etDescription;

    @BindView(R.id.etQuantity)
    EditText etQuantity;

    @BindView(R.id.rvDocuments)
    RecyclerView rvDocuments;

    @BindView(R.id.btnSaveAdd)
    Button btnSaveAdd;

    @Inject
    OrderLinePresenter orderLinePresenter;

    /**
     * Zero means the id was not passed; each stays 0 unless the matching extra is present in the
     * start intent.
     */
    private int fileId = 0;
    private int orderLineId = 0;

    private int REQUEST_TAKE_PICTURES = 1234;
    private String filePath = "";


    private PicturesAdapter picturesAdapter;
    private MaterialDialog currentDialog;


    /**
     * Used for a new line: only file_id is set, so orderLineId stays 0 in onCreate.
     */
    public static Intent getStartIntent(Context context, Integer fileId) {
        Intent intent = new Intent(context, OrderLineActivity.class);
        intent.putExtra("file_id", fileId);
        return intent;
    }

    /**
     * Used for an existing line: both ids are passed as extras, and onCreate reads them back with
     * getInt.
     */
    public static Intent getStartIntent(Context context, Integer fileId, Integer orderLineId) {
        Intent intent = new Intent(context, OrderLineActivity.class);
        intent.putExtra("file_id", fileId);
        intent.putExtra("order_line_id", orderLineId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_line);
        // Injection must come before attachView, because orderLinePresenter is null until this
        // call fills it.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        orderLinePresenter.attachView(this);

        picturesAdapter = new PicturesAdapter();
        picturesAdapter.bind(this);

        // A flex row wraps picture thumbnails onto further rows, packed from the start edge.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);

        rvDocuments.setLayoutManager(layoutManager);
        rvDocuments.setHasFixedSize(true);
        rvDocuments.addItemDecoration(new MarginDecorator(this));
        rvDocuments.setAdapter(picturesAdapter);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        ViewCompat.setNestedScrollingEnabled(rvDocuments, false);

        // Add transitions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide returnTransition = new Slide(Gravity.END);
            getWindow().setReturnTransition(returnTransition);

            Explode enterTransition = new Explode();
            getWindow().setEnterTransition(enterTransition);
        }

        // getExtras is used without a null check, so the activity expects to be started through
        // one of the getStartIntent helpers.
        if (getIntent().getExtras().containsKey("file_id")) {
            this.fileId = getIntent().getExtras().getInt("file_id");
        }

        if (getIntent().getExtras().containsKey("order_line_id")) {
            this.orderLineId = getIntent().getExtras().getInt("order_line_id");
        }

        // Runs last, after the views, adapter and ids are set, so any show* callback the presenter
        // makes from here finds bound views.
        orderLinePresenter.processData(fileId, orderLineId);
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, which covers coming back from CameraActivity with new shots; the
        // adapter is then asked to redraw.
        orderLinePresenter.loadPictures();
        picturesAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderLinePresenter != null) {
            orderLinePresenter.detachView();
        }
        // A cancel dialog still open at destroy time is dismissed here.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity by itself; only close() ends
        // the screen.
        this.orderLinePresenter.cancel(false);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void close() {
        // On API 21 and up, finishAfterTransition lets the Slide return transition set in onCreate
        // play before the activity goes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // > Kitkat
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @Override
    public void showErrorDescription() {
        etDescription.setError(getString(R.string.claim_order_req_line_dialog_error_description));
        etDescription.requestFocus();
    }

    @Override
    public void showErrorQuantity(boolean requestFocus) {
        etQuantity.setError(getString(R.string.claim_order_req_line_dialog_error_quantity));
        // Focus moves only when asked, so focus can stay where it is, for example on a description
        // already flagged by showErrorDescription.
        if (requestFocus) {
            etQuantity.requestFocus();
        }
    }

    @Override
    public void showEditInformation(String partNr, String description, Double quantity) {
        this.etPartNr.setText(partNr);
        this.etDescription.setText(description);
        // Shows at most three decimals and no forced zeros: 2.5 stays 2.5, 3.0 becomes 3, and
        // 1.23456 rounds to 1.235.
        DecimalFormat df = new DecimalFormat("##.###");
        this.etQuantity.setText(quantity == null ? "" : df.format(quantity));

        // Watchers are added only after the fields are filled, so the prefill does not fire
        // valueChanged. After that, each change in any of the three fields does.
        this.etPartNr.addTextChangedListener(this);
        this.etDescription.addTextChangedListener(this);
        this.etQuantity.addTextChangedListener(this);
    }

    @Override
    public void showEditMode() {
        btnSaveAdd.setText(getString(R.string.claim_order_req_line_save));
        tvTitle.setText(getString(R.string.claim_order_req_line_title_edit));
        tvDesc.setText(getString(R.string.claim_order_req_line_desc_edit));
    }

    @Override
    public void showPictures(List<Document> documents) {
        picturesAdapter.addDocuments(documents);

        // The list is revealed the first time pictures arrive and then stays visible.
        if(rvDocuments.getVisibility() == View.GONE){
            rvDocuments.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDocumentsView(Integer documentId, int position, int size) {
        startActivity(ImageViewerActivity.getStartIntentOrderLine(this,documentId, position, size));
    }

    @Override
    public void showChangesCancelDialog() {
        // The dialog is kept in currentDialog so onDestroy can dismiss it. Confirming calls
        // cancel(true), and the negative button only closes the dialog.
        currentDialog = new MaterialDialog.Builder(this)
                .title(R.string.claim_order_req_line_cancel_changes_title)
                .content(R.string.claim_order_req_line_cancel_changes_content)
                .positiveText(R.string.yes)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> orderLinePresenter.cancel(true))
                .build();
        // The fade style is set on the window before show so that it applies to this dialog's
        // appearance.
        currentDialog.getWindow().getAttributes().windowAnimations = R.style.DialogFadeAnimation;
        currentDialog.show();

    }

    @Override
    public void onClickImage(List<Document> documents, int position) {
        orderLinePresenter.openDocuments(documents, position);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Every edit is reported to the presenter. The before and after callbacks stay empty
        // because only the change notice is needed.
        orderLinePresenter.valueChanged();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Done on the quantity keyboard acts like the save button. Returning true for every action,
     * Done or not, stops the keyboard's default handling.
     */
    @OnEditorAction(R.id.etQuantity)
    public boolean submitOrderLines(TextView textView, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            onSaveAddClicked(btnSaveAdd);
        }
        return true;
    }

    @OnClick(R.id.btnSaveAdd)
    public void onSaveAddClicked(View view) {
        // All three fields go to the presenter as typed, quantity included, still as text.
        orderLinePresenter.addOrderLine(etPartNr.getText().toString(), etDescription.getText().toString(), etQuantity.getText().toString());
    }

    @OnClick(R.id.btnTakePictures)
    public void takePictureClicked(View view) {
        // Opens the camera for this line using the presenter's orderLineId, not this activity's
        // orderLineId field, together with the key_orderline tag.
        startActivityCheck(CameraActivity.getStartIntentWithOrderLineId(this, fileId, orderLinePresenter.orderLineId, "key_orderline"));
    }

    /**
     * Cancel and the close icon both follow the same path as the Back key.
     */
    @OnClick(R.id.btnCancel)
    public void cancelClicked(View view) {
        onBackPressed();
    }

    @OnClick(R.id.ibClose)
    public void closeClicked(View view) {
        onBackPressed();
    }
}
