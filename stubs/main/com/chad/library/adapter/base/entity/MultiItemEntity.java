/*
 * Stand-in for the RecyclerView adapter helper library (2.x API): MultiItemEntity, an item that
 * names its row type. BaseMultiItemQuickAdapter picks the row layout by this type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
