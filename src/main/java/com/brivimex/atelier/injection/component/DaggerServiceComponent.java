package com.brivimex.atelier.injection.component;

import com.brivimex.atelier.injection.module.ServiceModule;
import com.brivimex.atelier.notifications.NotificationService;
import com.brivimex.atelier.notifications.NotificationService_MembersInjector;
import com.brivimex.atelier.services.UnreadCommunicationService;

import dagger.internal.Preconditions;

/**
 * Fills the fields of the services from objects exposed by the parent ApplicationComponent. It
 * keeps no state other than that parent reference; the ServiceModule provides nothing.
 */
public final class DaggerServiceComponent implements ServiceComponent {
  private ApplicationComponent applicationComponent;

  private DaggerServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(NotificationService notificationService) {
    injectNotificationService(notificationService);
  }

  /**
   * UnreadCommunicationService has no injected fields.
   */
  @Override
  public void inject(UnreadCommunicationService unreadCommunicationService) {
  }

  private NotificationService injectNotificationService(NotificationService instance) {
    NotificationService_MembersInjector.injectPreferencesUtil(instance, Preconditions.checkNotNull(applicationComponent.preferencesUtil(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException if the parent was never set.
     */
    public ServiceComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    /**
     * The module provides nothing to the graph, so it is only checked and not kept.
     */
    public Builder serviceModule(ServiceModule serviceModule) {
      Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
