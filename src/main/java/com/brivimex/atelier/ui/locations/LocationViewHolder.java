/*
 * Fills one location row: a checkbox, the location name and an optional disabled-reason label, all
 * found by ButterKnife in the constructor. The adapter calls bind to fill a row and may then call
 * setDisabled, which switches the checkbox off and shows why; setChecked leaves a disabled
 * checkbox unchanged.
 */
package com.brivimex.atelier.ui.locations;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivimex.atelier.data.model.Location;
import com.brivimex.workshop.R;

public class LocationViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cbLocationSelected)
    CheckBox cbLocationSelected;

    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvDisabledReason)
    TextView tvDisabledReason;

    public LocationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void show() {
        itemView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        itemView.setVisibility(View.GONE);
    }

    public void setLocation(String locationName) {
        tvLocation.setText(locationName);
    }

    public void setChecked(boolean checked) {
        // Only an enabled checkbox takes the requested state.
        if (!cbLocationSelected.isEnabled()) {
            return;
        }
        cbLocationSelected.setChecked(checked);
    }

    public void setDisabled(@StringRes int reasonResId) {
        setDisabled(itemView.getContext().getString(reasonResId));
    }

    public void setDisabled(String reason) {
        cbLocationSelected.setEnabled(false);
        // A null or empty reason still disables the checkbox, but it clears the label and sets it
        // to GONE so the label takes no space.
        if (TextUtils.isEmpty(reason)) {
            tvDisabledReason.setText("");
            tvDisabledReason.setVisibility(View.GONE);
            return;
        }
        tvDisabledReason.setText(reason);
        tvDisabledReason.setVisibility(View.VISIBLE);
    }

    public void bind(Location location, boolean checked) {
        // A null location collapses the row, so the row never shows leftover content from an
        // earlier binding.
        if (location == null) {
            hide();
            return;
        }
        // The id goes into the checkbox tag before setChecked runs. A listener fired by that
        // change then reads this row's id, not the id of the row the holder showed before.
        cbLocationSelected.setTag(location.getId());
        setLocation(location.getName());
        setChecked(checked);
        show();
    }

    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        cbLocationSelected.setOnCheckedChangeListener(listener);
    }
}
