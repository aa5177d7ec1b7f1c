/*
 * Single shared ThreadFactory returned by getInstance; newThread wraps each Runnable in a new
 * Thread with Thread's default name, priority and daemon settings.
 */
package com.evritro.distribution.ui.distribution;

import java.util.concurrent.ThreadFactory;

final class PlainThreadFactory implements ThreadFactory {
  private static final PlainThreadFactory INSTANCE = new PlainThreadFactory();

  private PlainThreadFactory() {
  }

  public static ThreadFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public Thread newThread(Runnable r) {
    return new Thread(r);
  }

}
