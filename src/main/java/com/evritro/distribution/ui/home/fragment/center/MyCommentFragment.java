/*
 * Shows one month of records from getComments as a paged, pull-to-refresh list of five per page
 * and reports the totals to the host MyCommentActivityWarden under index 0. onViewCreated injects,
 * binds the views and sets the current month. initViews then builds the state layout, the adapter
 * and the PageLoader before loadFirstPage starts fetching. requestPage reads psDeliverId and
 * selectedMonth on each fetch, so initPage can switch the month and reload once onViewCreated has
 * created pageLoader.
 */
package com.evritro.distribution.ui.home.fragment.center;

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
import com.evritro.distribution.model.center.comment.CommentParserRecord;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BasePageFragment;
import com.evritro.distribution.ui.home.center.MyCommentActivityWarden;
import com.evritro.distribution.ui.home.center.adapter.MyCommentAdapter;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.widget.statelayout.RetryCallback;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyCommentFragment extends BasePageFragment {

    @BindView(R.id.rv_my_comment)
    RecyclerView rvMyComment;

    @BindView(R.id.pf)
    PtrFrameLayout pf;

    @BindView(R.id.layout_root)
    RootFrameLayout root;

    /**
     * The adapter is built over this list instance.
     */
    private List<CommentParserRecord> comments = new ArrayList<>();
    private MyCommentAdapter commentAdapter;
    private PageLoader<CommentParserRecord> pageLoader;
    final int pageSize = 5;

    private String selectedMonth;
    private String psDeliverId;

    /**
     * The PageLoader's data source calls this for every page, using the id and month as they are
     * at that moment.
     */
    final Observable requestPage(int pageNo, int pageSize) {
        return dataManager.getComments(psDeliverId, selectedMonth, pageNo, pageSize);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initStateLayout();

        return inflater.inflate(R.layout.fragment_my_comment_m, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection runs before binding, and ButterKnife.bind must come before initViews, which
        // uses root and the list view.
        getFragmentComponent().inject(this);
        ButterKnife.bind(this, view);
        initSelectedMonth();
        initViews(view);

        loadFirstPage();
    }

    private void initViews(View view) {
        // The retry button reloads. This manager must be built before it is passed to pageLoader
        // below.
        this.stateLayoutManager = stateLayoutManager.builder(getContext())
                .retryViewId(R.id.net_work_retry)
                .retryCallback(new RetryCallback() {
                    @Override
                    public void onRetry() {
                        reloadPage();
                    }
                })
                .build()
                .attachTo(root);

        ImageUtil.init(view);

        // psDeliverId
        LoginInfoParser infoParser = LoginInfoUtil.getLoginInfo(getContext());
        // The id is read once here and used by every later request.
        psDeliverId = infoParser.getPsDeliverId();

        commentAdapter = new MyCommentAdapter(R.layout.item_my_comment_v2_m, comments);
        View noDataView = LayoutInflater.from(getContext()).inflate(R.layout.activity_comment_no_data, null);
        commentAdapter.setEmptyView(noDataView);

        rvMyComment.setLayoutManager(new LinearLayoutManager(getContext()));
        commentAdapter.bindToRecyclerView(rvMyComment);

        // pageSize sets five records per page. The refresh header and the state layout are set
        // before any load.
        pageLoader = new PageLoader<>(getContext(), commentAdapter, pageSize);
        pageLoader.setPtrFrameLayout(pf);
        pageLoader.setStateLayoutManager(stateLayoutManager);
        pageLoader.setPageListener(new PageLoader.PageListener<PageData<CommentParserRecord>>() {
            @Override
            public void onFinally() {
                ((MyCommentActivityWarden) getActivity()).setLoaded(false, 0);
            }

            @Override
            public void onData(PageData<CommentParserRecord> result) {
                // Totals come from the page's extra, read as a map of doubles. A missing key shows
                // "0", and counts are truncated.
                if (result.extra != null) {
                    Map<String, Double> map = (Map) result.extra;

                    Double negativeTotal = map.get("negativeTotal");
                    Double ratingTotal = map.get("ratingTotal");
                    Double monthPunishAmount = map.get("monthPunishAmount");

                    String totalBadStr = negativeTotal == null
                            ? "0" : String.valueOf(negativeTotal.intValue());
                    String totalRateStr = ratingTotal == null
                            ? "0" : String.valueOf(ratingTotal.intValue());
                    // intValue drops the fraction before the division by 100.0, so 1250.7 shows
                    // "12.5" and 99.0 shows "0.99".
                    String totalPunishStr = monthPunishAmount == null
                            ? "0" : String.valueOf(monthPunishAmount.intValue() / 100.0);

                    ((MyCommentActivityWarden) getActivity()).updateStats(
                            totalBadStr, totalRateStr, totalPunishStr, 0);
                }
            }
        });
    }

    private void initSelectedMonth() {
        // Uses the same year-dash-month format that requestPage sends.
        selectedMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    private void loadFirstPage() {
        ((MyCommentActivityWarden) getActivity()).setLoaded(true, 0);

        pageLoader.setDataSource(new PageLoader.DataSource() {
            @Override
            public Observable fetchPage(int pageNo, int pageSize) {
                return MyCommentFragment.this.requestPage(pageNo, pageSize);
            }
        });
        pageLoader.load();
    }

    final void reloadPage() {
        pageLoader.load();
    }

    @Override
    public void initPage(Bundle args) {
        // A missing "selectTime" key makes getString return null, which would leave the month null
        // before the reload.
        this.selectedMonth = args.getString("selectTime");
        loadFirstPage();
    }
}
