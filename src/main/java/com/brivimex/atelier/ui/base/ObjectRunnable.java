/*
 * A callback taking one value; BasePresenter uses it to handle each event type it listens to on
 * the bus.
 */
package com.brivimex.atelier.ui.base;

public interface ObjectRunnable<C> {

    void run(C object);
}
