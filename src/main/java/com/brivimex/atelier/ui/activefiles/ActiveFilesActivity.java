package com.brivimex.atelier.ui.activefiles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.custom.AutofitRecyclerView;
import com.brivimex.atelier.ui.custom.MarginDecorator;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.atelier.ui.filters.FilterAdapter;
import com.brivimex.atelier.ui.filters.FilterSet;
import com.brivimex.atelier.ui.overview.ActiveFilesAdapter;
import com.brivimex.workshop.R;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Lists every active workshop job as cards in a grid. The list can be narrowed by search text
 * (through the presenter, which asks the server when nothing in memory matches) and by job status
 * (the filter panel, applied here to the list the presenter shows). A tapped card opens the job.
 */
public class ActiveFilesActivity extends BaseActivity implements ActiveFilesView,
        ActiveFilesAdapter.FileClickListener,
        ActiveFilesAdapter.DiffCallback,
        SwipeRefreshLayout.OnRefreshListener,
        SearchView.OnQueryTextListener,
        FilterSet.SelectionChangedListener {

    private static final String EXTRA_LOCATIONS = "locations";

    @BindView(R.id.rvActiveFiles)
    AutofitRecyclerView rvActiveFiles;
    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.tvNoFilesPlaceholder)
    TextView tvNoFilesPlaceholder;
    @BindView(R.id.viewFilters)
    View viewFilters;
    @BindView(R.id.listFilters)
    RecyclerView filterList;

    @Inject
    ActiveFilesPresenter activeFilesPresenter;
    /**
     * The same cached adapter OverviewActivity shows its cards with.
     */
    @Inject
    ActiveFilesAdapter activeFilesAdapter;

    /**
     * Location ids the server search is limited to; null or {0} means every location.
     */
    private Integer[] locations;
    private FilterSet<File> filterSet;
    /**
     * The list the presenter showed last, before the status filter; kept so a new filter choice
     * can be applied without loading again.
     */
    private List<File> files;
    private MenuItem filterItem;
    private SearchView searchView;

    public static Intent getStartIntent(Context context, Integer[] locations) {
        Intent intent = new Intent(context, ActiveFilesActivity.class);
        intent.putExtra(EXTRA_LOCATIONS, locations);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        locations = (Integer[]) getIntent().getSerializableExtra(EXTRA_LOCATIONS);

        // Injection, then binding, then attaching: the presenter may call back into the views at
        // once.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        activeFilesPresenter.attachView(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.lists_active_files_title);

        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setColorSchemeResources(R.color.colorAccent);

        rvActiveFiles.setHasFixedSize(true);
        rvActiveFiles.addItemDecoration(new MarginDecorator(this));
        // The root view lets a tap made offline show a Snackbar.
        activeFilesAdapter.bind(this, srlRefresh);
        rvActiveFiles.setAdapter(activeFilesAdapter);

        filterSet = new FilterSet<>();
        filterSet.addFilter(FilterSet.createJobStatusFilter(this));
        filterSet.setSelectionChangedListener(this);
        filterList.setLayoutManager(new LinearLayoutManager(this));
        filterList.setAdapter(new FilterAdapter(filterSet));

        // The stored jobs show at once; the server list replaces them when it arrives. Without a
        // list in memory yet, loadData asks the server even though sync is false.
        activeFilesPresenter.loadLocalData();
        activeFilesPresenter.loadData(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        searchView = new SearchView(getSupportActionBar().getThemedContext());
        searchView.setQueryHint(getString(R.string.lists_search));
        MenuItem searchItem = menu.add(R.string.lists_search);
        searchItem.setActionView(searchView);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        filterItem = menu.add(R.string.lists_filter);
        filterItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // A search text still held by the presenter (for example after a rotation) is put back
        // before the listener is set, so restoring it does not search again.
        activeFilesPresenter.checkFilter();
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // The filter item opens and closes the panel with the job status filter.
        if (item == filterItem) {
            viewFilters.setVisibility(viewFilters.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        activeFilesAdapter.unbind();
        activeFilesPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        activeFilesPresenter.loadData(true);
    }

    /**
     * The list is already filtered while typing, so submitting adds nothing.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Closing the search field clears the text, which shows the stored jobs again.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        activeFilesPresenter.filter(newText, locations);
        return true;
    }

    /**
     * Any value other than the first ("all") narrows the list.
     */
    @Override
    public void onSelectionChanged(int filterIndex, int valueIndex, String selectionValue, int oldValueIndex) {
        activeFilesPresenter.setFiltered(valueIndex != 0);
        if (files != null) {
            showActiveFiles(files);
        }
    }

    @Override
    public void onSelectionsCleared() {
        activeFilesPresenter.setFiltered(false);
        if (files != null) {
            showActiveFiles(files);
        }
    }

    @Override
    public void showActiveFiles(List<File> files) {
        this.files = files;

        List<File> shownFiles = files;
        if (activeFilesPresenter.isFiltered()) {
            for (int i = 0; i < filterSet.getSize(); i++) {
                shownFiles = filterSet.getFilter(i).filter(filterSet.getSelectedValue(i), shownFiles);
            }
        }

        rvActiveFiles.setVisibility(View.VISIBLE);
        tvNoFilesPlaceholder.setVisibility(shownFiles.isEmpty() ? View.VISIBLE : View.GONE);
        activeFilesAdapter.showFiles(shownFiles, this);
    }

    @Override
    public void hideActiveFiles() {
        rvActiveFiles.setVisibility(View.GONE);
        tvNoFilesPlaceholder.setVisibility(View.VISIBLE);
    }

    @Override
    public void diffCalculated() {
        rvActiveFiles.scrollToPosition(0);
    }

    @Override
    public void onClickFile(int id) {
        activeFilesPresenter.openFile(id);
    }

    /**
     * Opens the job for the active account's personnel.
     */
    @Override
    public void showFileView(Integer id) {
        activeFilesPresenter.withActiveAccount(account -> {
            Integer personnelId = account != null && account.getPersonnel() != null ? account.getPersonnel().getId() : null;
            startActivityCheck(FileActivity.getStartIntent(this, id, personnelId));
        });
    }

    @Override
    public void showRefreshing() {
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
    public void restoreFilter(String text) {
        if (searchView == null) {
            return;
        }

        searchView.setIconified(false);
        searchView.setQuery(text, false);
    }

    @Override
    public void setFileCardLabelMap(Map<String, String> cardLabels) {
        activeFilesAdapter.setFileCardLabelMap(cardLabels);
        activeFilesAdapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_active_files;
    }
}
