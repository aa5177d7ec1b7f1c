/*
 * Lists the delivery person's bank cards and lets the user open a card's unbind screen or start
 * adding a card. onCreate binds the views, and initInjector sets up the list, the add-card footer
 * and the state layout. bindClickListeners then fetches the cards into the list the adapter shows.
 * The static needRefresh flag lets code outside this class ask for a reload; onResume performs it
 * once and then clears the flag.
 */
package com.evritro.distribution.ui.distribution;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.distribution.CardParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.distribution.adapter.CardManageListAdapter;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.DensityUtil;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 银行卡管理
 */

public class CardManageActivity extends BaseTitleActivity {

    /**
     * When true, the next onResume reloads the cards. It is also cleared in onDestroy so the flag
     * does not carry over to a later instance.
     */
    public static boolean needRefresh = false;

    @BindView(R.id.rv_cards)
    RecyclerView rvCards;
    @BindView(R.id.layout_root)
    RootFrameLayout root;
    @BindView(R.id.pf)
    PtrFrameLayout ptrFrameLayout;

    CardManageListAdapter adapter;

    /**
     * Passed to the adapter when it is built; onCardClick reads from it by the clicked position.
     */
    List<CardParser> cards = new ArrayList<>();
    private String deliverId;

    @Inject
    Navigator navigator;

    private void initInjector() {
        // The delivery id is taken from the login info, and every card request and the real-name
        // check use it.
        deliverId = LoginInfoUtil.getLoginInfo(this).getPsDeliverId();

        rvCards.setLayoutManager(new LinearLayoutManager(this));
        // Uses 8dp converted to pixels as the gap between cards.
        rvCards.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8.0F)));
        adapter = new CardManageListAdapter(R.layout.item_card_manage_m, cards);
        View footView = LayoutInflater.from(this).inflate(R.layout.item_card_manage_add_m, null);
        // The footer acts as the add-card entry; a tap checks real-name status before opening the
        // add screen.
        footView.setOnClickListener(this::onBackButtonClick);
        adapter.setFooterView(footView);
        adapter.bindToRecyclerView(rvCards);
        adapter.setOnItemClickListener(this::onCardClick);
        // The retry view reruns bindClickListeners, which reloads the card list.
        stateLayoutManager = stateLayoutManager.newBuilder(this)
                .retryViewId(R.id.net_work_retry)
                .retryListener(this::bindClickListeners)
                .build()
                .attach(root);
        ImageUtil.init(this);
    }

    /**
     * Runs for the first load, for retry and for the onResume refresh. It clears the data before
     * adding the new results, so reloading never duplicates cards.
     */
    final void bindClickListeners() {
        dataManager
                .getCards(deliverId)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withStateLayout(stateLayoutManager))
                .subscribe(new ErrorObserver<List<CardParser>>(this) {
                    @Override
                    public void onNext(List<CardParser> result) {
                        super.onNext(result);
                        adapter.getData().clear();
                        adapter.getData().addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    final void onCardClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter's item click and selects the matching card object.
        navigator.openUnbindCard(cards.get(position));
    }

    /**
     * The result string from checkRealName is handed to navigator.openAddCard along with this
     * activity.
     */
    void onBackButtonClick(View view) {
        dataManager
                .checkRealName(deliverId)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<String>(this) {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        navigator.openAddCard(CardManageActivity.this, result);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyDefault(this);
        setContentView(R.layout.activity_card_manage_m);
        getActivityComponent().inject(this);
        showTitle("银行卡管理");
        setActionBarVisible(true);
        setBackVisible(true);
        ButterKnife.bind(this);
        initInjector();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        needRefresh = false;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset right after the reload is started, so each request causes exactly one
        // reload.
        if (needRefresh) {
            bindClickListeners();
            needRefresh = false;
        }
    }

    /**
     * Adds space below every item and extra space above the first, so the list has equal gaps at
     * its top and between items. With space = 8dp, the first item gets 8dp above and below it and
     * every other item gets 8dp below.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            // Only the item at position 0 gets a top offset.
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
}
