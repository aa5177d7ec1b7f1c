package com.evritro.distribution.ui.base;

import io.reactivex.a.e;
import io.reactivex.disposables.b;

/**
 * Passes each value it receives to the fragment's addDisposable, so each value must be a b.
 */
final class DisposableCollector implements e {
    private final BaseFragment fragment;

    private DisposableCollector(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static e create(BaseFragment fragment) {
        return new DisposableCollector(fragment);
    }

    @Override
    public void a(Object disposable) {
        fragment.addDisposable((b) disposable);
    }
}
