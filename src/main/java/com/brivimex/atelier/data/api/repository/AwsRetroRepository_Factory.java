/*
 * Builds AwsRetroRepository objects for Dagger. The AwsInterface is pulled from the stored
 * Provider each time a repository is requested.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.AwsInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AwsRetroRepository_Factory implements Factory<AwsRetroRepository> {
  private final Provider<AwsInterface> awsInterfaceProvider;

  public AwsRetroRepository_Factory(Provider<AwsInterface> awsInterfaceProvider) {
    this.awsInterfaceProvider = awsInterfaceProvider;
  }

  @Override
  public AwsRetroRepository get() {
    // No caching happens here: every get returns a new repository built with whatever the provider
    // hands back.
    return new AwsRetroRepository(awsInterfaceProvider.get());
  }

  public static Factory<AwsRetroRepository> create(Provider<AwsInterface> awsInterfaceProvider) {
    return new AwsRetroRepository_Factory(awsInterfaceProvider);
  }
}
