/*
 * Lists the ratings for the logged-in deliver id one month at a time, page by page, and shows that
 * month's rating total, negative count and deduction amount. onCreate injects dependencies, binds
 * the views, sets the current month, builds the paging pipeline and then starts the first load.
 * PageLoader requests pages through loadRecords, fills the adapter's records list and passes each
 * response to onData, which updates the summary row. The loading flag is set by refresh and
 * cleared in onFinally, and while it is set the month picker is blocked. Picking a month calls
 * setMonth, which changes selectedMonth and reloads.
 */
package com.evritro.distribution.ui.home.center;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.PageLoader;
import com.evritro.distribution.model.PageData;
import com.evritro.distribution.model.center.comment.CommentParserRecord;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.dialog.PunishRuleDialog;
import com.evritro.distribution.ui.home.center.adapter.MyCommentAdapter;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.DateFormatUtil;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.datepickerdialog.CustomDatePicker;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MyCommentActivity extends BaseActivity {

    @Inject
    Navigator navigator;

    @BindView(R.id.rv_my_comment)
    RecyclerView rvMyComment;

    @BindView(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;

    @BindView(R.id.layout_root)
    RootFrameLayout root;

    @BindView(R.id.iv_select_month)
    ImageView ivSelectMonth;

    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_negative_count)
    TextView tvNegativeCount;
    @BindView(R.id.tv_punish)
    TextView tvPunish;

    /**
     * Shared with the adapter, which displays this list while PageLoader fills it.
     */
    private List<CommentParserRecord> records = new ArrayList<>();

    private String deliverId;
    private String selectedMonth; // 查询月份, 格式 yyyy-MM
    private String currentTime; // 当前时间, 格式 yyyy-MM-dd HH:mm

    /**
     * Number of records requested for each page, passed to PageLoader and on to getComments.
     */
    final int pageSize = 5;

    private PageLoader<CommentParserRecord> pageLoader;

    DecimalFormat amountFormat = new DecimalFormat("########0.00"); // 金额保留两位小数

    /**
     * True from refresh until PageLoader's onFinally, and onClick uses it to ignore month-picker
     * taps during a query.
     */
    private boolean loading = false;

    /**
     * Data source for PageLoader; deliverId and selectedMonth are read on each call, so a month
     * change takes effect on the next page request.
     */
    io.reactivex.Observable loadRecords(int page, int pageSize){
        return dataManager.getComments(deliverId,selectedMonth, page, pageSize);
    }

    /**
     * Keeps only the first seven characters of the picker result, so a "yyyy-MM-dd …" value
     * becomes "yyyy-MM"; shorter input leaves the previous month in place. Splitting on "-" then
     * gives the year and the month for the header, and the list reloads from the start.
     */
    void setMonth(String selectTime) {
        if (selectTime.length() >= 7) {
            selectedMonth = selectTime.substring(0, 7);
        }
        String[] split = selectedMonth.split("-");
        if (split.length >= 2) {
            tvYear.setText(split[0]);
            tvMonth.setText(split[1]);
            refresh();
        }
    }

    /**
     * Needs the bound views root, rvMyComment and ptrFrameLayout, so it runs after
     * ButterKnife.bind. It builds the state layout with a retry callback on root, an adapter over
     * records with an empty view, and a PageLoader tied to the refresh frame, the state layout and
     * the adapter.
     */
    private void initInjector() {

        stateLayoutManager = stateLayoutManager.attach(this).
                setRetryCallback(MyCommentRetryListener.create(this))
                .build()
                .attachTo(root);

        ImageUtil.init(this);
        // Read once here; every later page query uses this id.
        deliverId = LoginInfoUtil.getLoginInfo(this).getPsDeliverId();

        MyCommentAdapter adapter = new MyCommentAdapter(R.layout.item_my_comment_v2_m, records);
        adapter.setEmptyView(
                LayoutInflater.from(this).inflate(R.layout.activity_comment_no_data, null));

        rvMyComment.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rvMyComment);

        pageLoader = new PageLoader<>(this, adapter, pageSize);
        pageLoader.setRefreshLayout(ptrFrameLayout);
        pageLoader.setStateLayoutManager(stateLayoutManager);
        pageLoader.setPageListener(new PageLoader.PageListener<PageData<CommentParserRecord>>() {
            @Override
            public void onFinally() {
                loading = false;
            }

            @Override
            public void onData(PageData<CommentParserRecord> data) {
                try {
                    if(data.extra != null){
                        // Values are read as Doubles, so a value of another type fails when it is
                        // read, and the catch below turns that into a toast.
                        Map<String,Double> extra = (Map<String,Double>) data.extra;
                        Double negativeTotal = extra.get("negativeTotal");
                        Double ratingTotal = extra.get("ratingTotal");
                        Double monthPunishAmount = extra.get("monthPunishAmount"); // 本月总扣点

                        // intValue truncates, so 3.0 shows "3"; a missing key shows "0".
                        String negativeCountStr = negativeTotal == null ? "0" : String.valueOf(negativeTotal.intValue());
                        String ratingTotalStr = ratingTotal == null ? "0" : String.valueOf(ratingTotal.intValue());
                        // The stored amount is divided by 100 and shown with two decimals: 1234.0
                        // becomes "12.34" and 5.0 becomes "0.05". The leading 0 in the pattern
                        // keeps the zero before the point.
                        String monthPunishStr = monthPunishAmount == null ? "0" : amountFormat.format(monthPunishAmount.intValue() / 100.0);
                        tvNegativeCount.setText(negativeCountStr);
                        tvCount.setText(ratingTotalStr);
                        tvPunish.setText(monthPunishStr);
                    }
                } catch (Exception e) {
                    ToastUtil.show("数据异常");
                    e.printStackTrace();
                }
            }
        });
        // The lambda defers to loadRecords, so each request uses the month that is current when it
        // is made.
        pageLoader.setDataSource((page, size) -> loadRecords(page, size));
    }

    /**
     * Sets loading before the request starts, so a picker tap that arrives during the reload is
     * ignored until onFinally.
     */
    final void refresh() {
        loading = true;
        pageLoader.refresh();
    }

    /**
     * Sets the header and selectedMonth to the current year and month. It also stores the current
     * time once as currentTime, which the date picker later receives as its end time.
     */
    private void initDate() {
        Date date = new Date();

        SimpleDateFormat timeFormat = DateFormatUtil.getFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat yearFormat = DateFormatUtil.getFormat("yyyy");
        SimpleDateFormat monthFormat = DateFormatUtil.getFormat("MM");

        currentTime = timeFormat.format(date);
        synchronized (this) {
            String year = yearFormat.format(date);
            tvYear.setText(year);
            String month = monthFormat.format(date);
            tvMonth.setText(month);
            selectedMonth = year + "-" + month;
        }
    }

    /**
     * A single handler for the back, rule and month icons, chosen by view id; the binding class
     * attaches it to all three views.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_rule:
                // The dialog is created on first use and then reused.
                if (ruleDialog == null)
                    ruleDialog = new PunishRuleDialog(this);
                ruleDialog.show();
                break;
            case R.id.iv_select_month:
                if (loading) {
                    return;
                }
                if (datePicker == null){
                    // The picker is built once, on the first allowed tap, with the start time from
                    // a string resource and currentTime as the end; its callback feeds setMonth.
                    datePicker = new CustomDatePicker(this, time -> setMonth(time),
                            getString(R.string.date_picker_start_time), currentTime);
                    datePicker.setDatePickerMode(1);
                    datePicker.setShowTime(false);
                }
                // Preselects the month that is currently being queried each time the icon is
                // tapped.
                datePicker.setSelectedDate(selectedMonth);
                break;
        }
    }

    PunishRuleDialog ruleDialog; // 扣点规则

    private CustomDatePicker datePicker; // 时间选择器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivityComponent().inject(this);

        StatusBarUtil.setStatusBar(this);
        setContentView(R.layout.activity_my_comment_m);
        ButterKnife.bind(this);

        // Order matters: initDate sets selectedMonth, initInjector creates pageLoader, and only
        // then can refresh request the first page.
        initDate();
        initInjector();
        refresh();
    }

}
