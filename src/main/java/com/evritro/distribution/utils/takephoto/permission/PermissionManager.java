package com.evritro.distribution.utils.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.evritro.distribution.R;
import com.evritro.distribution.utils.takephoto.app.TakePhoto;
import com.evritro.distribution.utils.takephoto.model.InvokeParam;
import com.evritro.distribution.utils.takephoto.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions of the TakePhoto calls. Only the camera needs one; the album hands back
 * images the app may read without a permission.
 */
public class PermissionManager {

    /**
     * Request code of the permission request; answers with other codes are not ours.
     */
    public static final int REQUEST_CODE = 0x3003;

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    private static String[] permissionsOf(Method method) {
        if ("onPickFromCapture".equals(method.getName())) {
            return new String[]{Manifest.permission.CAMERA};
        }
        return new String[0];
    }

    /**
     * Asks for the permissions the method needs and is missing: WAIT while the request is open,
     * GRANTED when all are held already, NOT_NEED when the method needs none.
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String[] permissions = permissionsOf(method);
        if (permissions.length == 0) {
            return TPermissionType.NOT_NEED;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        contextWrap.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    /**
     * GRANTED when every asked permission was granted, DENIED otherwise, NOT_NEED for another
     * request code.
     */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        if (grantResults.length == 0) {
            return TPermissionType.DENIED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    /**
     * Runs the held-back call once granted; on a refusal tells the user and reports the take as
     * failed.
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam, TakePhoto.TakeResultListener listener) {
        if (invokeParam == null) {
            return;
        }
        if (TPermissionType.GRANTED.equals(type)) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getTarget(), invokeParam.getArgs());
            } catch (Exception e) {
                e.printStackTrace();
                listener.takeFail(null, activity.getString(R.string.tp_take_failed));
            }
        } else if (TPermissionType.DENIED.equals(type)) {
            String msg = activity.getString(R.string.tp_permission_denied);
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            listener.takeFail(null, msg);
        }
    }
}
