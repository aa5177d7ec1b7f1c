/*
 * Lets PageLoader fetch pages through the fragment: fetchPage hands the page number and size to
 * requestPage and returns its Observable unchanged.
 */
package com.evritro.distribution.ui.training.fragment;

import com.evritro.distribution.data.rxjava.PageLoader;

import io.reactivex.Observable;

final class PageRequestForwarder implements PageLoader.DataSource {
    private final TrainingCourseFragment fragment;

    private PageRequestForwarder(TrainingCourseFragment fragment) {
        this.fragment = fragment;
    }

    public static PageLoader.DataSource create(TrainingCourseFragment fragment) {
        return new PageRequestForwarder(fragment);
    }

    @Override
    public Observable fetchPage(int page, int pageSize) {
        return fragment.requestPage(page, pageSize);
    }
}
