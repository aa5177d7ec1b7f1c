/*
 * Shows one account type's income list page by page and reports the account totals to the host
 * MyAccountActivity. The account type arrives through newInstance's arguments and is read in
 * onCreate. onViewCreated then binds views, builds the adapter and yearMonth, creates the
 * PageLoader and starts the first refresh, in that order. The loader calls requestPage for each
 * page, and its listener turns the totals in each page's extra map into two-decimal strings for
 * the activity. initInjector switches the activity's loading flag on and onFinally switches it
 * off, and both casts require the host to be a MyAccountActivity.
 */
package com.evritro.distribution.ui.distribution.fragments;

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
import com.evritro.distribution.model.PageData;
import com.evritro.distribution.model.center.IncomeParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BasePageFragment;
import com.evritro.distribution.ui.distribution.MyAccountActivity;
import com.evritro.distribution.ui.home.center.adapter.IncomeListAdapter;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;
import com.evritro.distribution.widget.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class IncomeFragment extends BasePageFragment {

    @Inject
    Navigator navigator;

    @BindView(R.id.rv_personal_income)
    RecyclerView rvPersonalIncome;

    @BindView(R.id.pf)
    PtrFrameLayout pf;
    @BindView(R.id.layout_root)
    RootFrameLayout root;

    private PageLoader<IncomeParser.IncomeInfo> loader;

    private IncomeListAdapter listAdapter;

    /**
     * Zero-based type from the arguments, or -1 when none is given. Requests and the adapter use
     * accountType + 1.
     */
    private int accountType = -1;

    private String psDeliverId, yearMonth;

    private final int PAGE_SIZE = 10;


    /**
     * Takes the zero-based type and stores it under "type" for onCreate to read.
     */
    public static IncomeFragment newInstance(int accountType) {
        IncomeFragment fragment = new IncomeFragment();
        Bundle args = new Bundle();
        args.putInt("type", accountType);
        fragment.setArguments(args);
        return fragment;
    }

    final io.reactivex.Observable requestPage(final int pageNo, final int pageSize) {
        // For accountType 0 the server receives type 1, and pageNo and pageSize come from the
        // loader.
        return dataManager.getIncomeList(psDeliverId, yearMonth, accountType + 1, pageNo, pageSize);
    }

    private void initViews(View view) {
        LoginInfoParser loginInfoParser = LoginInfoUtil.getLoginInfo(getContext());
        if (loginInfoParser != null) {
            psDeliverId = loginInfoParser.getPsDeliverId();
        } else {
            // Falls back to "0" when no login info is stored.
            psDeliverId = "0";
        }
        // 设置 adapter 等
        listAdapter = new IncomeListAdapter(R.layout.item_income_list_m, new ArrayList());
        listAdapter.setAccountType(accountType + 1);
        LoadingView loadingView = new LoadingView(getContext(), 0, "暂无记录", true);
        loadingView.prepare();
        listAdapter.setEmptyView(loadingView.getView());
        rvPersonalIncome.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPersonalIncome.setAdapter(listAdapter);
        // The retry view reruns initInjector, which turns loading on and refreshes the loader
        // again.
        stateLayoutManager =
                stateLayoutManager.newBuilder(getContext()).retryViewId(R.id.net_work_retry).retryListener(retryView -> initInjector()).build().attach(root);
        ImageUtil.init(view);
        // Sets yearMonth to the current month in "yyyy-MM" form by keeping the first two
        // '-'-separated parts of the date.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        String[] dateTemp = currentDate.split(" ")[0].split("-");
        yearMonth = dateTemp[0] + "-" + dateTemp[1];
    }

    private void initLoader(){
        // Loads ten items per page. The loader fills listAdapter and drives the pull-to-refresh
        // frame and the state layout.
        loader = new PageLoader<>(getContext(), listAdapter, PAGE_SIZE);
        loader.setRefreshLayout(pf);
        loader.setStateLayout(stateLayoutManager);
        loader.setPageListener(new PageLoader.PageListener<PageData<IncomeParser.IncomeInfo>>() {
            @Override
            public void onFinally() {
                Logger.log("---", "onTerminate------------------------------------" + accountType);
                ((MyAccountActivity)getActivity()).setLoading(false, accountType);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onData(PageData<IncomeParser.IncomeInfo> page) {
                // The extra map is cast without checks. A missing key shows as "0", and any other
                // value is divided by 100 and formatted, so a cashable of 12345.0 becomes "123.45"
                // and 5.0 becomes "0.05".
                Map<String, Double> map = (Map<String, Double>) page.extra;
                Double cashable = map.get("cashable");
                Double psDeliverIncome = map.get("psDeliverIncome");
                Double limit = map.get("limit");
                Double deposit = map.get("deposit");
                String cashableD = cashable == null ? "0" : moneyFormat.format(cashable / 100);
                String psDeliverIncomeD = psDeliverIncome == null ? "0" : moneyFormat.format(psDeliverIncome / 100);
                String limitD = limit == null ? "0" : moneyFormat.format(limit / 100);
                Logger.log("---", "depositD---------------------------------------------------" + deposit);
                String depositD = deposit == null ? "0" : moneyFormat.format(deposit / 100);
                ((MyAccountActivity)getActivity()).updateAmounts(psDeliverIncomeD, cashableD, accountType,
                        limitD, depositD);
            }
        });
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // savedInstanceState must not be null here. Its "date" value replaces yearMonth before the
        // list reloads.
        yearMonth = savedInstanceState.getString("date");
        initInjector();
    }

    /**
     * Uses loader, so it must run after initLoader. Each call sets the page request again and then
     * refreshes.
     */
    public void initInjector() {
        ((MyAccountActivity) getActivity()).setLoading(true, accountType);
        loader.setPageRequest((pageNo, pageSize) -> requestPage(pageNo, pageSize));
        loader.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays -1 when the argument bundle has no "type" key.
            accountType = bundle.getInt("type", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initStateLayout();
        return inflater.inflate(R.layout.fragment_personal_income_m, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViews(view);
        initLoader();
        initInjector();
    }

    /**
     * Gives at least one integer digit, exactly two decimals and no grouping. Extra digits are
     * rounded with DecimalFormat's default half-even mode.
     */
    DecimalFormat moneyFormat = new DecimalFormat("######0.00");
}
