/*
 * Serves as the PageLoader data source for IncomeFragment: each fetchPage call passes limit and
 * page straight to the fragment's requestPage and returns that Observable untouched.
 */
package com.evritro.distribution.ui.distribution.fragments;

import com.evritro.distribution.data.rxjava.PageLoader;

final class IncomeDataLoader implements PageLoader.DataSource {

    private final IncomeFragment fragment;

    private IncomeDataLoader(IncomeFragment fragment) {
        this.fragment = fragment;
    }

    public static PageLoader.DataSource create(IncomeFragment fragment) {
        return new IncomeDataLoader(fragment);
    }

    @Override
    public io.reactivex.Observable fetchPage(int limit, int page) {
        return fragment.requestPage(limit, page);
    }
}
