/*
 * Sleeps without throwing; on interruption it returns early and sets the thread's interrupt flag
 * again so callers can still see it.
 */
package com.evritro.distribution.utils.common;

public class ThreadUtil {
    public static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
