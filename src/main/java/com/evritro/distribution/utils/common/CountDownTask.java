/*
 * Countdown Runnable for a worker thread. Each pass reports the remaining value, decrements it and
 * sleeps one second. Once it reaches zero it reports 0 and exits. cancel stops it before the next
 * pass.
 */
package com.evritro.distribution.utils.common;

//每秒减1的倒计时
public class CountDownTask implements Runnable{
    private int remaining;
    /**
     * Volatile so that cancel called from another thread is seen by the loop running here.
     */
    private volatile boolean cancelled = false;
    private IntCallback listener;

    public CountDownTask(int initialValue, IntCallback listener) {
        this.remaining = initialValue;
        this.listener = listener;
    }


    public void cancel(){
        cancelled = true;
    }


    @Override
    public void run() {
        while (!cancelled && remaining > 0){
            if (listener != null) {
                // With initialValue 3, this reports 3, 2 and 1, and then 0 after the third sleep.
                listener.onProgress(remaining);
                remaining--;
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt ends the countdown: remaining becomes 0, so 0 is still reported and
                // the loop exits.
                remaining = 0;
            }

            if (remaining <= 0 && listener != null){
                listener.onProgress(0);
            }
        }
    }


    public interface IntCallback {
        void onProgress(int remaining);
    }
}
