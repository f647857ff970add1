/*
 * Drives a screen that stops one or more running repair activities, asks each activity's questions
 * and part amounts, and then sends the results. loadData fetches the running activities together
 * with their files, questions, part usages and paint category. It then opens the first pending
 * activity or lists all of them for selection. showQuestionsOrConfirm runs twice per activity:
 * once to display its form, switching to validation mode, and once to validate the form and move
 * on to the next pending activity. When all are handled, stopActivities stamps end dates and
 * finish flags, saves locally, sends the group through the group repository and then sends answers
 * per activity with retries. currentModus, the caches and the growing repairActivityGroup and
 * answers lists are shared by all of these calls.
 */
package com.brivimex.atelier.ui.multplestop;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Pair;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brivimex.atelier.data.api.model.Answer;
import com.brivimex.atelier.data.api.model.Category;
import com.brivimex.atelier.data.api.model.NetworkErrorEvent;
import com.brivimex.atelier.data.api.model.RepairActivityGroup;
import com.brivimex.atelier.data.api.model.RepairPartUsage;
import com.brivimex.atelier.data.api.model.RepairTaskTypePartUsage;
import com.brivimex.atelier.data.api.repository.AnswerRetroRepository;
import com.brivimex.atelier.data.api.repository.CategoryRetroRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.api.repository.PartTypeRetroRepository;
import com.brivimex.atelier.data.api.repository.QuestionRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityGroupRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairTaskTypePartUsagesRetroRepository;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.ErrorEvent;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Part;
import com.brivimex.atelier.data.model.Question;
import com.brivimex.atelier.data.model.ReloadData;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.data.model.StopReason;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmStopReasonRepository;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.data.specifications.category.PaintCategory;
import com.brivimex.atelier.data.specifications.document.RealmDocumentsByActivity;
import com.brivimex.atelier.data.specifications.document.RealmDocumentsQueue;
import com.brivimex.atelier.data.specifications.file.FileById;
import com.brivimex.atelier.data.specifications.file.RealmFileById;
import com.brivimex.atelier.data.specifications.question.QuestionsByTaskType;
import com.brivimex.atelier.data.specifications.repairactivity.RealmActivity;
import com.brivimex.atelier.data.specifications.repairactivity.RealmActivityNoEnd;
import com.brivimex.atelier.data.specifications.repairactivity.RepairActivityByGroupAndRunning;
import com.brivimex.atelier.data.specifications.repairtasktypepartusages.RepairTaskTypePartUsagesByTaskType;
import com.brivimex.atelier.data.specifications.stopreasons.RealmAllStopReasons;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.ObjectUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.Quadruple;
import com.brivimex.atelier.utils.Quintuple;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import rx.Observable;
import rx.Subscription;

public class MultipleStopPresenter extends BasePresenter<MultipleStopView> {

	/**
	 * Modes of a small state machine held in currentModus. loadData resumes according to the mode,
	 * showQuestionsOrConfirm switches between showing and validating, and checkDocumentsClosing
	 * does nothing while sending. The field starts at 0, so a new presenter begins in
	 * multiple-select mode.
	 */
	private final int MODUS_MULTIPLE_SELECT = 0;

	private final int MODUS_SHOW_QUESTIONS = 1;

	private final int MODUS_VALIDATE_QUESTIONS = 2;

	private final int MODUS_SENDING_ACTIVITY = 3;

	private final int MODUS_SENDING_ANSWERS = 4;

	/**
	 * Values returned by the view's getBoolAnswer for a yes/no question. Leaving a question with
	 * nothing selected fails validation only when the question is required.
	 */
	private final int BOOL_NOTHING_SELECTED = 0;

	private final int BOOL_YES = 1;

	private final int BOOL_NO = 2;

	private int currentModus;

	/**
	 * Set by validateQuestions and processParts during one validation pass, and reset at the start
	 * of each pass.
	 */
	private boolean error = false;

	private RealmAccountRepository realmAccountRepository;

	private RealmActivityRepository realmActivityRepository;

	private RealmFileRepository realmFileRepository;

	private RealmDocumentRepository realmDocumentRepository;

	private RepairActivityGroupRetroRepository repairActivityGroupRetroRepository;

	private RepairActivityRetroRepository repairActivityRetroRepository;

	private QuestionRetroRepository questionRetroRepository;

	private AnswerRetroRepository answerRetroRepository;

	private FileRetroRepository fileRetroRepository;

	private RepairTaskTypePartUsagesRetroRepository repairTaskTypePartUsagesRetroRepository;

	private CategoryRetroRepository categoryRetroRepository;

	private RxEventBus rxEventBus;

	private ErrorUtils errorUtils;

	private FileUtil fileUtil;

	private PreferencesUtil preferencesUtil;

	private RealmStopReasonRepository realmStopReasonRepository;

	/**
	 * Filled in the same order as currentActivities, with one file per activity;
	 * createActivityObservable finds an activity's file here by file id.
	 */
	private List<File> currentFiles;

	/**
	 * Accumulates questions across activities and reloads, so the same question can appear more
	 * than once; createActivityObservable keeps one per id.
	 */
	private List<Question> questions;

	private List<RepairTaskTypePartUsage> repairTaskTypePartUsages;

	/**
	 * Fetched once and then reused. While it is null, parts are not filtered by category.
	 */
	private Category paintCategory;

	/**
	 * Documents of the activity last passed to loadPictures; validateQuestions checks this list
	 * for the picture rules.
	 */
	private List<Document> pictures;

	private List<RepairActivity> currentActivities;

	private List<StopReason> currentReasons;

