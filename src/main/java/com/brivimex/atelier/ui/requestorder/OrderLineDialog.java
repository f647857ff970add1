/*
 * A dialog form for an order line with part number, description and quantity, acting as a second
 * OrderLineView for the OrderLinePresenter type that drives OrderLineActivity. The ids arrive as
 * fragment arguments and reach processData in onCreate. The dialog's view is built later in
 * onCreateDialog, where the positive button sends the typed values to addOrderLine. This view has
 * no pictures, edit-mode labels or discard dialog, so those view methods do nothing here.
 */
package com.brivimex.atelier.ui.requestorder;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.BaseDialog;
import com.brivimex.workshop.R;

import java.util.List;

import javax.inject.Inject;

public class OrderLineDialog extends BaseDialog implements OrderLineView {

    private Unbinder unbinder;

    private MaterialDialog dialog;

    @Inject
    OrderLinePresenter orderLinePresenter;

    @BindView(R.id.etPartNr)
    EditText etPartNr;

    @BindView(R.id.etDescription)
    EditText etDescription;

    @BindView(R.id.etQuantity)
    EditText etQuantity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);
        orderLinePresenter.attachView(this);
        // Each id defaults to 0 when its argument is absent, the same rule the activity uses for
        // its extras.
        int fileId = 0;
        int orderLineId = 0;

        // getArguments is used without a null check, so the dialog must be created with an
        // arguments bundle.
        if (getArguments().containsKey("file_id")) {
            fileId = getArguments().getInt("file_id");
        }

        if (getArguments().containsKey("order_line_id")) {
            orderLineId = getArguments().getInt("order_line_id");
        }

        // onCreate runs before onCreateDialog, so isInEditMode already reflects this order line
        // when the positive button label is chosen.
        orderLinePresenter.processData(fileId, orderLineId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_order_line, null);
        // The unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, v);
        // With autoDismiss(false) the dialog stays open after Add or Save, so validation errors
        // stay visible. Only the negative button or code calling dismiss closes it, and a touch
        // outside does not.
        dialog = new MaterialDialog.Builder(getActivity())
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .customView(v, true)
                .title(R.string.claim_order_req_line_title_add)
                .positiveText(orderLinePresenter.isInEditMode() ? R.string.claim_order_req_line_save : R.string.claim_order_req_line_add)
                .negativeText(R.string.cancel)
                .onPositive((materialDialog, dialogAction) -> orderLinePresenter.addOrderLine(etPartNr.getText().toString(), etDescription.getText().toString(), etQuantity.getText().toString()))
                .onNegative((materialDialog, dialogAction) -> dismiss())
                .build();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Unbinding happens before super, and the unbinder is nulled, so a repeated call skips it
        // instead of hitting the "already cleared" exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showErrorDescription() {
        etDescription.setError(getString(R.string.claim_order_req_line_dialog_error_description));
        etDescription.requestFocus();
    }

    @Override
    public void showErrorQuantity(boolean requestFocus) {
        etQuantity.setError(getString(R.string.claim_order_req_line_dialog_error_quantity));
        if (requestFocus) {
            etQuantity.requestFocus();
        }
    }

    @Override
    public void showEditInformation(String partNr, String description, Double quantity) {
        this.etPartNr.setText(partNr);
        this.etDescription.setText(description);
        // Unlike the activity, the quantity is shown with Double.toString, so 3.0 appears as 3.0
        // rather than 3.
        this.etQuantity.setText(quantity == null ? "" : quantity.toString());
    }

    @Override
    public void showEditMode() {

    }

    @Override
    public void showPictures(List<Document> documents) {

    }

    @Override
    public void showDocumentsView(Integer documentId, int position, int size) {

    }

    @Override
    public void showChangesCancelDialog() {

    }

    /**
     * Done on the quantity keyboard submits just like the positive button. Returning true consumes
     * every editor action.
     */
    @OnEditorAction(R.id.etQuantity)
    public boolean submitOrderLines(TextView textView, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            orderLinePresenter.addOrderLine(etPartNr.getText().toString(), etDescription.getText().toString(), etQuantity.getText().toString());
        }
        return true;
    }
}
