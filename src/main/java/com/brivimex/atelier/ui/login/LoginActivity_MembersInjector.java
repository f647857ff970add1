/*
 * Sets LoginActivity's package-private loginPresenter and preferencesUtil fields directly, from
 * outside the class.
 */
package com.brivimex.atelier.ui.login;

import com.brivimex.atelier.utils.PreferencesUtil;

public final class LoginActivity_MembersInjector {
  public static void injectLoginPresenter(LoginActivity instance, LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void injectPreferencesUtil(LoginActivity instance,
      PreferencesUtil preferencesUtil) {
    instance.preferencesUtil = preferencesUtil;
  }
}
