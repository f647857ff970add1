/*
 * Static helpers that assign a FilePresenter and a FileUtil into a FileActivity's package-visible
 * fields.
 */
package com.brivimex.atelier.ui.file;

import com.brivimex.atelier.utils.FileUtil;

public final class FileActivity_MembersInjector {

  public static void injectFilePresenter(FileActivity instance, FilePresenter filePresenter) {
    instance.filePresenter = filePresenter;
  }

  public static void injectFileUtil(FileActivity instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
