package com.brivimex.atelier.ui.comments;

import dagger.internal.Factory;

public final class CommentsAdapter_Factory implements Factory<CommentsAdapter> {
  /**
   * Stateless factory with one shared instance. Each get() builds a new adapter.
   */
  private static final CommentsAdapter_Factory INSTANCE = new CommentsAdapter_Factory();

  @Override
  public CommentsAdapter get() {
    return new CommentsAdapter();
  }

  public static Factory<CommentsAdapter> create() {
    return INSTANCE;
  }
}
