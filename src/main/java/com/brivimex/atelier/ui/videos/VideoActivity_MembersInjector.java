package com.brivimex.atelier.ui.videos;

import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.PreferencesUtil;

/**
 * Sets VideoActivity's injected fields directly, so those fields must stay non-private.
 */
public final class VideoActivity_MembersInjector {
  public static void injectVideoPresenter(VideoActivity instance, VideoPresenter videoPresenter) {
    instance.videoPresenter = videoPresenter;
  }

  public static void injectPreferencesUtil(VideoActivity instance,
      PreferencesUtil preferencesUtil) {
    instance.preferencesUtil = preferencesUtil;
  }

  public static void injectFileUtil(VideoActivity instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
