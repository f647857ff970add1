/*
 * Assigns the given OrderLinePresenter straight into an OrderLineDialog's package-visible field,
 * with no null check.
 */
package com.brivimex.atelier.ui.requestorder;

@SuppressWarnings("WeakerAccess")
public final class OrderLineDialog_MembersInjector {
  public static void injectOrderLinePresenter(OrderLineDialog instance,
      OrderLinePresenter orderLinePresenter) {
    instance.orderLinePresenter = orderLinePresenter;
  }
}
