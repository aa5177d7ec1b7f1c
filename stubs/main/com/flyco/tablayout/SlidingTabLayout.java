/*
 * Stand-in for the FlycoTabLayout library: SlidingTabLayout, a strip of tabs, one per page of a
 * ViewPager, titled by the adapter's page titles, with an indicator under the selected tab.
 * setViewPager keeps tab and page in step: a tap calls OnTabSelectListener (onTabSelect, or
 * onTabReselect for the current page) and then turns the pager to that page; turning the pager
 * selects the matching tab. Each tab has a message badge.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout strip;
    private final List<TabItemView> tabs = new ArrayList<>();
    private int currentTab;
    private ViewPager viewPager;
    private OnTabSelectListener listener;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            // Only the selection changes here; the library also slides its indicator as the pages
            // scroll and scrolls the strip to keep the selected tab in view.
            updateSelection();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // No tl_ layout attributes are read here, so colours, text sizes and indicator stay fixed,
        // unlike the library's SlidingTabLayout.
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setClipChildren(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setClipChildren(false);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);

        strip.removeAllViews();
        tabs.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager with no adapter just gives no tabs here; the library's setViewPager throws
        // IllegalStateException for a null pager or adapter.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TabItemView tab = new TabItemView(getContext(), adapter.getPageTitle(i), 0, 0, true);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        currentTab = viewPager.getCurrentItem();
        updateSelection();
    }

    private void onTabClick(int position) {
        if (viewPager.getCurrentItem() == position) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
        } else {
            currentTab = position;
            updateSelection();
            if (listener != null) {
                listener.onTabSelect(position);
            }
            viewPager.setCurrentItem(position);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateSelection();
        if (viewPager != null && viewPager.getCurrentItem() != currentTab) {
            viewPager.setCurrentItem(currentTab);
        }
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
