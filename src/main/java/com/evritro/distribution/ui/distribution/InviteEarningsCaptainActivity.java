/*
 * Fetches the station income summary for the current deliverer when the screen is created, then
 * writes its totals, limits and unlock hints into bound text views. onCreate must inflate the
 * layout and inject before binding views. Views must be bound before the request starts, because
 * the response callback writes straight into them. The response also stores the share links, and
 * the click handler checks them, so the invite-friends action stays blocked until a response
 * carrying links has arrived. Other clicks close the screen, open the rule dialog or navigate to
 * the earnings page.
 */
package com.evritro.distribution.ui.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.income.ShareUrlVO;
import com.evritro.distribution.model.income.StationIncomeDataParser;
import com.evritro.distribution.model.income.StationLimit;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.dialog.RuleDialog;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.common.TextHelper;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

import java.util.List;

import javax.inject.Inject;

public class InviteEarningsCaptainActivity extends BaseActivity {

    @Inject
    Navigator navigator;

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_cai_first)
    TextView tvCaiFirst;
    @BindView(R.id.tv_all_users)
    TextView tvAllUsers;
    @BindView(R.id.iv_rule)
    ImageView ivRule;
    @BindView(R.id.tv_shops)
    TextView tvShops;
    @BindView(R.id.tv_rider)
    TextView tvRider;
    @BindView(R.id.tv_leader)
    TextView tvLeader;
    @BindView(R.id.tv_unlock_rider_shop)
    TextView tvUnlockRiderShop;
    @BindView(R.id.tv_unlock_cai_first)
    TextView tvUnlockCaiFirst;
    /**
     * Null until showStats runs, and it stays null if the response carries no share links; onClick
     * treats null as having no links and refuses to open the invite screen.
     */
    private List<ShareUrlVO> shareUrls;

    /**
     * Each counter is written only when its value is non-null, so a missing field leaves whatever
     * text the layout already shows.
     */
    private void showStats(StationIncomeDataParser info) {

        shareUrls = info.getShareUrlVO();

        Integer totalCash = info.getTotalCash();
        Integer levelOneCount = info.getLevelOneCount();
        Integer levelCount = info.getLevelCount();

        if (totalCash != null) tvIncome.setText(totalCash + "");

        if (levelOneCount != null) tvCaiFirst.setText(levelOneCount + "");

        if (levelCount != null) tvAllUsers.setText(levelCount + "");

        //上限
        StationLimit deliverLimit = info.getDeliverLimit();

        // The three caps feed tvShops, tvRider and tvLeader below, in that order.
        Integer deliverLimitNum = deliverLimit.getDeliverLimit();
        Integer sellerLimit = deliverLimit.getSellerLimit();
        Integer stationLimit = deliverLimit.getStationLimit();

        //达到数
        Integer havePeople = deliverLimit.getHavePeople();
        // These two drive the unlock hints. With havePeople 12 and nextTotalPeople 20, the first
        // hint shows 8 as its coloured middle part, and that hint is skipped unless both values
        // are non-null.
        Integer nextTotalPeople = deliverLimit.getNextTotalPeople();

        // The gap: how many users are still missing to reach the next total.
        if (havePeople != null && nextTotalPeople != null) tvUnlockRiderShop.setText(TextHelper.buildColoredText("还差", (nextTotalPeople - havePeople) + "", "个用户即可解锁骑士和商户上限"));

        // The coloured middle segment is the target total itself, not a difference, so this hint
        // needs only nextTotalPeople.
        if (nextTotalPeople != null) tvUnlockCaiFirst.setText(TextHelper.buildColoredText("累计用户达", nextTotalPeople + "", "人时解锁邀请菜一代人数上限"));

        if (deliverLimitNum != null) tvShops.setText(deliverLimitNum + "");

        if (sellerLimit != null) tvRider.setText(sellerLimit + "");

        if (stationLimit != null) tvLeader.setText(stationLimit + "");

    }

    private void initInjector() {

        // The result arrives on the subscriber below, and the lifecycle transformer ties the
        // subscription to the activity's DESTROY event.
        String deliverId = DeliveryUtils.getDeliverId(this);
        dataManager.getStationIncome(deliverId)
            .compose(bindToLifecycle(LifeCycle.DESTROY))
            .compose(ObservableTransformers.withLoading(this))
            .subscribe(new ErrorObserver<StationIncomeDataParser>(this) {
                @Override
                public void onNext(StationIncomeDataParser parser) {
                    // The base ErrorObserver handling runs first; a null payload is then ignored
                    // and the screen keeps its layout defaults.
                    super.onNext(parser);
                    if (parser != null) {
                        showStats(parser);
                    }
                }
            });

    }

    /**
     * bt_look_income and bt_ivt_friends have no view fields here; their clicks reach this method
     * through listeners that the binding class attaches by id.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_rule:
                Intent i = new Intent(this, RuleDialog.class);
                // The rule dialog reads this type extra; this screen passes "1" while the rider
                // screen passes "2".
                i.putExtra("type", "1");
                startActivity(i);
                break;
            case R.id.bt_look_income:
                navigator.openMyInviteEarnings();

                break;
            case R.id.bt_ivt_friends:

                // Blocks navigation and shows a toast instead until showStats has stored a
                // non-null share list.
                if (shareUrls == null) {
                    ToastUtil.show("获取分享链接失败");
                    return;
                }

                navigator.openInviteFriends();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_earn_captain);

        // Injection fills navigator before any click can use it.
        getActivityComponent().inject(this);

        StatusBarUtil.setColor(this, R.color.transparent);

        // Must follow setContentView, since views are looked up in the inflated layout, and must
        // precede initInjector, whose callback writes into the bound views.
        ButterKnife.bind(this);

        initInjector();

    }
}
