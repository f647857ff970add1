package com.brivimex.atelier.ui.multplestop;

import com.brivimex.atelier.utils.PreferencesUtil;

public final class MultipleStopActivity_MembersInjector {

    /**
     * Writes the field directly, so multipleStopPresenter must stay non-private and in this
     * package.
     */
    public static void injectMultipleStopPresenter(MultipleStopActivity instance, MultipleStopPresenter multipleStopPresenter) {
        instance.multipleStopPresenter = multipleStopPresenter;
    }

    /**
     * Sets the activity's own field, which hides BaseActivity's public one of the same name.
     */
    public static void injectPreferencesUtil(MultipleStopActivity instance, PreferencesUtil preferencesUtil) {
        instance.preferencesUtil = preferencesUtil;
    }
}