	private String reason;

	/**
	 * Id of the last activity that passed validation, or 0 before any has. Pending activities are
	 * those with a larger id, so activities are visited in list order only while their ids rise.
	 * For example, with ids 12, 15 and 20 and activity 12 validated, activity 15 comes next.
	 */
	private int lastCheckedActivityQuestion;

	private boolean finishActivity;

	/**
	 * Number of activities that passed validation; when it equals currentActivities.size(), the
	 * stop is sent.
	 */
	private int checkedActivityCount = 0;

	private boolean pictureRequired;

	private boolean stopPictureRequired;

	/**
	 * Answers collected from every validated activity; an equal answer validated again replaces
	 * the earlier one. sendAnswers groups them by activity id.
	 */
	private List<Answer> answers;

	/**
	 * Group sent by stopActivities when no other group is given. It holds id-only activity entries
	 * and the ids of tasks to finish, both filled by processActivityGroup.
	 */
	private RepairActivityGroup repairActivityGroup;

	/**
	 * Activity this screen was opened for. Its finish flag is set from loadData's finish argument,
	 * and sendAnswers refuses to send while this id is 0.
	 */
	int stopActivityId;

	/**
	 * Id of the activity whose form is shown; stopReason writes the chosen reason onto this
	 * activity.
	 */
	int selectedActivity;

	public MultipleStopPresenter(RxEventBus rxEventBus,
								 ErrorUtils errorUtils,
								 FileUtil fileUtil,
								 RealmAccountRepository realmAccountRepository,
								 RealmActivityRepository realmActivityRepository,
								 RealmFileRepository realmFileRepository,
								 RealmDocumentRepository realmDocumentRepository,
								 RepairActivityGroupRetroRepository repairActivityGroupRetroRepository,
								 RepairActivityRetroRepository repairActivityRetroRepository,
								 QuestionRetroRepository questionRetroRepository,
								 AnswerRetroRepository answerRetroRepository,
								 FileRetroRepository fileRetroRepository,
								 RepairTaskTypePartUsagesRetroRepository repairTaskTypePartUsagesRetroRepository,
								 CategoryRetroRepository categoryRetroRepository,
								 PartTypeRetroRepository partTypeRetroRepository,
								 RealmStopReasonRepository realmStopReasonRepository,
								 PreferencesUtil preferencesUtil) {
		super(rxEventBus);
		this.realmAccountRepository = realmAccountRepository;
		this.realmActivityRepository = realmActivityRepository;
		this.realmFileRepository = realmFileRepository;
		this.realmDocumentRepository = realmDocumentRepository;
		this.repairActivityGroupRetroRepository = repairActivityGroupRetroRepository;
		this.repairActivityRetroRepository = repairActivityRetroRepository;
		this.questionRetroRepository = questionRetroRepository;
		this.answerRetroRepository = answerRetroRepository;
		this.fileRetroRepository = fileRetroRepository;
		this.repairTaskTypePartUsagesRetroRepository = repairTaskTypePartUsagesRetroRepository;
		this.categoryRetroRepository = categoryRetroRepository;
		this.rxEventBus = rxEventBus;
		this.errorUtils = errorUtils;
		this.fileUtil = fileUtil;
		this.preferencesUtil = preferencesUtil;
		this.realmStopReasonRepository = realmStopReasonRepository;
		// Caches and accumulators start empty so later steps can append to them without null
		// checks.
		this.questions = new ArrayList<>();
		this.repairTaskTypePartUsages = new ArrayList<>();
		this.pictures = new ArrayList<>();
		this.lastCheckedActivityQuestion = 0;
		answers = new ArrayList<>();
		repairActivityGroup = new RepairActivityGroup();
	}

	@Override
	public void detachView() {
		super.detachView();

		// In validation mode loadData has no branch, so reattaching would show nothing. Going back
		// to show mode lets loadData display the current activity's form again.
		if (currentModus == MODUS_VALIDATE_QUESTIONS) {
			currentModus = MODUS_SHOW_QUESTIONS;
		}
	}

	public void loadData(int activityId, Boolean finish, boolean isNewRepairActivityRequest) {
		reason = "";
		// By default, pictures are required for finished tasks unless turned off, and stop
		// pictures are not required unless turned on.
		pictureRequired = preferencesUtil.load("key_picture_required", true);
		stopPictureRequired = preferencesUtil.load("key_stop_picture_required", false);
		loadStopReasons();
		// With an activityId of 0, the previous stopActivityId is kept and the case is reported to
		// Crashlytics.
		if (activityId != 0) {
			stopActivityId = activityId;
		} else {
			FirebaseCrashlytics.getInstance().recordException(new Throwable("MultipleStopPresenter.loadData() but activityId = 0"));
		}

		// A null finish argument keeps the flag from an earlier call.
		if (finish != null) {
			finishActivity = finish;
		}

		// Resumes at the step that matches the current mode.
		if (currentModus == MODUS_MULTIPLE_SELECT) {
			loadRepairActivitiesAndQuestions(getActiveRepairObservable(isNewRepairActivityRequest), isNewRepairActivityRequest);
		} else if (currentModus == MODUS_SHOW_QUESTIONS) {
			showQuestionsOrConfirm();
		} else if (currentModus == MODUS_SENDING_ACTIVITY) {
			stopActivities(null);
		} else if (currentModus == MODUS_SENDING_ANSWERS) {
			sendAnswers(false);
		}
	}

