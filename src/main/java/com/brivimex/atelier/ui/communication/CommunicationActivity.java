/*
 * Shows a personnel member's communications in a swipe-to-refresh list and acts as the presenter's
 * view. onCreate reads the personnel id from the intent, injects dependencies, binds views and
 * configures the adapter. It then asks the presenter for data with refresh set to false;
 * showCommunications later receives the list, stops both loading indicators and hands the list to
 * the adapter. A refresh fades the list out and reloads with refresh set to true. It can be
 * started by a swipe, by a ReloadCommunications event on the bus, or 250 ms after start when the
 * intent carries the refresh flag. Item taps go to the presenter, and showFileView opens the file
 * screen for the chosen communication.
 */
package com.brivimex.atelier.ui.communication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivimex.atelier.data.model.Communication;
import com.brivimex.atelier.data.model.FileAdmin;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.data.model.ReloadCommunications;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.atelier.utils.CompareUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

/**
 * Activity listing the communications of the current personnel member
 */
public class CommunicationActivity extends BaseActivity implements CommunicationView,
                                                                   SwipeRefreshLayout.OnRefreshListener,
                                                                   FileCommunicationAdapter.CommunicationClickListener
{
	@BindView(R.id.tvPlaceholder)
	TextView tvPlaceholder;

	@BindView(R.id.rvCommunications)
	RecyclerView rvCommunications;

	@BindView(R.id.srlRefresh)
	SwipeRefreshLayout srlRefresh;

	@BindView(R.id.pbCommunications)
	ProgressBar pbCommunications;

	@Inject CommunicationPresenter communicationPresenter;
	@Inject FileCommunicationAdapter communicationAdapter;
	@Inject CompareUtils compareUtils;
	@Inject ErrorUtils errorUtils;
	@Inject RxEventBus rxEventBus;

	/**
	 * Stays 0 when the start intent lacks the extra; every personnel lookup through the presenter
	 * uses this value.
	 */
	private int currentPersonnelId;

	/**
	 * Created in onCreate and unsubscribed in onDestroy, so the bus subscription lives exactly as
	 * long as the activity.
	 */
	private CompositeSubscription subscriptions;

	public static Intent getStartIntent(Context context, int currentPersonnelId)
	{
		Intent intent = new Intent(context, CommunicationActivity.class);
		intent.putExtra("current_personnel_id", currentPersonnelId);
		return intent;
	}

	/**
	 * Same extra key as getStartIntent, plus the refresh flag that onCreate checks to schedule an
	 * extra reload.
	 */
	public static Intent getRefreshStartIntent(Context context, int currentPersonnelId)
	{
		Intent intent = new Intent(context, CommunicationActivity.class);
		intent.putExtra("current_personnel_id", currentPersonnelId);
		intent.putExtra("refresh", true);
		return intent;
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (getIntent().getExtras().containsKey("current_personnel_id")) {
			currentPersonnelId = getIntent().getIntExtra("current_personnel_id", 0);
		}

		subscriptions = new CompositeSubscription();

		// Injection has to come before attachView and the adapter setup below, because those
		// fields are null until it runs.
		activityComponent()
				.inject(this);
		ButterKnife.bind(this);
		communicationPresenter.attachView(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.claim_drawer_communications);

		showProgressBar();

		srlRefresh.setOnRefreshListener(this);
		srlRefresh.setColorSchemeResources(R.color.colorAccent);
		rvCommunications.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		rvCommunications.setNestedScrollingEnabled(false);
		communicationAdapter.setCurrentPersonnel(communicationPresenter.getCurrentPersonnel(currentPersonnelId));
		// RecyclerView rejects a change to stable ids once an adapter has observers, so this must
		// happen before setAdapter.
		communicationAdapter.setHasStableIds(true);
		communicationAdapter.isFromFragment(false);
		communicationAdapter.bind(this);
		rvCommunications.setAdapter(communicationAdapter);

		// false marks the first load; onRefresh passes true.
		communicationPresenter.processAccountData(false);

		// A ReloadCommunications event posted anywhere on the bus triggers the same reload as a
		// swipe; stream errors go to errorUtils.
		subscriptions.add(rxEventBus.filteredObservable(ReloadCommunications.class)
						  .subscribe(reloadEvent -> onRefresh(), errorUtils::onError));

		if (getIntent().getBooleanExtra("refresh", false)) {
			// Waits 250 ms on the main thread before reloading, on top of the load started above.
			new Handler().postDelayed(this::onRefresh, 250);
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item)
	{
		// Only the home/up item is handled here, and it behaves like back.
		if (item.getItemId() != android.R.id.home)
			return super.onOptionsItemSelected(item);
		onBackPressed();
		return true;
	}

	@Override public void hideRefreshing()
	{
		if (srlRefresh != null)
			if (srlRefresh.isRefreshing())
				srlRefresh.setRefreshing(false);
		hideProgressBar();
	}

	@Override public void showPlaceholder()
	{
		tvPlaceholder.setVisibility(View.VISIBLE);
	}

	@Override public void hidePlaceholder()
	{
		tvPlaceholder.setVisibility(View.INVISIBLE);
	}

	/**
	 * Posted with runOnUiThread so it can be called from any thread.
	 */
	@Override public void showProgressBar()
	{
		runOnUiThread(() -> {
			pbCommunications.setVisibility(View.VISIBLE);
		});
	}

	@Override public void hideProgressBar()
	{
		runOnUiThread(() -> {
			// Restores the alpha that onRefresh set to 0, then hides the spinner 200 ms later so
			// the fade-in is visible first.
			rvCommunications.animate()
				.alpha(1);
			new Handler().postDelayed(() -> pbCommunications.setVisibility(View.INVISIBLE), 200);
		});
	}

	@Override public void showCommunications(List<Communication> communicationList)
	{
		// An empty list shows the placeholder and leaves the adapter's current items in place.
		if (communicationList.isEmpty()) {
			showPlaceholder();
			hideProgressBar();
			hideRefreshing();
		} else {
			hideProgressBar();
			hideRefreshing();

			// Clearing the adapter first makes the RecyclerView drop its current item views before
			// the same adapter is attached again and given the new list.
			rvCommunications.setAdapter(null);
			rvCommunications.swapAdapter(communicationAdapter, false);
			communicationAdapter.showCommunications(communicationList);
		}
	}

	@Override public void onClickCommunication(int communicationId)
	{
		communicationPresenter.showFileView(communicationId);
	}

	@Override public void showFileView(Integer communicationId)
	{
		Personnel personnel = communicationPresenter.getCurrentPersonnel(currentPersonnelId);
		// Uses 0 as the personnel id when no current personnel is found.
		int pId = personnel != null ? personnel.getId() : 0;
		startActivity(FileActivity.getStartIntent(getContext(),
												  communicationId,
												  pId,
												  R.layout.fragment_communications_file));
	}

	@Override public void onRefresh()
	{
		// Fades the list to 0 so stale rows are hidden until hideProgressBar fades it back in.
		rvCommunications.animate()
			.alpha(0);
		showProgressBar();
		communicationPresenter.processAccountData(true);
	}

	@OnClick(R.id.btnNewCommunication)
	public void showNewCommunicationDialog()
	{
		Personnel personnel = communicationPresenter.getCurrentPersonnel(currentPersonnelId);
		// Without a current personnel nothing opens, because the new-communication screen receives
		// that object.
		if (personnel == null) {
			return;
		}

		startActivityCheck(NewCommunicationActivity.getStartIntent(this,
																   0,
																   0,
																   "internal",
																   0,
																   null,
																   personnel));
	}

	@Override protected void onDestroy()
	{
		// Unsubscribing before super stops bus events from calling onRefresh on a destroyed
		// activity.
		subscriptions.unsubscribe();
		super.onDestroy();
	}

	@Override public Context getContext()
	{
		return this;
	}

	@Override protected int getLayoutResource()
	{
		return R.layout.activity_communications;
	}

	/**
	 * This and the view callbacks below do nothing here or return null.
	 */
	@Override public void showNewCommunicationError(int resId)
	{

	}

	@Override public void showNewCommunicationDialogData(int initialId, int actualId, int selectId, int claimQuoteId, String managerId, String retrieveIndex, String recipientPName)
	{

	}

	@Override public String getMessageBodyString()
	{
		return null;
	}

	@Override public void showChangesCancelDialog()
	{

	}

	@Override public void setFileAdminChips(List<FileAdmin> fileAdminsList)
	{

	}

	@Override public void fillUpRecipientNames(List<Personnel> companyPersonnelList, List<String> selectedPersonnelList)
	{

	}

	@Override public String getRecipientString()
	{
		return null;
	}
}
