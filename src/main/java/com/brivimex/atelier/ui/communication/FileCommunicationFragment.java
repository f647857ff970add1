/*
 * Shows the communications of one file in a swipe-to-refresh list, and opens screens to write a
 * new communication or view a file. onCreate injects dependencies, attaches the fragment as the
 * view of FileCommunicationPresenter, reads the file and personnel ids from the arguments and
 * starts the presenter's load chain. The presenter then calls back into showCommunications and the
 * placeholder and progress methods. A swipe, or a ReloadCommunications event on the bus, is handed
 * to the host FileView. Later resumes ask the presenter to reload. The host activity must
 * implement FileView, or attaching throws.
 */
package com.brivimex.atelier.ui.communication;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivimex.atelier.data.model.Communication;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.FileAdmin;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.data.model.ReloadCommunications;
import com.brivimex.atelier.ui.base.BaseFragment;
import com.brivimex.atelier.ui.base.MvpView;
import com.brivimex.atelier.ui.file.DataReloadedCallback;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.atelier.ui.file.FilePresenter;
import com.brivimex.atelier.ui.file.FileView;
import com.brivimex.atelier.utils.CompareUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the MVP view for FileCommunicationPresenter, the reload target for the file screen, the
 * swipe listener and the adapter's row-click listener.
 */
