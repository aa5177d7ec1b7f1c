/*
 * Stand-in for the FlycoTabLayout library: CommonTabLayout, a row of equal-width tabs, one per
 * CustomTabEntity (icon above title). A tap selects the tab and calls OnTabSelectListener
 * (onTabSelect, or onTabReselect for the tab already selected). Each tab has a message badge.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends FrameLayout {

    private final LinearLayout strip;
    private final List<TabItemView> tabs = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // No tl_ layout attributes are read here, so colours, text sizes and indicator stay fixed,
        // unlike the library's CommonTabLayout.
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setClipChildren(false);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // A null list fails here with a NullPointerException, and an empty one just leaves no
        // tabs; the library's setTabData throws IllegalStateException for a null or empty list.
        strip.removeAllViews();
        tabs.clear();
        for (int i = 0; i < tabEntities.size(); i++) {
            CustomTabEntity entity = tabEntities.get(i);
            TabItemView tab = new TabItemView(getContext(), entity.getTabTitle(),
                    entity.getTabSelectedIcon(), entity.getTabUnselectedIcon(), false);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        updateSelection();
    }

    private void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
        } else {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTabSelected(i == currentTab);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void showMsg(int position, int num) {
        tabs.get(position).showMsg(num);
    }

    public void hideMsg(int position) {
        tabs.get(position).hideMsg();
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        tabs.get(position).setMsgMargin(leftPadding, bottomPadding);
    }

    public RoundTextView getMsgView(int position) {
        return tabs.get(position).getMsgView();
    }
}