	private Observable<List<RepairActivity>> getActiveRepairObservable(boolean isNewRepairActivityQuery) {
		// Remote path: takes the first active account's personnel id and emits the activity list
		// of each running group. An empty account list raises an error inside concatMap, which
		// reaches the subscriber's error handler. Otherwise the local activities with no end are
		// used.
		if (currentActivities == null || currentActivities.size() == 0 || isNewRepairActivityQuery) {
			return realmAccountRepository.query(new RealmActiveAccount()).concatMap(accounts -> {
				Account account = accounts.get(0);

				return repairActivityGroupRetroRepository.query(new RepairActivityByGroupAndRunning(account.getPersonnel().getId()))
						.concatMapIterable(repairActivityGroups -> repairActivityGroups)
						.concatMap(repairActivityGroup -> Observable.just(repairActivityGroup.getActivities()));
			});
		} else {
			return realmActivityRepository.query(new RealmActivityNoEnd());
		}
	}

	private Observable<List<Question>> getQuestionsObservable(boolean isNewRepairActivityQuery, int taskTypeId) {
		// Cached questions are filtered by task type; an empty cache, a task type with no cached
		// questions or a new activity request loads them again.
		if (questions == null || questions.size() == 0 || isNewRepairActivityQuery) {
			return questionRetroRepository.query(new QuestionsByTaskType(taskTypeId));
		} else {
			return Observable.from(questions).filter(question -> question.getRepairTaskTypeId() == taskTypeId).toList()
					.concatMap(cached -> cached.isEmpty() ? questionRetroRepository.query(new QuestionsByTaskType(taskTypeId)) : Observable.just(cached));
		}
	}

	private Observable<List<RepairTaskTypePartUsage>> getRepairTaskTypePartUsageObservable(boolean isNewRepairActivityQuery, int taskTypeId) {
		// Same caching rule as for questions: part usages for the task type are reused from the
		// cache and fetched again only when none are cached for that type.
		if (repairTaskTypePartUsages == null || repairTaskTypePartUsages.size() == 0 || isNewRepairActivityQuery) {
			return repairTaskTypePartUsagesRetroRepository.query(new RepairTaskTypePartUsagesByTaskType(taskTypeId));
		} else {
			return Observable.from(repairTaskTypePartUsages).filter(repairTaskTypePartUsage -> repairTaskTypePartUsage.getTaskTypeId() == taskTypeId).toList()
					.concatMap(cached -> cached.isEmpty() ? repairTaskTypePartUsagesRetroRepository.query(new RepairTaskTypePartUsagesByTaskType(taskTypeId)) : Observable.just(cached));
		}
	}

	private Observable<Category> getPaintCategoryObservable() {
		// Emits the first paint category, or null when the query returns none. The subscriber in
		// loadRepairActivitiesAndQuestions stores the result, so a found category skips the query
		// next time, while a null result makes it run again.
		if (paintCategory == null) {
			return categoryRetroRepository.query(new PaintCategory())
					.concatMapIterable(categories -> categories)
					.firstOrDefault(null);
		} else {
			return Observable.just(paintCategory);
		}
	}

	private void loadStopReasons() {
		// Local query; a null result keeps the reasons loaded earlier.
		Subscription subscription = realmStopReasonRepository.query(new RealmAllStopReasons())
				.subscribe(stopReasons -> {
					if (stopReasons != null) {
						currentReasons = stopReasons;
					}
				});
		getSubscriptions().add(subscription);
	}

	private void loadRepairActivitiesAndQuestions(Observable<List<RepairActivity>> repairActivitiesQuery, boolean isNewRepairActivityQuery) {
		// Both lists start empty so they stay index-aligned for this load.
		currentActivities = new ArrayList<>();
		currentFiles = new ArrayList<>();
		Subscription subscription = repairActivitiesQuery
				.concatMapIterable(repairActivities -> repairActivities)
				.concatMap(activity -> {
					// Only the activity the screen was opened for gets the finish flag from
					// loadData, and it is saved locally before processing continues.
					if (activity.getId() == stopActivityId) {
						activity.setTaskFinished(finishActivity);
						return realmActivityRepository.add(activity);
					}
					return Observable.just(activity);
				})
				.concatMap(activity -> Observable.zip(
						Observable.just(activity),
						getFileObservable(activity.getRepairTask().getFileId()),
						getQuestionsObservable(isNewRepairActivityQuery, activity.getRepairTask().getTypeId()),
						getRepairTaskTypePartUsageObservable(isNewRepairActivityQuery, activity.getRepairTask().getTypeId()),
						getPaintCategoryObservable(),
						Quintuple::create))
				.subscribe(quintuple -> {
					currentActivities.add(quintuple.first);
					// Only the first file of the looked-up list is kept, which matches the
					// one-file-per-activity rule.
					currentFiles.add(quintuple.second.get(0));
					questions.addAll(quintuple.third);
					repairTaskTypePartUsages.addAll(quintuple.fourth);
					paintCategory = quintuple.fifth;
				}, errorUtils::onError, () -> {
					// Completion picks the first screen only when no activity has been validated
					// yet. A single activity outside a new-activity request, or no activity at
					// all, goes straight to the questions; otherwise the selection list is shown.
					if (lastCheckedActivityQuestion == 0) {
						if ((currentActivities.size() == 1 && !getMvpView().isNewRepairActivityRequest()) || currentActivities.isEmpty()) {
							showQuestionsOrConfirm();
						} else {
							getMvpView().showMultipleStopSelectionView();
							getMvpView().showActivities(currentActivities, currentFiles);
						}
					}
				});

		getSubscriptions().add(subscription);
	}

