/*
 * Assigns the given FileChecklistPresenter to a FileChecklistFragment's package-visible field,
 * filling its injected dependency.
 */
package com.brivimex.atelier.ui.checklist;

public final class FileChecklistFragment_MembersInjector {
  public static void injectFileChecklistPresenter(FileChecklistFragment instance,
      FileChecklistPresenter fileChecklistPresenter) {
    instance.fileChecklistPresenter = fileChecklistPresenter;
  }
}
