/*
 * Shares one stateless ThreadFactory that wraps each Runnable in a plain new Thread with default
 * naming; its daemon flag and priority follow the calling thread.
 */
package com.evritro.distribution.ui.distribution.fragments;

import java.util.concurrent.ThreadFactory;

final class SingletonThreadFactory implements ThreadFactory {

  private static final SingletonThreadFactory INSTANCE = new SingletonThreadFactory();

  private SingletonThreadFactory() {
  }

  public static ThreadFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public Thread newThread(Runnable r) {
    return new Thread(r);
  }
}
