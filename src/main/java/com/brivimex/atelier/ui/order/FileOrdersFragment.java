/*
 * Shows the order lines of one file as a table of text rows, which a presenter adds, updates and
 * removes by order line id. The file id arrives in the arguments and is handed to the presenter in
 * onCreate. Each onResume, and each onDataReloaded call from the host, makes the presenter reload.
 * Swipe-to-refresh is forwarded to the host activity, which must implement FileView, and the
 * floating button asks the presenter to open a new order request.
 */
package com.brivimex.atelier.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivimex.atelier.ui.base.BaseFragment;
import com.brivimex.atelier.ui.file.DataReloadedCallback;
import com.brivimex.atelier.ui.file.FileView;
import com.brivimex.atelier.ui.picture.PictureObserver;
import com.brivimex.atelier.ui.requestorder.RequestOrderActivity;
import com.brivimex.workshop.R;

import javax.inject.Inject;

public class FileOrdersFragment extends BaseFragment implements FileOrdersView, DataReloadedCallback, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.llWrapper) LinearLayout llWrapper;
    @BindView(R.id.srlRefresh) SwipeRefreshLayout srlRefresh;
    @BindView(R.id.tlOrderLines) TableLayout tlOrderLines;
    @BindView(R.id.tvPlaceholder) TextView tvPlaceholder;

    @Inject FileOrdersPresenter fileOrdersPresenter;

    private Unbinder unbinder;
    private PictureObserver pictureObserver;
    private final String TAG_POSITION = "position";
    /**
     * These string tags mark each cell so that updateOrderLine can find it inside its row; rows
     * carry the Integer id as their tag, which never equals these strings.
     */
    private final String TAG_ORDER_NR = "order_nr";
    private final String TAG_PART_NR = "part_nr";
    private final String TAG_DESC = "tag_desc";
    private final String TAG_QUANT = "tag_quant";
    private final String TAG_STATUS = "tag_status";
    private FileView fileView;

    /**
     * Returns the fragment typed as DataReloadedCallback; onCreate reads the id back under the
     * same key.
     */
    public static DataReloadedCallback newInstance(int fileId) {
        FileOrdersFragment fragment = new FileOrdersFragment();

        Bundle args = new Bundle();
        args.putInt("key_file", fileId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);
        fileOrdersPresenter.attachView(this);

        // A missing key leaves the id at 0, which the presenter treats as nothing to load.
        // getArguments() is used unchecked, so the fragment must be created with arguments, as
        // newInstance does.
        int fileId = 0;
        if (getArguments().containsKey("key_file")) {
            fileId = getArguments().getInt("key_file");
        }

        // This only stores the id; the data is loaded when onResume calls onDataReloaded.
        fileOrdersPresenter.processData(fileId);
    }

    @Override
    public void onResume() {
        super.onResume();

        onDataReloaded();

        if (pictureObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(pictureObserver);
            pictureObserver.unbind();
            pictureObserver = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_orders_file, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        setupUi();

        if (pictureObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(pictureObserver);
            pictureObserver.unbind();
            pictureObserver = null;
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement FileView because onRefresh forwards to it; any other host fails
        // here at once.
        if (context instanceof FileView) {
            fileView = ((FileView) context);
        } else {
            throw new RuntimeException(context.toString() + " must implement FileView");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        fileView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding sets the bound views to null, which is why the view methods below check them
        // for null after the view is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        fileOrdersPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDataReloaded() {
        fileOrdersPresenter.processData();
    }

    private void setupUi() {
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setColorSchemeResources(R.color.colorAccent);
    }

    @Override
    public void showRefreshing() {
        // Checking the current state keeps the spinner from being set again when it already shows
        // the wanted state.
        if (srlRefresh != null && !srlRefresh.isRefreshing())
            srlRefresh.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        if (srlRefresh != null && srlRefresh.isRefreshing())
            srlRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Refresh is handled by the host activity, not by this fragment's presenter.
        fileView.onRefresh();
    }

    @Override
    public void showOrderLine(Integer position, String orderNr, String partNr, String description, String quantity, String status) {
        if (llWrapper != null)
            llWrapper.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the placeholder's space in the layout.
        if (tvPlaceholder != null)
            tvPlaceholder.setVisibility(View.INVISIBLE);

        // Without a context no views can be built, so the row is dropped, although the wrapper has
        // already been made visible.
        if (getContext() == null)
            return;

        // Cells are added in this order, which gives the columns order number, part number,
        // description, quantity and status.
        TextView tvOrderNr = createTextFieldRow(orderNr, TAG_ORDER_NR, true);
        TextView tvPartNr = createTextFieldRow(partNr, TAG_PART_NR, false);
        TextView tvDesc = createTextFieldRow(description, TAG_DESC, false);
        TextView tvQuant = createTextFieldRow(quantity, TAG_QUANT, false);
        TextView tvStatus = createTextFieldRow(status, TAG_STATUS, false);

        TableRow tableRow = new TableRow(getContext());
        tableRow.addView(tvOrderNr);
        tableRow.addView(tvPartNr);
        tableRow.addView(tvDesc);
        tableRow.addView(tvQuant);
        tableRow.addView(tvStatus);

        // The row tag is the order line id passed as position, which updateOrderLine,
        // removeOrderLine and orderLineViewExists look up later.
        tableRow.setTag(position);

        if (tlOrderLines != null)
            tlOrderLines.addView(tableRow);
    }

    /**
     * Builds one cell. The horizontal margin dimension, cut to whole pixels, becomes padding on
     * all four sides and the text is 18sp. Only the first cell gets wrap-content params with a
     * left margin, so each row starts indented.
     */
    private TextView createTextFieldRow(String text, String tag, boolean first) {
        TextView textView = new TextView(getContext());
        int margin = (int) getResources().getDimension(R.dimen.activity_horizontal_margin);

        textView.setText(text);
        textView.setPadding(margin, margin, margin, margin);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTag(tag);

        if (first) {
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, 0, 0);
            textView.setLayoutParams(params);
        }

        return textView;
    }

    @Override
    public void updateOrderLine(Integer position, String orderNr, String partNr, String description, String quantity, String status) {
        if (tlOrderLines == null)
            return;

        // The row is not checked for null, so callers must first confirm it exists with
        // orderLineViewExists, as the presenter does.
        TableRow tableRow = tlOrderLines.findViewWithTag(position);
        ((TextView) tableRow.findViewWithTag(TAG_ORDER_NR)).setText(orderNr);
        ((TextView) tableRow.findViewWithTag(TAG_PART_NR)).setText(partNr);
        ((TextView) tableRow.findViewWithTag(TAG_DESC)).setText(description);
        ((TextView) tableRow.findViewWithTag(TAG_QUANT)).setText(quantity);
        ((TextView) tableRow.findViewWithTag(TAG_STATUS)).setText(status);
    }

    @Override
    public void removeOrderLine(Integer position) {
        if (tlOrderLines != null) {
            View orderLineRowView = tlOrderLines.findViewWithTag(position);
            tlOrderLines.removeView(orderLineRowView);
        }
    }

    @Override
    public void showNoOrdersPlaceholder() {
        if (tvPlaceholder != null)
            tvPlaceholder.setVisibility(View.VISIBLE);
        if (llWrapper != null)
            llWrapper.setVisibility(View.GONE);
    }

    @Override
    public boolean orderLineViewExists(Integer position) {
        // False both when no row has the id and when the views have been unbound.
        return tlOrderLines != null && tlOrderLines.findViewWithTag(position) != null;
    }

    @Override
    public void showRequestNewOrderView(int fileId) {
        // The file id comes from the presenter, which holds the one set in onCreate.
        Intent intent = RequestOrderActivity.getStartIntent(getContext(), fileId);
        startActivity(intent);
    }

    @OnClick(R.id.fabRequestOrder)
    public void requestNewOrder(View view) {
        fileOrdersPresenter.openNewOrder();
    }
}
