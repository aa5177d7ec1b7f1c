package com.evritro.distribution.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evritro.distribution.R;
import com.evritro.distribution.data.api.ApiService;
import com.evritro.distribution.utils.takephoto.app.TakePhoto;
import com.evritro.distribution.utils.takephoto.app.TakePhotoImpl;
import com.evritro.distribution.utils.takephoto.app.TakePhotoUtil;
import com.evritro.distribution.utils.takephoto.model.CropOptions;
import com.evritro.distribution.utils.takephoto.model.InvokeParam;
import com.evritro.distribution.utils.takephoto.model.TContextWrap;
import com.evritro.distribution.utils.takephoto.model.TResult;
import com.evritro.distribution.utils.takephoto.permission.InvokeListener;
import com.evritro.distribution.utils.takephoto.permission.PermissionManager;
import com.evritro.distribution.utils.takephoto.permission.TakePhotoInvocationHandler;
import com.evritro.distribution.utils.takephoto.uitl.TUtils;


/**
 * Title activity that takes photos: the camera or album take runs after the permission check,
 * and its result comes back to takeSuccess, takeFail or takeCancel.
 */
public class BaseTakePhotoActivity extends BaseTitleActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * The same service as dataManager.
     */
    protected ApiService apiService;
    /**
     * Starts a take on getTakePhoto() for the source picked in TakePhotoDialog. The two names are
     * the same helper.
     */
    protected TakePhotoUtil photoHelper;
    protected TakePhotoUtil takePhotoHelper;
    /**
     * Starts a take with explicit crop options.
     */
    protected final PhotoPicker takePhoto = new PhotoPicker();

    private TakePhoto takePhotoProxy;
    private InvokeParam invokeParam;

    /**
     * Created on the first call and kept for the life of the activity.
     */
    public TakePhoto getTakePhoto() {
        if (takePhotoProxy == null) {
            takePhotoProxy = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhotoProxy;
    }

    /**
     * The ratio last set with TUtils.setRatio, or null for none.
     */
    protected CropOptions getCropOptions() {
        return TUtils.getCropOptions();
    }

    protected void setToolbarTitle(String title) {
        showTitle(title);
    }

    protected void showBackButton(boolean visible) {
        setBackVisible(visible);
    }

    protected void showTitleBar(boolean visible) {
        setActionBarVisible(visible);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = dataManager;
        photoHelper = new TakePhotoUtil();
        takePhotoHelper = photoHelper;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * A WAIT answer keeps the call for onRequestPermissionsResult.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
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
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * photoHelper bound to this activity's TakePhoto.
     */
    protected class PhotoPicker {

        public void setMaxLimit(int maxLimit) {
            photoHelper.setMaxLimit(maxLimit);
        }

        public void onClick(int source, CropOptions cropOptions) {
            photoHelper.onClick(source, getTakePhoto(), cropOptions);
        }
    }
}
