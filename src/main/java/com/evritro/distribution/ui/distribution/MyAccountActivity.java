/*
 * Shows the user's account with two income pages in a ViewPager, personal at position 0 and
 * distribution at position 1, and gates withdrawal. updateAmounts and setLoading take a page's
 * figures and load state by position and store them in per-page arrays. updateTabState turns the
 * current page's stored figures into the header text, the tab colours and the state of the
 * withdraw button. Withdrawal and the month picker wait until both pages report that loading is
 * done. Choosing a month, or resuming with needRefresh set, reloads both pages through initPage
 * with a date bundle.
 */
package com.evritro.distribution.ui.distribution;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.distribution.AccountStatusParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.base.BasePageFragment;
import com.evritro.distribution.ui.dialog.ConfirmDialog;
import com.evritro.distribution.ui.distribution.fragments.IncomeFragment;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.DateFormatUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.common.ThemeColors;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.datepickerdialog.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class MyAccountActivity extends BaseActivity {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;
    @BindView(R.id.vp_income)
    ViewPager vpIncome;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_balance_title)
    TextView tvBalanceTitle;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.rl_withdraw_bg)
    RelativeLayout rlWithdrawBg;
    @BindView(R.id.v_line)
    View vLine;
    @Inject
    Navigator navigator;
    /**
     * Prompt shown when the account has no bound card; its confirm button runs the real-name check
     * first.
     */
    ConfirmDialog bindCardDialog;
    ConfirmDialog setPasswordDialog;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.iv_date_picker)
    ImageView ivDatePicker;
    @BindView(R.id.iv_account_intro1)
    ImageView ivAccountIntro1;
    /**
     * The time at startup, formatted as yyyy-MM-dd HH:mm and passed to the date picker.
     */
    String currentTime;
    private List<BasePageFragment> fragments;
    private CustomDatePicker datePicker;
    /**
     * The month as yyyy-MM. It starts as the current month and is replaced by applyDate.
     */
    private String selectedMonth;
    /**
     * Stays "0" when no login info is stored. It is sent with the account status request and the
     * real-name request.
     */
    private String deliverId = "0";
    /**
     * An ARGB colour with alpha 0x88 over light grey, used to grey out the withdraw area when the
     * balance is too low.
     */
    final int maskColor = Color.parseColor("#88eeeeee");
    /**
     * Balance threshold below which withdrawal is disabled. It is also compared with the unsettled
     * amount on page 0.
     */
    final int minWithdraw = 10;
    /**
     * Static, so it can be set without an instance. onResume reloads both pages when it is true
     * and then clears it; onDestroy also clears it.
     */
    public static boolean needRefresh = false;

    /**
     * One flag per page, indexed by pager position. Both start true, so withdraw and the date
     * picker stay blocked until setLoading(false, ...) has been called for each page.
     */
    private boolean[] loadingFlags = new boolean[]{true, true};
    /**
     * These strings are parsed with Double.parseDouble in updateTabState. The defaults let that
     * method run before any amounts arrive.
     */
    private String[] balances = new String[]{"0.00", "0.00"};
    private String[] unsettledAmounts = new String[]{"0.00", "0.00"};
    private String[] withdrawLimits = new String[]{"0.00", "0.00"};

    /**
     * Works in two phases. First it sets the withdraw state from balances[index]: "9.50" is below
     * 10, so the hint shows the minimum and the button is greyed and not clickable, while "12.00"
     * shows the monthly limit and enables the button. A non-numeric balance or a bad index throws,
     * is caught, and leaves that part unchanged. Second, it sets the tab colours and the header
     * for page 0 or page 1.
     */
    private void updateTabState(int index) {
        try {
            Logger.debug("---", "Double.parseDouble(balance[position])-->" + Double.parseDouble(balances[index]));
            if (Double.parseDouble(balances[index]) < minWithdraw) {
                tvUse.setText("*" + minWithdraw + "元以上可提现");
                rlWithdrawBg.setBackgroundColor(maskColor);
                tvWithdraw.setTextColor(maskColor);
                tvWithdraw.setClickable(false);
            } else {
                tvUse.setText("*提现额度:￥" + withdrawLimits[index] + "/月");
                rlWithdrawBg.setBackgroundColor(Color.WHITE);
                tvWithdraw.setTextColor(Color.WHITE);
                tvWithdraw.setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Guards the array accesses in the switch; the first phase is already covered by its
        // catch.
        if (index < 0 || index >= fragments.size()) return;
        switch (index) {
            case 0:
                tvBalanceTitle.setVisibility(View.VISIBLE);
                tvPersonal.setBackgroundColor(Color.WHITE);
                tvPersonal.setTextColor(ThemeColors.primaryColor);
                tvDistribution.setBackgroundColor(ThemeColors.secondaryColor);
                tvDistribution.setTextColor(Color.WHITE);
                llRight.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
                ivAccountIntro1.setVisibility(View.GONE);
                // Page 0 shows the bare balance under its title, while page 1 prefixes the
                // currency sign and hides the title.
                tvBalance.setText(balances[index]);
                try {
                    // On page 0, tvUse shows only when the unsettled amount parses below 10; a
                    // parse failure leaves its visibility as it was.
                    if (Double.parseDouble(unsettledAmounts[index]) < minWithdraw) {
                        tvUse.setVisibility(View.VISIBLE);
                    } else {
                        tvUse.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvTips.setVisibility(View.GONE);
                break;
            case 1:
                tvBalanceTitle.setVisibility(View.GONE);
                tvBalance.setText("￥" + balances[index]);
                tvPersonal.setBackgroundColor(ThemeColors.secondaryColor);
                tvPersonal.setTextColor(Color.WHITE);
                tvDistribution.setBackgroundColor(Color.WHITE);
                tvDistribution.setTextColor(ThemeColors.primaryColor);
                llRight.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText("未结算到账:￥" + unsettledAmounts[index]);
                tvUse.setVisibility(View.VISIBLE);
                ivAccountIntro1.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_personal:
                vpIncome.setCurrentItem(0);
                break;
            case R.id.tv_distribution:
                vpIncome.setCurrentItem(1);
                break;
            case R.id.tv_cards:
                navigator.openCardManage();
                break;
            case R.id.tv_withdraw:
                // Ignored until both pages have finished loading.
                if (!loadingFlags[0] && !loadingFlags[1]) {
                    checkBindCard();
                }
                break;
            case R.id.iv_account_intro1:
            case R.id.iv_account_intro:
                navigator.openWebView("账户说明", "https://mixed.distribution.example/deliver/agreement/account_intro.html", false);
                break;
            case R.id.tv_detail:
                navigator.openDepositDetail();
                break;
            case R.id.ll_date:
                if (!loadingFlags[0] && !loadingFlags[1]) {
                    // The picker is built once from the start-time string and currentTime, then
                    // reused, and each show opens it on selectedMonth.
                    if (datePicker == null) {
                        datePicker = new CustomDatePicker(this, this::applyDate,
                                getString(R.string.date_picker_start_time), currentTime);
                        datePicker.setMode(1);
                        datePicker.setCanShowPreciseTime(false);
                    }
                    datePicker.show(selectedMonth);
                }
                break;
            case R.id.rl_manage:
                navigator.openCardManage();
                break;
        }
    }

    /**
     * Keeps the date part before the first space and splits it on '-'. A "yyyy-MM-dd HH:mm" value
     * gives year and month pieces, which become selectedMonth as "yyyy-MM", the header text, and a
     * date bundle sent to initPage on both pages. With fewer than two pieces nothing changes.
     */
    void applyDate(String time) {
        String date = time.split(" ")[0];
        String[] arrs = date.split("-");
        if (arrs.length >= 2) {
            selectedMonth = arrs[0] + "-" + arrs[1];
            tvYear.setText(arrs[0]);
            tvMonth.setText(arrs[1]);
            Bundle bundle = new Bundle();
            bundle.putString("date", selectedMonth);
            fragments.get(0).initPage(bundle);
            fragments.get(1).initPage(bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before anything uses navigator or dataManager. ButterKnife.bind comes
        // before the init calls because the later ones touch bound views.
        getActivityComponent().inject(this);
        StatusBarUtil.setStatusBar(this, R.color.transparent);
        setContentView(R.layout.activity_my_account_m);
        ButterKnife.bind(this);
        initDialogs();
        initInjector();
        initPager();
    }

    /**
     * Fills the date state from a single Date so the values agree: currentTime for the picker,
     * plus the year, month and selectedMonth shown at start.
     */
    private void initInjector() {
        Date now = new Date();
        SimpleDateFormat format = DateFormatUtil.createFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat yearFormat = DateFormatUtil.createFormat("yyyy");
        SimpleDateFormat monthFormat = DateFormatUtil.createFormat("MM");
        currentTime = format.format(now);
        synchronized (this) {
            String year = yearFormat.format(now);
            tvYear.setText(year);
            String month = monthFormat.format(now);
            tvMonth.setText(month);
            selectedMonth = year + "-" + month;
        }
    }

    /**
     * The two fragments are created once and kept in fragments, so applyDate and onResume reach
     * the same instances the adapter hands to the pager.
     */
    private void initPager() {
        fragments = new ArrayList<>(2);
        fragments.add(IncomeFragment.newInstance(0));
        fragments.add(IncomeFragment.newInstance(1));
        vpIncome.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        vpIncome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page switch redraws the header from that page's stored figures.
                updateTabState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads deliverId before building the dialogs, because the confirm action of the bind-card
     * dialog sends it.
     */
    private void initDialogs() {
        LoginInfoParser loginInfoParser = LoginInfoUtil.getLoginInfo(this);
        if (loginInfoParser != null) {
            deliverId = loginInfoParser.getPsDeliverId();
        }
        bindCardDialog = new ConfirmDialog(this, "未绑定银行卡", new ConfirmDialog.DialogActionListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                // Confirming runs the real-name check with a loading indicator, and the string it
                // returns is passed to the add-card screen.
                dataManager.checkRealName(deliverId)
                        .compose(bindToLifecycle(LifeCycle.DESTROY))
                        .compose(ObservableTransformers.<String>withLoading(MyAccountActivity.this))
                        .subscribe(new ErrorObserver<String>(MyAccountActivity.this) {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                navigator.openAddCard(MyAccountActivity.this, s);
                            }
                        });
            }
        });
        bindCardDialog.setLeftText("取消");
        bindCardDialog.setRightText("去绑定");
        bindCardDialog.setLeftColor(R.color.color_666666);
        bindCardDialog.setRightColor(R.color.color_blue);
        setPasswordDialog = new ConfirmDialog(this, "未设置支付密码", new ConfirmDialog.DialogActionListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                navigator.openPayPasswordSetting();
            }
        });
        setPasswordDialog.setLeftText("取消");
        setPasswordDialog.setRightText("去设置");
        setPasswordDialog.setLeftColor(R.color.color_666666);
        setPasswordDialog.setRightColor(R.color.color_blue);
    }

    /**
     * Asks the server for the account status. A null or non-1 card flag shows the bind-card
     * dialog; only when a card is bound is the password flag checked the same way.
     */
    private void checkBindCard() {
        dataManager.getAccountStatus(deliverId).compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.<AccountStatusParser>withLoading(this))
                .subscribe(new ErrorObserver<AccountStatusParser>(this) {
                    @Override
                    public void onNext(AccountStatusParser statusParser) {
                        super.onNext(statusParser);
                        if (statusParser.isBindBandcard == null || statusParser.isBindBandcard != 1) {
                            bindCardDialog.show();
                        } else if (statusParser.isSetPassword == null || statusParser.isSetPassword != 1) {
                            // the same rule for the payment password, which setPasswordDialog asks for
                            setPasswordDialog.show();
                        } else {
                            // Passes the current page index plus one, so page 0 passes 1 and page
                            // 1 passes 2.
                            navigator.openWithdraw(vpIncome.getCurrentItem() + 1);
                        }
                    }
                });
    }

    /**
     * Stores one page's figures by position, which must be 0 or 1, or the array store throws. The
     * deposit text is set only when position is 0. The header is redrawn only when that page is
     * showing; otherwise it is redrawn on the next page switch.
     */
    public synchronized void updateAmounts(String balance, String unsettledAmount, int position, String withdrawLimit, String deposit) {
        balances[position] = balance;
        unsettledAmounts[position] = unsettledAmount;
        withdrawLimits[position] = withdrawLimit;
        if (position == 0) {
            tvDeposit.setText(deposit);
        }
        if (position == vpIncome.getCurrentItem()) {
            updateTabState(position);
        }
    }

    /**
     * Positions outside the flag array are ignored.
     */
    public void setLoading(boolean isLoading, int position) {
        if (position < 0 || position >= loadingFlags.length) return;
        loadingFlags[position] = isLoading;
    }

    @Override
    protected void onDestroy() {
        needRefresh = false;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("---", "onResume---------------------------------------------------------");
        // Reloads both pages for the selected month, then clears the flag so later resumes do not
        // reload again.
        if (needRefresh) {
            if (selectedMonth != null) {
                Bundle bundle = new Bundle();
                bundle.putString("date", selectedMonth);
                fragments.get(0).initPage(bundle);
                fragments.get(1).initPage(bundle);
            }
            needRefresh = false;
        }
    }

    /**
     * Set with the deposit figure by updateAmounts when position is 0.
     */
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;

}
