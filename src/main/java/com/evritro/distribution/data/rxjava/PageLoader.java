/*
 * Drives paged loading into a BaseQuickAdapter list. refresh, pull-to-refresh and the adapter's
 * load-more footer all call load, which asks the DataSource for one page. On success, load
 * replaces the list for the first page or appends data for later pages. Only one request is
 * tracked: each subscription passes its Disposable to replaceDisposable, which disposes the
 * previous one, and termination reaches the PageListener through notifyListener. setFetcher must
 * run before any load, because load calls fetcher without a null check.
 */
package com.evritro.distribution.data.rxjava;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.evritro.distribution.data.rxjava.err.ApiException;
import com.evritro.distribution.model.PageData;
import com.evritro.distribution.utils.refresh.LoadMoreView;
import com.evritro.distribution.utils.refresh.PtrHeader;
import com.evritro.distribution.widget.statelayout.StateLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class PageLoader<T> extends PtrDefaultHandler
        implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Page number that counts as the first page; a result for it replaces the list instead of
     * appending. The three-argument constructor sets it to 1.
     */
    private final int firstPage;
    private Context context;
    /**
     * Last page delivered successfully, -1 until the first success. Only onNext updates it, so a
     * failed load-more asks for the same page again.
     */
    private int currentPage = -1;
    /**
     * Passed unchanged as the second argument of every fetchPage call.
     */
    private int startPage = 0;
    private BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;
    private RecyclerView recyclerView;
    private DataSource<T> fetcher;
    private Disposable disposable;
    private PageListener<PageData<T>> listener;
    private PtrFrameLayout refreshLayout;
    private boolean loadMoreEndGone = false;
    private StateLayout stateLayout;

    public PageLoader(Context context, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter, int startPage) {
        this(context, adapter, startPage, 1);
    }

    /**
     * Registers this loader as the adapter's load-more listener and installs LoadMoreView as the
     * footer, so load-more is active from construction.
     */
    public PageLoader(Context context, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter, int startPage, int firstPage) {
        this.context = context;
        this.adapter = adapter;
        this.startPage = startPage;
        this.adapter.setOnLoadMoreListener(this);
        this.firstPage = firstPage;
        this.adapter.setLoadMoreView(new LoadMoreView());
    }

    /**
     * Runs from doOnSubscribe, so starting a new request disposes one still running. This keeps a
     * late response from an older request out of the adapter.
     */
    void replaceDisposable(Disposable disposable) throws Exception {
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        this.disposable = disposable;
    }

    private void load(final boolean refresh, boolean showStateLayout) {
        // Example: with firstPage 1 and currentPage 3, a load-more requests page 4 and a refresh
        // requests page 1.
        final int requestPage = refresh ? firstPage : currentPage + 1;

        Observable<PageData<T>> pageDataObservable = fetcher
                .fetchPage(requestPage, startPage);

        // Only refreshes get a loading UI: refresh() uses the StateLayout and a pull uses the pull
        // header. Load-more relies on the footer alone, and a missing layout just skips the
        // compose.
        if (refresh) {
            if (showStateLayout) {
                if (stateLayout != null) {
                    pageDataObservable = pageDataObservable.compose(ObservableTransformers.withStateLayout(stateLayout));
                }
            } else {
                if (refreshLayout != null) {
                    pageDataObservable = pageDataObservable.compose(ObservableTransformers.withPtrRefresh(refreshLayout));
                }
            }
        }
        pageDataObservable.doOnSubscribe(PageLoaderDisposableConsumer.create(this))
                .doOnTerminate(PageLoaderCompleteAction.create(this))
                .subscribe(new ErrorObserver<PageData<T>>(context) {
                    @Override
                    public void onNext(PageData<T> value) {
                        super.onNext(value);
                        // Set before the adapter changes, so the next load-more asks for the page
                        // after this one.
                        currentPage = requestPage;

                        if (listener != null) {
                            listener.onData(value);
                        }

                        // A first-page result scrolls to the top and replaces the whole list;
                        // later pages are appended only when they carry data.
                        if (requestPage == firstPage) {
                            if (recyclerView != null) {
                                recyclerView.scrollToPosition(0);
                            }
                            adapter.setNewData(value.data);
                        } else {
                            if (value.data != null) {
                                adapter.addData(value.data);
                            }
                        }

                        // hasMore decides whether the footer stays ready for another page or shows
                        // its end state, hidden when loadMoreEndGone is true.
                        if (value.hasMore()) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(loadMoreEndGone);
                        }
                    }

                    @Override
                    protected boolean handleApiError(ApiException e) {
                        // A failed load-more puts the footer into its failed state so the user can
                        // retry; a failed refresh disposes the request through cancel.
                        if (!refresh) {
                            adapter.loadMoreFail();
                        } else {
                            cancel();
                        }
                        return super.handleApiError(e);
                    }

                    @Override
                    protected void handleError(int code, Throwable throwable) {
                        super.handleError(code, throwable);
                        // For errors other than ApiException, only a load-more changes the
                        // adapter, by marking the footer as failed.
                        if (!refresh) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    final void notifyListener() throws Exception {
        if (listener != null) {
            listener.onFinally();
        }
    }

    public PageLoader<T> setStateLayout(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
        return this;
    }

    /**
     * Installs a PtrHeader as both the header view and a UI handler, and makes this loader the
     * PtrHandler, so a pull calls onRefreshBegin. refreshLayout must not be null.
     */
    public PageLoader<T> setRefreshLayout(PtrFrameLayout refreshLayout) {
        PtrHeader header = new PtrHeader(context);
        this.refreshLayout = refreshLayout;
        this.refreshLayout.setHeaderView(header);
        this.refreshLayout.addPtrUIHandler(header);
        this.refreshLayout.setPtrHandler(this);
        return this;
    }

    /**
     * Disposes any running request, then loads firstPage with the StateLayout as its loading UI.
     */
    public void refresh() {
        if (disposable != null) {
            disposable.dispose();
        }

        load(true, true);
    }

    /**
     * Loads the first page, as refresh() does.
     */
    public void load() {
        refresh();
    }

    public void setFetcher(DataSource<T> fetcher) {
        this.fetcher = fetcher;
    }

    public void setPageListener(PageListener<PageData<T>> listener) {
        this.listener = listener;
    }

    public void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }

    // The names the screens use for the setters above.
    public void setDataSource(DataSource<T> fetcher) {
        setFetcher(fetcher);
    }

    public void setPageRequest(DataSource<T> fetcher) {
        setFetcher(fetcher);
    }

    public void setRequest(DataSource<T> fetcher) {
        setFetcher(fetcher);
    }

    public PageLoader<T> setStateLayoutManager(StateLayout stateLayout) {
        return setStateLayout(stateLayout);
    }

    public PageLoader<T> setPtrFrameLayout(PtrFrameLayout refreshLayout) {
        return setRefreshLayout(refreshLayout);
    }

    public PageLoader<T> setRefreshView(PtrFrameLayout refreshLayout) {
        return setRefreshLayout(refreshLayout);
    }

    /**
     * Needs setRefreshLayout first. A disabled layout ignores pulls.
     */
    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    /**
     * Load-more is on from construction; false detaches this loader from the adapter's footer.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        adapter.setOnLoadMoreListener(enabled ? this : null);
    }

    /**
     * Requires setRefreshLayout first, since refreshLayout is used without a null check; a running
     * pull is completed here.
     */
    public void stopRefresh() {
        if (disposable != null) {
            disposable.dispose();
        }

        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        } else {
            refreshLayout.setPullToRefresh(false);
        }
    }

    /**
     * A pull loads firstPage with the pull header as loading UI instead of the StateLayout.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        load(true, false);
    }

    /**
     * onData receives each page before the adapter is updated; onFinally runs when a request
     * completes or errors, but not when it is disposed.
     */
    public interface PageListener<T> {
        void onFinally();

        void onData(T data);
    }

    /**
     * Receives the requested page number and the loader's startPage, and returns that page's data.
     */
    public interface DataSource<T> {
        Observable<PageData<T>> fetchPage(int page, int startPage);
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Waits while a pull-to-refresh is live, as its first page replaces the list; the footer
     * offers the next page again.
     */
    @Override
    public void onLoadMoreRequested() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            adapter.loadMoreFail();
            return;
        }
        load(false, false);
    }
}
