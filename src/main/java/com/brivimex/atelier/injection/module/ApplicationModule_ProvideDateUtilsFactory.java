package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.utils.DateUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DateUtils from ApplicationModule.provideDateUtils, which needs no ApiClient.
 */
public final class ApplicationModule_ProvideDateUtilsFactory implements Factory<DateUtils> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDateUtilsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DateUtils get() {
    return Preconditions.checkNotNull(
        module.provideDateUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateUtils> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDateUtilsFactory(module);
  }
}
