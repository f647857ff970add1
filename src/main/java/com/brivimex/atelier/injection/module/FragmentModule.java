package com.brivimex.atelier.injection.module;

import androidx.fragment.app.Fragment;

/**
 * Holds the Fragment passed in by its creator.
 */
public class FragmentModule {
  private Fragment fragment;

  public FragmentModule(Fragment fragment) {
    this.fragment = fragment;
  }
}
