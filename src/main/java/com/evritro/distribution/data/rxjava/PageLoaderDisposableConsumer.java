/*
 * doOnSubscribe consumer for PageLoader. It passes each new subscription's Disposable to
 * replaceDisposable, which disposes the earlier request, so a loader keeps only its latest page
 * request alive.
 */
package com.evritro.distribution.data.rxjava;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class PageLoaderDisposableConsumer implements Consumer {
    private final PageLoader loader;

    private PageLoaderDisposableConsumer(PageLoader loader) {
        this.loader = loader;
    }

    public static Consumer create(PageLoader loader) {
        return new PageLoaderDisposableConsumer(loader);
    }

    @Override
    public void accept(Object o) throws Exception {
        loader.replaceDisposable((Disposable) o);
    }
}