	private Observable<List<File>> getFileObservable(Integer fileId) {
		// Looks up the file locally first; an empty local result falls back to the remote lookup,
		// whose file overview supplies the list.
		return realmFileRepository.query(new RealmFileById(fileId))
				.concatMap(files -> {
					if (files.isEmpty()) {
						return fileRetroRepository.query(new FileById(fileId))
								.concatMap(fileOverview -> Observable.just(fileOverview.getFiles()));
					} else {
						return Observable.just(files);
					}
				});
	}

	@SuppressLint("DefaultLocale")
	private void showQuestion(RepairActivity activity, Question question) {
		String type = question.getType();

		// Only "bool" and "text" questions are displayed; other types get no field.
		if (type.equals("bool")) {
			getMvpView().showQuestionBool(activity.getId(), question.getId(), question.getQuestion());
		} else if (type.equals("text")) {
			getMvpView().showQuestionText(activity.getId(), question.getId(), question.getQuestion());
		}
	}

	void loadPictures(int activityId) {
		// Reset first, so an empty result leaves no pictures from an earlier activity. The view is
		// updated only when it is attached.
		pictures = new ArrayList<>();
		realmDocumentRepository.query(new RealmDocumentsByActivity(activityId))
				.subscribe(documents -> {
					if (!documents.isEmpty()) {
						if (getMvpView() != null) {
							getMvpView().showPictures(documents);
						}
						this.pictures = documents;
					}
				});
	}

	private void showPart(RepairActivity activity, Part part) {
		// Builds the prompt text followed by the lower-cased part name and a question mark; a part
		// named "Bumper", for example, ends with " bumper?".
		final String partQuestion = getMvpView().getString(R.string.questions_part_used_q);
		getMvpView().showPart(activity.getId(), part.getId(), String.format("%s %s?", partQuestion, part.getName().toLowerCase()));
	}

	@SuppressLint("DefaultLocale")
	public void activityActionSelected(Integer activityId, int action) {
		// Reads the stored activity, sets its finish flag from the chosen action and saves it. A
		// missing activity emits null and changes nothing.
		Subscription subscription = realmActivityRepository.query(new RealmActivity(activityId))
				.concatMapIterable(realmActivities -> realmActivities)
				.firstOrDefault(null)
				.concatMap(activity -> {
					if (activity != null) {
						// ACTION_NONE leaves the finish flag null, which drops the activity from
						// questioning; ACTION_STOP stops without finishing; any other value
						// finishes the task.
						if (action == MultipleStopActivity.ACTION_NONE) {
							activity.setTaskFinished(null);
						} else if (action == MultipleStopActivity.ACTION_STOP) {
							activity.setTaskFinished(false);
						} else {
							activity.setTaskFinished(true);
						}

						return realmActivityRepository.add(activity);
					} else {
						return Observable.just(null);
					}
				})
				.subscribe(activity -> {
					if (activity != null) {
						// The saved copy replaces the entry equal to it in currentActivities, so
						// createActivityObservable sees the new flag.
						currentActivities.set(currentActivities.indexOf(activity), activity);
					}
				}, errorUtils::onError);

		getSubscriptions().add(subscription);
	}

	private Observable<Quadruple<RepairActivity, Pair<File, List<Part>>, List<Document>, List<Question>>> createActivityObservable() {
		// Pending activities are those with an id above the last validated one and a non-null
		// finish flag, so ACTION_NONE activities never appear here.
		return Observable.from(currentActivities)
				.filter(activity -> activity.getId() > lastCheckedActivityQuestion && activity.getTaskFinished() != null)
				.concatMap(activity -> {
					if (activity == null) {
						return Observable.just(null);
					}
					// For each activity, zips four items: the activity, its file paired with the
					// parts to ask about, its pictures, and its questions. Parts come from the
					// file estimation whose id matches the task's estimation id. A part is kept
					// when its type equals a part usage's part type for the task type and, when a
					// paint category is known, its category equals that category. For example, a
					// usage with part type 4 and paint category 9 keeps only estimation parts of
					// type 4 in category 9.
					return Observable.zip(
							Observable.just(activity),
							Observable.from(currentFiles)
									.filter(file -> file.getId().equals(activity.getRepairTask().getFileId()))
									.firstOrDefault(null)
									.concatMap(file -> Observable.zip(
											Observable.just(file),
											Observable.from(repairTaskTypePartUsages)
													.filter(repairTaskTypePartUsage -> repairTaskTypePartUsage
															.getTaskTypeId()
															.equals(activity.getRepairTask().getTypeId()))
													.concatMap(repairTaskTypePartUsage -> Observable.just(repairTaskTypePartUsage)
															.concatMap(repairTaskTypePartUsage1 -> Observable.from(file.getEstimations())
																	.filter(estimation -> (estimation.getId().equals(activity.getRepairTask().getEstimationId()))))
															.concatMap(estimation -> Observable.from(estimation.getParts())
																	.filter(part -> part.getTypeId().intValue() == repairTaskTypePartUsage.getPartTypeId().intValue()
																			&& (paintCategory == null || paintCategory.getId().intValue() == part.getCategoryId().intValue()))))
													.toList(),
											Pair::create)),
							Observable.from(pictures)
									.filter(document -> document.getActivityId().equals(activity.getId()))
									.toList(),
							Observable.from(questions)
									.filter(question -> question.getRepairTaskTypeId().equals(activity.getRepairTask().getTypeId()))
									.distinct(Question::getId)
									.filter(question -> {
										// Finished tasks get questions marked "finished" or
										// "always"; stopped tasks get only "always".
										if (activity.getTaskFinished() != null && activity.getTaskFinished()) {
											return (question.getShow().equals("finished") || question.getShow().equals("always"));
										} else {
											return (question.getShow().equals("always"));
										}
									})
									.toList(),
							Quadruple::create);
				});
	}

