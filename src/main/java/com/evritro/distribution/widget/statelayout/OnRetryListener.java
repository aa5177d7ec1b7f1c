package com.evritro.distribution.widget.statelayout;

/**
 * The same retry hook as RetryCallback under the name some screens use, so it is accepted
 * wherever a RetryCallback is.
 */
public interface OnRetryListener extends RetryCallback {
}
