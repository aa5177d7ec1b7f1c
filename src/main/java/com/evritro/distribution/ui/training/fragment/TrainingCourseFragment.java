/*
 * Shows a list of training courses for one page type, with pull-to-refresh and paged loading, and
 * opens a detail screen on tap. newInstance stores the page type in the arguments and onCreate
 * reads it back. onViewCreated then injects dependencies, binds views, builds the adapter and
 * state layout, and last creates the PageLoader and starts loading. The loader pulls each page
 * through PageRequestForwarder into requestPage, which asks dataManager for courses using
 * deliverId and pageType. Retry and item clicks also route back here through forwarder classes.
 */
package com.evritro.distribution.ui.training.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.PageLoader;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.model.training.CourseListParser;
import com.evritro.distribution.ui.base.BaseFragment;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.ui.training.adapter.TrainingCourseListAdapter;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;
import com.evritro.distribution.widget.view.LoadingView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TrainingCourseFragment extends BaseFragment {
    @Inject Navigator navigator;
    @BindView(R.id.rlv_view) RecyclerView rvTraining;
    @BindView(R.id.pf) PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.layout_root) RootFrameLayout root;

    private PageLoader<CourseListParser.Record> pageLoader;

    /**
     * Given both to PageLoader and, through requestPage, to each data request.
     */
    final int pageSize = 10;
    private String deliverId;

    /**
     * Keeps the value 1 only when the fragment has no arguments bundle.
     */
    private int pageType = 1;
    private List<CourseListParser.Record> records = new ArrayList<>();
    TrainingCourseListAdapter adapter;

    public TrainingCourseFragment(){

    }

    /**
     * Stores the page type under the key "types", which onCreate reads back; arguments are
     * restored when the system recreates the fragment.
     */
    public static TrainingCourseFragment newInstance(int pageType){
        TrainingCourseFragment fragment = new TrainingCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("types", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is missing from a non-null bundle, so only a null
            // bundle keeps the default of 1.
            pageType = bundle.getInt("types");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        initStateLayout();
        return inflater.inflate(R.layout.fragment_training_course_m, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection and binding come before initViews, which uses rvTraining and root, and before
        // any click, since onItemClicked reads navigator.
        getFragmentComponent().inject(this);
        ButterKnife.bind(this, view);
        initViews(view);
        // Runs last because PageLoader needs the adapter and stateLayoutManager that initViews
        // builds.
        initInjector();
    }

    private void initViews(View rootView) {
        LoginInfoParser loginInfo = LoginInfoUtil.getLoginInfo(getContext());
        // Without stored login info the id falls back to the string "0", so requests are still
        // sent.
        deliverId = loginInfo == null?"0":loginInfo.getPsDeliverId();
        rvTraining.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TrainingCourseListAdapter(R.layout.item_training_course_m, records);
        LoadingView loadingView = new LoadingView(getContext(), 0, "暂无数据", true);
        loadingView.show();
        // The loading view becomes the adapter's empty view, shown while the list has no records.
        adapter.setEmptyView(loadingView.getView());
        adapter.bindToRecyclerView(rvTraining);
        adapter.setOnItemClickListener(ItemClickForwarder.create(this));
        // Rebuilds the inherited stateLayoutManager with this fragment's retry view id and
        // callback and attaches it to root before PageLoader is given it in initInjector.
        stateLayoutManager = stateLayoutManager.context(getContext())
                .retryViewId(R.id.net_work_retry)
                .retryCallback(RetryForwarder.create(this))
                .build().attachTo(root);

        ImageUtil.init(rootView);
    }


    final void onItemClicked(BaseQuickAdapter quickAdapter, View view, int position) {
        TrainingCourseFragment xmFragment = this;
        TrainingCourseListAdapter courseAdapter = xmFragment.adapter;
        // The record at the clicked position supplies the course id for the detail screen.
        CourseListParser.Record bean = courseAdapter.getData().get(position);
        xmFragment.navigator.openTrainingCourseDetail(bean.getPsTrainCourseId());
    }

    private void initInjector() {
        ptrFrameLayout.setPullToRefresh(true);
        pageLoader = new PageLoader<>(getContext(), adapter, pageSize);
        pageLoader.setPtrFrameLayout(ptrFrameLayout);
        pageLoader.setStateLayoutManager(stateLayoutManager);
        pageLoader.setDataSource(PageRequestForwarder.create(this));
        pageLoader.load();
    }

    final Observable requestPage(int page, int pageSize) {
        TrainingCourseFragment xmFragment = this;
        // deliverId and pageType are read at call time, so each page request uses the values set
        // in initViews and onCreate.
        return xmFragment.dataManager.getCourseList(xmFragment.deliverId, page, pageSize, pageType);
    }

    /**
     * Starts loading again through the same loader; the retry callback calls this.
     */
    final void reload() {
        pageLoader.load();
    }
}
