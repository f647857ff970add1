package com.brivimex.atelier.injection.module;

import android.app.Service;

/**
 * Holds the Service passed in by its creator.
 */
public class ServiceModule {
  private Service service;

  public ServiceModule(Service service) {
    this.service = service;
  }
}