	@SuppressLint("DefaultLocale")
	void showQuestionsOrConfirm() {
		// The first call leaves selection mode. Later calls keep the mode, which decides below
		// whether to show or validate.
		if (currentModus == MODUS_MULTIPLE_SELECT) {
			currentModus = MODUS_SHOW_QUESTIONS;
		}

		Subscription subscription = createActivityObservable()
				.firstOrDefault(null)
				.subscribe(quadruple -> {
					// No pending activity is left. A group is built from the collected entries and
					// tasks to finish, the full current activity of each task to finish is added,
					// and the group is sent before the screen closes. This path is also reached
					// when some activities were excluded with ACTION_NONE.
					if (quadruple == null) {
						RepairActivityGroup repair = new RepairActivityGroup();
						repair.setActivities(repairActivityGroup.getActivities());
						repair.setTasksToFinish(repairActivityGroup.getTasksToFinish());

						for (RepairActivityGroup.IdWrapper task : repairActivityGroup.getTasksToFinish()) {
							for (RepairActivity repairActivity : currentActivities) {
								if (repairActivity.getRepairTask().getId().intValue() == task.getId()) {
									repair.getActivities().add(repairActivity);
								}
							}
						}

						stopActivities(repair);
						getMvpView().close();
						return;
					}

					final RepairActivity activity = quadruple.first;
					File file = quadruple.second.first;
					List<Part> parts = quadruple.second.second;
					List<Document> pictures = quadruple.third;
					List<Question> question = quadruple.fourth;

					// The display pass records the activity in the group, so the entry that
					// processParts looks up already exists when the form is validated.
					if (currentModus == MODUS_SHOW_QUESTIONS) {
						processActivityGroup(activity);
					}

					// showNextFragment sets validation mode, so a call made after a form was shown
					// validates it; any other mode shows the form.
					if (currentModus == MODUS_VALIDATE_QUESTIONS) {
						validateQuestions(activity, parts, question);
					} else {
						showNextFragment(activity, file, parts, pictures, question);
					}
				}, e -> {
					// Before any activity has been validated, this closes the screen; afterwards
					// it switches to sending and stops the collected activities.
					if (e instanceof NoSuchElementException) {
						if (lastCheckedActivityQuestion == 0) {
							if (getMvpView() != null) {
								getMvpView().close();
							}
						} else {
							currentModus = MODUS_SENDING_ACTIVITY;
							stopActivities(null);
						}
					} else {
						errorUtils.onError(e);
					}
				}, () -> getMvpView().setUpImeOptions());

		getSubscriptions().add(subscription);
	}

	private void processActivityGroup(RepairActivity activity) {
		// Each call overwrites the group's personnel id with this activity's.
		repairActivityGroup.setPersonnelId(activity.getPersonnel().getId());

		// The group holds id-only copies of activities. An existing entry equal to the copy is
		// removed first and the copy is added at the end, so showing an activity again leaves a
		// single entry.
		RepairActivity activityWrapper = new RepairActivity();
		activityWrapper.setId(activity.getId());
		if (repairActivityGroup.getActivities().contains(activityWrapper)) {
			repairActivityGroup.getActivities().remove(activityWrapper);
		}
		repairActivityGroup.getActivities().add(activityWrapper);

		// The filter in createActivityObservable guarantees a non-null flag here. Each finished
		// task is listed only once, by task id.
		if (activity.getTaskFinished()) {
			RepairActivityGroup.IdWrapper taskIdWrapper = repairActivityGroup.createIdWrapper(activity.getRepairTask().getId());

			if (!repairActivityGroup.getTasksToFinish().contains(taskIdWrapper)) {
				repairActivityGroup.getTasksToFinish().add(taskIdWrapper);
			}
		}
	}

