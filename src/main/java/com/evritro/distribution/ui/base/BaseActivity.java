/*
 * Base activity that locks the screen to portrait, registers itself with CcApplication, and builds
 * its injection component and state layout in onCreate. It also hides the soft keyboard when the
 * user taps outside the focused EditText. A BehaviorSubject records CREATE, RESUME, PAUSE and
 * DESTROY as the lifecycle callbacks run. bindToLifecycle returns a LifecycleTransformer that
 * calls back into bindUntil, which ends an Observable when the subject emits the requested event.
 * Subclasses can override createActivityModule and createRxModule to change what the component is
 * built from.
 */
package com.evritro.distribution.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.data.api.ApiService;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.di.component.ActivityComponent;
import com.evritro.distribution.di.component.ActivityComponentImpl;
import com.evritro.distribution.di.modules.ActivityModule;
import com.evritro.distribution.di.modules.RxModule;
import com.evritro.distribution.widget.statelayout.StateLayout;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class BaseActivity extends AppCompatActivity {

    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so bindUntil sees the
     * current state at once, not only later events.
     */
    private io.reactivex.subjects.BehaviorSubject<LifeCycle> lifeCycleSubject =
            io.reactivex.subjects.BehaviorSubject.create();

    ActivityComponent activityComponent;

    protected ApiService dataManager;

    protected StateLayout stateLayoutManager;

    // 生命周期发出与cycle不同的事件时结束订阅
    ObservableSource bindUntil(LifeCycle cycle, io.reactivex.Observable att) {
        // skipWhile drops events unlike cycle, take(1) keeps the first match, and takeUntil
        // completes att on that match. Because of the replay, binding to RESUME while already
        // resumed ends the stream at once, and binding to DESTROY ends it in onDestroy.
        return att.takeUntil(lifeCycleSubject.skipWhile((LifeCycle lifeCycle) -> isNotSame(cycle, lifeCycle)).take(1));
    }

    static boolean isNotSame(LifeCycle cycle, LifeCycle lifeCycle) throws Exception {
        return !lifeCycle.equals(cycle);
    }

    private void initInjector() {
        activityComponent = ActivityComponentImpl.builder()
                .appComponent(CcApplication.getAppComponent())
                .activityModule(createActivityModule())
                .rxModule(createRxModule())
                .build();
    }

    /**
     * The stream ends when the activity next emits the given event, or at once if that event is
     * the current state.
     */
    public <T> ObservableTransformer<T, T> bindToLifecycle(LifeCycle those) {
        return LifecycleTransformer.create(this, those);
    }

    /**
     * The same as bindToLifecycle.
     */
    public <T> ObservableTransformer<T, T> bindUntilEvent(LifeCycle event) {
        return bindToLifecycle(event);
    }

    protected void initStateLayout() {
        stateLayoutManager = StateLayout.newBuilder(this)
                .errorView(R.layout.activity_network_error)
                .loadingView(R.layout.activity_loading)
                .networkErrorView(R.layout.activity_network_error)
                .errorRetryViewId(R.id.net_work_retry)
                .networkErrorRetryViewId(R.id.net_work_retry)
                .build();
    }



    /**
     * 判断触摸点是否落在输入框之外
     *
     * @param v
     * @param event
     * @return
     */
    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can ask for hiding; null or any other view returns false. The
        // bounds are strict, so a touch exactly on an edge counts as outside. Example: for a field
        // at (100,200) sized 300x50, a touch at (150,230) gives false and a touch at (50,230)
        // gives true.
        if (v != null && (v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    protected ActivityModule createActivityModule() {
        return new ActivityModule(this);
    }

    protected RxModule createRxModule() {
        return new RxModule();
    }

    /**
     * 点击空白处隐藏软键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatchState;
        // The keyboard check runs only on ACTION_DOWN, so a gesture hides the keyboard at most
        // once; the touch is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            dispatchState = super.dispatchTouchEvent(ev);
        } else {
            // Other actions go to the window first and fall back to onTouchEvent when nothing
            // consumes them.
            if (getWindow().superDispatchTouchEvent(ev)) {
                dispatchState = true;
            } else {
                dispatchState = onTouchEvent(ev);
            }
        }
        return dispatchState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        CcApplication.addActivity(this);
        // Until onResume, the subject replays CREATE, so a stream bound to CREATE during onCreate
        // or onStart ends as soon as it is subscribed.
        lifeCycleSubject.onNext(LifeCycle.CREATE);
        initInjector();
        // dataManager is read from the app component directly, not from activityComponent.
        dataManager = CcApplication.getAppComponent().getDataService();
        //网络请求错误重试
        initStateLayout();
    }

    @Override
    protected void onDestroy() {
        CcApplication.removeActivity(this);
        super.onDestroy();
        // DESTROY is emitted after super.onDestroy, so streams bound to it end only after the
        // platform teardown has run.
        lifeCycleSubject.onNext(LifeCycle.DESTROY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifeCycleSubject.onNext(LifeCycle.PAUSE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifeCycleSubject.onNext(LifeCycle.RESUME);
    }
}
