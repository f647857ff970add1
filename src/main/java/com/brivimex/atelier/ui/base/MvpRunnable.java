/*
 * An action run against an attached view, as passed to BasePresenter's withView.
 */
package com.brivimex.atelier.ui.base;

public interface MvpRunnable<T extends MvpView> {

    void run(T view);
}