	private void validateQuestions(RepairActivity activity, List<Part> parts, List<Question> question) {
		error = false;

		for (Question q : question) {
			Answer answer = null;

			// Keys pair the activity and question ids; activity 15 and question 7, for example,
			// give "15,7". Questions whose key the view does not report are skipped.
			String key = String.format("%d,%d", activity.getId(), q.getId());
			if (!getMvpView().hasQuestion(key)) {
				continue;
			}

			if (q.getType().equals("bool")) {
				int boolAnswer = getMvpView().getBoolAnswer(key);

				// A required question left unanswered sets the error and highlights its field; an
				// optional question with no choice adds no answer.
				if (q.isRequired() && boolAnswer == BOOL_NOTHING_SELECTED) {
					error = true;
					getMvpView().showErrorBool(key);
				} else if (boolAnswer == BOOL_YES || boolAnswer == BOOL_NO) {
					answer = new Answer();
					answer.setActivityQuestionId(q.getId());
					answer.setRepairActivityId(activity.getId());
					answer.setAnswer(boolAnswer == BOOL_YES ? "true" : "false");
				}
			} else {
				String textAnswer = getMvpView().getTextAnswer(key);

				// Blank means empty after trimming; the stored answer keeps the text exactly as
				// typed.
				if (q.isRequired() && textAnswer.trim().isEmpty()) {
					error = true;
					getMvpView().showErrorText(key);
				} else if (!textAnswer.trim().isEmpty()) {
					answer = new Answer();
					answer.setActivityQuestionId(q.getId());
					answer.setRepairActivityId(activity.getId());
					answer.setAnswer(textAnswer);
				}
			}

			if (answer != null) {
				// An equal earlier answer is replaced in place, so validating a form again does
				// not add a second copy.
				if (answers.contains(answer)) {
					answers.set(answers.indexOf(answer), answer);
				} else {
					answers.add(answer);
				}
			}
		}

		// Parts share the error flag, so a bad part amount also fails this pass.
		processParts(activity, parts);

		// The picture checks run only when questions and parts passed, so the general failure
		// message takes precedence. The finished-task rule is checked before the stop rule, and
		// both read the pictures field.
		if (pictureRequired && activity.getTaskFinished() && pictures.size() == 0 && !error) {
			getMvpView().showErrorMessage(R.string.questions_validation_pictures);
			return;
		}

		if (stopPictureRequired && pictures.isEmpty() && !error) {
			getMvpView().showErrorMessage(R.string.questions_validation_stop_pictures);
			return;
		}

		if (error) {
			getMvpView().showErrorMessage(R.string.questions_validation_failed);
			return;
		}

		// Without loaded stop reasons, no reason is read or stored.
		if (currentReasons != null) {
			getReason();
			stopReason();
		}

		// Returns to show mode and advances the marker, so the next call picks the next pending
		// activity.
		currentModus = MODUS_SHOW_QUESTIONS;
		lastCheckedActivityQuestion = activity.getId();
		checkedActivityCount++;

		// Once every current activity has been counted, the stop is sent. Activities dropped with
		// ACTION_NONE are never counted, so in that case the next call finds nothing pending and
		// takes the no-activity path instead.
		if (checkedActivityCount == currentActivities.size()) {
			currentModus = MODUS_SENDING_ACTIVITY;
			stopActivities(null);
		} else {
			showQuestionsOrConfirm();
		}
	}

	private void processParts(RepairActivity activity, List<Part> parts) {
		for (Part part : parts) {
			RepairPartUsage repairPartUsage = null;
			// Keys use the same "activity,part" form as question keys.
			String key = String.format("%d,%d", activity.getId(), part.getId());
			if (!getMvpView().hasQuestion(key)) {
				continue;
			}

			String textAnswer = getMvpView().getTextAnswer(key);
			// Empty text, or text rejected by ObjectUtils.isInt, is an error. A positive integer
			// becomes a usage with that amount as a float, so "3" gives 3.0. Zero or a negative
			// number records nothing and raises no error.
			if (textAnswer.trim().isEmpty() || !ObjectUtils.isInt(textAnswer)) {
				error = true;
				getMvpView().showErrorText(key);
			} else if (!textAnswer.trim().isEmpty() && Integer.parseInt(textAnswer) > 0) {
				repairPartUsage = new RepairPartUsage(Float.parseFloat(textAnswer), part.getId());
			}

			if (repairPartUsage != null) {
				// The group entry for this activity is found by equality with the full activity.
				// An equal usage already on that entry is replaced; otherwise the usage is
				// appended.
				int currentActivityIndex = repairActivityGroup.getActivities().indexOf(activity);
				RepairActivity repairActivity = repairActivityGroup.getActivities().get(currentActivityIndex);

				if (repairActivity.getRepairPartUsages().contains(repairPartUsage)) {
					int partIndex = repairActivity.getRepairPartUsages().indexOf(repairPartUsage);
					repairActivity.getRepairPartUsages().set(partIndex, repairPartUsage);
				} else {
					repairActivity.getRepairPartUsages().add(repairPartUsage);
				}

				repairActivityGroup.getActivities().set(currentActivityIndex, repairActivity);

				// The full activity gets the usage too, since stopActivities sends the full
				// activities once every one of them is checked.
				List<RepairPartUsage> usages = currentActivities.get(currentActivities.indexOf(activity)).getRepairPartUsages();
				if (usages.contains(repairPartUsage)) {
					usages.set(usages.indexOf(repairPartUsage), repairPartUsage);
				} else {
					usages.add(repairPartUsage);
				}
			}
		}
	}


	public void showNextFragment(RepairActivity activity, File file, List<Part> parts, List<Document> pictures, List<Question> question) {
		// Remembered so stopReason knows which activity gets the reason.
		selectedActivity = activity.getId();
		// With questions, the question view is shown. With neither questions nor parts, the
		// picture view is shown, plus the stop reason view for a stopped task when reasons exist.
		// With parts only, neither view is opened before the fields are added.
		if (question.size() > 0) {
			getMvpView().showActivityQuestionsView(
					activity.getRepairTask().getType(),
					file.getVehicle().toString(),
					file.getVehicle().getLicensePlate(),
					activity,
					selectedActivity,
					currentReasons,
					true);
		} else if (parts.size() == 0) {
			getMvpView().showTakePicturesView(
					activity.getRepairTask().getType(),
					file.getVehicle().toString(),
					file.getVehicle().getLicensePlate());

			if (!activity.getTaskFinished() && currentReasons.size() != 0) {
				getMvpView().showStopReasonView(
						activity.getId(),
						activity.getRepairTask().getType(),
						file.getVehicle().toString(),
						file.getVehicle().getLicensePlate(),
						activity,
						currentReasons);
			}
		}

		getMvpView().showPictures(pictures);

		for (Question q : question) {
			showQuestion(activity, q);
		}

		for (Part part : parts) {
			showPart(activity, part);
		}

		// Marks the fields as on screen, so the next showQuestionsOrConfirm validates them.
		currentModus = MODUS_VALIDATE_QUESTIONS;
	}

	public void getReason() {
		// The view returns the chosen reason's name, which stopReason matches by name.
		reason = getMvpView().onStopReasonSelected();
	}

