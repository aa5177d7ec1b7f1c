/*
 * Loads the deliverer's income and ranking in one request, then fills the header image, totals,
 * rank and two ranking lists: the first list shows the top three entries and the second shows the
 * rest. initInjector builds the top list's adapter over topRatings before the request starts,
 * because showIncome appends to that list and refreshes that adapter when the response arrives.
 * Scrolling fades the title bar in over the height of the top header image. That height is
 * measured after layout, and the scroll listener is attached only after the measurement. Clicks
 * close the screen, open the rules, navigate, open the invite screen once share links exist, or
 * expand the top list to every rating.
 */
package com.evritro.distribution.ui.distribution;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.model.income.MyIncomeDeliverParser;
import com.evritro.distribution.model.income.RatingRespVOS;
import com.evritro.distribution.model.income.ShareUrlVO;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.dialog.RuleDialog;
import com.evritro.distribution.ui.distribution.adapter.RankingListAdapter;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarHelper;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;
import com.evritro.distribution.widget.view.GradationScrollView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class InviteEarningsRiderActivity extends BaseActivity implements GradationScrollView.ScrollViewListener{

    @Inject
    Navigator navigator;
    @BindView(R.id.framelayout_root)
    RootFrameLayout layout;
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.iv_head_ic)
    ImageView ivHeadIc;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_cai_count)
    TextView tvCaiCount;
    @BindView(R.id.iv_rule)
    ImageView ivRule;
    @BindView(R.id.tv_limit_num)
    TextView tvLimitNum;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.tv_cai_first)
    TextView tvCaiFirst;
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.rv_rank_loser)
    RecyclerView rvRankLoser;
    @BindView(R.id.ll_all_rank)
    View llAllRank;

    @BindView(R.id.content_title)
    TextView mContentTitle;
    @BindView(R.id.rl_bar)
    View mRlAction;
    @BindView(R.id.iv_top)
    ImageView rlImage1;
    @BindView(R.id.iv_bottom)
    ImageView rlImage2;
    @BindView(R.id.gs_scrollview)
    GradationScrollView GsScrollview;

    /**
     * Replaced by each response; the all-rank click hands this full list to the top adapter.
     */
    private List<RatingRespVOS> ratings = new ArrayList<>();
    /**
     * Backing list of the top adapter; showIncome appends the first three ratings to it.
     */
    private List<RatingRespVOS> topRatings = new ArrayList<>();

    private ArrayList rankingItems;

    private RankingListAdapter adapter;
    private List<ShareUrlVO> shareUrls;
    /**
     * Zero until measured. It is assigned before the scroll listener is attached, so
     * onScrollChanged2 sees the measured value.
     */
    private int headerHeight;

    private void showIncome(MyIncomeDeliverParser income) {

        // Filled with the ratings beyond the first three and handed to a new adapter for the
        // second list.
        List losers = new ArrayList();

        rankingItems = new ArrayList<>();

        shareUrls = income.getShareUrlVO();

        String headUrl = income.getHeadUrl();
        ImageUtil.loadImage(this, headUrl, ivHeadIc, true);

        //checkOut ratings
        ratings = income.getRatingRespVOS();

        // Observable.from over a list emits synchronously on subscribe, and each subscription
        // starts from the first element, so both passes below finish before the text views are
        // set. With 5 ratings, skip(3) yields items 4 and 5 and take(3) yields items 1 to 3; with
        // 2 ratings the losers list stays empty.
        Observable<RatingRespVOS> source = Observable.from(ratings);

        //其余名次
        source.skip(3).subscribe(new Subscriber<RatingRespVOS>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RatingRespVOS ratingRespVOS) {
                losers.add(ratingRespVOS);
            }
        });

        //前三名
        source.take(3).subscribe(new Subscriber<RatingRespVOS>() {
            @Override
            public void onCompleted() {
                // Runs after the top entries have been appended to topRatings, the list the top
                // adapter was built on.
                adapter.setAllData();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RatingRespVOS ratingRespVOS) {
                topRatings.add(ratingRespVOS);
            }
        });

        String incomeNum = income.getTotalCash() + "";
        // The same rating value is shown in tvRank and again in tvRanking below.
        String rank = income.getRating() + "";
        String caiFirst = income.getLevelOneCount() + "";
        String limitNum = income.getDeliverLimit() + "";


        tvIncome.setText(incomeNum);
        tvRank.setText(rank);
        tvCaiCount.setText(caiFirst);
        tvLimitNum.setText(limitNum);

        String myRank = income.getRating() + "";
        tvRanking.setText(myRank);

        // A fresh adapter is built over losers for each response and given the full ratings count
        // along with the flag, then bound to the second list.
        RankingListAdapter adapter2 = new RankingListAdapter(R.layout.item_rider_ranking, losers);
        adapter2.setLoserData(true, ratings.size());
        adapter2.bindToRecyclerView(rvRankLoser);
    }

    private void initInjector() {

        mContentTitle.setFocusableInTouchMode(true);
        mContentTitle.requestFocus();

        // Both layout managers refuse vertical scrolling, so the two lists do not scroll on their
        // own and move with the enclosing GradationScrollView.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvRank.setLayoutManager(layoutManager1);
        rvRankLoser.setLayoutManager(layoutManager2);

        // Nested scrolling is disabled here for the top list alone.
        rvRank.setNestedScrollingEnabled(false);

        // Has to exist before loadRankData, because the response path calls adapter.setAllData().
        adapter = new RankingListAdapter(R.layout.item_rider_ranking, topRatings);
        rvRank.setAdapter(adapter);

        loadRankData();
    }

    private void loadRankData() {

        String deliverId = DeliveryUtils.getDeliverId(this);

        // With no deliverer id, no request is made and the screen keeps its layout defaults.
        if (TextUtils.isEmpty(deliverId)) return;
        // Asks for page 1 with a page size of 1000, so the ranking arrives in a single response.
        dataManager.getDeliverIncome(deliverId, 1, 1000)
            .compose(bindToLifecycle(LifeCycle.DESTROY))
            .subscribe(new ErrorObserver<MyIncomeDeliverParser>(this) {
                @Override
                public void onNext(MyIncomeDeliverParser myIncomeDeliverParser) {
                    super.onNext(myIncomeDeliverParser);
                    if (myIncomeDeliverParser != null) {
                        showIncome(myIncomeDeliverParser);
                    }
                }
            });

    }

    private void observeHeaderLayout() {

        //第一个ImageView的监听事件
        rlImage1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRlAction.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                //获取顶部图片高度后，设置滚动监听
                headerHeight = rlImage1.getHeight();

                Log.e("scroll debug", "scrollview:change:height:" + headerHeight);
                GsScrollview.setScrollViewListener(InviteEarningsRiderActivity.this);
            }
        });

    }

    /**
     * @param scrollView 滑动的ScrollView
     * @param x          水平方向滑动距离
     * @param y          垂直方向的滑动距离
     * @param oldx       上一次水平方向的滑动距离
     * @param oldy       上一次垂直方向的滑动距离
     */
    @Override
    public void onScrollChanged2(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {

        //滑动距离小于等于0，设置透明度为0.
        if (y <= 0) {
            // At or above the top, the bar is fully transparent, with a white back icon and white
            // title.
            mBtnBack.setImageResource(R.drawable.back_white);
            mContentTitle.setTextColor(getResources().getColor(R.color.white));

            mRlAction.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
        } else if (y > 0 && y <= headerHeight) { //滑动距离大于0小于第一张图高度时
            //记录列表滚动时距离顶部的高度，根据高度设置titlebar的背景，
            // 使titlebar透明度变化 由0到 255.
            float scale = (float) y / headerHeight;
            // Alpha grows linearly with scroll. With headerHeight 400 and y 100, scale is 0.25 and
            // alpha 63.75, truncated to 63; at y equal to headerHeight, alpha reaches 255.
            float alpha = 255 * scale;
            mRlAction.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

            // Title text fades from transparent to opaque black in step with the bar background.
            mContentTitle.setTextColor(Color.argb( (int) alpha, 0, 0, 0));

            // The status bar gets the same alpha over a light gray.
            StatusBarHelper.getInstance(this)
                    .setFitsSystemWindows(true)
                    .setStatusBarColor(Color.argb((int) alpha,229,229,229));

            // The dark back icon replaces the white one while scrolled within the header; the y <=
            // 0 branch restores the white one. Past the header, only the background changes, and
            // the title, status bar and icon keep their last values.
            mBtnBack.setImageResource(R.drawable.common_back);
        } else {
            //超过第一张图高度时，背景保持不透明
            mRlAction.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_rule:
                Intent i = new Intent(this, RuleDialog.class);
                // The rule dialog type is "2" here, versus "1" on the captain screen.
                i.putExtra("type", "2");
                startActivity(i);
                break;
            case R.id.bt_look_income:
                navigator.openMyInviteEarnings();
                break;
            case R.id.bt_ivt_friends:

                // The invite screen opens only after a response has stored a non-null share list;
                // otherwise a toast is shown.
                if (shareUrls == null) {
                    ToastUtil.show("获取分享链接失败");
                    return;
                }
                navigator.openInviteFriends();
                break;
            case R.id.ll_all_rank:
                // Expanding hides the all-rank trigger, then points the top adapter at the full
                // ratings list. The first list then holds every entry, including those also shown
                // in the second list.
                llAllRank.setVisibility(View.GONE);

                if (adapter != null) {
                    adapter.setAllData();
                    adapter.setNewData(ratings);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_earn_rider_n);

        getActivityComponent().inject(this);

        StatusBarUtil.setColor(this, R.color.transparent);

        // Views must be bound before initInjector, which configures the lists and starts the
        // request, and before observeHeaderLayout, which reads rlImage1.
        ButterKnife.bind(this);

        initInjector();

        observeHeaderLayout();
    }
}
