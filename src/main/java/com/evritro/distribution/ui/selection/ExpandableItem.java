package com.evritro.distribution.ui.selection;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of the expandable goods list: a shop title (type 0), a product line (type 1) or the
 * expand/collapse toggle of a group (type 2). Only expanded can change after construction.
 */
public class ExpandableItem implements MultiItemEntity {

    private int itemType;
    private String groupKey;
    private String title;
    private String productName;
    private String productSpec;
    private String productCount;
    private int itemBgColor;
    private boolean expanded;

    /**
     * @param groupKey    the group a toggle row opens and closes
     * @param itemBgColor background of a product line: -2 gray, 1 white, any other value light gray
     */
    public ExpandableItem(int itemType, String groupKey, String title, String productName,
                          String productSpec, String productCount, int itemBgColor) {
        this.itemType = itemType;
        this.groupKey = groupKey;
        this.title = title;
        this.productName = productName;
        this.productSpec = productSpec;
        this.productCount = productCount;
        this.itemBgColor = itemBgColor;
        // Every group starts collapsed.
        expanded = false;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public String getTitle() {
        return title;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public String getProductCount() {
        return productCount;
    }

    public int getItemBgColor() {
        return itemBgColor;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        expanded = !expanded;
    }
}