	private void stopReason() {
		// The reason id is written to both the group entry and the full activity, since either one
		// may be sent. If several reasons share the name, the last match wins; an unmatched name
		// leaves the id unchanged.
		for (RepairActivity activity : repairActivityGroup.getActivities()) {
			if (activity.getId().equals(selectedActivity)) {
				for (StopReason stopReason : currentReasons) {
					if (stopReason.getName().equals(reason)) {
						activity.setStopReasonId(stopReason.getId());
					}
				}
				break;
			}
		}

		for (RepairActivity activity : currentActivities) {
			if (activity.getId().equals(selectedActivity)) {
				for (StopReason stopReason : currentReasons) {
					if (stopReason.getName().equals(reason)) {
						activity.setStopReasonId(stopReason.getId());
					}
				}
				break;
			}
		}
	}

	private void stopActivities(RepairActivityGroup repair) {
		// End dates and finish flags are set on currentActivities before the local save, so the
		// save includes only activities that now have an end date.
		getMvpView().showProgress();
		setEndDates(repair);
		setTasksFinished(repair);

		List<RepairActivity> realmActivities = new ArrayList<>();
		for (RepairActivity activity : currentActivities) {
			if (activity.getEnd() != null) {
				realmActivities.add(activity);
			}
		}

		// The local save's result is ignored and is not tracked in the subscriptions.
		realmActivityRepository.add(realmActivities)
				.subscribe(result -> {
					// DO nothing
				});


		// Without a given group, the shared group is used. Its id-only entries are replaced by the
		// full current activities, which carry part usages, stop reasons, end dates and finish
		// flags.
		if (repair == null) {
			repair = repairActivityGroup;
			repair.setActivities(currentActivities);
		}

		// An empty group sends nothing, and in that case no answers are sent either.
		if (!repair.getActivities().isEmpty()) {
			final RepairActivityGroup finalRepair = repair;
			Subscription subscription = repairActivityGroupRetroRepository.add(finalRepair)
					.subscribe(repairs -> {
						// Documents of each activity returned by the server are queued. After
						// completion, answers are sent as a continuation, so sendAnswers shows no
						// second progress indicator.
						List<RepairActivity> activities = repairs.getActivities();
						if (!activities.isEmpty()) {
							for (RepairActivity repairActivity : activities) {
								enqueueDocumentsForActivity(repairActivity.getId());
							}
						}
					}, errorUtils::onError, () -> {
						currentModus = MODUS_SHOW_QUESTIONS;
						sendAnswers(true);
					});
			getSubscriptions().add(subscription);
		}
	}

	private void enqueueDocumentsForActivity(Integer activityId) {
		// Marks every document of the activity that is not already uploading as queued, then saves
		// the whole list back.
		Subscription subscription = realmDocumentRepository.query(new RealmDocumentsByActivity(activityId))
				.subscribe(documents -> {
					if (!documents.isEmpty()) {
						for (Document d : documents) {
							if (!d.isUploading()) {
								d.setQueue(true);
							}
						}

						realmDocumentRepository.add(documents)
								.subscribe();
					}
				}, errorUtils::onError);
		getSubscriptions().add(subscription);
	}

	private void setEndDates(RepairActivityGroup repair) {
		// Both branches stamp the group, and each current activity whose id appears in the group's
		// activities, with the current time; Objects.equals also matches two null ids. In the null
		// case this runs before stopActivities swaps in the full list, so only activities recorded
		// by processActivityGroup get an end date.
		if (repair == null) {
			repairActivityGroup.setEnd(new Date());

			List<RepairActivity> activities = repairActivityGroup.getActivities();
			final int size = currentActivities.size();
			for (int i = 0; i < size; i++) {
				RepairActivity act = currentActivities.get(i);

				for (RepairActivity a : activities) {
					if (Objects.equals(act.getId(), a.getId())) {
						currentActivities.get(i).setEnd(new Date());
					}
				}
			}
		} else {
			repair.setEnd(new Date());

			List<RepairActivity> activities = repair.getActivities();
			final int size = currentActivities.size();
			for (int i = 0; i < size; i++) {
				RepairActivity act = currentActivities.get(i);

				for (RepairActivity a : activities) {
					if (Objects.equals(act.getId(), a.getId())) {
						currentActivities.get(i).setEnd(new Date());
					}
				}
			}
		}
	}

	private void setTasksFinished(RepairActivityGroup repair) {
		// Every current activity whose task id is among the tasks to finish is flagged as
		// finished, so several activities on one task are all finished.
		if (repair == null) {
			for (RepairActivityGroup.IdWrapper taskToFinish : repairActivityGroup.getTasksToFinish()) {
				final int size = currentActivities.size();
				for (int i = 0; i < size; i++) {
					RepairActivity repairActivity = currentActivities.get(i);

					if (taskToFinish.getId() == repairActivity.getRepairTask().getId().intValue()) {
						currentActivities.get(i).setTaskFinished(true);
					}
				}
			}
		} else {
			for (RepairActivityGroup.IdWrapper taskToFinish : repair.getTasksToFinish()) {
				final int size = currentActivities.size();
				for (int i = 0; i < size; i++) {
					RepairActivity repairActivity = currentActivities.get(i);

					if (taskToFinish.getId() == repairActivity.getRepairTask().getId().intValue()) {
						currentActivities.get(i).setTaskFinished(true);
					}
				}
			}
		}
	}

