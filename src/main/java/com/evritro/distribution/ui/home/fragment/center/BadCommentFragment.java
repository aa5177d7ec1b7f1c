/*
 * Shows one month of records from getPunishRecords as a paged, pull-to-refresh list and reports
 * that month's totals to the host MyCommentActivityWarden under index 1. onViewCreated binds the
 * views, sets the month to the current one, builds the state layout and the PageLoader, and then
 * starts the first load. The PageLoader gets each page through requestPage, which reads the shared
 * psDeliverId and selectedMonth fields at fetch time. initPage switches the month and reloads, so
 * it must run only after onViewCreated has created pageLoader. Tapping an item's more button
 * fetches that record's details and shows them in a dialog that is reused.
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
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.data.rxjava.PageLoader;
import com.evritro.distribution.model.PageData;
import com.evritro.distribution.model.center.PunishParser;
import com.evritro.distribution.model.center.comment.BadCommentMoreParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.base.BasePageFragment;
import com.evritro.distribution.ui.dialog.BadCommentMoreDialog;
import com.evritro.distribution.ui.home.center.MyCommentActivityWarden;
import com.evritro.distribution.ui.home.center.adapter.BadCommentAdapter;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.widget.statelayout.RetryCallback;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class BadCommentFragment extends BasePageFragment {

    /**
     * ButterKnife.bind in onViewCreated sets these three views and the binding's unbind clears
     * them, so they are null outside that span.
     */
    @BindView(R.id.pf)
    PtrFrameLayout ptrFrameLayout;

    @BindView(R.id.layout_root)
    RootFrameLayout root;

    @BindView(R.id.rv_bad_comment)
    RecyclerView rvBadComment;

    private String selectedMonth;
    private PageLoader<PunishParser> pageLoader;
    /**
     * Stays the empty string when no login info is stored, and requests then go out with that
     * empty id.
     */
    private String psDeliverId = "";

    BadCommentAdapter adapter;
    /**
     * Created on the first successful detail fetch and kept for later ones.
     */
    BadCommentMoreDialog moreDialog;

    /**
     * The PageLoader's data source calls this for every page. Because it reads psDeliverId and
     * selectedMonth on each call, a month set by initPage applies to every later page and reload.
     */
    final Observable requestPage(int pageNo, int pageSize) {
        return dataManager.getPunishRecords(psDeliverId, selectedMonth, pageNo, pageSize);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initStateLayout();

        // With a null parent the layout is inflated unattached; the fragment framework adds the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_bad_comment_m, null);
    }

    private void initViews(View view) {
        // Replaces stateLayoutManager with one attached to the bound root, so ButterKnife.bind
        // must already have run. Its retry button calls reloadPage. It must exist before
        // setupRecyclerView hands it to the PageLoader.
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

        // When no login info is stored, psDeliverId keeps its empty default.
        LoginInfoParser infoParser = LoginInfoUtil.getLoginInfo(getContext());
        if (infoParser != null) {
            psDeliverId = infoParser.getPsDeliverId();
        }
    }

    private void showMoreDialog(PunishParser punishParser) {
        // Fetches the details for this record by object id and order id. The request ends with the
        // host activity's DESTROY event and shows a loading indicator while it runs. The cast
        // requires the host to be a BaseActivity.
        dataManager.getBadCommentMore(punishParser.getObjId(), punishParser.getCoOrderId())
                .compose(((BaseActivity) getActivity()).bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(getContext()))
                .subscribe(new ErrorObserver<BadCommentMoreParser>(getContext()) {
                    @Override
                    public void onNext(BadCommentMoreParser badCommentMoreParser) {
                        super.onNext(badCommentMoreParser);

                        if (moreDialog == null) {
                            moreDialog = new BadCommentMoreDialog(BadCommentFragment.this.getContext());
                        }

                        // The dialog's content is updated before it is shown, so a reused dialog
                        // never shows the previous record.
                        moreDialog.updateComment(badCommentMoreParser);
                        moreDialog.show();
                    }
                });
    }


    private void initSelectedMonth() {
        // The month string is a four-digit year, a dash and a two-digit month, as the request
        // expects.
        selectedMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    private void setupRecyclerView() {
        rvBadComment.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts empty, and the PageLoader fills it one page at a time.
        adapter = new BadCommentAdapter(
                R.layout.item_bad_comment_v2_m, new ArrayList<PunishParser>());

        View emptyView = LayoutInflater.from(getContext())
                .inflate(R.layout.activity_comment_no_data, null);
        adapter.setEmptyView(emptyView);
        adapter.bindToRecyclerView(rvBadComment);

        adapter.setOnItemMoreButtonClickListener(new BadCommentAdapter.OnItemMoreButtonClickListener() {
            @Override
            public void onItemMoreButtonClick(PunishParser item) {
                showMoreDialog(item);
            }
        });

        // Ten records per page. The refresh header and the state layout must be handed over before
        // load is called.
        pageLoader = new PageLoader<>(getContext(), adapter, 10);
        pageLoader.setPtrFrameLayout(ptrFrameLayout);
        pageLoader.setStateLayoutManager(stateLayoutManager);
        pageLoader.setPageListener(new PageLoader.PageListener<PageData<PunishParser>>() {
            // Clears the host's loading flag for index 1, which loadFirstPage set before the
            // request.
            @Override
            public void onFinally() {
                ((MyCommentActivityWarden) getActivity()).setLoaded(false, 1);
            }

            @Override
            public void onData(PageData<PunishParser> result) {
                // Totals come from the page's extra, read as a map of doubles. A missing key shows
                // "0", and counts are truncated, so 7.0 shows "7".
                if (result.extra != null) {
                    Map<String, Double> map = (Map) result.extra;

                    Double negativeTotal = map.get("negativeTotal");
                    Double ratingTotal = map.get("ratingTotal");
                    Double monthPunishAmount = map.get("monthPunishAmount");

                    String totalBadStr = negativeTotal == null
                            ? "0" : String.valueOf(negativeTotal.intValue());
                    String totalRateStr = ratingTotal == null
                            ? "0" : String.valueOf(ratingTotal.intValue());
                    // The amount is divided by 100 and keeps its fraction, as MyCommentFragment
                    // does: 1250.0 shows "12.5" and 99.0 shows "0.99".
                    String totalPunishStr = monthPunishAmount == null
                            ? "0" : String.valueOf(monthPunishAmount / 100);

                    ((MyCommentActivityWarden) getActivity()).updateStats(
                            totalBadStr, totalRateStr, totalPunishStr, 1);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: views are bound before initViews attaches the state layout to root,
        // initViews builds stateLayoutManager before setupRecyclerView gives it to the PageLoader,
        // and loadFirstPage needs that PageLoader.
        ButterKnife.bind(this, view);
        initSelectedMonth();
        initViews(view);
        setupRecyclerView();
        loadFirstPage();
    }

    private void loadFirstPage() {
        ((MyCommentActivityWarden) getActivity()).setLoaded(true, 1);

        // The data source is set again on every call and delegates to requestPage, so the current
        // month and id are used.
        pageLoader.setDataSource(new PageLoader.DataSource() {
            @Override
            public Observable fetchPage(int pageNo, int pageSize) {
                return BadCommentFragment.this.requestPage(pageNo, pageSize);
            }
        });
        pageLoader.load();
    }

    final void reloadPage() {
        // Loads again with the data source already set; the state layout's retry button calls
        // this.
        pageLoader.load();
    }

    @Override
    public void initPage(Bundle args) {
        // Bundle.getString returns null for a missing "selectTime" key, which would leave the
        // month null.
        this.selectedMonth = args.getString("selectTime");
        loadFirstPage();
    }
}
