/*
 * Shows one repair file: its fields fill a table, and its repair tasks and personnel abilities
 * fill two nested recycler views. The host activity must implement FileView, which supplies the
 * current file and the inflater for custom rows and handles swipe refresh. In onCreate the
 * fragment is injected and attached to the presenter, reads the file id and asks the presenter to
 * process it; the presenter then drives the show and hide methods. Edit clicks go to the
 * presenter, which calls back the show...View methods to open edit screens. Separately, repair
 * activities are paged from the repository and their durations are summed per task for the task
 * adapter.
 */
package com.brivimex.atelier.ui.file.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivimex.atelier.data.api.ApiCodes;
import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;
import com.brivimex.atelier.data.model.Agent;
import com.brivimex.atelier.data.model.PersonnelAbility;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.data.specifications.repairactivity.RepairActivitiesByFileId;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.base.BaseFragment;
import com.brivimex.atelier.ui.custom.FadingTextView;
import com.brivimex.atelier.ui.file.DataReloadedCallback;
import com.brivimex.atelier.ui.file.FileView;
import com.brivimex.atelier.ui.multplestop.MultipleStopActivity;
import com.brivimex.atelier.ui.task.TaskActivity;
import com.brivimex.workshop.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class FileDetailsFragment
    extends BaseFragment
    implements FileDetailsView, DataReloadedCallback, RepairTaskAdapter.RepairTaskClickListener,
    SwipeRefreshLayout.OnRefreshListener, PersonnelAbilityAdapter.PersonnelAbilityClickListener {
    /**
     * Argument key under which newInstance stores the file id and onCreate reads it back.
     */
    private static final String KEY_FILE = "key_file";
    @BindView(R.id.tvLicensePlate)
    TextView tvLicensePlate;
    @BindView(R.id.tvVin)
    TextView tvVin;
    @BindView(R.id.tvModel)
    TextView tvModel;
    @BindView(R.id.tvFileAdmin)
    TextView tvFileAdmin;
    @BindView(R.id.rowAgent)
    View rowAgent;
    @BindView(R.id.tvAgent)
    TextView tvAgent;
    @BindView(R.id.tvOwner)
    TextView tvOwner;
    @BindView(R.id.tvColor)
    TextView tvColor;
    @BindView(R.id.tvColorCode)
    TextView tvColorCode;
    @BindView(R.id.tvDamage)
    TextView tvDamage;
    @BindView(R.id.tvRepairDesc)
    TextView tvRepairDesc;
    @BindView(R.id.tvDmsAppointmentCode)
    TextView tvDmsAppointmentCode;
    @BindView(R.id.rvRepairTasks)
    RecyclerView rvRepairTasks;
    @BindView(R.id.tvMileage)
    TextView tvMileage;
    @BindView(R.id.rvPersonnelAbilities)
    RecyclerView rvPersonnelAbilities;
    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.tvParking)
    TextView tvParking;
    @BindView(R.id.tlFileData)
    TableLayout tlFileData;
    @BindView(R.id.vAbilitySeparator)
    View abilitySeparator;
    @BindView(R.id.trParking)
    View trParking;

    @Inject
    PersonnelAbilityAdapter personnelAbilityAdapter;
    @Inject
    RepairTaskAdapter repairTaskAdapter;
    @Inject
    FileDetailsPresenter fileDetailsPresenter;
    @Inject
    RepairActivityRetroRepository repairActivityRetroRepository;

    /**
     * Set in onCreateView and released in onDestroyView, so it is null before the first view is
     * created.
     */
    private Unbinder unbinder;
    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that span; onClickRepairTask
     * checks for this.
     */
    private FileView fileView;

    /**
     * Stays 0 when the arguments lack KEY_FILE, and fetchRepairActivities then skips the network
     * query.
     */
    private int fileId = 0;

    /**
     * @param fileId Id of file to display.
     * @return New instance of the FileDetailsFragment.
     */
    public static DataReloadedCallback newInstance(int fileId) {
        // The id goes in the arguments Bundle, which the framework keeps when it recreates the
        // fragment, so onCreate can still read it.
        FileDetailsFragment fileDetailsFragment = new FileDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_FILE, fileId);
        fileDetailsFragment.setArguments(args);
        return fileDetailsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because attachView, processData and fetchRepairActivities all
        // use injected members.
        getFragmentComponent().inject(this);
        fileDetailsPresenter.attachView(this);

        Bundle args = getArguments();
        if (args != null && args.containsKey(KEY_FILE)) {
            fileId = args.getInt(KEY_FILE);
        }

        // onCreate runs before onCreateView, so the views are not bound yet; onResume starts
        // another pass once they are.
        fileDetailsPresenter.processData(fileId);
        fetchRepairActivities(); // fetch the tracked durations per repair task
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the presenter again on every resume, for example after coming back from an edit
        // screen or TaskActivity.
        onDataReloaded();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.fragment_file, container, false);
        // Binding has to happen before the @BindView fields below are used.
        unbinder = ButterKnife.bind(this, view);

        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setColorSchemeResources(R.color.colorAccent);

        /*
         * We work with nested scrolling recycler views
         * --> disable nested scrolling of the recycler views
         */
        rvRepairTasks.setNestedScrollingEnabled(false);
        // Each adapter gets this fragment as its click listener, and onDestroyView unbinds it
        // again.
        repairTaskAdapter.bind(this);
        rvRepairTasks.setAdapter(repairTaskAdapter);

        rvPersonnelAbilities.setNestedScrollingEnabled(false);
        personnelAbilityAdapter.bind(this);
        rvPersonnelAbilities.setAdapter(personnelAbilityAdapter);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 1114 is the request code used by showMultipleStopView; only an OK result from that
            // screen makes the presenter create an activity.
            if (requestCode == 1114) {
                fileDetailsPresenter.createActivityFromType();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host lacks FileView, because refresh, task clicks and custom
        // rows all call into it.
        if (!(context instanceof FileView)) {
            throw new RuntimeException(context.toString() + " must implement FileView");
        }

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
        // Each release is null-guarded, since onCreateView or injection may not have run;
        // afterwards the adapters and the presenter no longer point at this fragment.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (repairTaskAdapter != null) {
            repairTaskAdapter.unbind();
        }
        if (fileDetailsPresenter != null) {
            fileDetailsPresenter.detachView();
        }
        if (personnelAbilityAdapter != null) {
            personnelAbilityAdapter.unbind();
        }
    }

    @Override
    public void onDataReloaded() {
        // Calls processData without an id, unlike onCreate, which passes fileId.
        fileDetailsPresenter.processData();
    }

    @Override
    public void showRefreshing() {
        // The null check covers calls made while no view is bound; the isRefreshing check avoids
        // setting the same state twice.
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
    public void showLicensePlate(String licensePlate) {
        tvLicensePlate.setText(licensePlate);
    }

    @Override
    public void showVin(String vin) {
        tvVin.setText(vin);
    }

    @Override
    public void showModel(String model) {
        tvModel.setText(model);
    }

    @Override
    public void showFileAdmin(String fileAdmin) {
        tvFileAdmin.setText(fileAdmin);
    }

    @Override
    public void showAgent(Agent agent) {
        // The whole agent row is hidden when there is no agent or the agent has no name, so no
        // empty label is shown.
        if (agent == null || agent.getName() == null) {
            rowAgent.setVisibility(View.GONE);
        } else {
            tvAgent.setText(agent.getName());
            rowAgent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOwner(String owner) {
        tvOwner.setText(owner);
    }

    @Override
    public void showColor(String color) {
        tvColor.setText(color);
    }

    @Override
    public void showColorCode(String colorCode, boolean doFade) {
        ((FadingTextView) tvColorCode).setFade(doFade);
        // The fade flag only affects this setText and is reset to false right after, so later text
        // changes on this view do not fade unless asked again.
        tvColorCode.setText(colorCode);
        ((FadingTextView) tvColorCode).setFade(false);
    }

    @Override
    public void showDamage(String damage) {
        tvDamage.setText(damage);
    }

    @Override
    public void showRepairDesc(String repairDesc, boolean doFade) {
        ((FadingTextView) tvRepairDesc).setFade(doFade);
        // Same fade-once pattern as showColorCode.
        tvRepairDesc.setText(repairDesc);
        ((FadingTextView) tvRepairDesc).setFade(false);
    }

    @Override
    public void showDmsAppontmentCode(String dmsAppointmentCode) {
        tvDmsAppointmentCode.setText(dmsAppointmentCode);
    }

    @Override
    public void hideParking() {
        // Hides the whole parking row; showParking makes it visible again.
        trParking.setVisibility(View.GONE);
    }

    @Override
    public void showParking(String parking) {
        tvParking.setText(parking);
        trParking.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRepairTasks(List<RepairTask> repairTasks) {
        // The empty callback means nothing needs to happen after the adapter has taken the list.
        repairTaskAdapter.showRepairTasks(repairTasks, () -> {
        });
    }

    @Override
    public void showMileage(String mileage, boolean doFade) {
        ((FadingTextView) tvMileage).setFade(doFade);
        // Same fade-once pattern as showColorCode.
        tvMileage.setText(mileage);
        ((FadingTextView) tvMileage).setFade(false);
    }

    /**
     * Opens FileEditActivity in mileage mode with request code 3548 through the host's
     * startActivityCheck; the cast assumes the host is a BaseActivity and that getActivity is not
     * null.
     */
    @Override
    public void showMileageView(int fileId) {
        ((BaseActivity) getActivity()).startActivityCheck(FileEditActivity.getStartIntent(getContext(),
                fileId, "edit_mileage"), 3548);
    }

    @Override
    public void showColorCodeView(int fileId) {
        ((BaseActivity) getActivity()).startActivityCheck(FileEditActivity.getStartIntent(getContext(),
                fileId, "edit_color_code"), 3548);
    }

    /**
     * Uses the getStartIntent overload that takes a custom field id instead of a mode string.
     */
    @Override
    public void showCustomFieldView(int fileId, int customFieldId) {
        ((BaseActivity) getActivity()).startActivityCheck(FileEditActivity.getStartIntent(getContext(),
                Integer.valueOf(fileId), Integer.valueOf(customFieldId)), 3548);
    }

    @Override
    public void showRepairDescView(int fileId) {
        ((BaseActivity) getActivity()).startActivityCheck(FileEditActivity.getStartIntent(getContext(),
                fileId, "edit_repair_desc"), 3548);
    }

    @Override
    public void showEditParkingView(int fileId) {
        // Unlike the other edit launchers, this one returns quietly when the fragment is not
        // attached.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivityCheck(
                FileEditActivity.getStartIntent(getContext(), fileId, "edit_parking"),
                3548);
    }

    @Override
    public void showPersonnelAbilities(List<PersonnelAbility> personnelAbilityList) {
        // Views may be unbound when the presenter calls this; the adapter still receives the list.
        if (rvPersonnelAbilities != null) {
            rvPersonnelAbilities.setVisibility(View.VISIBLE);
        }
        if (abilitySeparator != null) {
            abilitySeparator.setVisibility(View.VISIBLE);
        }

        personnelAbilityAdapter.showPersonnelAbilities(personnelAbilityList, () -> {
        });
    }

    @Override
    public void hidePersonnelAbilities() {
        if (rvPersonnelAbilities != null) {
            rvPersonnelAbilities.setVisibility(View.GONE);
        }
        if (abilitySeparator != null) {
            abilitySeparator.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMultipleStopView() {
        // Started from the fragment so the result comes back to onActivityResult with request code
        // 1114.
        startActivityForResult(MultipleStopActivity.getStartIntent(getContext()),
            1114);
    }

    @Override
    public void onClickRepairTask(int repairTaskIndex) {
        // The status name stays empty when the host, file or status is missing, so TaskActivity
        // always gets a non-null string; the same click index also picks the entry from the
        // presenter's plannedTaskPersonnel, so that list has to line up with the adapter's task
        // positions.
        String fileStatusName = "";
        if (fileView != null && fileView.getFile() != null
            && fileView.getFile().getStatus() != null) {
            fileStatusName = fileView.getFile().getStatus().getName();
        }
        ((BaseActivity) getActivity()).startActivityCheck(TaskActivity.getStartIntent(getContext(),
            repairTaskIndex, fileStatusName,
                fileDetailsPresenter.plannedTaskPersonnel.get(repairTaskIndex)));
    }

    @Override
    public void onClickPersonnelAbility(Integer personnelAbilityId) {
        fileDetailsPresenter.personnelAbilitySelected(personnelAbilityId);
    }

    @Override
    public void onRefresh() {
        // Refresh is delegated to the host, which reloads the file.
        fileView.onRefresh();
    }

    /**
     * Add a custom field row to the table or update existing custom field row
     *
     * @param fieldId     Id of the custom field row to update
     * @param title       Title of the new custom field
     * @param value       Value of the custom field
     * @param checked     if not null, for simple checkbox field, the ok nok icon is displayed instead of the value
     */
    @Override
    public void addOrUpdateCustomField(Integer fieldId, String title, String value, Boolean checked) {
        // showIcon is true, so the value text or icon is updated as well.
        addOrUpdateCustomField(fieldId, title, value, checked, true);
    }

    /**
     * Add a custom field row to the table or update existing custom field row
     *
     * @param fieldId     Id of the custom field row to update
     * @param title       Title of the new custom field
     * @param value       Value of the custom field
     * @param checked     if not null, for simple checkbox field, the ok nok icon is displayed instead of the value
     * @param showIcon    if true, the value text or the ok nok icon is updated
     */
    @Override
    @SuppressLint("InflateParams")
    public void addOrUpdateCustomField(Integer fieldId, String title, String value, Boolean checked, boolean showIcon) {
        // The row is looked up by the tag set on it at the end, which equals fieldId, so calling
        // again with the same id updates that row instead of adding a duplicate.
        TableRow row = tlFileData.findViewWithTag(fieldId);
        boolean rowIsKnown = true;
        if (row == null) {
            // Inflated without a parent, hence the lint suppression; it is added to the table only
            // at the end, and only if it is new.
            row = (TableRow) fileView.getLayoutInflater().inflate(R.layout.view_custom_field_row, null);
            rowIsKnown = false;
        }
        TextView tvName = row.findViewById(R.id.tvTitle);
        tvName.setText(title);

        // With showIcon false, the value of a text field is left unchanged and only the title and
        // click listener are refreshed.
        if (checked == null && showIcon) {
            // set row text if the field is no simple checkbox
            TextView tvValue = row.findViewById(R.id.tvValue);
            tvValue.setText(value);
        }

        // The listener is replaced on every call and captures this row's fieldId.
        row.findViewById(R.id.ibEdit).setOnClickListener((v) -> fileDetailsPresenter.editCustomField(fieldId));

        ImageView ivOkNOk = row.findViewById(R.id.ivOkNOk);
        // Example: checked=true with showIcon=true clears the text and shows the check icon;
        // checked=true with showIcon=false shows the icon but keeps its previous image;
        // checked=null hides the icon.
        if (checked != null) {
            TextView tvValue = row.findViewById(R.id.tvValue);
            tvValue.setText(""); // no value for a checkbox field
            ivOkNOk.setVisibility(View.VISIBLE);
            if (showIcon) {
                ivOkNOk.setImageResource(checked ? R.drawable.ic_check_circle_black_24dp : R.drawable.ic_cancel_black_24dp);
            }
        } else {
            ivOkNOk.setVisibility(View.GONE);
        }

        // The tag is set on every call, so later lookups by fieldId find this row.
        row.setTag(fieldId);
        if (!rowIsKnown) {
            tlFileData.addView(row);
        }
    }

    /**
     * The icon and the text both open the same edit flow; the color code, repair description and
     * parking pairs below work the same way.
     */
    @OnClick(R.id.ibEditMileage)
    public void onEditMileageClicked(View view) {
        fileDetailsPresenter.editMileage();
    }

    @OnClick(R.id.tvMileage)
    public void onEditMileageTextClicked(View view) {
        fileDetailsPresenter.editMileage();
    }

    @OnClick(R.id.ibEditColorCode)
    public void onEditColorCodeClicked(View view) {
        fileDetailsPresenter.editColorCode();
    }

    @OnClick(R.id.tvColorCode)
    public void onEditColorCodeTextClicked(View view) {
        fileDetailsPresenter.editColorCode();
    }

    @OnClick(R.id.ibEditRepairDesc)
    public void onEditRepairDescClicked(View view) {
        fileDetailsPresenter.editRepairDesc();
    }

    @OnClick(R.id.tvRepairDesc)
    public void onEditRepairDescTextClicked(View view) {
        fileDetailsPresenter.editRepairDesc();
    }

    @OnClick(R.id.ibEditParking)
    public void onEditParkingValueClicked(View view) {
        fileDetailsPresenter.editParking();
    }

    @OnClick(R.id.tvParking)
    public void onEditParkingIconClicked(View view) {
        fileDetailsPresenter.editParking();
    }

    private void fetchRepairActivities() {
        // Without a file id there is nothing to query.
        if (fileId == 0) {
            return;
        }

        getRepairActivitiesObservable()
                .subscribe(repairActivities -> {
                    // The result can arrive after the fragment is detached, so it is dropped in
                    // that case.
                    if (!isAdded()) {
                        return;
                    }

                    SparseArray<Long> durations = new SparseArray<>();
                    for (RepairActivity repairActivity : repairActivities) {
                        repairActivity.getPersonnel().createFullName();
                        int idRepairTask = repairActivity.getRepairTask().getId();
                        long duration = repairActivity.getDuration();
                        // Durations are summed per repair task id, counting both finished and
                        // in-progress time and skipping values that are not positive. Example: for
                        // task 7, activity A has duration 30 and in-progress 0, and activity B has
                        // 0 and 12, giving 30 + 12 = 42. A task with no positive time gets no
                        // entry.
                        if (duration > 0) {
                            durations.put(idRepairTask, duration + durations.get(idRepairTask, 0L));
                        }
                        long durationInProgress = repairActivity.getDurationInProgress();
                        if (durationInProgress > 0) {
                            durations.put(idRepairTask, durationInProgress + durations.get(idRepairTask, 0L));
                        }
                    }

                    if (repairTaskAdapter != null) {
                        repairTaskAdapter.setCompletedTimes(durations);
                    }
                }, fileDetailsPresenter.errorUtils::onError);
    }

    private Observable<List<RepairActivity>> getRepairActivitiesObservable() {
        // Paging starts at skip 0 with a fresh list that every page appends to.
        return getRepairActivitiesObservable(0, new ArrayList<>());
    }

    /**
     * Each page is appended to the same list passed down by reference, and concatMap chains the
     * next query after the current one, so pages arrive in order.
     */
    private Observable<List<RepairActivity>> getRepairActivitiesObservable(int skip, List<RepairActivity> repairActivities) {
        return repairActivityRetroRepository
                .queryOverview(new RepairActivitiesByFileId(fileId, skip))
                .concatMap(repairActivityOverview -> {
                    // A null response or a detached fragment ends paging and emits what has been
                    // gathered so far.
                    if (repairActivityOverview == null || !isAdded()) {
                        return Observable.just(repairActivities);
                    }

                    if (repairActivityOverview.getActivities() != null) {
                        repairActivities.addAll(repairActivityOverview.getActivities());
                    }

                    String code = repairActivityOverview.getCode();

                    // more rows are available: request the next page
                    if (ApiCodes.WARNING_ROW_LIMIT_REACHED.toString().equals(code)) {
                        // Example: skip 0 returns the row-limit warning, so skip 1 is queried; if
                        // that page returns any other code, the list holding both pages is
                        // emitted.
                        return getRepairActivitiesObservable(skip + 1, repairActivities);
                    } else {
                        return Observable.just(repairActivities);
                    }
                });
    }
}
