/*
 * Adapts the list's item-click listener to the fragment by passing each click, with its adapter,
 * view and position, straight to onItemClicked.
 */
package com.evritro.distribution.ui.training.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ItemClickForwarder implements BaseQuickAdapter.OnItemClickListener {
    private final TrainingCourseFragment fragment;

    private ItemClickForwarder(TrainingCourseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns only the listener interface, and the private constructor keeps creation behind this
     * factory.
     */
    public static BaseQuickAdapter.OnItemClickListener create(TrainingCourseFragment fragment) {
        return new ItemClickForwarder(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        fragment.onItemClicked(baseQuickAdapter, view, position);
    }
}
