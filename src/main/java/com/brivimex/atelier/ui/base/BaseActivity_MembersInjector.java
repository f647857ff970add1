/*
 * Static setters that write dependencies straight into BaseActivity's three @Inject fields; two of
 * those fields are package-private, so this class shares the package.
 */
package com.brivimex.atelier.ui.base;

import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.utils.PreferencesUtil;

public final class BaseActivity_MembersInjector {
  /**
   * Each setter assigns as given, with no null check.
   */
  public static void injectPreferencesUtil(
      BaseActivity instance, PreferencesUtil preferencesUtil) {
    instance.preferencesUtil = preferencesUtil;
  }

  public static void injectRealmDocumentRepository(
      BaseActivity instance, RealmDocumentRepository realmDocumentRepository) {
    instance.realmDocumentRepository = realmDocumentRepository;
  }

  public static void injectRealmAccountRepository(
      BaseActivity instance, RealmAccountRepository realmAccountRepository) {
    instance.realmAccountRepository = realmAccountRepository;
  }
}
