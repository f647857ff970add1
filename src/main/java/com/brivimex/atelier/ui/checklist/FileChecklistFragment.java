/*
 * Shows one of four states for a single file: the lines of its checklist, a list of checklists to
 * choose from, a fetching indicator, or a no-checklist-allowed label. It switches section
 * visibility as FileChecklistPresenter calls the FileChecklistView methods. onCreate injects and
 * attaches the presenter and starts processing with the file id from the arguments; onCreateView
 * binds the views and sets up both adapters; onResume asks for a reload. Taps on check items go to
 * changeCheck with an empty remark, and remarks arrive through remarkEntered. Choosing a checklist
 * is confirmed in a dialog before chooseChecklist runs.
 */
package com.brivimex.atelier.ui.checklist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivimex.atelier.data.model.CheckItem;
import com.brivimex.atelier.data.model.Checklist;
import com.brivimex.atelier.ui.base.BaseFragment;
import com.brivimex.atelier.ui.file.DataReloadedCallback;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.atelier.ui.file.FileView;
import com.brivimex.workshop.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import javax.inject.Inject;

public class FileChecklistFragment extends BaseFragment implements FileChecklistView, DataReloadedCallback, SwipeRefreshLayout.OnRefreshListener, ChecklistItemAdapter.CheckListener, ChecklistAdapter.ChecklistClickedListener {

    @Inject
    FileChecklistPresenter fileChecklistPresenter;

    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;

    @BindView(R.id.rvCheckItems)
    RecyclerView rvCheckItems;

    @BindView(R.id.rvChecklists)
    RecyclerView rvChecklists;

    @BindView(R.id.llFetchingChecklist)
    View llFetchingChecklist;

    @BindView(R.id.nsvScroll)
    View sectionChecklistItems;

    @BindView(R.id.nsvChecklists)
    View sectionChecklists;

    @BindView(R.id.tvLabelNoChecklistAllowed)
    View tvLabelNoChecklistAllowed;

    /**
     * Created in onCreateView, so the show methods that reach them need the view to exist.
     */
    private ChecklistItemAdapter checklistItemAdapter;
    private ChecklistAdapter checklistAdapter;

    /**
     * Host set in onAttach and cleared in onDetach; onRefresh forwards to it.
     */
    private FileView fileView;
    private Unbinder unbinder;

    /**
     * The file id travels in the arguments under key_file and is read back in onCreate.
     */
    public static DataReloadedCallback newInstance(int fileId) {
        FileChecklistFragment fragment = new FileChecklistFragment();

        Bundle args = new Bundle();
        args.putInt("key_file", fileId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run first, since it fills fileChecklistPresenter, which the next calls
        // use.
        getFragmentComponent().inject(this);
        fileChecklistPresenter.attachView(this);
        fileChecklistPresenter.checkPreference();

        // Stays 0 when the arguments carry no key_file entry.
        int fileId = 0;

        if (getArguments().containsKey("key_file"))
            fileId = getArguments().getInt("key_file");

        fileChecklistPresenter.processData(fileId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the presenter to process its data again each time the fragment resumes, using the
        // no-argument processData.
        onDataReloaded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checklist_file, container, false);
        unbinder = ButterKnife.bind(this, view);

        // initialize the SwipeRefreshLayout
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setColorSchemeResources(R.color.colorAccent);

        checklistItemAdapter = new ChecklistItemAdapter();
        // The fragment is the listener for both adapters, receiving check changes and checklist
        // choices.
        checklistItemAdapter.bind(this);
        rvCheckItems.setNestedScrollingEnabled(false);
        rvCheckItems.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCheckItems.setAdapter(checklistItemAdapter);

        checklistAdapter = new ChecklistAdapter();
        checklistAdapter.bind(this);
        rvChecklists.setNestedScrollingEnabled(false);
        rvChecklists.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChecklists.setAdapter(checklistAdapter);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FileView, otherwise attaching fails with a
        // RuntimeException.
        if (!(context instanceof FileView))
            throw new RuntimeException(context.toString()
                    + " must implement FileView"
            );

        fileView = (FileView) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fileView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Each step is guarded because onCreateView may not have run, which leaves the binder and
        // adapters null.
        if (unbinder != null)
            unbinder.unbind();
        if (checklistItemAdapter != null)
            checklistItemAdapter.unbind();
        if (checklistAdapter != null)
            checklistAdapter.unbind();
        if (fileChecklistPresenter != null)
            fileChecklistPresenter.detachView();
    }

    @Override
    public void onDataReloaded() {
        fileChecklistPresenter.processData();
    }

    /**
     * The null check covers calls after onDestroyView, whose unbind sets srlRefresh to null.
     */
    @Override
    public void showRefreshing() {
        // show refresh animation
        if (srlRefresh != null && !srlRefresh.isRefreshing())
            srlRefresh.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        // hide refresh animation
        if (srlRefresh != null && srlRefresh.isRefreshing())
            srlRefresh.setRefreshing(false);
    }

    /**
     * Hides the checklist chooser and the no-checklist label and shows the rows of the current
     * checklist.
     */
    @Override
    public void showCheckItems(List<CheckItem> checkItems) {
        sectionChecklists.setVisibility(View.GONE);
        tvLabelNoChecklistAllowed.setVisibility(View.GONE);
        sectionChecklistItems.setVisibility(View.VISIBLE);
        checklistItemAdapter.showCheckItems(checkItems);
    }

    /**
     * With no items to show, the chooser is offered instead: the fetching indicator is hidden and
     * the checklist list is filled from Realm.
     */
    @Override
    public void showNoCheckItemsPlaceholder() {
        sectionChecklistItems.setVisibility(View.GONE);
        llFetchingChecklist.setVisibility(View.GONE);
        tvLabelNoChecklistAllowed.setVisibility(View.GONE);
        rvChecklists.setVisibility(View.VISIBLE);
        sectionChecklists.setVisibility(View.VISIBLE);
        showChecklists();
    }

    /**
     * Loads every Checklist sorted by name and hands the adapter copies taken with copyFromRealm,
     * which stay readable after realm.close() below.
     */
    private void showChecklists() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Checklist> checklists = realm.where(Checklist.class)
                .sort("name")
                .findAll();
        checklistAdapter.setItems(realm.copyFromRealm(checklists));
        realm.close();
    }

