/*
 * Two-tab training screen. A ViewPager holds two TrainingCourseFragment instances created with 1
 * and 2, and two text tabs switch between them. Tab taps call setCurrentItem, and the page-change
 * listener calls updateTabs, so the tab colours follow both taps and swipes. onCreate must inject
 * and bind views before initInjector builds the pager.
 */
package com.evritro.distribution.ui.training;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.ui.training.fragment.TrainingCourseFragment;
import com.evritro.distribution.utils.common.ThemeColors;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TrainingCourseActivity extends BaseActivity {

    @Inject
    Navigator navigator;

    @BindView(R.id.vp_training)
    ViewPager vpTraining;
    @BindView(R.id.tv_training)
    TextView tvTraining;
    @BindView(R.id.tv_me_training)
    TextView tvMeTraining;

    private List<Fragment> fragments;

    /**
     * Swaps colours so the selected tab is white with green text and the other is green with white
     * text; e.g. position 1 makes tvMeTraining white and tvTraining green. Any other position
     * leaves both tabs unchanged.
     */
    private void updateTabs(int position) {
        switch (position) {
            case 0:
                tvTraining.setBackgroundColor(0xFFFFFFFF);
                tvTraining.setTextColor(ThemeColors.themeGreen);

                tvMeTraining.setBackgroundColor(ThemeColors.themeGreen);
                tvMeTraining.setTextColor(0xFFFFFFFF);
                break;
            case 1:
                tvTraining.setBackgroundColor(ThemeColors.themeGreen);
                tvTraining.setTextColor(0xFFFFFFFF);

                tvMeTraining.setBackgroundColor(0xFFFFFFFF);
                tvMeTraining.setTextColor(ThemeColors.themeGreen);
                break;
            default:
                break;
        }
    }

    private void initInjector() {
        // Fragments are built once here; list order sets page order, with index 0 created with 1
        // and index 1 created with 2.
        fragments = new ArrayList<>(2);
        fragments.add(TrainingCourseFragment.newInstance(1));
        fragments.add(TrainingCourseFragment.newInstance(2));

        // FragmentStatePagerAdapter may destroy and restore pages, but getItem always returns the
        // same pre-built instances from the list.
        vpTraining.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        // Only onPageSelected does work; it keeps the tab colours in step with swipes as well as
        // tab taps.
        vpTraining.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * One handler for the back icon and both tabs, wired by the generated binder; any other id is
     * ignored.
     */
    @OnClick({R.id.iv_back, R.id.tv_training, R.id.tv_me_training})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_training:
                vpTraining.setCurrentItem(0);
                break;
            case R.id.tv_me_training:
                vpTraining.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBar(this, R.color.transparent);
        setContentView(R.layout.activity_training_course_v2_m);
        // Injection and view binding come before initInjector, which uses vpTraining and the tab
        // views.
        getActivityComponent().inject(this);

        ButterKnife.bind(this);
        initInjector();
    }
}
