/*
 * Dialog that shows a PIN, passed in as the "key_new_pin" argument, inside a MaterialDialog with a
 * title and a single OK button.
 */
package com.brivimex.atelier.ui.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.atelier.ui.base.BaseDialog;
import com.brivimex.workshop.R;

public class NewPinDialog extends BaseDialog {

    private String newPin;
    private Unbinder unbinder;
    private Dialog dialog;
    @BindView(R.id.tvPIN) TextView tvPIN;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateDialog, so the PIN is known when the text is set; without
        // the argument newPin stays null and the view shows no text.
        if(getArguments() != null && getArguments().containsKey("key_new_pin")) {
            newPin = getArguments().getString("key_new_pin");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View view = getActivity()
                .getLayoutInflater()
                .inflate(R.layout.dialog_new_pin, null);
        // The binding is kept so onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);

        tvPIN.setText(newPin);

        this.dialog = new MaterialDialog.Builder(getActivity())
                .canceledOnTouchOutside(false)
                .customView(view, true)
                .title(R.string.pin_gen_title)
                .positiveText(R.string.OK)
                .build();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds once and nulls the field, so a second call does nothing instead of reaching the
        // binding's exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