public class FileCommunicationFragment extends BaseFragment
        implements MvpView, CommunicationView, DataReloadedCallback,
        SwipeRefreshLayout.OnRefreshListener, FileCommunicationAdapter.CommunicationClickListener {

    @Inject
    FilePresenter filePresenter;

    @Inject
    FileCommunicationPresenter fileCommsPresenter;

    @Inject
    FileCommunicationAdapter fileCommunicationAdapter;

    @Inject
    CompareUtils compareUtils;

    @Inject
    ErrorUtils errorUtils;

    @BindView(R.id.tvPlaceholder)
    TextView tvPlaceholder;

    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;

    @BindView(R.id.rvCommunications)
    RecyclerView rvCommunications;

    @BindView(R.id.pbCommunications)
    ProgressBar pbCommunications;

    /**
     * Id of the file whose communications are shown; stays 0 if the "key_file" argument is absent.
     */
    private int fileId;

    /**
     * Handed to the presenter's getCurrentPersonnel, which uses it only when no active-account
     * personnel has been cached.
     */
    private int currentPersonnelId;

    private FileView fileView;

    /**
     * Set true in onCreate so the first onResume skips a reload that onCreate has already started;
     * every later resume reloads.
     */
    private boolean isInitialLoad = false;

    private Unbinder unbinder;

    @Inject
    RxEventBus rxEventBus;

    /**
     * Holds the event-bus subscription made in onCreate; it is cleared in onDestroy so
     * ReloadCommunications events stop reaching a destroyed fragment.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Returns the fragment typed as DataReloadedCallback. The two ids go into the arguments bundle
     * under the keys onCreate reads back, so they survive fragment recreation.
     */
    public static DataReloadedCallback newInstance(int id, int currentPersonnelId) {
        FileCommunicationFragment fragment = new FileCommunicationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_file", id);
        bundle.putInt("current_personnel_id", currentPersonnelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInitialLoad = true;
        // Injection must come before attachView and before any use of the injected presenter,
        // adapter and bus, which are null until then.
        getFragmentComponent().inject(this);
        fileCommsPresenter.attachView(this);

        // Without arguments the method stops here: the adapter listener is not bound, no load
        // starts and no reload subscription is made.
        if (getArguments() == null) {
            return;
        }
        if (getArguments().containsKey("key_file")) {
            fileId = getArguments().getInt("key_file");
        }
        if (getArguments().containsKey("current_personnel_id")) {
            currentPersonnelId = getArguments().getInt("current_personnel_id");
        }
        // Registers this fragment as the adapter's CommunicationClickListener, so row taps arrive
        // in onClickCommunication.
        fileCommunicationAdapter.bind(this);
        showProgressBar();

        // Starts the presenter chain: active account, then file, then paged remote communications,
        // ending in a call back to showCommunications.
        fileCommsPresenter.processAccountData(fileId);
        // A ReloadCommunications event takes the same path as a swipe and hands the refresh to the
        // host FileView; errors go to ErrorUtils.
        subscriptions.add(rxEventBus.filteredObservable(ReloadCommunications.class)
                .subscribe(o -> onRefresh(), errorUtils::onError));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Example: the first resume after creation finds isInitialLoad true and only clears it; a
        // resume after returning from another activity finds false and reloads through
        // onDataReloaded.
        if (!isInitialLoad) {
            onDataReloaded();
        } else {
            isInitialLoad = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_communications_file, container, false);
        // Fills the @BindView fields and the new-communication click handler; the Unbinder is kept
        // so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, v);

        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setColorSchemeResources(R.color.colorAccent);
        rvCommunications.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCommunications.setNestedScrollingEnabled(false);
        // Must come before setAdapter below, because RecyclerView.Adapter refuses this change once
        // observers are registered.
        fileCommunicationAdapter.setHasStableIds(true);
        fileCommunicationAdapter.isFromFragment(true);
        // Resolves the current personnel now, either from the cached account personnel or by id
        // from Realm.
        fileCommunicationAdapter.setCurrentPersonnel(fileCommsPresenter.getCurrentPersonnel(currentPersonnelId));

        rvCommunications.setAdapter(fileCommunicationAdapter);
        // Pushes whatever the presenter already holds, so a recreated view shows the list without
        // waiting for a new load.
        fileCommsPresenter.showCommunications();
        return v;
    }

    @Override
    public void showCommunications(List<Communication> communications) {
        List<Communication> list = compareUtils.sortCommunications(communications);

        // Show the newest communication first
        if (list.size() > 1 && list.get(0).getDate().compareTo(list.get(list.size() - 1).getDate()) < 0) {
            // Reversal happens only when the first item is older than the last. For example, dates
            // 1 and 5 become 5 then 1; an already descending list, or a list of size 0 or 1, is
            // left as it is.
            Collections.reverse(list);
        }
        hideProgressBar();
        // The adapter receives the presenter's File along with the rows.
        fileCommunicationAdapter.showCommunications(list, fileCommsPresenter.getFile());
        fileCommunicationAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty: new communications are written in NewCommunicationActivity, which
     * showNewCommunicationDialog starts, so this list screen has no dialog to fill.
     */
    @Override
    public void showNewCommunicationDialogData(int type, int claimType, int fields, int filesCount, String hint, String subject, String recipients) {

    }

    @Override
    public void fillUpRecipientNames(List<Personnel> selectedPersonnelList, List<String> selectedEmailList) {

    }

    @Override
    public void setFileAdminChips(List<FileAdmin> fileAdminList) {

    }

    @Override
    public void showNewCommunicationError(int reason) {

    }

    @Override
    public void showPlaceholder() {
        // These fields are null once onDestroyView unbinds them, so presenter callbacks that
        // arrive after the view is gone are ignored.
        if (tvPlaceholder != null) {
            tvPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidePlaceholder() {
        if (tvPlaceholder != null) {
            // INVISIBLE, unlike GONE, keeps the placeholder's layout space.
            tvPlaceholder.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showProgressBar() {
        if (pbCommunications != null) {
            pbCommunications.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (pbCommunications != null) {
            pbCommunications.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String getRecipientString() {
        // Returns null because this screen has no recipient or message fields.
        return null;
    }

    @Override
    public String getMessageBodyString() {
        return null;
    }

    @Override
    public void showChangesCancelDialog() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching fails at once with a RuntimeException naming the context if the host does not
        // implement FileView.
        if (context instanceof FileView) {
            fileView = (FileView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement FileView");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the activity after detach;
        // onRefresh then falls back to FilePresenter.
        fileView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is null if onCreateView never ran. Unbinding nulls the view fields that the
        // show and hide methods check.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (fileCommsPresenter != null) {
            fileCommsPresenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing before super ends the bus subscription while the fragment is still fully alive.
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public void onDataReloaded() {
        // Reruns the chain from the account query with the fileId stored earlier, without showing
        // the progress bar or resetting firstLoad.
        fileCommsPresenter.processAccountData();
    }

    @Override
    public void onRefresh() {
        // When the fragment is detached it falls back to the FileView held by FilePresenter; if
        // neither is available, the refresh is dropped.
        if (fileView == null) {
            fileView = filePresenter.getFileView();
        }
        if (fileView == null) {
            return;
        }
        fileView.onRefresh();
    }

    @Override
    public void showRefreshing() {
        // Checks the current state so the spinner is set only when it actually changes.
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

    @OnClick(R.id.btnNewCommunication)
    public void showNewCommunicationDialog() {
        // Nothing opens until the presenter has loaded the file and can resolve the current
        // personnel.
        File file = fileCommsPresenter.getFile();
        if (file == null) {
            return;
        }

        Personnel personnel = fileCommsPresenter.getCurrentPersonnel(currentPersonnelId);
        if (personnel == null) {
            return;
        }
        // Starts NewCommunicationActivity for this file, its location and the current personnel;
        // the other arguments are passed as fixed values.
        Intent intent = NewCommunicationActivity.getStartIntent(getActivity(),
                file.getId(),
                0,
                "",
                file.getLocationId(),
                null,
                personnel
                );
        // Scene transitions need API 21. Below that, or if building the transition options throws,
        // the activity starts without animation.
        if (Build.VERSION.SDK_INT < 21) {
            super.startActivity(intent);
        } else {
            ActivityOptions options = null;
            try {
                options = ActivityOptions.makeSceneTransitionAnimation(getActivity());
                super.startActivity(intent, options.toBundle());
            } catch (Exception e) {
                super.startActivity(intent);
            }
        }
    }

    @Override
    public void onClickCommunication(int id) {
        // Row taps go through the presenter, which calls showFileView on this fragment with the
        // same id.
        fileCommsPresenter.showFileView(id);
    }

    @Override
    public void showFileView(Integer fileId) {
        Personnel currentPersonnel = fileCommsPresenter.getCurrentPersonnel(currentPersonnelId);
        // This local shadows the field; it becomes the id of the resolved personnel, or 0 when
        // none is found.
        int currentPersonnelId = 0;
        if (currentPersonnel != null) {
            currentPersonnelId = currentPersonnel.getId();
        }
        // Opens FileActivity for the tapped row's id and passes this fragment's layout resource as
        // the last argument.
        startActivity(FileActivity.getStartIntent(getContext(),
                fileId,
                currentPersonnelId,
                R.layout.fragment_communications_file
                )
        );
    }
}
