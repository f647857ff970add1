/*
 * Supplies TaskTypeRetroRepository instances to Dagger from a Provider of TaskTypeInterface.
 * create wraps the provider in a new factory. Each get call asks the provider for an interface and
 * builds a new repository around it.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.TaskTypeInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskTypeRetroRepository_Factory implements Factory<TaskTypeRetroRepository> {
  private final Provider<TaskTypeInterface> taskTypeInterfaceProvider;

  public TaskTypeRetroRepository_Factory(Provider<TaskTypeInterface> taskTypeInterfaceProvider) {
    this.taskTypeInterfaceProvider = taskTypeInterfaceProvider;
  }

  @Override
  public TaskTypeRetroRepository get() {
    // Each call returns a new repository built from whatever the provider returns.
    return new TaskTypeRetroRepository(taskTypeInterfaceProvider.get());
  }

  public static Factory<TaskTypeRetroRepository> create(
      Provider<TaskTypeInterface> taskTypeInterfaceProvider) {
    return new TaskTypeRetroRepository_Factory(taskTypeInterfaceProvider);
  }
}
