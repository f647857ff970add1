/*
 * Sets PinPadActivity's presenter field directly, for field injection of the activity.
 */
package com.brivimex.atelier.ui.pad;

public final class PinPadActivity_MembersInjector {
  public static void injectPinPadPresenter(PinPadActivity instance,
      PinPadPresenter pinPadPresenter) {
    instance.pinPadPresenter = pinPadPresenter;
  }
}