	private void sendAnswers(boolean continuing) {
		// The continuation from stopActivities already shows progress, so only a resumed send from
		// loadData shows it here.
		if (!continuing) {
			withView(MultipleStopView::showProgress);
		}

		// With no answers, the screen reports success and closes, first posting ReloadData unless
		// this is a new-activity request.
		if (answers == null || answers.size() == 0) {
			if (!getMvpView().isNewRepairActivityRequest()) {
				rxEventBus.post(new ReloadData());
			}

			withView(view -> {
				view.showSuccessMessage(R.string.questions_success);
				view.close();
			});
			return;
		}

		// Answers are not sent without a known stop activity id; the case is reported and the
		// screen closes with an error message.
		if (stopActivityId == 0) {
			FirebaseCrashlytics.getInstance().recordException(new Throwable("Can't call MultipleStopPresenter.sendAnswers because stopActivityId = 0"));
			withView(view -> {
				view.showErrorMessage(R.string.error_message_0_activity_id);
				view.close();
			});
			return;
		}
		trySendAnswers(answers);
	}

	private void trySendAnswers(List<Answer> answers) {
		withView(MultipleStopView::startSendingAnswers);

		// Starts one request chain per activity, each at attempt 1.
		HashMap<Integer, List<Answer>> answerHash = splitAnswers(answers);
		for (Map.Entry<Integer, List<Answer>> entry : answerHash.entrySet()) {
			trySendAnswers(entry.getKey(), entry.getValue(), 1);
		}
	}

	private HashMap<Integer, List<Answer>> splitAnswers(List<Answer> answers) {
		// Groups answers by activity id and keeps their order within each group. Answers for
		// activities 12, 15 and 12, for example, give 12 with the first and third answers and 15
		// with the second. The map's iteration order decides the order in which requests start.
		HashMap<Integer, List<Answer>> answerHash = new HashMap<>();
		for (Answer answer : answers) {
			if (!answerHash.containsKey(answer.getRepairActivityId())) {
				answerHash.put(answer.getRepairActivityId(), new ArrayList<>());
			}

			answerHash.get(answer.getRepairActivityId()).add(answer);
		}

		return answerHash;
	}

	private void trySendAnswers(int activityId, List<Answer> answers, int triesCount) {
		// The warning stays off here because shouldShowSendAnswersWarning returns false.
		if (shouldShowSendAnswersWarning()) {
			withView(view -> view.showSendAnswersWarning(triesCount, 40));
		}

		Subscription subscription = repairActivityRetroRepository
				.sendAnswers(activityId, answers)
				.subscribe(repairActivity -> withView(view -> {
					view.stopSendingAnswers();
					view.showSuccessMessage(R.string.questions_success);
					view.close();
				}), e -> {
					// Allows up to 40 attempts one second apart, so the 40th starts roughly 39
					// seconds after the first, plus request time. new Handler() binds to the
					// Looper of the thread running this callback.
					if (triesCount < 40) {
						// Retry after one second
						new Handler().postDelayed(
								() -> trySendAnswers(activityId, answers, triesCount + 1),
								1000L);
					} else {
						// After the last attempt, the failure is reported to Crashlytics with the
						// view's correlation id when a view is attached, then passed to the shared
						// error handler.
						withView(MultipleStopView::stopSendingAnswers);
						withViewOr(
								view -> {
									String correlationId = view.getCorrelationId();
									String idString = correlationId == null ? "" : " (id: " + correlationId + ")";
									Throwable throwable = new Throwable(
											"Reached max attempts (40) while trying to upload activity answers"
													+ idString,
											e);
									FirebaseCrashlytics.getInstance().recordException(throwable);
								},
								() -> {
									Throwable throwable = new Throwable("Reached max attempts (40) while trying to upload activity answers", e);
									FirebaseCrashlytics.getInstance().recordException(throwable);
								});
						e.printStackTrace();
						errorUtils.onError(e);
					}
				});
		getSubscriptions().add(subscription);
	}

	/**
	 * Deletes queued documents and their files.
	 * Returns immediately if the activity or its answers are already being sent.
	 */
	public void checkDocumentsClosing() {
		if (currentModus == MODUS_SENDING_ACTIVITY || currentModus == MODUS_SENDING_ANSWERS) {
			return;
		}

		Subscription subscription = realmDocumentRepository.query(new RealmDocumentsQueue())
				.concatMapIterable(documents -> documents)
				.concatMap(document -> {
					// The file on disk is deleted when present, without checking the delete
					// result, and the queued record is removed either way.
					java.io.File doc = new java.io.File(document.getPath());
					if (doc.exists()) {
						doc.delete();
					}

					return realmDocumentRepository.remove(document);
				})
				.doOnError(errorUtils::onError)
				.subscribe();

		getSubscriptions().add(subscription);
	}

	public void openDocuments(List<Document> pictures, int position) {
		// The activity id is taken from the first document, so the list must not be empty;
		// position is the index to open.
		withView(view -> view.showDocumentsView(pictures.get(0).getActivityId(), position,
				pictures.size()));
	}

	@Override
	public void networkError(NetworkErrorEvent e) {
		super.networkError(e);

		// After the base handling, the progress indicator is hidden so the screen is not left
		// waiting.
		withView(MultipleStopView::hideProgress);
	}

	@Override
	public void unknownError(ErrorEvent e) {
		super.unknownError(e);

		// Same as for network errors: the base handling runs first, then progress is hidden.
		withView(MultipleStopView::hideProgress);
	}

	/**
	 * Always false here, so trySendAnswers shows no warning unless a subclass overrides this
	 * package-private method.
	 */
	boolean shouldShowSendAnswersWarning() {
		return false;
	}
}
