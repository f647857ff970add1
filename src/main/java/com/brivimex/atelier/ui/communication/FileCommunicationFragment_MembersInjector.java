/*
 * Assigns the six @Inject fields of FileCommunicationFragment, one static method per field,
 * writing straight to the fields. Because the writes come from outside the class, none of these
 * fields can be private. Dagger runs these during getFragmentComponent().inject(this) in onCreate.
 */
package com.brivimex.atelier.ui.communication;

import com.brivimex.atelier.ui.file.FilePresenter;
import com.brivimex.atelier.utils.CompareUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.RxEventBus;

public final class FileCommunicationFragment_MembersInjector {

  public static void injectFilePresenter(FileCommunicationFragment instance, FilePresenter filePresenter) {
    instance.filePresenter = filePresenter;
  }

  public static void injectFileCommsPresenter(
      FileCommunicationFragment instance, FileCommunicationPresenter fileCommsPresenter) {
    instance.fileCommsPresenter = fileCommsPresenter;
  }

  public static void injectFileCommunicationAdapter(
      FileCommunicationFragment instance, FileCommunicationAdapter fileCommunicationAdapter) {
    instance.fileCommunicationAdapter = fileCommunicationAdapter;
  }

  public static void injectCompareUtils(FileCommunicationFragment instance, CompareUtils compareUtils) {
    instance.compareUtils = compareUtils;
  }

  public static void injectErrorUtils(FileCommunicationFragment instance, ErrorUtils errorUtils) {
    instance.errorUtils = errorUtils;
  }

  /**
   * rxEventBus must be set before onCreate subscribes to ReloadCommunications.
   */
  public static void injectRxEventBus(FileCommunicationFragment instance, RxEventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

}
