/*
 * Hosts a two-tab complaint screen. Each tab is a ComplaintFragment: one complains about a shop
 * and the other about a station manager. onCreate inflates the layout and binds the views, then
 * builds both fragments and connects the ViewPager to the SlidingTabLayout. Each fragment holds
 * this activity as its OnSubmitListener, so a successful submission on either tab calls
 * onSubmitSuccess, which closes the screen.
 */
package com.evritro.distribution.ui.distribution;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.adapter.OrderManagerPagerAdapter;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 配送投诉详情
 */
public class ComplaintActivity extends BaseTitleActivity implements ComplaintFragment.OnSubmitListener {

    /**
     * Tab labels in pager order: index 0 pairs with the fragment created with 1, and index 1 with
     * the fragment created with 2.
     */
    private String[] tabTitles = {"投诉商家", "投诉站长"};

    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void onSubmitSuccess() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        StatusBarUtil.setStatusBarColor(this);
        setContentView(R.layout.activity_complaint_m);
        showTitle("举报与投诉");
        setBackVisible(true);
        setActionBarVisible(true);
        // Views must be bound before bindClickListeners runs, because it dereferences vpContainer
        // and tabs.
        ButterKnife.bind(this);
        bindClickListeners();
        initData();
    }

    private void bindClickListeners() {
        // 投诉商家
        fragments.add(ComplaintFragment.newInstance(1, this));
        // 投诉站长
        fragments.add(ComplaintFragment.newInstance(2, this));
        vpContainer.setAdapter(new OrderManagerPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        // With two pages this limit is 1, so the off-screen fragment keeps its typed text and
        // uploaded pictures across tab switches.
        vpContainer.setOffscreenPageLimit(fragments.size() - 1);
        tabs.setViewPager(vpContainer);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator in step when the page is changed by swiping rather than
                // by tapping a tab.
                tabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int value) {

            }
        });
    }

    private void initData() {
    }
}