    /**
     * The chooser section is shown, but with the fetching indicator in place of its list.
     */
    @Override
    public void showFetchingChecklist() {
        sectionChecklistItems.setVisibility(View.GONE);
        rvChecklists.setVisibility(View.GONE);
        tvLabelNoChecklistAllowed.setVisibility(View.GONE);
        llFetchingChecklist.setVisibility(View.VISIBLE);
        sectionChecklists.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoChecklistAllowed() {
        sectionChecklists.setVisibility(View.GONE);
        sectionChecklistItems.setVisibility(View.GONE);
        tvLabelNoChecklistAllowed.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        if (!srlRefresh.isRefreshing())
            srlRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (srlRefresh.isRefreshing())
            srlRefresh.setRefreshing(false);
    }

    @Override
    public void showViewComment(Integer lineId, boolean checked) {
        // 1145: request code for the checklist comment screen
        ((FileActivity) getActivity()).startActivityCheck(
                ChecklistCommentActivity.getStartIntent(getContext(), lineId, checked), 1145);
    }

    /**
     * Pull-to-refresh: forwards the refresh to the hosting FileView.
     */
    @Override
    public void onRefresh() {
        fileView.onRefresh();
    }

    /**
     * implementation of ChecklistItemAdapter.CheckListener.onCheckChanged()
     */
    @Override
    public void onCheckChanged(Integer lineId, Integer checkListId, boolean checked) {
        // A plain tap carries an empty remark; remarks come through remarkEntered instead.
        fileChecklistPresenter.changeCheck(lineId, checked, "");
    }

    /**
     * Clears the presenter's remark flag and reprocesses, so the rows are redrawn from the data
     * rather than from what the last tap left on screen.
     */
    public void remarkCancelled() {
        fileChecklistPresenter.setFillingInRemark(false);
        fileChecklistPresenter.processData();
    }

    public void remarkEntered(String remark, int lineId, boolean checked) {
        fileChecklistPresenter.changeCheck(lineId, checked, remark);
    }

    @Override
    public void onChecklistClicked(int checklistId) {
        // findFirst yields null for an unknown id; the dialog method then returns without showing
        // anything.
        Realm realm = Realm.getDefaultInstance();
        Checklist checklist = realm.where(Checklist.class)
                .equalTo("id", checklistId)
                .findFirst();
        showConfirmChooseChecklistDialog(checklist);
        realm.close();
    }

    private void showConfirmChooseChecklistDialog(Checklist checklist) {
        if (checklist == null || getContext() == null)
            return;
        // The id is copied out before the dialog is built because the Realm opened in
        // onChecklistClicked is closed right after this method returns, while the positive-button
        // lambda runs later.
        int id = checklist.getId();
        new AlertDialog.Builder(getContext())
                .setMessage(getContext().getString
                        (R.string.dialog_message_confirm_choose_checklist,
                                checklist.getName()))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    fileChecklistPresenter.chooseChecklist(id);
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
