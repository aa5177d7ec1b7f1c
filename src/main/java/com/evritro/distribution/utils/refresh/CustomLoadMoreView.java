package com.evritro.distribution.utils.refresh;

/**
 * The LoadMoreView footer under the name four adapters use.
 */
public class CustomLoadMoreView extends LoadMoreView {
}
