/*
 * Hands out one shared ThreadFactory that wraps each task in a plain new Thread, keeping Java's
 * default name, priority and daemon setting.
 */
package com.evritro.distribution.ui.distribution;

import java.util.concurrent.ThreadFactory;

final class BackgroundThreadFactory implements ThreadFactory {
    private static final BackgroundThreadFactory INSTANCE = new BackgroundThreadFactory();

    /**
     * Private, so getInstance is the only way to get the factory.
     */
    private BackgroundThreadFactory() {
    }

    public static ThreadFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Thread newThread(Runnable task) {
        return new Thread(task);
    }
}
