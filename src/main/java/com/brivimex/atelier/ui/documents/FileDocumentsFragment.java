/*
 * Shows the documents of one file: fixed cards for the repair agreement, repair order and parts
 * order above a list of further documents, with a placeholder text and swipe-to-refresh. In
 * onCreate, Dagger injects the presenter and adapter, and the presenter is attached and loaded
 * with the file id from the arguments; onResume then reloads with -1. The presenter calls back
 * into the show and hide methods. Taps on list rows go through the adapter callback straight to
 * DocumentActivity, and a swipe is forwarded to the hosting FileView.
 */
package com.brivimex.atelier.ui.documents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.BaseFragment;
import com.brivimex.atelier.ui.document.DocumentActivity;
import com.brivimex.atelier.ui.file.DataReloadedCallback;
import com.brivimex.atelier.ui.file.FileView;
import com.brivimex.workshop.R;

import java.util.List;

import javax.inject.Inject;

public class FileDocumentsFragment extends BaseFragment
    implements
    FileDocumentsView,
    DataReloadedCallback,
    SwipeRefreshLayout.OnRefreshListener,
    FileDocumentAdapter.DocumentClickCallback {

    @BindView(R.id.cvAgreement)
    CardView cvAgreement;

    @BindView(R.id.cvRepairOrder)
    CardView cvRepairOrder;

    @BindView(R.id.rvDocuments)
    RecyclerView rvDocuments;

    @BindView(R.id.cvPartsOrder)
    CardView cvPartsOrder;

    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;

    @BindView(R.id.llWrapper)
    LinearLayout llWrapper;

    @BindView(R.id.tvPlaceholder)
    TextView tvPlaceHolder;

    @Inject
    FileDocumentsPresenter fileDocumentsPresenter;

    /**
     * Adapter.
     */
    @Inject
    FileDocumentAdapter fileDocumentAdapter;

    /**
     * Unbinder.
     */
    private Unbinder unbinder;

    /**
     * File view interface.
     */
    private FileView fileView;


    /**
     * Returns the fragment typed as DataReloadedCallback so a holder can trigger reloads. The file
     * id travels in the arguments under key_file.
     */
    public static DataReloadedCallback newInstance(int fileId) {
        FileDocumentsFragment fileDocumentsFragment = new FileDocumentsFragment();
        Bundle args = new Bundle();
        args.putInt("key_file", fileId);
        fileDocumentsFragment.setArguments(args);
        return fileDocumentsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);
        fileDocumentsPresenter.attachView(this);

        int fileId;
        // A missing id becomes 0, and processData answers 0 by calling close on the view.
        if (getArguments().containsKey("key_file")) {
            fileId = getArguments().getInt("key_file");
        } else {
            fileId = 0;
        }

        fileDocumentsPresenter.processData(fileId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, the first included, reloads through processData on top of the load started
        // in onCreate, and each call adds two more subscriptions in the presenter.
        onDataReloaded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_documents_file, container, false);

        unbinder = ButterKnife.bind(this, fragmentView);

        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setColorSchemeResources(R.color.colorAccent);

        rvDocuments.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvDocuments.setNestedScrollingEnabled(false);
        // The adapter gets this fragment as its click callback before it is attached;
        // onDestroyView undoes this with the adapter's unbind.
        fileDocumentAdapter.bind(this);
        rvDocuments.setAdapter(fileDocumentAdapter);

        return fragmentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FileView because onRefresh forwards to it; any other host fails
        // at attach time with a RuntimeException.
        if (context instanceof FileView) {
            this.fileView = (FileView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement FileView");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.fileView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Order of teardown: the presenter stops talking to the view, then ButterKnife clears the
        // view fields and listeners, then the adapter drops this callback and any pending diff.
        if (fileDocumentsPresenter != null) {
            fileDocumentsPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (this.fileDocumentAdapter != null) {
            this.fileDocumentAdapter.unbind();
        }
    }

    @Override
    public void onDataReloaded() {
        // -1 keeps the current file id and only reloads the data
        fileDocumentsPresenter.processData(-1);
    }

    @Override
    public void showRefreshing() {
        // The null check guards calls that arrive after onDestroyView, where unbind has set
        // srlRefresh to null; the isRefreshing check avoids restarting an animation that is
        // already running.
        if (srlRefresh != null && !srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideRefreshing() {
        if (srlRefresh != null && srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe does not reload here; the host FileView decides what to refresh. fileView is
        // null from onDetach until the next onAttach.
        fileView.onRefresh();
    }

    /**
     * Show atr documents.
     *
     * @param documents documents
     */
    @Override
    public void showAtrDocuments(List<Document> documents) {
        // The placeholder is made invisible rather than gone, so it keeps its space in the layout;
        // showPlaceholder does the reverse swap.
        tvPlaceHolder.setVisibility(View.INVISIBLE);
        llWrapper.setVisibility(View.VISIBLE);
        fileDocumentAdapter.showDocuments(documents);
    }

    @Override
    public void openRepairAgreement(int fileId) {
        // Both this and openRepairOrder start DocumentActivity with the file id and a fixed third
        // argument, animating the tapped card into the new screen by its transition name.
        Intent intent = DocumentActivity.getStartIntent(getActivity(), fileId, 2);
        final ActivityOptionsCompat options =
            ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), cvAgreement, ViewCompat.getTransitionName(cvAgreement));

        ContextCompat.startActivity(getActivity(), intent, options.toBundle());
    }

    @Override
    public void openRepairOrder(int fileId) {
        Intent intent = DocumentActivity.getStartIntent(getActivity(), fileId, 1);
        final ActivityOptionsCompat options =
            ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), cvRepairOrder, ViewCompat.getTransitionName(cvRepairOrder));

        ContextCompat.startActivity(getActivity(), intent, options.toBundle());
    }

    /**
     * Hide repair agreement.
     */
    public void hideRepairAgreement() {
        cvAgreement.setVisibility(View.GONE);
    }

    /**
     * Hide repair order.
     */
    public void hideRepairOrder() {
        cvRepairOrder.setVisibility(View.GONE);
    }

    @Override
    public void hidePartsOrder() {
    }

    @Override
    public void showPlaceholder() {
        tvPlaceHolder.setVisibility(View.VISIBLE);
        llWrapper.setVisibility(View.INVISIBLE);
    }

    /**
     * On document clicked.
     *
     * @param id document id
     */
    @Override
    public void onDocumentClicked(int id, final ActivityOptionsCompat activityOptionsCompat) {
        // List rows open DocumentActivity by document id alone, using the options the adapter
        // built from the row's card.
        Intent intent = DocumentActivity.getStartIntent(getContext(), id);

        ContextCompat.startActivity(getActivity(), intent, activityOptionsCompat.toBundle());
    }

    /**
     * The tap goes through the presenter, which supplies its stored file id to
     * openRepairAgreement.
     */
    @OnClick(R.id.tvAgreement)
    public void agreementClicked(View view) {
        fileDocumentsPresenter.showRepairAgreement();
    }

    @OnClick(R.id.tvRepairOrder)
    public void repairOrderClicked(View view) {
        fileDocumentsPresenter.showRepairOrder();
    }
}
