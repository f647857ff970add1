package com.brivimex.atelier.ui.multplestop;

import com.brivimex.atelier.data.api.repository.AnswerRetroRepository;
import com.brivimex.atelier.data.api.repository.CategoryRetroRepository;
import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.api.repository.PartTypeRetroRepository;
import com.brivimex.atelier.data.api.repository.QuestionRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityGroupRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairTaskTypePartUsagesRetroRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmStopReasonRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MultipleStopPresenter on every get(). The component wraps it in DoubleCheck, so one
 * presenter serves an activity across configuration changes.
 */
public final class MultipleStopPresenter_Factory implements Factory<MultipleStopPresenter> {
  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<RealmAccountRepository> realmAccountRepositoryProvider;

  private final Provider<RealmActivityRepository> realmActivityRepositoryProvider;

  private final Provider<RealmFileRepository> realmFileRepositoryProvider;

  private final Provider<RealmDocumentRepository> realmDocumentRepositoryProvider;

  private final Provider<RepairActivityGroupRetroRepository> repairActivityGroupRetroRepositoryProvider;

  private final Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider;

  private final Provider<QuestionRetroRepository> questionRetroRepositoryProvider;

  private final Provider<AnswerRetroRepository> answerRetroRepositoryProvider;

  private final Provider<FileRetroRepository> fileRetroRepositoryProvider;

  private final Provider<RepairTaskTypePartUsagesRetroRepository> repairTaskTypePartUsagesRetroRepositoryProvider;

  private final Provider<CategoryRetroRepository> categoryRetroRepositoryProvider;

  private final Provider<PartTypeRetroRepository> partTypeRetroRepositoryProvider;

  private final Provider<RealmStopReasonRepository> realmStopReasonRepositoryProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  public MultipleStopPresenter_Factory(
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<FileUtil> fileUtilProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<RepairActivityGroupRetroRepository> repairActivityGroupRetroRepositoryProvider,
      Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider,
      Provider<QuestionRetroRepository> questionRetroRepositoryProvider,
      Provider<AnswerRetroRepository> answerRetroRepositoryProvider,
      Provider<FileRetroRepository> fileRetroRepositoryProvider,
      Provider<RepairTaskTypePartUsagesRetroRepository> repairTaskTypePartUsagesRetroRepositoryProvider,
      Provider<CategoryRetroRepository> categoryRetroRepositoryProvider,
      Provider<PartTypeRetroRepository> partTypeRetroRepositoryProvider,
      Provider<RealmStopReasonRepository> realmStopReasonRepositoryProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    this.rxEventBusProvider = rxEventBusProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.realmAccountRepositoryProvider = realmAccountRepositoryProvider;
    this.realmActivityRepositoryProvider = realmActivityRepositoryProvider;
    this.realmFileRepositoryProvider = realmFileRepositoryProvider;
    this.realmDocumentRepositoryProvider = realmDocumentRepositoryProvider;
    this.repairActivityGroupRetroRepositoryProvider = repairActivityGroupRetroRepositoryProvider;
    this.repairActivityRetroRepositoryProvider = repairActivityRetroRepositoryProvider;
    this.questionRetroRepositoryProvider = questionRetroRepositoryProvider;
    this.answerRetroRepositoryProvider = answerRetroRepositoryProvider;
    this.fileRetroRepositoryProvider = fileRetroRepositoryProvider;
    this.repairTaskTypePartUsagesRetroRepositoryProvider = repairTaskTypePartUsagesRetroRepositoryProvider;
    this.categoryRetroRepositoryProvider = categoryRetroRepositoryProvider;
    this.partTypeRetroRepositoryProvider = partTypeRetroRepositoryProvider;
    this.realmStopReasonRepositoryProvider = realmStopReasonRepositoryProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  @Override
  public MultipleStopPresenter get() {
    // Arguments follow MultipleStopPresenter's constructor order.
    MultipleStopPresenter instance =
        new MultipleStopPresenter(
            rxEventBusProvider.get(),
            errorUtilsProvider.get(),
            fileUtilProvider.get(),
            realmAccountRepositoryProvider.get(),
            realmActivityRepositoryProvider.get(),
            realmFileRepositoryProvider.get(),
            realmDocumentRepositoryProvider.get(),
            repairActivityGroupRetroRepositoryProvider.get(),
            repairActivityRetroRepositoryProvider.get(),
            questionRetroRepositoryProvider.get(),
            answerRetroRepositoryProvider.get(),
            fileRetroRepositoryProvider.get(),
            repairTaskTypePartUsagesRetroRepositoryProvider.get(),
            categoryRetroRepositoryProvider.get(),
            partTypeRetroRepositoryProvider.get(),
            realmStopReasonRepositoryProvider.get(),
            preferencesUtilProvider.get());
    // ConfigRetroRepository is not a constructor argument; it is set on the finished instance.
    BasePresenter_MembersInjector.injectConfigRetroRepository(
        instance, configRetroRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point used by generated components. It takes the same eighteen providers in the
   * same order and resolves none of them.
   */
  public static Factory<MultipleStopPresenter> create(
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<FileUtil> fileUtilProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<RepairActivityGroupRetroRepository> repairActivityGroupRetroRepositoryProvider,
      Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider,
      Provider<QuestionRetroRepository> questionRetroRepositoryProvider,
      Provider<AnswerRetroRepository> answerRetroRepositoryProvider,
      Provider<FileRetroRepository> fileRetroRepositoryProvider,
      Provider<RepairTaskTypePartUsagesRetroRepository> repairTaskTypePartUsagesRetroRepositoryProvider,
      Provider<CategoryRetroRepository> categoryRetroRepositoryProvider,
      Provider<PartTypeRetroRepository> partTypeRetroRepositoryProvider,
      Provider<RealmStopReasonRepository> realmStopReasonRepositoryProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    return new MultipleStopPresenter_Factory(
        rxEventBusProvider,
        errorUtilsProvider,
        fileUtilProvider,
        realmAccountRepositoryProvider,
        realmActivityRepositoryProvider,
        realmFileRepositoryProvider,
        realmDocumentRepositoryProvider,
        repairActivityGroupRetroRepositoryProvider,
        repairActivityRetroRepositoryProvider,
        questionRetroRepositoryProvider,
        answerRetroRepositoryProvider,
        fileRetroRepositoryProvider,
        repairTaskTypePartUsagesRetroRepositoryProvider,
        categoryRetroRepositoryProvider,
        partTypeRetroRepositoryProvider,
        realmStopReasonRepositoryProvider,
        preferencesUtilProvider,
        configRetroRepositoryProvider);
  }
}
