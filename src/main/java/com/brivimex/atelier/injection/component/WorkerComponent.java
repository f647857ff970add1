/*
 * Declares injection for both upload workers; DaggerWorkerComponent implements it from an
 * ApplicationComponent.
 */
package com.brivimex.atelier.injection.component;

import com.brivimex.atelier.workers.UploadImagesWorker;
import com.brivimex.atelier.workers.UploadVideosWorker;

public interface WorkerComponent {

    void inject(UploadImagesWorker uploadImagesWorker);
    void inject(UploadVideosWorker uploadVideosWorker);

}
