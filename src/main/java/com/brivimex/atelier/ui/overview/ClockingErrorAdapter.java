/*
 * Lists clocking errors in a RecyclerView: each ServerLog in the supplied list becomes one
 * item_clocking_error row, and its ServerLogValue fills up to five label/value rows.
 * onCreateViewHolder inflates the row and binds its views through ButterKnife. onBindViewHolder
 * looks up the log at the position and hands it to bindServerLog, which shows each row only when
 * its value is present.
 */
package com.brivimex.atelier.ui.overview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivimex.atelier.data.model.ServerLog;
import com.brivimex.atelier.data.model.ServerLogValue;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.workshop.R;

import java.util.List;

public class ClockingErrorAdapter extends RecyclerView.Adapter<ClockingErrorAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.trRepairOrderId)
        public View trRepairOrderId;
        @BindView(R.id.tvValueRepairOrderId)
        public TextView tvValueRepairOrderId;

        @BindView(R.id.trChargeId)
        public View trChargeId;
        @BindView(R.id.tvValueChargeId)
        public TextView tvValueChargeId;

        @BindView(R.id.trTimeType)
        public View trTimeType;
        @BindView(R.id.tvValueTimeType)
        public TextView tvValueTimeType;

        @BindView(R.id.trJobStartDate)
        public View trJobStartDate;
        @BindView(R.id.tvValueJobStartDate)
        public TextView tvValueJobStartDate;

        @BindView(R.id.trJobEndDate)
        public View trJobEndDate;
        @BindView(R.id.tvValueJobEndDate)
        public TextView tvValueJobEndDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each field is set in both branches, with text plus VISIBLE or with GONE, because holders
         * are reused for other logs; without the GONE branches a row from an earlier log would
         * stay on screen. A null log, or a log without a value, returns before any view is
         * touched, so the holder keeps whatever it showed last.
         */
        public void bindServerLog(ServerLog serverLog) {
            if (serverLog == null)return;

            ServerLogValue serverLogValue = serverLog.getServerLogValue();
            if (serverLogValue == null)return;

            if (serverLogValue.hasRepairOrderId()) {
                tvValueRepairOrderId.setText(serverLogValue.repairOrderId);
                trRepairOrderId.setVisibility(View.VISIBLE);
            }
            else {
                trRepairOrderId.setVisibility(View.GONE);
            }

            if (serverLogValue.hasChargeId()) {
                tvValueChargeId.setText(serverLogValue.chargeId);
                trChargeId.setVisibility(View.VISIBLE);
            }
            else {
                trChargeId.setVisibility(View.GONE);
            }

            if (serverLogValue.hasTimeType()) {
                tvValueTimeType.setText(serverLogValue.timeType);
                trTimeType.setVisibility(View.VISIBLE);
            }
            else {
                trTimeType.setVisibility(View.GONE);
            }

            if (serverLogValue.hasJobStartDate()) {
                tvValueJobStartDate.setText(serverLogValue.jobStartDate);
                trJobStartDate.setVisibility(View.VISIBLE);
            }
            else {
                trJobStartDate.setVisibility(View.GONE);
            }

            if (serverLogValue.hasJobEndDate()) {
                tvValueJobEndDate.setText(serverLogValue.jobEndDate);
                trJobEndDate.setVisibility(View.VISIBLE);
            }
            else {
                trJobEndDate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Kept by reference, so changes to the list reach the screen only after RecyclerView is
     * notified.
     */
    private List<ServerLog> clockingErrors;

    public ClockingErrorAdapter(List<ServerLog> clockingErrors) {
        this.clockingErrors = clockingErrors;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflated against parent to get its layout params but not attached, since RecyclerView
        // attaches item views itself.
        View view = inflater.inflate(R.layout.item_clocking_error, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions that CollectionUtils.hasIndex rejects leave the holder as it was.
        if (!CollectionUtils.hasIndex(clockingErrors, position))return;

        ServerLog serverLog = clockingErrors.get(position);
        holder.bindServerLog(serverLog);
    }

    @Override
    public int getItemCount() {
        // Takes the count from CollectionUtils.size, the same helper class that guards the index
        // check in onBindViewHolder.
        return CollectionUtils.size(clockingErrors);
    }
}
