/*
 * Assigns the given OrderLinePresenter straight into an OrderLineActivity's package-visible field,
 * with no null check.
 */
package com.brivimex.atelier.ui.requestorder;

@SuppressWarnings("WeakerAccess")
public final class OrderLineActivity_MembersInjector {
  public static void injectOrderLinePresenter(OrderLineActivity instance,
      OrderLinePresenter orderLinePresenter) {
    instance.orderLinePresenter = orderLinePresenter;
  }
}
