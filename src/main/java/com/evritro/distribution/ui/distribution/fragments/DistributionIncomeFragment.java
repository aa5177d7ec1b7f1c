/*
 * Shows a list of income items with an empty-state view and a month label in "yyyy-MM" form that
 * starts at the current month. Tapping the picker icon opens a date picker built on first use.
 * Each chosen time rewrites the label and calls loadData, and so does the retry view of the state
 * layout. Views must be bound before initViews, because it writes the label through tvDate.
 */
package com.evritro.distribution.ui.distribution.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BasePageFragment;
import com.evritro.distribution.ui.home.center.adapter.IncomeListAdapter;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.widget.datepickerdialog.CustomDatePicker;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;
import com.evritro.distribution.widget.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class DistributionIncomeFragment extends BasePageFragment {
    @Inject
    Navigator navigator;

    @BindView(R.id.rv_distribution_income)
    RecyclerView rvDistributionIncome;
    @BindView(R.id.pf)
    PtrFrameLayout pf;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.layout_root)
    RootFrameLayout root;
    @BindView(R.id.iv_date_picker)
    ImageView ivDatePicker;
    private CustomDatePicker datePicker;

    /**
     * While true, picker selections are ignored and the label stays as it is.
     */
    boolean dateLocked = false;

    private IncomeListAdapter adapter;
    /**
     * Uses the pattern "yyyy-MM-dd HH:mm". Both the current date and picker results are split on
     * this shape to get the month.
     */
    SimpleDateFormat dateFormat;

    /**
     * Current date and time, also passed to the picker along with the start-time string.
     */
    String currentDate;


    private void initViews(View view) {
        // Runs first, so the formatter and currentDate exist before the picker or the label needs
        // them.
        initInjector();
        adapter = new IncomeListAdapter(R.layout.item_income_list_m, new ArrayList());
        LoadingView loadingView = new LoadingView(getContext(), 0, "暂无记录", true);
        loadingView.prepare();
        adapter.setEmptyView(loadingView.getView());

        rvDistributionIncome.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDistributionIncome.setAdapter(adapter);

        // Retry taps on the net_work_retry view call loadData.
        stateLayoutManager
                = stateLayoutManager.newBuilder(getContext()).retryViewId(R.id.net_work_retry).retryListener(retryView -> loadData()).build().attach(root);

        ImageUtil.init(view);
    }


    /**
     * Keeps the text before the first space, splits it on '-' and joins the first two parts, so a
     * "yyyy-MM-dd HH:mm" value shows as "yyyy-MM". A value whose first token has no '-' throws on
     * dateTemp[1].
     */
    void updateDateText(final String time) {
        if (dateLocked) return;
        String[] dateTemp = time.split(" ")[0].split("-");
        tvDate.setText(dateTemp[0] + "-" + dateTemp[1]);
        loadData();
    }

    private void initInjector() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        currentDate = dateFormat.format(new Date());
        String[] dateTemp = currentDate.split(" ")[0].split("-");
        tvDate.setText(dateTemp[0] + "-" + dateTemp[1]);
    }

    // Requests nothing at present.
    final void loadData() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        initStateLayout();
        return inflater.inflate(R.layout.fragment_distribution_income_m, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViews(view);
        loadData();
    }

    @Override
    public void initPage(final Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_date_picker})
    public void onClick(View view) {
        switch (view.getId()) {
            // The picker is created once, on the first tap, with the date captured in
            // initInjector. Each later tap opens it at the label's current text.
            case R.id.iv_date_picker:
                if (null == datePicker) {
                    datePicker = new CustomDatePicker(getContext(), time -> updateDateText(time), getString(R.string.date_picker_start_time), currentDate);
                    datePicker.setMode(1);
                    datePicker.setCyclic(false);
                }
                datePicker.show(tvDate.getText().toString());
                break;
        }
    }
}
