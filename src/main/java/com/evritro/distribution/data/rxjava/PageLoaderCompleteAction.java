/*
 * doOnTerminate action for PageLoader. When a page request completes or fails, run calls
 * notifyListener, which forwards to the PageListener's onFinally if one is set.
 */
package com.evritro.distribution.data.rxjava;

import io.reactivex.functions.Action;

final class PageLoaderCompleteAction implements Action {
    private final PageLoader loader;

    private PageLoaderCompleteAction(PageLoader loader) {
        this.loader = loader;
    }

    public static Action create(PageLoader loader) {
        return new PageLoaderCompleteAction(loader);
    }

    @Override
    public void run() throws Exception {
        loader.notifyListener();
    }
}
