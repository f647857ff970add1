/*
 * Shows an order request as a table of order lines and forwards every user action to
 * RequestOrderPresenter. Each row holds a part number, description, quantity, and edit and delete
 * buttons. onCreate injects and binds views before attaching the presenter and starting it with
 * the file id from the intent. onResume and dialog dismissal reload through the no-argument
 * processData. Rows are found later by the order line id stored as the row's tag, and cells by
 * fixed string tags, so updateOrderLine and removeOrderLine depend on showOrderLine having set
 * those tags. Back and the home arrow go through the presenter, and the screen closes only when
 * the presenter calls close.
 */
package com.brivimex.atelier.ui.requestorder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.custom.FadingTextView;
import com.brivimex.workshop.R;

public class RequestOrderActivity extends BaseActivity implements
        RequestOrderView, DialogInterface.OnDismissListener {

    /**
     * Filled by activityComponent().inject in onCreate. onDestroy checks it for null before
     * detaching.
     */
    RequestOrderPresenter requestOrderPresenter;

    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.etCreator)
    EditText etCreator;
    @BindView(R.id.tlOrderLines)
    TableLayout tlOrderLines;
    @BindView(R.id.tvPlaceholder)
    TextView tvPlaceholder;
    @BindView(R.id.btnRequestOrder)
    ImageButton btnRequestOrder;
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;

    /**
     * Each row has exactly one cell per tag, so findViewWithTag on a row returns the intended
     * cell.
     */
    private final String TAG_PART_NR = "part_nr";
    private final String TAG_DESC = "desc";
    private final String TAG_QUANT = "quant";

    /**
     * Holds the most recent dialog so onDestroy can dismiss it. Showing a new dialog replaces this
     * reference.
     */
    private MaterialDialog currentDialog;

    /**
     * The id travels in the "file_id" extra, which onCreate reads back.
     */
    public static Intent getStartIntent(Context context, int fileId) {
        Intent intent = new Intent(context, RequestOrderActivity.class);
        intent.putExtra("file_id", fileId);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_request_order;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection and view binding must finish before attachView and processData, which use the
        // presenter and the bound views.
        activityComponent().inject(this);
        ButterKnife.bind(this);

        requestOrderPresenter.attachView(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.claim_order_req);

        int fileId = 0;
        // If the key is absent, the presenter is started with file id 0.
        if (getIntent().getExtras().containsKey("file_id"))
            fileId = getIntent().getExtras().getInt("file_id");

        // Phones on API 21 or later get the dark primary status bar colour. Tablets and older
        // versions keep the theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !getResources().getBoolean(R.bool.isTablet)) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        requestOrderPresenter.processData(fileId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including right after onCreate, so processData is
        // called twice on first launch.
        requestOrderPresenter.processData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestOrderPresenter != null)
            requestOrderPresenter.detachView();
        // A dialog still showing at destruction is dismissed so its window is not left attached to
        // a finished activity.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow is handled like back, and the item is still passed on to the superclass.
        if (id == android.R.id.home) {
            requestOrderPresenter.loadNewOrderLinesAndCheckDocuments(false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so back alone never finishes the activity.
        requestOrderPresenter.loadNewOrderLinesAndCheckDocuments(false);
    }

    @Override
    public void close() {
        this.finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showCreator(String userName) {
        etCreator.setText(userName);
    }

    @Override
    public void showOrderLineDialog(int fileId) {
        startActivityCheck(OrderLineActivity.getStartIntent(this, fileId));
    }

    @Override
    public void showOrderLineDialog(int fileId, Integer orderLineId) {
        startActivityCheck(OrderLineActivity.getStartIntent(this, fileId, orderLineId));
    }

    @Override
    public void showOrderLine(Integer orderLineId, String partNumber, String description, String quantity) {
        // The placeholder is hidden as soon as any row is added, and showNoOrderLinesPlaceholder
        // brings it back.
        tvPlaceholder.setVisibility(View.GONE);

        TableRow tableRow = new TableRow(this);

        TextView tvNumber = createTextFieldRow(partNumber, TAG_PART_NR, true);
        tableRow.addView(tvNumber);

        TextView tvDescription = createTextFieldRow(description, TAG_DESC, false);
        tableRow.addView(tvDescription);

        TextView tvQuantity = createTextFieldRow(quantity, TAG_QUANT, false);
        tableRow.addView(tvQuantity);

        ImageButton btnEdit = createImageButton(R.drawable.ic_edit_black_36dp, orderLineId);
        // Each button carries the order line id as its own tag, and the listener reads that tag
        // back rather than capturing the argument.
        btnEdit.setOnClickListener(v -> requestOrderPresenter.editOrderLine((Integer) v.getTag()));
        tableRow.addView(btnEdit);

        ImageButton btnRemove = createImageButton(R.drawable.ic_delete_black_36dp, orderLineId);
        // The first tap passes confirmed as false. The positive button in showDeleteConfirmDialog
        // repeats the call with true.
        btnRemove.setOnClickListener(v -> requestOrderPresenter.removeOrderLine((Integer) v.getTag(), false));
        tableRow.addView(btnRemove);

        // The row tag is the lookup key for updateOrderLine, orderLineViewExists and
        // removeOrderLine.
        tableRow.setTag(orderLineId);

        tlOrderLines.addView(tableRow);
    }

    /**
     * Show the user a dialog of confirmation before removing an order line
     *
     * @param orderLineId The order line id that will be removed
     */
    @Override
    public void showDeleteConfirmDialog(Integer orderLineId) {
        currentDialog = new MaterialDialog.Builder(this)
                .title(R.string.claim_order_req_line_delete_title)
                .content(R.string.claim_order_req_line_delete_content)
                .positiveText(R.string.yes)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> requestOrderPresenter.removeOrderLine(orderLineId, true))
                .build();
        // The animation is set on the built dialog's window before show, so the fade applies when
        // it first appears.
        currentDialog.getWindow().getAttributes().windowAnimations = R.style.DialogFadeAnimation;
        currentDialog.show();
    }

    /**
     * Show the user a dialog of confirmation before canceling the creation of the order request
     */
    @Override
    public void showCancelConfirmDialog() {
        currentDialog = new MaterialDialog.Builder(this)
                .title(R.string.claim_order_req_cancel_title)
                .content(R.string.claim_order_req_cancel_content)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onPositive((dialog, which) -> requestOrderPresenter.loadNewOrderLinesAndCheckDocuments(true))
                .build();
        currentDialog.getWindow().getAttributes().windowAnimations = R.style.DialogFadeAnimation;
        currentDialog.show();
    }

    /**
     * Create an image button for the order line, each button is linked to the row
     * with the tag that is passed as a parameter
     *
     * @param icon    The resource that will display in the button's drawable
     * @param tagName The tag id to attach
     * @return The image button
     */
    private ImageButton createImageButton(int icon, Integer tagName) {
        ImageButton button = new ImageButton(this);
        int size = (int) getResources().getDimension(R.dimen.image_button_size);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        int margin = (int) getResources().getDimension(R.dimen.image_button_margin);
        layoutParams.setMargins(margin, 0, margin, 0);
        button.setLayoutParams(layoutParams);
        button.setImageResource(icon);
        // The transparent colour is replaced a few lines below by the theme background resolved
        // there.
        button.setBackgroundColor(Color.TRANSPARENT);

        TypedValue outValue = new TypedValue();
        // Borderless selectable backgrounds exist from API 21 on. Older devices fall back to the
        // bordered one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        } else {
            getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        }

        button.setBackgroundResource(outValue.resourceId);
        button.setTag(tagName);
        return button;
    }

    private TextView createTextFieldRow(String content, String tag, boolean leftmostField) {
        // Every cell gets this margin as padding on all sides and 18sp text. Only the leftmost
        // cell also gets it as a left margin, through explicit WRAP_CONTENT params.
        int padding = (int) getResources().getDimension(R.dimen.activity_horizontal_margin);
        TextView textView = new FadingTextView(this);
        textView.setText(content);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTag(tag);
        if (leftmostField) {
            TableRow.LayoutParams tvParams = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            tvParams.setMargins(padding, 0, 0, 0);
            textView.setLayoutParams(tvParams);
        }

        return textView;
    }

    /**
     * Update an Order line's fields by searching the row using the order line id
     *
     * @param orderLineId The order line id
     */
    @Override
    public void updateOrderLine(Integer orderLineId, String newPartNumber,
                                String newDescription, String newQuantity) {
        // A row tagged with this id must exist, which orderLineViewExists can check.
        // findViewWithTag returns null otherwise.
        TableRow tableRow = tlOrderLines.findViewWithTag(orderLineId);
        TextView textView = tableRow.findViewWithTag(TAG_PART_NR);
        textView.setText(newPartNumber);
        textView = tableRow.findViewWithTag(TAG_DESC);
        textView.setText(newDescription);
        textView = tableRow.findViewWithTag(TAG_QUANT);
        textView.setText(newQuantity);
    }

    /**
     * Check if a order line id exists in the table of lines
     * @param orderLineId The order line id
     * @return Returns true if the view exist, false if not
     */
    @Override
    public boolean orderLineViewExists(Integer orderLineId) {
        return tlOrderLines.findViewWithTag(orderLineId) != null;
    }

    /**
     * Remove an Order line field by searching the table of lines and
     * deleting the row using the order line id
     *
     * @param orderLineId The order line id
     */
    @Override
    public void removeOrderLine(Integer orderLineId) {
        tlOrderLines.removeView(tlOrderLines.findViewWithTag(orderLineId));
    }

    /**
     * Show a message of placeholder that tells the users that there are no order
     * lines added to the dialog, this message will not be visible if a line of
     * order is added.
     */
    @Override
    public void showNoOrderLinesPlaceholder() {
        tvPlaceholder.setVisibility(View.VISIBLE);
    }

    /**
     * Show the progress bar and hide the button
     */
    @Override
    public void showProgress() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // the progress bar shows.
        btnRequestOrder.setVisibility(View.INVISIBLE);
        pbProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Show the button and hide the progress bar
     */
    @Override
    public void hideProgress() {
        btnRequestOrder.setVisibility(View.VISIBLE);
        pbProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Any dialog that uses this activity as its dismiss listener triggers a reload.
        requestOrderPresenter.processData();
    }

    @OnClick(R.id.flAddOrderLine)
    public void addOrderLine(View view) {
        requestOrderPresenter.openOrderLineDialog();
    }

    @OnClick(R.id.btnRequestOrder)
    public void requestOrder(View view) {
        // The comment text is read at tap time and passed on as is. The creator field is not sent.
        requestOrderPresenter.uploadNewOrder(etComment.getText().toString());
    }
}
