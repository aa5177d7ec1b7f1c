/*
 * Fragment base that inflates its root view only once, keeps it across view teardowns, and calls
 * lazyLoad when the fragment is visible to the user with a view in place. It also acts as the
 * result and permission listener for the photo helper. getTakePhoto builds a proxied TakePhotoImpl
 * whose calls pass through invoke. invoke checks permissions and parks the call while the system
 * asks. onRequestPermissionsResult then hands the answer and the parked call to PermissionManager.
 * Subclasses supply createView, lazyLoad and initInjector.
 */
package com.evritro.distribution.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evritro.distribution.R;
import com.evritro.distribution.utils.takephoto.app.TakePhoto;
import com.evritro.distribution.utils.takephoto.app.TakePhotoImpl;
import com.evritro.distribution.utils.takephoto.app.TakePhotoUtil;
import com.evritro.distribution.utils.takephoto.model.InvokeParam;
import com.evritro.distribution.utils.takephoto.model.TContextWrap;
import com.evritro.distribution.utils.takephoto.model.TResult;
import com.evritro.distribution.utils.takephoto.permission.InvokeListener;
import com.evritro.distribution.utils.takephoto.permission.PermissionManager;
import com.evritro.distribution.utils.takephoto.permission.TakePhotoInvocationHandler;

/**
 * 支持懒加载和实现拍照相关接口的Fragment
 */

public abstract class BaseLazyFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {

    private View rootView;
    /**
     * Set by the first onResume after the root view exists, and never reset here.
     */
    protected boolean loaded = false;
    protected Context context;
    protected boolean visibleToUser;
    protected TakePhotoUtil takePhotoUtil;

    /**
     * Holds only the most recent call that had to wait for a permission.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void onVisible() {
        // Runs every time the fragment becomes visible with a view present, not only the first
        // time; subclasses can check loaded to skip reloads.
        lazyLoad();
    }

    protected abstract void lazyLoad();

    protected void onInvisible() {
    }

    public abstract void initInjector();

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy routes calls through invoke, so permissions are checked before
            // TakePhotoImpl acts.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and picker results reach the photo helper before the superclass sees them.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after BaseFragment's own private injector has already run in onCreate; the two are
        // separate methods.
        initInjector();
        // Hints given before onCreateView found no root view and went to onInvisible, so the
        // current hint is replayed once the view exists.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once in onCreate and not refreshed later.
        context = getActivity();
        takePhotoUtil = new TakePhotoUtil();
    }



    /*
     *  rootView只初始化一次
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Later calls return the same view, so createView runs once per instance and the view
        // keeps its state.
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept view lets the next onCreateView return it to a new container, because
        // a view that still has a parent cannot be added to another one.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void takeSuccess(TResult result) {

    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i("ContentValues", "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i("ContentValues", getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is pending, so the call is kept for
        // onRequestPermissionsResult.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored invokeParam, which is null if no call ever had to wait.
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded && rootView != null) {
            loaded = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getUserVisibleHint is read after super stores the new value, and a fragment with no root
        // view always counts as invisible.
        if (getUserVisibleHint() && rootView != null){
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }


}
