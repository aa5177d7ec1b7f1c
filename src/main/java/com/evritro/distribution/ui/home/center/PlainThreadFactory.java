/*
 * Provides a single shared ThreadFactory that wraps each Runnable in a new, unstarted Thread whose
 * name, priority and daemon status are Java's defaults.
 */
package com.evritro.distribution.ui.home.center;

import java.util.concurrent.ThreadFactory;

final class PlainThreadFactory implements ThreadFactory {

  private static final PlainThreadFactory instance = new PlainThreadFactory();

  private PlainThreadFactory() {}

  public static ThreadFactory getInstance() {
    return instance;
  }

  @Override
  public Thread newThread(final Runnable runnable) {
    return new Thread(runnable);
  }
}
