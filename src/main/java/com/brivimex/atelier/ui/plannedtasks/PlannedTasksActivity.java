package com.brivimex.atelier.ui.plannedtasks;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Planning;
import com.brivimex.atelier.data.model.PlanningItem;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.overview.PlannedTasksAdapter;
import com.brivimex.atelier.ui.task.TaskActivity;
import com.brivimex.workshop.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Lists the tasks planned for the active account on one day, today at first. The day is picked
 * with a date picker; the list can be narrowed by search text. A tapped task opens the task
 * screen.
 */
public class PlannedTasksActivity extends BaseActivity implements PlannedTasksView,
        PlannedTasksAdapter.PlannedTaskClickListener,
        PlannedTasksAdapter.DiffCallback,
        SwipeRefreshLayout.OnRefreshListener,
        SearchView.OnQueryTextListener,
        DatePickerDialog.OnDateSetListener {

    @Inject
    PlannedTasksPresenter plannedTasksPresenter;
    @Inject
    PlannedTasksAdapter plannedTasksAdapter;

    private Button btnDate;
    private SwipeRefreshLayout srlRefresh;
    private RecyclerView rvPlannedTasks;
    private TextView tvNoTasksPlaceholder;
    private SearchView searchView;

    /**
     * The day whose plannings are asked for.
     */
    private Calendar date = Calendar.getInstance();
    /**
     * The items shown last; a tapped planning is looked up here to find its job.
     */
    private List<PlanningItem> plannedTasks = new ArrayList<>();

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PlannedTasksActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityComponent().inject(this);

        btnDate = findViewById(R.id.btnDate);
        srlRefresh = findViewById(R.id.srlRefresh);
        rvPlannedTasks = findViewById(R.id.rvPlannedTasks);
        tvNoTasksPlaceholder = findViewById(R.id.tvNoTasksPlaceholder);

        plannedTasksPresenter.attachView(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.lists_planned_tasks_title);

        btnDate.setOnClickListener(v -> showDatePicker());
        showDate();

        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setColorSchemeResources(R.color.colorAccent);

        rvPlannedTasks.setLayoutManager(new LinearLayoutManager(this));
        // Cards take the full width of the list.
        plannedTasksAdapter.bind(this, true);
        rvPlannedTasks.setAdapter(plannedTasksAdapter);

        // The stored plannings show at once; the day's plannings from the server replace them.
        plannedTasksPresenter.loadLocalData();
        plannedTasksPresenter.loadDataByDate(true, date.getTime());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        searchView = new SearchView(getSupportActionBar().getThemedContext());
        searchView.setQueryHint(getString(R.string.lists_search));
        MenuItem searchItem = menu.add(R.string.lists_search);
        searchItem.setActionView(searchView);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // A search text still held by the presenter is put back before the listener is set, so
        // restoring it does not filter again.
        plannedTasksPresenter.checkFilter();
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        plannedTasksAdapter.unbind();
        plannedTasksPresenter.detachView();
        super.onDestroy();
    }

    private void showDatePicker() {
        new DatePickerDialog(this, this,
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showDate() {
        btnDate.setText(DateFormat.getDateInstance(DateFormat.FULL).format(date.getTime()));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        date.set(year, month, dayOfMonth);
        showDate();
        plannedTasksPresenter.loadDataByDate(true, date.getTime());
    }

    @Override
    public void onRefresh() {
        plannedTasksPresenter.loadDataByDate(true, date.getTime());
    }

    /**
     * The list is already filtered while typing, so submitting adds nothing.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        plannedTasksPresenter.filter(newText);
        return true;
    }

    @Override
    public void showPlannedTasks(List<PlanningItem> files) {
        plannedTasks = files;
        rvPlannedTasks.setVisibility(View.VISIBLE);
        tvNoTasksPlaceholder.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        plannedTasksAdapter.showTasks(files, this);
    }

    @Override
    public void hidePlannedTasks() {
        plannedTasks = new ArrayList<>();
        rvPlannedTasks.setVisibility(View.GONE);
        tvNoTasksPlaceholder.setVisibility(View.VISIBLE);
    }

    @Override
    public void diffCalculated() {
        rvPlannedTasks.scrollToPosition(0);
    }

    /**
     * Opens the task with its job's status; a planning whose job is not known opens nothing.
     */
    @Override
    public void onClickPlannedTask(Planning plannedTask) {
        for (PlanningItem item : plannedTasks) {
            if (item.getPlanning() != plannedTask) {
                continue;
            }

            File file = item.getFile();
            if (file == null) {
                return;
            }

            String jobStatus = file.getStatus() != null ? file.getStatus().getName() : "";
            startActivityCheck(TaskActivity.getStartIntent(this, plannedTask.getRepairTask().getId(), jobStatus, true));
            return;
        }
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
    public void restoreFilter(String query) {
        if (searchView == null) {
            return;
        }

        searchView.setIconified(false);
        searchView.setQuery(query, false);
    }

    @Override
    public void setFileCardLabelMap(Map<String, String> fileCardLabelMap) {
        plannedTasksAdapter.setFileCardLabelMap(fileCardLabelMap);
        plannedTasksAdapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_planned_tasks;
    }
}
