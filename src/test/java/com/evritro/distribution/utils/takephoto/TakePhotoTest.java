/*
 * Exercises the photo picker wiring on a bare Activity, without the app's screens.
 * TakePhotoInvocationHandler wraps a TakePhotoImpl so each call first passes the test's
 * InvokeListener. That listener asks PermissionManager and, on WAIT, keeps the call for later.
 * TakePhotoUtil starts the album or the camera, and the test answers the started intent or the
 * permission request by hand. The result listener collects successes and failure messages for the
 * asserts.
 */
package com.evritro.distribution.utils.takephoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.evritro.distribution.utils.takephoto.app.TakePhoto;
import com.evritro.distribution.utils.takephoto.app.TakePhotoImpl;
import com.evritro.distribution.utils.takephoto.app.TakePhotoUtil;
import com.evritro.distribution.utils.takephoto.model.InvokeParam;
import com.evritro.distribution.utils.takephoto.model.TContextWrap;
import com.evritro.distribution.utils.takephoto.model.TResult;
import com.evritro.distribution.utils.takephoto.permission.InvokeListener;
import com.evritro.distribution.utils.takephoto.permission.PermissionManager;
import com.evritro.distribution.utils.takephoto.permission.TakePhotoInvocationHandler;
import com.evritro.distribution.utils.takephoto.uitl.TUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric runs with the plain Application instead of the app's own, so nothing the app sets up
 * at start exists here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TakePhotoTest {

    private Activity activity;
    private final List<TResult> successes = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    /**
     * The call that waited for a permission; the camera test hands it to handlePermissionsResult
     * after the refusal.
     */
    private InvokeParam waiting;

    private final TakePhoto.TakeResultListener listener = new TakePhoto.TakeResultListener() {
        @Override
        public void takeSuccess(TResult result) {
            successes.add(result);
        }

        @Override
        public void takeFail(TResult result, String msg) {
            failures.add(msg);
        }

        @Override
        public void takeCancel() {
        }
    };

    /**
     * Like the screens: every call asks PermissionManager first and keeps a waiting one.
     */
    private final InvokeListener invokeListener = new InvokeListener() {
        @Override
        public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
            // The check is made for the method being called, with the activity wrapped in a
            // TContextWrap.
            PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(activity), invokeParam.getMethod());
            if (PermissionManager.TPermissionType.WAIT.equals(type)) {
                waiting = invokeParam;
            }
            return type;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TUtils.setRatio(0, 0);
    }

    @Test
    public void albumPickHandsTheScreenACopyOfTheImage() throws Exception {
        // Every call on takePhoto now goes through the proxy, so onClick below passes the
        // permission check before any picker starts.
        TakePhoto takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(invokeListener).bind(new TakePhotoImpl(activity, listener));
        new TakePhotoUtil().onClick(TakePhotoUtil.SOURCE_ALBUM, takePhoto);

        // The intent onClick started for a result; its request code is needed to hand the result
        // back.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        // Registers the bytes under the picked content URI so the content resolver can open it.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg));
        takePhoto.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals(1, successes.size());
        File image = new File(successes.get(0).getImage().getPath());
        // The success's image path names a file holding the same bytes as the picked content.
        assertArrayEquals(jpeg, Files.readAllBytes(image.toPath()));
    }

    @Test
    public void cameraWaitsForThePermissionAndFailsWhenRefused() {
        TakePhoto takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(invokeListener).bind(new TakePhotoImpl(activity, listener));
        new TakePhotoUtil().onClick(TakePhotoUtil.SOURCE_CAMERA, takePhoto);

        // Robolectric grants no permissions by default, so onClick requests CAMERA instead of
        // starting the camera, and the listener keeps the call in waiting.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Answers the request with a denial, as the platform's callback would.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(PermissionManager.REQUEST_CODE,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // The refused waiting call must end in exactly one takeFail and no camera start.
        PermissionManager.handlePermissionsResult(activity, type, waiting, listener);

        assertEquals(1, failures.size());
        assertFalse(cameraStarted());
    }

    /**
     * Drains every intent started for a result and reports whether any of them was the image
     * capture action; the queue is empty afterwards.
     */
    private boolean cameraStarted() {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
