/*
 * Shows the bonus pool one period at a time and lets the user step backward and forward through
 * periods. A period is held as laterDate, which comes from periodStart, and earlierDate, which is
 * the next period's start shifted by -1. Formatted copies of both go to getBonusPool together with
 * the delivery id. periodFlag returns 1 when the shown period is the current one; this hides the
 * next arrow and the bonus title and blocks stepping forward. A loading flag is set when a request
 * subscribes and cleared after it ends, so requests and navigation cannot overlap.
 */
package com.evritro.distribution.ui.distribution;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.distribution.BonusPoolParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.distribution.adapter.BonusPoolAdapter;
import com.evritro.distribution.ui.dialog.BonusPoolDialog;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.ClickThrottle;
import com.evritro.distribution.utils.common.DateFormatUtil;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.MoneyFormatter;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;
import com.evritro.distribution.widget.view.LoadingView;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

/**
 * 奖金池页面
 */

public class BonusPoolActivity extends BaseTitleActivity {

    @Inject
    Navigator navigator;

    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.layout_root)
    RootFrameLayout root;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_bonus_title)
    TextView tvBonusTitle;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * Stays empty when no login info is available, and is sent as-is.
     */
    private String deliverId = "";
    private Date earlierDate;
    private String earlierDateText;
    private Date laterDate;
    private String laterDateText;
    /**
     * The formatted start of the current period, computed once at startup; periodFlag compares
     * laterDate against it.
     */
    private String todayText;
    /**
     * Allows at most one period step per 300 ms, on top of the loading check.
     */
    ClickThrottle clickThrottle = new ClickThrottle(300L);

    private BonusPoolAdapter adapter;

    /**
     * Formats every date text sent to the server and every text compared in periodFlag.
     */
    private final SimpleDateFormat dateFormat = DateFormatUtil.newFormat("yyyy-MM-dd");

    private boolean loading = false;

    final void loadBonusPool() {
        // A call that arrives while a request is running is dropped; this covers taps and the
        // retry button.
        if (!loading) {
            // The flag is captured once so the subscribe handler and onNext use the same period
            // state.
            final int flag = periodFlag();

            dataManager.getBonusPool(laterDateText, earlierDateText, flag, deliverId)
                    .compose(bindToLifecycle(LifeCycle.DESTROY))
                    .compose(ObservableTransformers.withStateLayout(stateLayoutManager))
                    .doOnSubscribe(disposable -> updateLoadingState(flag, disposable))
                    .doAfterTerminate(this::clearLoading)
                    .subscribe(new ErrorObserver<BonusPoolParser>(this) {
                        @Override
                        public void onNext(BonusPoolParser result) {
                            super.onNext(result);
                            if (result == null) {
                                ToastUtil.show("服务器异常");
                            } else {
                                tvMoney.setText(MoneyFormatter.format(result.getBonus()));
                                // A flag of 1 means the current period: the title is hidden and
                                // the adapter is told the records are current.
                                boolean current = (flag == 1);
                                adapter.setData(result.getRecords(), current);
                                if (current) {
                                    tvBonusTitle.setVisibility(View.INVISIBLE);
                                } else {
                                    tvBonusTitle.setVisibility(View.VISIBLE);
                                }
                                // When there are no records, the hidden placeholder is shown.
                                // updateLoadingState hides it again at the start of the next
                                // request.
                                if (adapter.getData().size() == 0) {
                                    llLoading.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Both laterDate and todayText come from periodStart, so matching formatted text means the
     * shown period is today's period.
     */
    private synchronized int periodFlag() {
        if (dateFormat.format(laterDate).equals(todayText)) {
            return 1;
        }

        return 0;
    }

    private void initInjector() {
        // The retry view reruns loadBonusPool, which still respects the loading guard.
        stateLayoutManager = stateLayoutManager.newBuilder(this)
                .retryViewId(R.id.net_work_retry)
                .retryListener(this::loadBonusPool)
                .build()
                .attach(root);
        ImageUtil.init(this);
        LoginInfoParser loginInfo = LoginInfoUtil.getLoginInfo(this);
        if (loginInfo != null) {
            deliverId = loginInfo.getPsDeliverId();
        }
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BonusPoolAdapter();
        rv.setAdapter(adapter);
        // The "no records" placeholder is built once and kept hidden until a load returns an empty
        // list.
        LoadingView loadingView = new LoadingView(this, 0, "暂无记录", true);
        loadingView.showEmpty();
        llLoading.addView(loadingView.getView());
        llLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyColor(this, R.color.transparent);
        setContentView(R.layout.activity_bonus_pool_m);
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        initInjector();
        bindClickListeners();
    }

    private void bindClickListeners() {
        Date today = new Date();
        // Sets the initial period: laterDate is periodStart(today), and earlierDate is
        // nextPeriodStart(today) shifted by -1.
        earlierDate = DateFormatUtil.shift(DateFormatUtil.nextPeriodStart(today), -1);
        earlierDateText = dateFormat.format(earlierDate);
        laterDate = DateFormatUtil.periodStart(today);
        todayText = dateFormat.format(laterDate);
        laterDateText = todayText;
        loadBonusPool();
    }

    @OnClick({
            R.id.iv_back,
            R.id.tv_setting,
            R.id.ll_last,
            R.id.ll_next
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_setting:
                // The dialog is created on the first tap and reused afterwards.
                if (settingDialog == null) {
                    settingDialog = new BonusPoolDialog(this);
                }
                settingDialog.show();
                break;
            case R.id.ll_last:
                showPreviousPeriod();
                break;
            case R.id.ll_next:
                showNextPeriod();
                break;
            default:
                break;
        }
    }

    /** 显示前一期 */
    private void showPreviousPeriod() {
        // While a request is running, the dates stay unchanged, so the period being shown matches
        // the request that is in flight.
        if (loading) {
            return;
        }

        if (clickThrottle.canClick()) {
            // Steps back by shifting the current laterDate by -1 to get the new earlierDate, then
            // taking that day's periodStart as the new laterDate.
            earlierDate = DateFormatUtil.shift(laterDate, -1);
            earlierDateText = dateFormat.format(earlierDate);
            laterDate = DateFormatUtil.periodStart(earlierDate);
            laterDateText = dateFormat.format(laterDate);
            loadBonusPool();
        }
    }

    /** 显示后一期 */
    private void showNextPeriod() {
        if (loading) {
            return;
        }

        // Forward steps stop at the current period, so the screen never moves past today's period.
        if (1 == periodFlag()) {
            return;
        }

        if (clickThrottle.canClick()) {
            // nextPeriodStart(earlierDate) gives the following period's start. earlierDate is then
            // recomputed from it, the same way as at startup.
            laterDate = DateFormatUtil.nextPeriodStart(earlierDate);
            laterDateText = dateFormat.format(laterDate);
            earlierDate = DateFormatUtil.shift(DateFormatUtil.nextPeriodStart(laterDate), -1);
            earlierDateText = dateFormat.format(earlierDate);
            loadBonusPool();
        }
    }

    final void clearLoading() throws Exception {
        loading = false;
    }

    void updateLoadingState(final int flag, Disposable ignore) throws Exception {
        loading = true;
        // The next arrow is hidden on the current period, which matches the check in
        // showNextPeriod.
        if (1 == flag) {
            llNext.setVisibility(View.GONE);
        } else {
            llNext.setVisibility(View.VISIBLE);
        }
        llLoading.setVisibility(View.GONE);
        // Builds "yyyy.MM.dd-yyyy.MM.dd" from laterDateText then earlierDateText. Dashes inside
        // each date become dots so the single dash separates the two dates.
        tvTime.setText(laterDateText.replace("-", ".") + "-" + earlierDateText.replace("-", "."));
    }

    /**
     * Created lazily in onClick.
     */
    BonusPoolDialog settingDialog;

}
