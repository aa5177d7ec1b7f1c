/*
 * Eagerly created singleton ThreadFactory returning a plain new Thread per Runnable; callers must
 * start the thread, and no name, priority or daemon flag is set.
 */
package com.evritro.distribution.ui.login;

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
