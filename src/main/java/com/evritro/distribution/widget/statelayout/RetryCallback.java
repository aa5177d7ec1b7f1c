package com.evritro.distribution.widget.statelayout;

/**
 * Called when the retry view of a StateLayout's error or network-error view is clicked.
 */
public interface RetryCallback {
    void onRetry();
}
