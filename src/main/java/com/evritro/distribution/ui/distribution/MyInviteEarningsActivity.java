/*
 * Shows the invite earnings screen. On creation it binds views, requests the user's income data,
 * and fills the cash amount, the withdrawal limit and the titles of two tabs, each backed by a
 * MyInviteFragment for level 1 or level 2. Tab and page changes are mirrored into each other and
 * announced through a broadcast. Scrolling fades the title bar in over the height of the top
 * block, which is measured after the first layout. Tapping the take-cash view checks the bank card
 * status and either opens the withdraw screen or shows a dialog that leads, through a real-name
 * check, to adding a card.
 */
package com.evritro.distribution.ui.distribution;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.ImageButton;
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
import com.evritro.distribution.model.income.MyIncomeDataParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.dialog.ConfirmDialog;
import com.evritro.distribution.ui.dialog.RuleTextDialog;
import com.evritro.distribution.ui.home.fragment.ordermanager.adapter.OrderManagerPagerAdapter;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.TextHelper;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.statusbar.StatusBarHelper;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.view.CustomViewPager;
import com.evritro.distribution.widget.view.GradationScrollView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import javax.inject.Inject;

public class MyInviteEarningsActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {

    @Inject
    Navigator navigator;

    @BindView(R.id.gs_scrollview)
    GradationScrollView gsScrollview;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.vp_container)
    CustomViewPager vpLevel;
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Height in pixels of llTop, used as the scroll distance over which the title bar goes from
     * clear to opaque; it stays 0 until the layout callback in watchTitleHeight sets it.
     */
    private int scrollHeight;

    private OrderManagerPagerAdapter pagerAdapter;

    /**
     * Filled by initPages with the two level fragments in level order; showIncome hands this list
     * to the pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Tab titles, rebuilt on every showIncome call from the two level counts.
     */
    private String[] titles;

    /**
     * Id from the stored login info, used for the account status and real-name requests; it is
     * left null when no login info is stored.
     */
    private String psDeliverId;
    private ConfirmDialog bindCardDialog;

    private RuleTextDialog ruleDialog;

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

        }
    };

    /**
     * Tab index 1 sends the class.one action and any other index sends class.two; the intent
     * carries no extras, so receivers can tell the cases apart only by action.
     */
    private void sendTabBroadcast(int i) {
        Intent intent = new Intent();
        if (i == 1) {
            intent.setAction("ui.distribution.class.one");
        } else {
            intent.setAction("ui.distribution.class.two");
        }
        sendBroadcast(intent);
    }


    private void showIncome(final MyIncomeDataParser data) {

        final Integer levelOne = data.getLevelOneCount();
        final Integer levelTwo = data.getLevelTwoCount();
        final Integer cash = data.getCashable();
        Long limit = data.getLimitCash();

        // Cash amounts arrive in cents: a cashable value of 1500 gives 15.0, which is turned into
        // text and passed through TextHelper.trimZeros before the currency sign is prepended.
        String finalPrice = "¥" + TextHelper.trimZeros("" + cash / 100d);
        tvCash.setText(finalPrice);
        titles = new String[2];

        // The limit is also in cents but is shown without trimming, so 500000 appears as 5000.0 in
        // the limit text.
        double limitNumber = limit / 100d;

        tvLimit.setText("*提现额度:不超过" + limitNumber + "元/月");

        titles[0] = "菜一代" + "(" + levelOne + "人)";
        titles[1] = "菜二代" + "(" + levelTwo + "人)";

        // A new adapter is built on each call, using the fragments list that initPages fills and
        // the freshly built titles.
        pagerAdapter = new OrderManagerPagerAdapter(getSupportFragmentManager(), fragments, titles);

        vpLevel.setAdapter(pagerAdapter);
        // With two fragments the limit is 1, so the page that is not on screen is kept alive as
        // well.
        vpLevel.setOffscreenPageLimit(fragments.size() - 1);

        tabs.setViewPager(vpLevel);

        // This listener and the page listener below keep tabs and pages in step and send the level
        // broadcast for the newly chosen index.
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                sendTabBroadcast(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        vpLevel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                sendTabBroadcast(i);
                tabs.setCurrentTab(i);
            }
        });
    }

    /**
     * Requests the income data for the delivery id read through DeliveryUtils, with the loading
     * transform applied, and fills the screen only when a non-null result arrives.
     */
    private void initInjector() {
        String deliverId = DeliveryUtils.getDeliverId(this);
        ErrorObserver observer = new ErrorObserver<MyIncomeDataParser>(this) {

            @Override
            public void onNext(MyIncomeDataParser data) {
                super.onNext(data);
                if (data != null) {
                    showIncome(data);
                }
            }
        };
        dataManager.getMyIncome(deliverId)
                .compose(ObservableTransformers.<MyIncomeDataParser>withLoading(this))
                .subscribe(observer);
    }

    private void initPages() {

        fragments.add(MyInviteFragment.newInstance(1, this));
        fragments.add(MyInviteFragment.newInstance(2, this));

        LoginInfoParser loginInfo = LoginInfoUtil.getLoginInfo(this);
        if (loginInfo != null) {
            psDeliverId = loginInfo.getPsDeliverId();
        }

        // The right button first asks the server for the real-name check and then opens the
        // add-card screen with the returned string; the left button runs no code of its own here.
        bindCardDialog = new ConfirmDialog(this, "未绑定银行卡", new ConfirmDialog.DialogActionListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {

                //go bind bank card
                ErrorObserver observer = new ErrorObserver<String>(MyInviteEarningsActivity.this) {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        navigator.openAddCard(MyInviteEarningsActivity.this, data);
                    }
                };

                dataManager.checkRealName(psDeliverId)
                        .compose(bindToLifecycle(LifeCycle.DESTROY))
                        .compose(ObservableTransformers.<String>withLoading(MyInviteEarningsActivity.this))
                        .subscribe(observer);
            }
        });

        bindCardDialog.setLeftText("取消");
        bindCardDialog.setRightText("去绑定");
        bindCardDialog.setLeftColor(R.color.color_666666);
        bindCardDialog.setRightColor(R.color.color_blue);
    }

    /**
     * Only an isBindBandcard value of exactly 1 opens the withdraw screen with argument 2; a null
     * or any other value shows bindCardDialog, which initPages must already have built.
     */
    private void checkBindCard() {
        ErrorObserver observer = new ErrorObserver<AccountStatusParser>(this) {

            @Override
            public void onNext(AccountStatusParser data) {
                super.onNext(data);
                if (data.isBindBandcard != null && 1 == data.isBindBandcard) {
                    navigator.openWithdraw(2);
                } else {
                    bindCardDialog.show();
                }
            }
        };

        dataManager.getAccountStatus(psDeliverId)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.<AccountStatusParser>withLoading(this))
                .subscribe(observer);
    }

    /**
     * llTop has no height until it is laid out, so the height is read in the first global layout
     * callback. The listener removes itself so this happens once, and the scroll listener is
     * attached only then, which keeps onScrollChanged2 from running while scrollHeight is still 0.
     */
    private void watchTitleHeight() {
        ViewTreeObserver vto = llTop.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver vto = llTop.getViewTreeObserver();
                vto.removeGlobalOnLayoutListener(this);
                scrollHeight = llTop.getHeight();
                Log.e("dana debug", "scrollview:change:height:" + scrollHeight);
                gsScrollview.setScrollViewListener(MyInviteEarningsActivity.this);
            }
        });
    }

    @Override
    public void onScrollChanged2(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The scroll offset falls into three bands. At or above the top, the bar is transparent
        // with a white title and back icon; within scrollHeight it fades in; past it, the bar is
        // solid white.
        if (y <= 0) {
            mBtnBack.setImageResource(R.drawable.back_white);
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            rlTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if (y > 0 && y <= scrollHeight) {
            // Alpha rises linearly with the offset: for example, scrollHeight 200 and y 50 give
            // scale 0.25 and alpha 63.75, cast to 63. A scrollHeight of 0 never reaches this
            // branch, because y would have to be both above 0 and at most 0.
            float scale = (float) y / scrollHeight;
            float alpha = (255 * scale);
            rlTitleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            tvTitle.setTextColor(Color.argb((int) alpha, 0, 0, 0));
            // The status bar color is set only in this fading band, not in the other two.
            StatusBarHelper.getInstance(this).setFitsSystemWindows(true).setStatusBarColor(Color.argb((int) alpha, 229, 229, 229));
            mBtnBack.setImageResource(R.drawable.common_back);
        } else {
            rlTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            tvTitle.setTextColor(Color.argb(255, 0, 0, 0));
            mBtnBack.setImageResource(R.drawable.common_back);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_rule, R.id.tv_take_cash})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_rule: {
                // The rule dialog is built on first use and reused afterwards.
                if (ruleDialog == null) {
                    ruleDialog = new RuleTextDialog(this, "收益规则", getString(R.string.invite_rule));
                }
                ruleDialog.show();
            }
            break;
            case R.id.tv_take_cash:
                checkBindCard();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it, and
        // injection and binding must finish before the three init calls use navigator, tvTitle,
        // tabs and llTop.
        setContentView(R.layout.activity_my_invite_earn_n);
        getActivityComponent().inject(this);
        StatusBarUtil.setColor(this, R.color.transparent);
        ButterKnife.bind(MyInviteEarningsActivity.this);
        tvTitle.setFocusableInTouchMode(true);
        tvTitle.requestFocus();
        initInjector();
        initPages();
        watchTitleHeight();
    }
}
