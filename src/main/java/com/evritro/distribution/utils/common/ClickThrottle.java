/*
 * Time-based click gate. tryAcquire accepts a call only when at least intervalMillis have passed
 * since the last accepted call, and only accepted calls move that time forward.
 */
package com.evritro.distribution.utils.common;

//简单的基于时间间歇的按钮防抖
public class ClickThrottle {

    /**
     * Starting at 0 makes the first call pass for any ordinary interval.
     */
    private long lastTime = 0;
    private long intervalMillis;

    public ClickThrottle(long intervalMillis){
        this.intervalMillis = intervalMillis;
    }

    public boolean tryAcquire(){
        long currTime = System.currentTimeMillis();
        boolean acquired = (currTime - lastTime) >= this.intervalMillis;
        if (acquired){
            this.lastTime = currTime;
        }
        return acquired;
    }

    /**
     * Each of these aliases calls tryAcquire, so checking one also uses up the slot.
     */
    public boolean isAllowed() {
        return tryAcquire();
    }

    public boolean canClick() {
        return tryAcquire();
    }

    public boolean isClickAllowed() {
        return tryAcquire();
    }

    public boolean isReady() {
        return tryAcquire();
    }
}
