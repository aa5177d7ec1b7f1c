/*
 * Shows a three-page intro pager with a row of dot indicators, and swiping left far enough on the
 * last page opens login. One page is built per guide image, and only the last page is flagged as
 * such. onPageSelected moves the green dot, hides the dot row on the last page and records
 * currentPage. The touch handler reads currentPage, so it acts only once the last page is shown.
 * Back presses are ignored.
 */
package com.evritro.distribution.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.DensityUtil;
import com.evritro.distribution.utils.common.GuideLayouts;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 引导页
 */

public class GuidePageActivity extends BaseActivity {

    /**
     * One dot per page, indexed by page position, so their count must match guideImages or
     * views.get(position) goes out of range.
     */
    @BindViews({R.id.v1, R.id.v2, R.id.v3})
    List<View> views;

    @BindView(R.id.vp)
    ViewPager viewPager;

    @BindView(R.id.ll_views)
    LinearLayout llViews;

    private List<View> pageViews = new ArrayList<>();

    @Inject
    Navigator navigator;

    private int[] guideImages = new int[]{
            R.drawable.guide01,
            R.drawable.guide02,
            R.drawable.guide03};

    /**
     * The page whose dot is green, and the page the swipe check compares against.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because initInjector passes navigator into the page layouts.
        getActivityComponent().inject(GuidePageActivity.this);
        StatusBarUtil.setTransparent(GuidePageActivity.this);
        setContentView(R.layout.activity_guide_m);
        ButterKnife.bind(GuidePageActivity.this);
        // Sets the minimum leftward finger travel, 30 dp converted to pixels, that opens login
        // from the last page.
        swipeThreshold = DensityUtil.dp2px(this, 30.0F);
        initInjector();
    }

    private void initInjector() {
        for (int i = 0; i < guideImages.length; i++) {
            // The last-page flag is true only for i equal to 2, the final image.
            pageViews.add(GuideLayouts.createGuideLayout(this, guideImages[i],
                    guideImages.length - 1 == i, navigator));
        }
        // A limit of 2 on each side keeps all three pages attached, so the adapter never has to
        // rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new GuidePagerAdapter(pageViews));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                llViews.setVisibility(position == guideImages.length - 1 ? View.GONE : View.VISIBLE);
                // The new dot turns green, then the previous one is cleared, and only then is
                // currentPage updated.
                views.get(position).setBackgroundResource(R.drawable.green_point);
                views.get(currentPage).setBackgroundResource(R.drawable.empty_point);
                currentPage = position;
            }
        });
        viewPager.setOnTouchListener(this::handleTouch);
    }

    private class GuidePagerAdapter extends android.support.v4.view.PagerAdapter {

        /**
         * The pages are built once and shared, so the adapter adds and removes the same View
         * objects again and again.
         */
        private List<View> pages;

        GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages != null ? pages.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page View itself, so identity is enough to match a view
            // to its key.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt page at index 0 of the container.
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }
    }

    /**
     * Back does nothing, so the screen can be left only through the login swipe or the last page's
     * own layout.
     */
    @Override
    public void onBackPressed() {
    }

    private float touchDownX;
    private int swipeThreshold;

    // 最后一页向左滑动超过阈值时进入登录
    final boolean handleTouch(View v, MotionEvent event) {
        // Touches on earlier pages are ignored.
        if (pageViews.size() - 1 == currentPage) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A positive distance means the finger moved left; going down at x 500 and
                    // moving to x 400 gives 100, which opens login if the threshold is 100 pixels
                    // or less.
                    float dist = touchDownX - event.getX();
                    if (dist >= swipeThreshold) {
                        navigator.openLogin((Activity) this, false);
                        // Resetting to 0 makes later moves in the same gesture give a negative
                        // distance, so login opens once per gesture.
                        touchDownX = 0;
                    }
                    break;
            }
        }
        // Returning false leaves the touch to the ViewPager, so paging still works.
        return false;
    }

}
