package com.brivimex.atelier.ui.task;

/**
 * Sets the injected presenter straight on the package-visible activity field.
 */
public final class TaskActivity_MembersInjector {

    public static void injectTaskPresenter(TaskActivity instance, TaskPresenter taskPresenter) {
        instance.taskPresenter = taskPresenter;
    }
}
