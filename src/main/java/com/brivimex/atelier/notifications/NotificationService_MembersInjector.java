package com.brivimex.atelier.notifications;

import com.brivimex.atelier.utils.PreferencesUtil;

/**
 * Sets the NotificationService field directly; the lateinit property's backing field is public.
 */
public final class NotificationService_MembersInjector {
  public static void injectPreferencesUtil(NotificationService instance,
      PreferencesUtil preferencesUtil) {
    instance.preferencesUtil = preferencesUtil;
  }
}
