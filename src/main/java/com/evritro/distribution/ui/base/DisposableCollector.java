package com.evritro.distribution.ui.base;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

/**
 * Passes each value it receives to the fragment's addDisposable, so each value must be a Disposable.
 */
final class DisposableCollector implements Consumer {
    private final BaseFragment fragment;

    private DisposableCollector(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(BaseFragment fragment) {
        return new DisposableCollector(fragment);
    }

    @Override
    public void accept(Object disposable) throws Exception {
        fragment.addDisposable((Disposable) disposable);
    }
}
