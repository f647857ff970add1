/*
 * Implements WorkerComponent by filling the injected members of the two upload workers from a
 * parent ApplicationComponent. A Builder must receive that ApplicationComponent before build().
 * The component keeps it, and on each inject call it pulls shared objects from the parent and
 * constructs repositories and models anew. Every value fetched from the parent passes through
 * Preconditions.checkNotNull, so a parent method returning null makes injection fail with a
 * NullPointerException instead of leaving a worker field null.
 */
package com.brivimex.atelier.injection.component;

import com.brivimex.atelier.data.api.model.RetroDocumentModel;
import com.brivimex.atelier.data.api.repository.AwsExternalRetroRepository;
import com.brivimex.atelier.data.api.repository.AwsRetroRepository;
import com.brivimex.atelier.data.api.repository.DocumentRetroRepository;
import com.brivimex.atelier.data.api.repository.MissingImagesRetroRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.workers.UploadImagesWorker;
import com.brivimex.atelier.workers.UploadImagesWorker_MembersInjector;
import com.brivimex.atelier.workers.UploadVideosWorker;
import com.brivimex.atelier.workers.UploadVideosWorker_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerWorkerComponent implements WorkerComponent {
  /**
   * Set once from the Builder and read on every inject call; all dependencies that the workers
   * share with the rest of the app are reached through it.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * ApplicationComponent.
   */
  private DaggerWorkerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the builder's reference; later calls on the same builder do not change this component.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  /**
   * Both public entry points delegate to the private helpers and ignore their return value,
   * because the worker is filled in place.
   */
  @Override
  public void inject(UploadImagesWorker worker) {
    injectUploadImagesWorker(worker);
  }

  @Override
  public void inject(UploadVideosWorker worker) {
    injectUploadVideosWorker(worker);
  }

  /**
   * Sets the image worker's five members in a fixed order: event bus, repository, missing-images
   * repository, document model, preferences. Each call builds new repository and model objects, so
   * two workers injected here do not share them.
   */
  private UploadImagesWorker injectUploadImagesWorker(UploadImagesWorker instance) {
    UploadImagesWorker_MembersInjector.injectRxEventBus(instance, Preconditions.checkNotNull(applicationComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    // Distinct from the RealmDocumentRepository built inside RetroDocumentModel on the next line,
    // so the worker ends up holding two separate instances.
    UploadImagesWorker_MembersInjector.injectRealmDocumentRepository(instance, new RealmDocumentRepository());
    UploadImagesWorker_MembersInjector.injectMissingImagesRetroRepository(instance, new MissingImagesRetroRepository(Preconditions.checkNotNull(applicationComponent.missingImagesInterface(), "Cannot return null from a non-@Nullable component method")));
    // Builds the model's dependency tree inline with eight parent lookups: context twice (once for
    // the model, once for FileUtil), preferences, date and error utilities for FileUtil, then
    // three API interfaces. A null from any of them aborts injection before this field is set.
    UploadImagesWorker_MembersInjector.injectDocumentUploadModel(instance, new RetroDocumentModel(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), new FileUtil(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.preferencesUtil(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.dateUtils(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.errorUtils(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(applicationComponent.fileInterface(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.repairActivityInterface(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.orderLineInterface(), "Cannot return null from a non-@Nullable component method"), new RealmDocumentRepository()));
    UploadImagesWorker_MembersInjector.injectPreferencesUtil(instance, Preconditions.checkNotNull(applicationComponent.preferencesUtil(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same pattern for the video worker: three API repositories each wrap one interface from the
   * parent, while PreferencesUtil and the event bus are passed through as the parent returns them.
   */
  private UploadVideosWorker injectUploadVideosWorker(UploadVideosWorker instance) {
    UploadVideosWorker_MembersInjector.injectRealmDocumentRepository(instance, new RealmDocumentRepository());
    UploadVideosWorker_MembersInjector.injectAwsRetroRepository(instance, new AwsRetroRepository(Preconditions.checkNotNull(applicationComponent.awsInterface(), "Cannot return null from a non-@Nullable component method")));
    UploadVideosWorker_MembersInjector.injectAwsExternalRetroRepository(instance, new AwsExternalRetroRepository(Preconditions.checkNotNull(applicationComponent.awsExternalInterface(), "Cannot return null from a non-@Nullable component method")));
    UploadVideosWorker_MembersInjector.injectDocumentRetroRepository(instance, new DocumentRetroRepository(Preconditions.checkNotNull(applicationComponent.documentInterface(), "Cannot return null from a non-@Nullable component method")));
    UploadVideosWorker_MembersInjector.injectPreferencesUtil(instance, Preconditions.checkNotNull(applicationComponent.preferencesUtil(), "Cannot return null from a non-@Nullable component method"));
    UploadVideosWorker_MembersInjector.injectRxEventBus(instance, Preconditions.checkNotNull(applicationComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the single required dependency; reachable only through builder(), since its
   * constructor is private.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Fails fast with IllegalStateException naming ApplicationComponent when
     * applicationComponent(...) was never called.
     */
    public WorkerComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWorkerComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at this call, so a null argument throws here rather than surfacing later in
      // build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
