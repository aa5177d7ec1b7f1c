/*
 * Hosts two fragments in a ViewPager under a shared month header and summary row:
 * MyCommentFragment at position 0 and BadCommentFragment at position 1. Per-page totals arrive
 * through updateStats and loading state through setLoaded, both indexed by page position. The
 * activity keeps the latest strings for each page, so that on a swipe showTabStats can put that
 * page's numbers in the summary row and recolour the two tab labels. Choosing a month passes the
 * yyyy-MM string to both fragments' initPage in a Bundle under "selectTime".
 */
package com.evritro.distribution.ui.home.center;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.base.BasePageFragment;
import com.evritro.distribution.ui.dialog.PunishRuleDialog;
import com.evritro.distribution.ui.home.fragment.center.BadCommentFragment;
import com.evritro.distribution.ui.home.fragment.center.MyCommentFragment;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.common.ThemeColors;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.datepickerdialog.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class MyCommentActivityWarden extends BaseActivity {

    @Inject
    Navigator navigator;

    @BindView(R.id.tv_my_comment)
    TextView tvMyComment;
    @BindView(R.id.tv_punish_page)
    TextView tvPunishPage;

    @BindView(R.id.vp)
    ViewPager viewPager;

    @BindView(R.id.iv_select_month)
    ImageView ivSelectMonth;

    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_negative_count)
    TextView tvNegativeCount;
    @BindView(R.id.tv_punish)
    TextView tvPunish;

    private String selectedMonth; // 查询月份, 格式 yyyy-MM
    private String currentTime; // 当前时间, 格式 yyyy-MM-dd HH:mm

    /**
     * Created in initPager; setMonth reads it, so it must not run before the pager is set up.
     */
    private List<BasePageFragment> pages;

    private SimpleDateFormat timeFormat, yearFormat, monthFormat;

    /**
     * The last reported summary strings for each page, index 0 for the first tab and 1 for the
     * second; each holds "0" until updateStats fills it.
     */
    private String[] negativeCounts = new String[]{"0", "0"};
    private String[] ratingTotals = new String[]{"0", "0"};
    private String[] punishAmounts = new String[]{"0", "0"};
    /**
     * Starts true for both pages, so the month picker stays locked until setLoaded has set both
     * flags to false.
     */
    private boolean[] monthLoaded = new boolean[]{true, true};

    /**
     * Copies the stored strings for the given page into the summary row. The selected tab label
     * gets the primary colour as background with white text, and the other label gets the reverse.
     */
    private void showTabStats(int position) {
        Logger.debug("---", "negativeTotal--------------------------------"+negativeCounts[position]);
        Logger.debug("---", "ratingTotal--------------------------------"+ratingTotals[position]);
        Logger.debug("---", "monthPunishAmount--------------------------------"+punishAmounts[position]);
        Logger.debug("---", "position--------------------------------"+position);
        if (position >= 0 && position < negativeCounts.length) {
            Logger.debug("---", "position1--------------------------------"+position);
            tvNegativeCount.setText(negativeCounts[position]);
            tvCount.setText(ratingTotals[position]);
            tvPunish.setText(punishAmounts[position]);
        }
        switch (position) {
            case 0:
                tvMyComment.setBackgroundColor(ThemeColors.primaryColor);
                tvMyComment.setTextColor(Color.WHITE);

                tvPunishPage.setBackgroundColor(Color.WHITE);
                tvPunishPage.setTextColor(ThemeColors.primaryColor);
                break;
            case 1:
                tvMyComment.setBackgroundColor(Color.WHITE);
                tvMyComment.setTextColor(ThemeColors.primaryColor);

                tvPunishPage.setBackgroundColor(ThemeColors.primaryColor);
                tvPunishPage.setTextColor(Color.WHITE);
                break;
            default:
                break;
        }

    }

    /**
     * Keeps the first seven characters of the picker result as "yyyy-MM"; shorter input keeps the
     * previous month. If the value splits into a year and a month, the header is updated and both
     * fragments get the same Bundle, so both reload for that month.
     */
    void setMonth(String selectTime) {
        if (selectTime.length() >= 7) {
            selectedMonth = selectTime.substring(0, 7);
        }
        String[] split = selectedMonth.split("-");
        if (split.length >= 2) {
            tvYear.setText(split[0]);
            tvMonth.setText(split[1]);
            Bundle bundle = new Bundle();
            bundle.putString("selectTime", selectedMonth);
            pages.get(0).initPage(bundle);
            pages.get(1).initPage(bundle);
        }
    }

    /**
     * Captures the current time once as currentTime, which the picker uses as its end. It also
     * sets the header and selectedMonth to the current year and month, formatted with
     * Locale.CHINA.
     */
    private void initInjector() {
        Date date = new Date();
        timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        currentTime = timeFormat.format(date);
        yearFormat = new SimpleDateFormat("yyyy", Locale.CHINA);
        String year = yearFormat.format(date);
        tvYear.setText(year);
        monthFormat = new SimpleDateFormat("MM", Locale.CHINA);
        String month = monthFormat.format(date);
        tvMonth.setText(month);
        selectedMonth = year + "-" + month;
    }

    /**
     * The fragments are created once and stored in pages, and getItem returns those same
     * instances, which are also the ones setMonth calls.
     */
    private void initPager() {
        pages = new ArrayList<>();
        pages.add(new MyCommentFragment());
        pages.add(new BadCommentFragment());
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The summary changes only on a page change; the first page's numbers appear
                // through updateStats while it is the current item.
                showTabStats(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Stores the three strings for the given page and writes them to the summary row at once only
     * if that page is showing; the other page's values wait for showTabStats. A position outside 0
     * and 1 throws ArrayIndexOutOfBoundsException.
     */
    public synchronized void updateStats(String negativeTotal,String ratingTotal,String monthPunishAmount, int position) {
        if (viewPager.getCurrentItem() == position) {
            tvNegativeCount.setText(negativeTotal);
            tvCount.setText(ratingTotal);
            tvPunish.setText(monthPunishAmount);
        }
        this.negativeCounts[position] = negativeTotal;
        this.ratingTotals[position] = ratingTotal;
        this.punishAmounts[position] = monthPunishAmount;
    }

    /**
     * Ignores positions outside the array instead of throwing.
     */
    public void setLoaded(boolean loaded, int position) {
        if (position >= 0 && position < monthLoaded.length) {
            this.monthLoaded[position] = loaded;
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_rule:
                if (ruleDialog == null)
                    ruleDialog = new PunishRuleDialog(this);
                ruleDialog.show();
                break;
            case R.id.iv_select_month:
                // The picker opens only when both pages have reported false through setLoaded.
                if (monthLoaded[0] || monthLoaded[1]) {
                    return;
                }
                if (datePicker == null) {
                    datePicker = new CustomDatePicker(this, time -> setMonth(time),
                            getString(R.string.date_picker_start_time), currentTime);
                    datePicker.setDatePickerMode(1);
                    datePicker.setShowTime(false);
                }
                datePicker.setSelectedDate(selectedMonth);
                break;
            // Tapping a tab label switches pages, and onPageSelected then refreshes the summary
            // and the colours.
            case R.id.tv_my_comment:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_punish_page:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    PunishRuleDialog ruleDialog; // 扣点规则

    private CustomDatePicker datePicker; // 时间选择器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses a transparent status bar colour, unlike the other screens here.
        StatusBarUtil.setStatusBar(this, R.color.transparent);
        setContentView(R.layout.activity_my_comment_warden_m);
        ButterKnife.bind(this);

        // initInjector sets selectedMonth and the header first; initPager then creates the
        // fragments that setMonth later needs.
        initInjector();
        initPager();
    }

}
