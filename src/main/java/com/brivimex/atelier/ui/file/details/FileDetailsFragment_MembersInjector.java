/*
 * Static methods that each assign one @Inject field of FileDetailsFragment directly. They need
 * those fields to be non-private and to sit in the same package, which they do.
 */
package com.brivimex.atelier.ui.file.details;

import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;

/**
 * Holds no state; it is used only through these static setters.
 */
public final class FileDetailsFragment_MembersInjector {
  public static void injectFileDetailsPresenter(FileDetailsFragment instance,
      FileDetailsPresenter fileDetailsPresenter) {
    instance.fileDetailsPresenter = fileDetailsPresenter;
  }

  public static void injectPersonnelAbilityAdapter(FileDetailsFragment instance,
      PersonnelAbilityAdapter personnelAbilityAdapter) {
    instance.personnelAbilityAdapter = personnelAbilityAdapter;
  }

  public static void injectRepairTaskAdapter(FileDetailsFragment instance,
      RepairTaskAdapter repairTaskAdapter) {
    instance.repairTaskAdapter = repairTaskAdapter;
  }

  public static void injectRepairActivityRetroRepository(FileDetailsFragment instance,
      RepairActivityRetroRepository repairActivityRetroRepository) {
    instance.repairActivityRetroRepository = repairActivityRetroRepository;
  }
}
