/*
 * Runs the order-management screen: a tab strip and pager over four order lists, badge counts on
 * the tabs, an overflow popup with two more order screens, and a scan button shown on the pickup
 * tab. onViewCreated injects and binds the views, registers a broadcast receiver, builds the
 * pager, and fetches the person status. That status is saved to preferences and announced by
 * broadcast. Counts are requested through OrderCounter and applied by updateCounts, which fills
 * tabCounts and the two popup totals. Shared static flags in LoginInfoUtil switch tabs on resume
 * and on broadcasts. Tab taps and page swipes share a suppressPageChange flag, so each switch is
 * handled once.
 */
package com.evritro.distribution.ui.home.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.model.order.CaptureData;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.base.BaseFragment;
import com.evritro.distribution.ui.base.BaseSwitchFragment;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderFragment;
import com.evritro.distribution.ui.home.fragment.ordermanager.PickupGoodsFragment;
import com.evritro.distribution.ui.home.fragment.ordermanager.adapter.OrderManagerPagerAdapter;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.color.OrderCounter;
import com.evritro.distribution.utils.common.JsonUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.PrefsUtil;
import com.evritro.distribution.utils.common.ThemeColors;
import com.evritro.distribution.utils.statusbar.StatusBarHelper;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class OrderManagerFragment extends BaseSwitchFragment implements BaseFragment.PageListener{
    @Inject
    Navigator navigator;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.v_pager)
    ViewPager vpContainer;
    @BindView(R.id.ib_share)
    ImageButton ibSearch;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_num)
    ImageView tvNum;
    @BindView(R.id.actionbar_layout)
    RelativeLayout actionbarLayout;
    @BindView(R.id.content_title)
    TextView contentTitle;
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    /**
     * Titles for the four pages, in the same order as the fragments added in initViewPager.
     */
    private String[] tabTitles = {"新订单", "已接单", "待取货", "配送中"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Badge number last set per tab position; handleTabSelection only acts on positions found
     * here.
     */
    private Map<Integer, Integer> tabCounts = new HashMap<>();
    private CountListener countListener;
    /**
     * Totals taken from updateCounts and shown in the overflow popup: pendingCount in tv_ca,
     * completeCount in tv_cm.
     */
    private int pendingCount, completeCount;
    /**
     * Set when a tab tap starts a page change, so the onPageSelected that follows skips the
     * handling the tap already did.
     */
    private boolean suppressPageChange;

    /**
     * Records the number and shows it as a badge when positive; zero or a negative value hides the
     * badge. For two-digit values the badge is shifted left, so 12 gets margin -8 while 7 keeps 0.
     */
    private void setTabBadge(int pos, int num) {
        tabCounts.put(pos, num);
        if (num > 0) {
            tabs.showMsg(pos, num);
            tabs.setMsgMargin(pos, 0, 10);
            if (num > 9) {
                tabs.setMsgMargin(pos, -8, 10);
            }
            RoundTextView msgView = tabs.getMsgView(pos);
            if (msgView != null) {
                msgView.setBackgroundColor(ThemeColors.BADGE_COLOR);
            }
        } else {
            tabs.hideMsg(pos);
        }

    }

    /**
     * Rebuilds tabCounts from scratch with the four tab badges and passes countTwo, countOne and
     * countZero to the listener as pick, delivering and delivered. The tv_num marker is shown when
     * countSix or countThree is positive, for example 0 and 2, and hidden when both are zero or
     * less.
     */
    final void updateCounts(int confirmedCount, int todoCount,int countFive,int countFour,int countSix,int countThree,int countTwo, int countOne, int countZero, int countSeven) {
        tabCounts.clear();
        pendingCount = countThree;
        completeCount = countSix;
        setTabBadge(LoginInfoUtil.NEW_ORDER_TAB, confirmedCount);
        setTabBadge(LoginInfoUtil.RECEIVED_TAB, todoCount);
        setTabBadge(LoginInfoUtil.PICKUP_TAB, countFive);
        setTabBadge(LoginInfoUtil.DELIVERING_TAB, countFour);
        if (countListener != null) {
            countListener.onCountsChanged(countTwo, countOne, countZero);
        }
        if (countSix > 0 || countThree > 0) {
            tvNum.setVisibility(View.VISIBLE);
            String num = "";
            num = String.valueOf(countSix + countThree);
        } else {
            tvNum.setVisibility(View.GONE);
        }
    }

    /**
     * A positive value shows its number, for example 3 shows "3"; zero or a negative value hides
     * the view and empties its text.
     */
    private void setCountText(TextView view, int val) {
        view.setVisibility(val > 0 ? View.VISIBLE : View.GONE);
        view.setText(val > 0 ? "" + val : "");
    }

    /**
     * Skips a null status and a detached fragment. Otherwise it updates the cached login info,
     * saves it as JSON in preferences, and announces the change with an "orderManager.resetStatus"
     * broadcast.
     */
    private void savePersonStatus(Integer personStatus) {
        if (personStatus != null && getActivity() != null) {
            LoginInfoUtil.getLoginInfo(getActivity()).setPersonStatus(personStatus);
            PrefsUtil.putString2(getActivity(),"ccw.name.loginInfo","ccw.key.loginInfo", JsonUtil.toJson(LoginInfoUtil.getLoginInfo(getActivity())));
            Intent intent = new Intent();
            intent.setAction("orderManager.resetStatus");
            getActivity().sendBroadcast(intent);

        }
    }

    private void requestPersonStatus(String deliverId) {
        // The host activity must be a BaseActivity, because the request is bound to its DESTROY
        // lifecycle.
        dataManager.getPersonStatus(deliverId)
            .compose(((BaseActivity) getActivity()).bindToLifecycle(LifeCycle.DESTROY))
            .subscribe(new ErrorObserver<Integer>() {
                @Override
                public void onNext(Integer integer) {
                    super.onNext(integer);
                    savePersonStatus(integer);
                }
            });
    }

    /**
     * Acts only on position 1 once a count has been recorded for it. It hides that badge, and when
     * the count was positive it clears all counts and fetches counts again with position 2.
     */
    private void handleTabSelection(int position) {
        if (tabCounts.get(position) != null) {
            if (position == 1) {
                tabs.hideMsg(position);
                if (tabCounts.get(position) > 0) {
                    tabCounts.clear();
                    loadOrderCount(position+1);
                }
            }
        }
    }

    final static void dismissPopup(PopupWindow popup, View v) {
        popup.dismiss();
    }

    private void onTabSwitched(int pos) {
        if (pos == LoginInfoUtil.PICKUP_TAB) {
            btnBack.setVisibility(View.VISIBLE);
        } else {
            btnBack.setVisibility(View.GONE);
        }
        // Leaving or entering the new-order tab is reported by broadcast only when that tab
        // becomes current.
        if (pos == LoginInfoUtil.NEW_ORDER_TAB) {
            Intent intent = new Intent();
            intent.setAction("com.evritro.orderManager.newOrder");
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Opens the cancel-order screen, requests counts with position 5, then closes the popup.
     */
    final void onPopupCompleteClick(PopupWindow popup, View v) {
        navigator.openCancelOrder();
        loadOrderCount(5);
        popup.dismiss();
    }

    private void loadOrderCount(int pos) {
        OrderCounter.getInstance(getActivity()).fetchCounts(pos, dataManager,
                OrderManagerFragmentLayoutChangeListener.create(this));
    }

    /**
     * Opens the complete-order screen, requests counts for COMPLETE_TAB, then closes the popup.
     */
    final void onPopupCancelClick(PopupWindow popup, View v) {
        navigator.openCompleteOrder();
        loadOrderCount(LoginInfoUtil.COMPLETE_TAB);
        popup.dismiss();
    }

    private void initViewPager() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evritro.orderManager.newOrderComeIn");
        receiver = new ReceiveBroadCastReceiver();
        // Registered here, so it is released in onDestroyView, which keeps registration tied to
        // the view's lifetime.
        getActivity().registerReceiver(receiver, filter);
        fragments.add(OrderFragment.newInstance(1, this));
        fragments.add(OrderFragment.newInstance(2, this));
        fragments.add(PickupGoodsFragment.newInstance(this));
        fragments.add(OrderFragment.newInstance(3, this));
        vpContainer.setAdapter(new OrderManagerPagerAdapter(this.getChildFragmentManager(), fragments, tabTitles));
        // A limit of size minus one, 3 for four pages, keeps every page alive while switching.
        vpContainer.setOffscreenPageLimit(fragments.size() - 1);
        tabs.setViewPager(vpContainer);


        tabs.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap handles the switch at once and sets the flag. The pager's resulting
                // onPageSelected then only clears it, so the handlers do not run twice.
                if (!suppressPageChange) {
                    suppressPageChange = true;
                    onTabSwitched(position);
                    handleTabSelection(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (suppressPageChange) {
                    suppressPageChange = false;
                } else {
                    // A swipe has no preceding tap, so the tab strip is moved to match before the
                    // same handlers run.
                    tabs.setCurrentTab(position);
                    onTabSwitched(position);
                    handleTabSelection(position);
                }
            }
        });
    }

    private void showMoreMenu() {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.popwind_view_more, null);
        // Both sizes are -1, which is MATCH_PARENT. Being focusable and outside-touchable lets
        // touches outside or the back key dismiss it.
        final PopupWindow popup = new PopupWindow(contentView, -1, -1);
        popup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33F8F8F8")));
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        TextView cancelNumView = (TextView) contentView.findViewById(R.id.tv_ca);
        TextView completeNumView = (TextView) contentView.findViewById(R.id.tv_cm);
        // Counts are those held when the popup opens; later fetches do not update an open popup.
        setCountText(cancelNumView, pendingCount);
        setCountText(completeNumView, completeCount);
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            ivMore.getGlobalVisibleRect(visibleFrame);
            // On API 24 and later the height is limited to the space below the anchor. With a
            // 1920-pixel screen and the anchor's bottom at 200, the height is 1720.
            int height = ivMore.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popup.setHeight(height);
            popup.showAsDropDown(ivMore, 0, 0);
        } else {
            popup.showAsDropDown(ivMore, 0, 0);
        }
        contentView.findViewById(R.id.tv_complete).setOnClickListener(OrderManagerFragmentPopupOptionOneListener.create(this, popup));
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(OrderManagerFragmentPopupOptionTwoListener.create(this, popup));
        contentView.findViewById(R.id.v_bg).setOnClickListener(OrderManagerFragmentPopupDismissListener.create(popup));
    }

    private ReceiveBroadCastReceiver receiver;

    /**
     * Called back by the child pages; it fetches counts for the page's position.
     */
    @Override
    public void onPageSelected(int position) {
        loadOrderCount(position);
    }

    public void setPageListener(CountListener listener) {
        this.countListener = listener;
    }

    public interface CountListener {
        void onCountsChanged(int pick, int delivering, int delivered);
    }

    @Override
    public void initInjector() {
        // Also requests counts when the base class runs injector setup, using the RECEIVED_TAB
        // position.
        loadOrderCount(LoginInfoUtil.RECEIVED_TAB);
    }


    @OnClick({R.id.ib_share, R.id.iv_more, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_share:
                navigator.openOrderSearch();
                break;
            case R.id.iv_more:
                showMoreMenu();
                // The popup is already showing with the held counts, so this fetch only refreshes
                // the counts kept for later.
                loadOrderCount(LoginInfoUtil.RECEIVED_TAB);
                break;
            case R.id.btn_back: {
                //判断权限问题：
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA);
                    if(permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA},
                                LoginInfoUtil.RECEIVED_TAB);
                    }else{
                        navigator.openCapture(new CaptureData());
                    }
                }else{
                    navigator.openCapture(new CaptureData());
                }

                break;
            }
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
       // Only inflates; binding and setup happen in onViewCreated.
       return inflater.inflate(R.layout.fragment_order_manager, null);

    }

    @Override
    public void onDestroy() {
        // Resets the shared OrderCounter when the fragment is destroyed.
        OrderCounter.reset();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initViewPager, which runs once per view.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarHelper.getInstance(getActivity())
                    .setFragmentKey(this)
                    .setFitsSystemWindows(true)
                    .setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Static flag other code can read to tell whether this screen is in front.
        LoginInfoUtil.orderManagerVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handles a one-shot request to open the pickup tab. It clears the flag, switches pages,
        // shows the scan button, and broadcasts so the pickup page can react.
        if (LoginInfoUtil.jumpToPickup) {
            LoginInfoUtil.jumpToPickup = false;
            vpContainer.setCurrentItem(LoginInfoUtil.PICKUP_TAB);
            btnBack.setVisibility(View.VISIBLE);
            Intent intent = new Intent();
            intent.setAction("orderManager.ReceiveOrderFragment");
            getActivity().sendBroadcast(intent);
        }
        LoginInfoUtil.orderManagerVisible = true;
        // A pending request to return to the first tab is consumed here as well as in the
        // receiver, whichever sees it first.
        if (LoginInfoUtil.resetToFirstTab) {
            LoginInfoUtil.resetToFirstTab = false;
            vpContainer.setCurrentItem(0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getFragmentComponent().inject(this);
        ButterKnife.bind(this, view);
        actionbarLayout.setBackgroundColor(DeliveryUtils.getColor(getActivity(),R.color.color_33CBB7));
        contentTitle.setText(R.string.oder_manger_oder);
        ibSearch.setVisibility(View.VISIBLE);
        ibSearch.setImageResource(R.drawable.nav_search_ic);

        initViewPager();

        // Fetched after the view is set up, because savePersonStatus needs the attached activity.
        requestPersonStatus(DeliveryUtils.getDeliverId(getActivity()));
    }

    public class ReceiveBroadCastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // The "newOrderComeIn" broadcast only moves to the first tab when the shared flag is
            // set; the flag is cleared so the jump happens once.
            if(LoginInfoUtil.resetToFirstTab){
                LoginInfoUtil.resetToFirstTab = false;
                vpContainer.setCurrentItem(0);
            }
        }
    }
}
