/*
 * Shows the photos attached to one repair activity in a Flexbox row layout and lets the user open
 * one or take new ones. onCreate sets up the presenter and the PicturesAdapter, then passes the
 * intent's activity and file ids to the presenter. The presenter feeds documents, the placeholder,
 * upload replacements and the title back through the ActiveActivityPicturesView methods. Delayed
 * timers held in one CompositeSubscription reveal or re-lay out the list 400 ms after changes and
 * are cancelled in onDestroy. Tapping a picture goes to the presenter, and the camera button
 * starts CameraActivity with the presenter's current ids.
 */
package com.brivimex.atelier.ui.activeactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.camera.CameraActivity;
import com.brivimex.atelier.ui.custom.MarginDecorator;
import com.brivimex.atelier.ui.image.ImageViewerActivity;
import com.brivimex.atelier.ui.offline.OfflineActivity;
import com.brivimex.atelier.ui.picture.PicturesAdapter;
import com.brivimex.workshop.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ActiveActivityPictureActivityPictures extends BaseActivity implements ActiveActivityPicturesView, PicturesAdapter.ImageClickListener {

	// #####################################################################################################################
	// Properties
	// #####################################################################################################################
	@BindView(R.id.rvDocuments)
	RecyclerView rvDocuments;
	@BindView(R.id.tvPlaceholder)
	TextView tvPlaceholder;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvDesc)
	TextView tvDesc;
	@BindView(R.id.pbProgress)
	ProgressBar pbProgress;

	// Presenter
	@Inject
	ActiveActivityPicturesPresenter activeActivityPicturesPresenter;

	// Adapter
	private PicturesAdapter picturesAdapter;

	// Subscriptions
	private CompositeSubscription showPicturesSubscription;

	// Params
	private int activityId = 0;
	/**
	 * Like activityId above, stays 0 when the intent carries no matching extra and is passed to
	 * the presenter as is.
	 */
	private int fileId = 0;
	private int REQUEST_TAKE_PICTURES = 1234;
	private String filePath = "";

	public static Intent getStartIntent(Context context, Integer activityId) {
		Intent intent = new Intent(context, ActiveActivityPictureActivityPictures.class);
		intent.putExtra("activity_id", activityId);

		return intent;
	}

	/**
	 * Same as the two-argument version plus a file id; without the file id, file_id is absent and
	 * fileId stays 0 in onCreate.
	 */
	public static Intent getStartIntent(Context context, Integer activityId, Integer fileId) {
		Intent intent = getStartIntent(context, activityId);
		intent.putExtra("file_id", fileId);

		return intent;
	}

	// #####################################################################################################################
	// LifeCycle
	// #####################################################################################################################
	@Override
	@SuppressLint("RtlHardcoded")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repair_picture);

		// Inject
		activityComponent().inject(this);

		// Bind
		ButterKnife.bind(this);

		// Attach MvpView
		activeActivityPicturesPresenter.attachView(this);

		// Init subscriptions
		showPicturesSubscription = new CompositeSubscription();

		// Configure recyclerview
		picturesAdapter = new PicturesAdapter();
		// Hands the adapter this activity, which implements its ImageClickListener.
		picturesAdapter.bind(this);

		// Items are laid out along a row and packed toward the start edge.
		FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
		layoutManager.setFlexDirection(FlexDirection.ROW);
		layoutManager.setJustifyContent(JustifyContent.FLEX_START);

		rvDocuments.setLayoutManager(layoutManager);
		rvDocuments.setAdapter(picturesAdapter);
		// Declares that the RecyclerView's own size does not depend on the adapter's contents.
		rvDocuments.setHasFixedSize(true);
		rvDocuments.addItemDecoration(new MarginDecorator(this));

		// Same transition choice as the comment screen: an absolute RIGHT slide on exactly API 21,
		// a layout-relative END above it and none below; the RtlHardcoded suppression on onCreate
		// covers the RIGHT use.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setReturnTransition(new Slide(Gravity.RIGHT));
			getWindow().setEnterTransition(new Explode());
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setReturnTransition(new Slide(Gravity.END));
			getWindow().setEnterTransition(new Explode());
		}

		// Retrieve params from intent

		if (getIntent().getExtras().containsKey("activity_id")) {
			activityId = getIntent().getExtras().getInt("activity_id");
		}

		if (getIntent().getExtras().containsKey("file_id")) {
			fileId = getIntent().getExtras().getInt("file_id");
		}
		//Load data
		activeActivityPicturesPresenter.loadData(savedInstanceState == null, activityId, fileId);
		// Runs after loadData, which receives the first-start flag and both ids; onResume, which
		// follows onCreate, calls loadPictures as well.
		activeActivityPicturesPresenter.loadPictures();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After 400 ms on the main thread, a visible, non-empty list is asked to lay out again; an
		// empty or hidden list is left alone.
		showPicturesSubscription.add(Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {

			if (rvDocuments.getVisibility() == View.VISIBLE && picturesAdapter.getItemCount() > 0) {
				rvDocuments.requestLayout();
			}
		}));
		activeActivityPicturesPresenter.loadPictures();
		// Redraws every row from the adapter's current data.
		picturesAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == OfflineActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			// After the offline screen reports success, reloads with forceUpdate true and no new
			// ids.
			activeActivityPicturesPresenter.loadData(true, null, null);
		}
	}

	// #####################################################################################################################
	// Lifecycle Native
	// #####################################################################################################################
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancels pending 400 ms timers so their callbacks do not run against views after
		// destruction.
		if (showPicturesSubscription != null && !showPicturesSubscription.isUnsubscribed()) {
			showPicturesSubscription.unsubscribe();
		}

		// Detach MvpView
		activeActivityPicturesPresenter.detachView();
	}

	// #####################################################################################################################
	// Methods
	// #####################################################################################################################
	@Override
	public Context getContext() {
		return this;
	}

	@Override
	protected int getLayoutResource() {
		// Returns 0; the layout is set directly with setContentView in onCreate.
		return 0;
	}

	@Override
	public void showDocuments(List<Document> documents) {
		// Documents go to the adapter at once; revealing the list waits for the timer below.
		picturesAdapter.addDocuments(documents);

		// 400 ms later, if the list is still GONE and the adapter has items, the progress bar and
		// placeholder are hidden and the list shown. Example: after showPlaceholder hid the list,
		// a batch of 3 documents makes it visible; a later batch finds it VISIBLE and changes
		// nothing.
		showPicturesSubscription.add(Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {

			if (rvDocuments.getVisibility() == View.GONE && picturesAdapter.getItemCount() > 0) {
				pbProgress.setVisibility(View.GONE);
				tvPlaceholder.setVisibility(View.GONE);
				rvDocuments.setVisibility(View.VISIBLE);
			}
		}));
	}

	@Override
	public void showDocumentsView(int fileId, int activityId, int position) {
		// Opens ImageViewerActivity on the given file and activity starting at position, with
		// false as the last argument.
		startActivity(ImageViewerActivity.getStartIntentActivity(this, fileId, activityId, position, false));
	}

	@Override
	public void showPlaceholder() {
		// The placeholder and the list are shown exclusively; showDocuments with items reverses
		// this after its delay.
		tvPlaceholder.setVisibility(View.VISIBLE);
		pbProgress.setVisibility(View.GONE);
		rvDocuments.setVisibility(View.GONE);
	}

	@Override
	public void replaceDocumentUploaded(Document document) {
		picturesAdapter.replaceDocumentUploading(document);
	}

	@Override
	public void showActivity(String type, String date) {
		// Format patterns filled with the activity type and the date string.
		tvTitle.setText(String.format(getString(R.string.repair_activity_pictures), type));
		tvDesc.setText(String.format(getString(R.string.repair_activity_pictures_desc), date));
	}

	// #####################################################################################################################
	// Actions
	// #####################################################################################################################

	@Override
	public void onClickImage(List<Document> documents, int position) {

		// The presenter receives the full document list and the tapped index.
		activeActivityPicturesPresenter.openDocuments(documents, position);
	}

	@OnClick(R.id.btnNewPictures)
	public void newPictures(View view) {

		// Uses the presenter's public activityId and fileId rather than this activity's copies,
		// plus a key string, and launches through BaseActivity's startActivityCheck.
		startActivityCheck(
			CameraActivity.getStartIntentWithActivityIdAndFileId(
				this,
				activeActivityPicturesPresenter.activityId.intValue(),
				activeActivityPicturesPresenter.fileId.intValue(),
				"key_active_activity"
			)
		);
	}

	@OnClick(R.id.ibClose)
	public void closeClicked(View view) {
		// The close icon behaves like the back key.
		onBackPressed();
	}
}
