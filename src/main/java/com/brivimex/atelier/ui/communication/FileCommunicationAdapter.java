/*
 * Shows Communication entries in a RecyclerView, one row each, and lets the user toggle an entry's
 * read state or start a reply. Callers pass lists through either showCommunications overload, and
 * entries dated in the future are removed first. One overload replaces the rows and redraws them
 * all, while the other diffs the new entries against the current ones. Binding a row reads the
 * sender and the linked File from the default Realm and pushes the current personnel's own
 * messages to the right. Binding also wires clicks that send a status update to the server and
 * store the reply locally. The adapter and its holders share sub, comms, context, currentPersonnel
 * and isReloading.
 */
package com.brivimex.atelier.ui.communication;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivimex.atelier.data.api.repository.CommunicationRetroRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.model.Communication;
import com.brivimex.atelier.data.model.ExternVwGroupesFile;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmCommunicationRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.data.specifications.file.FilesByIds;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.atelier.utils.CommunicationDiffCallback;
import com.brivimex.atelier.utils.CompareUtils;
import com.brivimex.atelier.utils.DateUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileCommunicationAdapter extends RecyclerView.Adapter<FileCommunicationAdapter.ViewHolder> {
	/**
	 * Holds the latest subscription from a diff, a status update or an account query; each new one
	 * overwrites it, and only the diff path cancels the previous one first.
	 */
	private Subscription                sub;
	private RealmCommunicationRepository realmCommunicationRepository;
	private RealmAccountRepository       realmAccountRepository;
	private RealmFileRepository          realmFileRepository;
	private FileRetroRepository          fileRetroRepository;
	
	/**
	 * Guards the read/unread click against re-entry; a click sets it, and it is cleared at the end
	 * of every onBindViewHolder and in both showCommunications overloads.
	 */
	private boolean isReloading = false;
	
	private CommunicationRetroRepository           communicationRetroRepository;
	private CommunicationPresenter                 communicationPresenter;
	/**
	 * Set from the inflated view in onCreateViewHolder, so binding and replying rely on a holder
	 * having been created first.
	 */
	private        WeakReference<Context>          context;
	private        CommunicationClickListener      communicationClickListener;
	/**
	 * The rows on screen, with future entries removed; the diff path and the status click change
	 * it in place, and the single-argument showCommunications replaces it.
	 */
	private        List<Communication>             comms = new ArrayList<>();
	/**
	 * When true, rows hide the mail and reply area and the order number is not made clickable.
	 */
	private        boolean                         fromFragment;
	private        File                            currentFile;
	/**
	 * Decides which entries count as the user's own; setCurrentPersonnel sets it, and
	 * replyTo(View) overwrites it from the active account.
	 */
	private        Personnel                       currentPersonnel;
	private        CompareUtils                    compareUtils;
	private        RxEventBus                      rxEventBus;
	private        ErrorUtils                      errorUtils;
	
	public FileCommunicationAdapter(RealmFileRepository realmFileRepository,
			CommunicationRetroRepository communicationRetroRepository,
			FileRetroRepository fileRetroRepository,
			RealmAccountRepository realmAccountRepository,
			RealmCommunicationRepository realmCommunicationRepository,
			CommunicationPresenter communicationPresenter,
			CompareUtils compareUtils,
			RxEventBus rxEventBus,
			ErrorUtils errorUtils) {
		this.realmFileRepository = realmFileRepository;
	
		this.realmCommunicationRepository = realmCommunicationRepository;
		this.realmAccountRepository = realmAccountRepository;
		this.communicationRetroRepository = communicationRetroRepository;
		this.fileRetroRepository = fileRetroRepository;
		this.communicationPresenter = communicationPresenter;
		this.compareUtils = compareUtils;
		this.rxEventBus = rxEventBus;
		this.errorUtils = errorUtils;
	}
	
	public void bind(CommunicationClickListener listener) {
		this.communicationClickListener = listener;
	}
	
	public void setCurrentPersonnel(Personnel currentPersonnel) {
		this.currentPersonnel = currentPersonnel;
	}
	
	@Override
	public long getItemId(int position) {
		// Unboxing a null id throws, and the catch returns the negated position instead: an entry
		// without an id at position 3 gets -3, at position 0 it gets 0.
		Communication comm = comms.get(position);
		try {
			return comm.getId();
		} catch (NullPointerException e) {
			return -position;
		}
	}
	
	/**
	 * Returns a new list in the same order without entries that are in the future for the current
	 * time; empty input gives an empty list.
	 */
	private List<Communication> filterOutFutureCommunications(List<Communication> communications) {
		if (CollectionUtils.isEmpty(communications)) {
			return new ArrayList<>();
		}
		
		List<Communication> nonFutureCommunications = new ArrayList<>();
		// One timestamp is taken so every entry is compared against the same instant.
		Date                now                     = new Date();
		
		for (Communication communication : communications) {
			if (communication.isInFutureFor(now)) {
				continue;
			}
			
			nonFutureCommunications.add(communication);
		}
		
		return nonFutureCommunications;
	}
	
	/**
	 * Replaces the rows outright and redraws all of them, with no diff animation.
	 */
	public void showCommunications(List<Communication> comms) {
		isReloading = false;
		this.comms = filterOutFutureCommunications(comms);
		notifyDataSetChanged();
		
		// Runs 100 ms later on the calling thread's looper, so this must be called from a looper
		// thread such as the main thread.
		new Handler().postDelayed(() -> downloadMissingFiles(this.comms), 100);
	}
	
	/**
	 * Animates the change from the current rows to the filtered new ones, and keeps currentFile
	 * only when a non-null one is given.
	 */
	public void showCommunications(List<Communication> comms, File currentFile) {
		isReloading = false;
		
		// A diff still pending from an earlier call is cancelled, so an older result cannot be
		// applied after a newer one.
		if (sub != null && !sub.isUnsubscribed()) {
			sub.unsubscribe();
		}
		
		List<Communication> communications = filterOutFutureCommunications(comms);
		// observeOn comes before flatMap, so calculateDiff runs on the main thread; subscribeOn
		// only moves the emission of the list.
		sub = Observable.just(communications)
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(communications1 -> Observable.just(DiffUtil.calculateDiff(new CommunicationDiffCallback(this.comms, communications1))))
				.subscribe(
						diffResult -> {
							// comms must hold the new entries before the updates are dispatched,
							// because the rebinds they trigger read from it; clear and addAll keep
							// the same list object.
							sub.unsubscribe();
							this.comms.clear();
							this.comms.addAll(communications);
							diffResult.dispatchUpdatesTo(this);
						});
		
		if (currentFile != null) {
			this.currentFile = currentFile;
		}
	}
	
	public void isFromFragment(boolean fromFragment) {
		this.fromFragment = fromFragment;
	}
	
	@NonNull
	@Override
	public FileCommunicationAdapter.ViewHolder onCreateViewHolder(
			@NonNull ViewGroup parent,
			int viewType) {
		// The row is inflated without being attached, because RecyclerView attaches it itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_communication_file, parent, false);
		context = new WeakReference<>(view.getContext());
		return new FileCommunicationAdapter.ViewHolder(view);
	}
	
	public interface CommunicationClickListener {
		void onClickCommunication(int fileId);
	}
	
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		Communication comm = comms.get(position);
		
		// Falls back to the system label when the entry has no creator.
		String    sender  = context.get().getResources().getString(R.string.system);
		// This Realm serves the Personnel and File lookups of this bind and is closed before the
		// status and layout work.
		Realm     realm   = Realm.getDefaultInstance();
		Personnel send_to = null;
		// The last row hides its separator; the parent check further down may later make a
		// separator invisible.
		if (position == comms.size() - 1) {
			holder.separator.setVisibility(View.GONE);
		} else {
			holder.separator.setVisibility(View.VISIBLE);
		}
		
		// Own messages name the receiver: forename and name, the raw receiver id when no Personnel
		// matches, or the to field when there is no receiver. Other messages name the creator the
		// same way, so creator 42 with no matching Personnel shows "42".
		if (comm.getCreatedByUserId() != null) {
			if (currentPersonnel != null && comm.getCreatedByUserId().equals(currentPersonnel.getId())) {
				if (comm.getReceivedByUserId() != null) {
					send_to = realm.where(Personnel.class)
							.equalTo("id", comm.getReceivedByUserId())
							.findFirst();
					sender = (send_to != null ? send_to.getForeName() + " " + send_to.getName() : "" + comm.getReceivedByUserId());
				} else {
					sender = comm.getTo();
				}
			} else {
				send_to = realm.where(Personnel.class)
						.equalTo("id", comm.getCreatedByUserId())
						.findFirst();
				sender = (send_to != null ? send_to.getForeName() + " " + send_to.getName() : "" + comm.getCreatedByUserId());
			}
		}
		
			holder.tvCommunicationSender.setText(sender);
		if (comm.getFileId() != null) {
			// If the linked File is not in Realm, the id row is hidden; downloadMissingFiles may
			// later fetch the file and redraw every row.
			File openedFile = realm.where(File.class)
					.equalTo("id", comm.getFileId())
					.findFirst();
			if (openedFile != null) {
				// Detaching the File keeps it, its vehicle and its DMS data readable after
				// realm.close() and inside the click lambda.
				openedFile = realm.copyFromRealm(openedFile);
				ExternVwGroupesFile externVwGroupesFile = null;
				if (openedFile != null && openedFile.getExternVwGroupesFile() != null) {
					externVwGroupesFile = openedFile.getExternVwGroupesFile();
				}
				File finalOpenedFile = openedFile;
				
				//draw the file orderNr and license plate when the communication has a file link
				holder.llCommunicationIds.setVisibility(View.VISIBLE);
				holder.tvSenderFileSeparator.setVisibility(View.VISIBLE);
				holder.tvCommunicationOrderNr.setText(context.get().getResources().getString(R.string.file) +" "+openedFile.getOrderNr());
				// Outside the fragment the order number is underlined, and a click passes the file
				// id to the bound listener if one is set.
				if (!fromFragment) {
					holder.tvCommunicationOrderNr.setPaintFlags(holder.tvCommunicationOrderNr.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					holder.tvCommunicationOrderNr.setOnClickListener(v -> {
						if (communicationClickListener == null) {
							return;
						}
						
						communicationClickListener.onClickCommunication(finalOpenedFile.getId());
					});
				}
				
				String licensePlate = finalOpenedFile.getVehicle() == null ? "" : finalOpenedFile.getVehicle().getLicensePlate();
				// The text reads "- plate -" when DMS data exists and "- plate" otherwise; a
				// missing vehicle leaves the plate empty.
				holder.tvCommunicationLicensePlate.setText("- " + licensePlate + (externVwGroupesFile != null ? " -" : ""));
				if (externVwGroupesFile != null) {
					holder.tvCommunicationDMSNr.setText("DMS: " + externVwGroupesFile.getDmsAppointmentCode());
				} else {
					holder.tvCommunicationDMSNr.setText("");
				}
			} else {
				holder.llCommunicationIds.setVisibility(View.GONE);
				holder.tvSenderFileSeparator.setVisibility(View.GONE);
			}
		} else {
			holder.llCommunicationIds.setVisibility(View.GONE);
			holder.tvSenderFileSeparator.setVisibility(View.GONE);
		}
		realm.close();
		
		// Only the values read, unread and n/a change the mail area; unread uses the closed icon
		// at half scale, and n/a hides the area.
		if (comm.getNotificationStatus().equals("read")) {
			holder.ivMail.setImageResource(R.drawable.ic_email_open);
			holder.ivMail.setScaleX(1);
			holder.ivMail.setScaleY(1);
			holder.flMail.setVisibility(View.VISIBLE);
		} else if (comm.getNotificationStatus().equals("unread")) {
			holder.ivMail.setImageResource(R.drawable.ic_email_grey_700_48dp);
			holder.ivMail.setScaleX(0.5f);
			holder.ivMail.setScaleY(0.5f);
			holder.flMail.setVisibility(View.VISIBLE);
		} else if (comm.getNotificationStatus().equals("n/a")) {
			holder.flMail.setVisibility(View.GONE);
		}
		
		// In the fragment the whole mail area is hidden. Otherwise the reply slot keeps its space
		// but is invisible for system entries and own messages, so only other people's messages
		// can be answered.
		if (fromFragment) {
			holder.llMail.setVisibility(View.GONE);
		} else {
			holder.ivReply.setImageResource(R.drawable.ic_reply_grey_700_48dp);
			if (comm.getCreatedByUserId() == null || (currentPersonnel != null && comm.getCreatedByUserId().equals(currentPersonnel.getId()))) {
				holder.flReply.setVisibility(View.INVISIBLE);
			} else {
				holder.flReply.setVisibility(View.VISIBLE);
			}
		}
		
		// The values "send to" and "received from" choose the arrow; any other value leaves the
		// recycled image.
		if (comm.getDirection().equals("send to")) {
			holder.ivDirection.setImageResource(R.drawable.ic_call_made_grey_700_48dp);
		} else if (comm.getDirection().equals("received from")) {
			holder.ivDirection.setImageResource(R.drawable.ic_call_received_grey_700_48dp);
		}
		holder.tvCommunicationLastUpdate.setText(DateUtils.dateToString(comm.getDate()));
		
		// The body is shown as HTML, using the mode flag on API 24 and later and the one-argument
		// call below that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			holder.tvCommunicationInfo.setText(Html.fromHtml(comm.getBody(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			holder.tvCommunicationInfo.setText(Html.fromHtml(comm.getBody()));
		}
		
		// A recycled row may have shown an own message, so each row starts from the layout's
		// alignment, background and padding.
		float density = context.get().getResources().getDisplayMetrics().density;
		holder.llCommunicationInfo.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		holder.llCommunicationInfo.setBackground(null);
		holder.llCommunicationSender.setGravity(Gravity.START);
		holder.llCommunicationIds.setGravity(Gravity.START);
		LinearLayout.LayoutParams lastUpdateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lastUpdateParams.topMargin = Math.round(4 * density);
		holder.tvCommunicationLastUpdate.setLayoutParams(lastUpdateParams);
		int padding = Math.round(8 * density);
		holder.llContentWrapper.setPadding(padding, padding, padding, padding);

		// When an entry's parent is among the rows, its separator turns INVISIBLE, which keeps its
		// space in the layout.
		if (comm.getParentId() != null || (comm.getCreatedByUserId() != null && currentPersonnel != null && comm.getCreatedByUserId().equals(currentPersonnel.getId()))) {
			if (comm.getParentId() != null) {
				if (compareUtils.hasParentInList(comm, comms)) {
					holder.separator.setVisibility(View.INVISIBLE);
				}
			}
			
			// Own messages move right and get the reply background; the reply slot is hidden again
			// because flReply may have been set earlier in this bind. The same params object is
			// then given to the timestamp, so its bottom margin applies to that view.
			if (currentPersonnel != null && comm.getCreatedByUserId() != null && comm.getCreatedByUserId().equals(currentPersonnel.getId())) {
				{
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.weight = 1.0f;
					params.gravity = Gravity.RIGHT;
					holder.llCommunicationInfo.setLayoutParams(params);
					holder.llCommunicationInfo.setBackgroundResource(R.drawable.notification_box_reply);
					holder.llCommunicationSender.setGravity(Gravity.RIGHT);
					holder.llCommunicationIds.setGravity(Gravity.RIGHT);
					params.bottomMargin = 8;
					holder.tvCommunicationLastUpdate.setLayoutParams(params);
					holder.flReply.setVisibility(View.INVISIBLE);
					holder.llContentWrapper.setPadding(8, 8, 32, 8);
				}
			}
		}
		
		// One listener serves both the content area and the mail icon. It looks the entry up at
		// the holder's current position instead of the bound one, because rows can move after
		// binding.
		View.OnClickListener onNotificationClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are ignored while a toggle is running; the flag is only cleared by a
				// later bind or showCommunications call, including the rebind requested on
				// success.
				if (isReloading) {
					return;
				}
				
				isReloading = true;
				int position = holder.getAdapterPosition();
				if (position < 0 || position >= comms.size()) {
					return;
				}
				
				Communication comm = comms.get(position);
				if (comm.getNotificationStatus().equals("n/a")) {
					return;
				}
				
				// The status flips locally before the request: unread becomes read and anything
				// else becomes unread. The spinner replaces the icon until an answer arrives.
				comm.setNotificationStatus(comm.getNotificationStatus().equals("unread") ? "read" : "unread");
				holder.ivMail.setVisibility(View.INVISIBLE);
				holder.pbMail.setVisibility(View.VISIBLE);
				
				sub = communicationRetroRepository
						.update(comm)
						.subscribe((Communication retrievedComm) -> {
							// The server's copy is stored locally and replaces the clicked entry
							// if it is still in the list.
							realmCommunicationRepository.add(retrievedComm).subscribe();
							
							// If the entry has left the list while the request ran, the server's
							// copy is still stored but is not shown.
							int index = comms.indexOf(comm);
							if (index >= 0) {
								comms.set(index, retrievedComm);
							}
							
							// If the returned status is neither read nor unread, the spinner stays
							// visible and the icon stays hidden.
							boolean showMail = false;
							if (retrievedComm.getNotificationStatus().equals("read")) {
								holder.ivMail.setImageResource(R.drawable.ic_email_open);
								holder.ivMail.setScaleX(1);
								holder.ivMail.setScaleY(1);
								showMail = true;
							} else if (retrievedComm.getNotificationStatus().equals("unread")) {
								holder.ivMail.setImageResource(R.drawable.ic_email_grey_700_48dp);
								holder.ivMail.setScaleX(0.5f);
								holder.ivMail.setScaleY(0.5f);
								showMail = true;
							}
							holder.pbMail.setVisibility((showMail ? View.INVISIBLE : View.VISIBLE));
							holder.ivMail.setVisibility((showMail ? View.VISIBLE : View.INVISIBLE));
							
							// The rebind redraws the row from the replaced entry and clears
							// isReloading.
							FileCommunicationAdapter.this.notifyItemChanged(holder.getBindingAdapterPosition());
						}, throwable -> {
							errorUtils.onError(throwable);
							holder.pbMail.setVisibility(View.INVISIBLE);
							holder.ivMail.setVisibility(View.VISIBLE);
						});
			}
		};
		holder.llContentWrapper.setOnClickListener(onNotificationClick);
		holder.ivMail.setOnClickListener(onNotificationClick);
		
		// The transition name includes the entry id, so each row gets its own shared-element name.
		ViewCompat.setTransitionName(holder.llContentWrapper,
				"cvNotification" + comm.getId());
		
		// Clears the click guard on every bind.
		isReloading = false;
	}
	
	/**
	 * From Lollipop on, this adds a scene transition and casts the context to Activity, so the
	 * rows must have been inflated with an Activity context.
	 */
	private void startActivityCheck(Intent intent) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			context.get().startActivity(intent);
		} else {
			Bundle bundle = ActivityOptions.makeSceneTransitionAnimation((Activity) context.get()).toBundle();
			context.get().startActivity(intent, bundle);
		}
	}
	
	@Override
	public int getItemCount() {
		return comms.size();
	}
	
	/**
	 * Downloads and store in realm the communication's file that don't exist in the local realm db.
	 * The comms are filtered by their date. We only download the files for the communications younger than 90 days
	 *
	 * @param comms current comms to show. We need to extract their file and check if they are already downloaded
	 */
	private void downloadMissingFiles(List<Communication> comms) {
		// Filter out the comms older than 90 days
		Date                dateThreshold = DateUtils.daysAgo(90);
		// Example: an entry dated 100 days ago is dropped and one dated 10 days ago is kept;
		// entries without a file id are then removed and duplicate ids collapse.
		List<Communication> recentComms   = CollectionUtils.filter(comms, comm -> comm.getDate().after(dateThreshold));
		List<Integer>       fileIds       = CollectionUtils.pluck(recentComms, Communication::getFileId);
		List<Integer>       filteredIds   = CollectionUtils.filter(fileIds, id -> id != null);
		Set<Integer>        uniqueIds     = new HashSet<>(filteredIds);
		Integer[]           idArray       = CollectionUtils.asArray(uniqueIds);
		final Realm         realm         = Realm.getDefaultInstance();
		// copyFromRealm detaches the results so they can still be read after the Realm is closed.
		List<File>          storedFiles   = realm.copyFromRealm(realm.where(File.class).in("id", idArray).findAll());
		
		realm.close();
		
		List<Integer> storedIds = CollectionUtils.pluck(storedFiles, File::getId);
		Set<Integer>  missingIds = new HashSet<>(uniqueIds);
		// Ids already stored are removed: for ids {5, 7, 9} with 7 stored, only {5, 9} are
		// fetched.
		missingIds.removeAll(storedIds);
		
		if (missingIds.size() == 0) {
			return;
		}
		
		FilesByIds filesByIds = new FilesByIds(CollectionUtils.asArray(missingIds));
		// The query runs on the io scheduler and its result arrives on the main thread; a null
		// overview or one without files does nothing.
		fileRetroRepository.query(filesByIds)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(overview -> {
					if (overview == null || !overview.hasFiles()) {
						return;
					}
					
					// The latch is used only as a counter: with 3 files, the third store callback
					// brings it to 0, which triggers one full redraw.
					CountDownLatch latch = new CountDownLatch(overview.getFiles().size());
					for (File file : overview.getFiles()) {
						realmFileRepository.add(file)
								.subscribe(file1 -> {
									// Refresh once the last file is stored
									latch.countDown();
									if (latch.getCount() == 0) {
										notifyDataSetChanged();
									}
								});
					}
				}, throwable -> {
					// Errors are ignored
				});
	}
	
	/**
	 * Non-static, so the reply handler can read and write the adapter's comms, context, sub and
	 * currentPersonnel.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		
		@BindView(R.id.tvCommunicationOrderNr) TextView tvCommunicationOrderNr;
		@BindView(R.id.tvCommuncationLicensePlate) TextView tvCommunicationLicensePlate;
		@BindView(R.id.tvCommunicationDMSNr) TextView tvCommunicationDMSNr;
		@BindView(R.id.tvCommunicationLastUpdate) TextView tvCommunicationLastUpdate;
		@BindView(R.id.tvCommunicationInfo) TextView tvCommunicationInfo;
		@BindView(R.id.tvSenderFileSeparator) TextView tvSenderFileSeparator;
		@BindView(R.id.tvCommunicationSender) TextView tvCommunicationSender;
		@BindView(R.id.llCommunicationInfo) LinearLayout llCommunicationInfo;
		@BindView(R.id.llCommunicationIds) LinearLayout llCommunicationIds;
		@BindView(R.id.llCommunicationSender) LinearLayout llCommunicationSender;
		@BindView(R.id.llMail) LinearLayout llMail;
		@BindView(R.id.llWrapper) LinearLayout llWrapper;
		@BindView(R.id.llContentWrapper) LinearLayout llContentWrapper;
		@BindView(R.id.ivDirection) ImageView ivDirection;
		@BindView(R.id.ivMail) ImageView ivMail;
		@BindView(R.id.ivReply) ImageView ivReply;
		@BindView(R.id.flMail) FrameLayout flMail;
		@BindView(R.id.flReply) FrameLayout flReply;
		@BindView(R.id.pbMail)
		ProgressBar pbMail;
		@BindView(R.id.separator)
		View separator;
	
		
	
		public ViewHolder(View itemView) {
			super(itemView);
			// Fills every @BindView field and attaches the reply click handler; a view id missing
			// from the layout throws here.
			ButterKnife.bind(this, itemView);
		}
		
		/**
		 * Reloads currentPersonnel from the first active account; the reply itself starts only
		 * when the query completes, and not at all on error.
		 */
		@OnClick(R.id.ivReply)
		public void replyTo(View view) {
			sub = realmAccountRepository.query(new RealmActiveAccount())
					.subscribe(accounts -> {
						if (!accounts.isEmpty()) {
							currentPersonnel = accounts.get(0).getPersonnel();
						}
					}, errorUtils::onError, this::replyTo);
		}
		
		/**
		 * Receivers are the sender label with " -" removed, plus ", ", so "42" becomes "42, ".
		 * Without a personnel nothing starts; with a position outside the list a reply with all
		 * ids 0 is started.
		 */
		private void replyTo() {
			int    position    = getAdapterPosition();
			String receiverNrs = tvCommunicationSender.getText().toString().replace(" -", "") + ", ";
			
			if (currentPersonnel == null) {
				return;
			}
			
			Intent intent = null;
			if (comms == null || comms.isEmpty() || position < 0 || position >= comms.size()) {
				intent = NewCommunicationActivity.getStartIntent(context.get(), 0, 0, "", 0, receiverNrs, currentPersonnel);
				startActivityCheck(intent);
				return;
			}
			
			Communication comm        = comms.get(position);
			// Null ids become 0; the answered entry's own id is passed as the parent id.
			int           file_id     = (comm.getFileId() == null ? 0 : comm.getFileId());
			int           parent_id   = (comm.getId() == null ? 0 : comm.getId());
			int           location_id = (comm.getLocationId() == null ? 0 : comm.getLocationId());
			intent = NewCommunicationActivity.getStartIntent(context.get(), file_id, parent_id, "", location_id, receiverNrs, currentPersonnel);
			startActivityCheck(intent);
		}
	}
}
