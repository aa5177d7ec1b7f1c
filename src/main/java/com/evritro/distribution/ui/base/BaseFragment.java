/*
 * Base fragment that builds its injection component in onCreate, reads the shared ApiService, and
 * sets up a StateLayout each time a view is created. Observables pass through bindLifecycle, whose
 * doOnSubscribe hook puts each subscription's Disposable into compositeDisposable, so the teardown
 * callbacks can cancel them together. pageListener is only stored here, for subclasses to call.
 */
package com.evritro.distribution.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.data.api.ApiService;
import com.evritro.distribution.di.component.ActivityComponent2;
import com.evritro.distribution.di.component.DaggerActivityComponent;
import com.evritro.distribution.di.modules.ActivityModule;
import com.evritro.distribution.widget.statelayout.StateLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Base fragment. It builds its own component in onCreate, and it gathers every Disposable passed
 * through bindLifecycle into one container. That container is cleared when the view is destroyed,
 * disposed when the fragment is destroyed, and replaced on resume if disposed.
 */
public class BaseFragment extends Fragment {

    /**
     * onResume replaces this once it is disposed, so read it through getCompositeDisposable to
     * make adds go to the current instance.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected PageListener pageListener;

    private ActivityComponent2 fragmentComponent;

    protected ApiService dataManager;

    protected StateLayout stateLayoutManager;

    public interface PageListener {
        void onPageSelected(int position);
    }

    ObservableSource applyLifecycle(io.reactivex.Observable at) {
        // The Disposable is added when the stream is subscribed, not when the transformer is
        // applied, so a chain that is built but never subscribed leaves nothing in the container.
        return at.doOnSubscribe((Object disposable) -> addDisposable((Disposable) disposable));
    }

    /**
     * RxJava disposes anything added to a disposed CompositeDisposable at once, so a subscription
     * made between onDestroy and the next onResume is cancelled immediately.
     */
    void addDisposable(Disposable b) throws Exception {
        getCompositeDisposable().add(b);
    }

    private void initInjector() {
        // This private method runs from onCreate even when a subclass declares its own
        // initInjector, because private methods are not overridden.
        fragmentComponent = DaggerActivityComponent.builder()
                .appComponent(CcApplication.getAppComponent())
                .activityModule(createActivityModule())
                .build();
    }

    protected void initStateLayout() {
        stateLayoutManager = StateLayout.newBuilder(getActivity())
                .errorView(R.layout.activity_error)
                .loadingView(R.layout.activity_loading)
                .networkErrorView(R.layout.activity_network_error)
                .build();
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * 获取注入器
     *
     * @return
     */
    public ActivityComponent2 getFragmentComponent() {
        return fragmentComponent;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    protected ActivityModule createActivityModule() {
        // 如果是Activity携带的Fragment，依赖Activity注入
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).createActivityModule();
        } else {
            return new ActivityModule(getActivity());
        }

    }

    protected <T> ObservableTransformer<T, T> bindLifecycle() {
        // Use it with compose so the subscription joins the container; the element type T stays
        // the same.
        return upstream -> applyLifecycle(upstream);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInjector();
        dataManager = CcApplication.getAppComponent().getDataService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //网络请求错误重试
        initStateLayout();
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消订阅   //Fragment被销毁时，取消所有未完成消息
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消订阅
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            // clear cancels the current subscriptions but leaves the container usable for a
            // recreated view, while dispose in onDestroy makes it reject later adds.
            compositeDisposable.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //避免订阅标记位已被销毁的cd，使其无法继续使用
        //里面判断cd是否被销毁,被销毁的话，new一个出来，重新对其进行订阅
        if (compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
