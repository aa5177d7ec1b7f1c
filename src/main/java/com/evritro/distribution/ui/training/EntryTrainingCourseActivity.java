/*
 * Paged list of entry training courses for the signed-in deliverer. onCreate injects dependencies
 * and binds views. initInjector then wires the RecyclerView, an adapter with an empty view, and
 * the state layout. bindClickListeners builds a PageLoader over that adapter with pages of 10,
 * gives it the refresh layout, the state layout and the fetcher from EntryPageLoader.create, and
 * starts with a refresh. Tapping a row opens that course's detail and finishes this screen. Back
 * shows a confirm dialog that can lead to login.
 */
package com.evritro.distribution.ui.training;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.PageLoader;
import com.evritro.distribution.model.training.CourseListParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.dialog.ConfirmDialog;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.ui.training.adapter.TrainingCourseListAdapter;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;
import com.evritro.distribution.widget.statelayout.StateLayout;
import com.evritro.distribution.widget.view.LoadingView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EntryTrainingCourseActivity extends BaseTitleActivity {

    @Inject
    Navigator navigator;

    @BindView(R.id.rlv_view)
    RecyclerView rvTraining;
    @BindView(R.id.pf)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.layout_root)
    RootFrameLayout root;

    TrainingCourseListAdapter adapter;
    private PageLoader<CourseListParser.Record> pageLoader;
    private List<CourseListParser.Record> records = new ArrayList<>();
    private String deliverId;
    private ConfirmDialog exitDialog;

    final int pageSize = 10;

    /**
     * pageNum and pageSize come from the caller, and the last argument is always 1.
     */
    Observable requestCourses(int pageNum, int pageSize) {
        return dataManager.getCourseList(deliverId, pageNum, pageSize, 1);
    }

    /**
     * Reads the record from this.adapter, not from the adapter parameter, then finishes, so this
     * screen does not stay below the detail.
     */
    final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        navigator.openEntryTrainingCourseDetail(((CourseListParser.Record) this.adapter.getData().get(position)).getPsTrainCourseId());
        finish();
    }

    private void initInjector() {
        // Uses "0" when no login info is stored; on the non-null path getLoginInfo is called
        // twice.
        deliverId = LoginInfoUtil.getLoginInfo(this) == null ? "0" : LoginInfoUtil.getLoginInfo(this).getPsDeliverId();

        LinearLayoutManager layoutManageinr = new LinearLayoutManager(this);
        rvTraining.setLayoutManager(layoutManageinr);

        // The adapter and, through it, the PageLoader share the records list; the empty view is
        // shown whenever that list holds no rows.
        adapter = new TrainingCourseListAdapter(R.layout.item_training_course_m, records);
        LoadingView noDataView = new LoadingView(this, 0, "暂无数据", true);
        noDataView.showEmpty();
        adapter.setEmptyView(noDataView.getView());
        // Binds after the layout manager is set, so rvTraining can lay out rows as soon as data
        // arrives.
        adapter.bindToRecyclerView(rvTraining);
        adapter.setOnItemClickListener(EntryItemClickListener.create(this));

        // Builds a fresh state layout and attaches it to root; the PageLoader later receives this
        // instance, so this must run before bindClickListeners.
        stateLayoutManager = StateLayout.newBuilder(this)
                .errorLayout(R.layout.activity_error)
                .loadingLayout(R.layout.activity_loading)
                .networkErrorLayout(R.layout.activity_network_error)
                .retryListener(EntryRetryListener.create(this)).build();
        stateLayoutManager.attachTo(root);

        ImageUtil.init(this);
    }

    private void bindClickListeners() {
        ptrFrameLayout.setPullToRefresh(true);

        // Gets the adapter and the page size of 10; the refresh below starts the first load.
        pageLoader = new PageLoader<>(this, adapter, pageSize);
        pageLoader.setRefreshLayout(ptrFrameLayout);
        pageLoader.setStateLayout(stateLayoutManager);
        pageLoader.setFetcher(EntryPageLoader.create(this));
        pageLoader.refresh();
    }

    /**
     * Package-private so same-package helpers that hold this activity can restart loading with the
     * same refresh call.
     */
    final void reload() {
        pageLoader.refresh();
    }

    @Override
    public void onBackPressed() {
        // The dialog is built once and reused on later back presses; onRightClick is empty, and
        // back never finishes this activity directly.
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog(this, "退出到登录页面?", new ConfirmDialog.DialogActionListener() {
                @Override
                public void onLeftClick() {
                    navigator.openLogin((Activity) EntryTrainingCourseActivity.this, true);
                }

                @Override
                public void onRightClick() {

                }
            });
        }
        exitDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_training_course_m);

        StatusBarUtil.setStatusBar(this);
        // Injection must come before any use of navigator, and ButterKnife.bind must come before
        // initInjector, which uses rvTraining and root.
        getActivityComponent().inject(this);
        showTitle("新人课程");
        setBackVisible(false);
        setActionBarVisible(true);

        ButterKnife.bind(this);
        // Receives the injected navigator, so it runs after inject.
        CcApplication.observeTokenErrors(this, navigator);
        initInjector();
        bindClickListeners();
    }
}
