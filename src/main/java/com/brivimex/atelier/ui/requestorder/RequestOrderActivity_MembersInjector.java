/*
 * Writes the presenter straight into the activity's field, so that field must stay non-private and
 * in this package.
 */
package com.brivimex.atelier.ui.requestorder;

public final class RequestOrderActivity_MembersInjector {
  public static void injectRequestOrderPresenter(RequestOrderActivity instance, RequestOrderPresenter requestOrderPresenter) {
    instance.requestOrderPresenter = requestOrderPresenter;
  }
}
