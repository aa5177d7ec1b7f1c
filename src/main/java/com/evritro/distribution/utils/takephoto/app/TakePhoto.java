package com.evritro.distribution.utils.takephoto.app;

import android.content.Intent;

import com.evritro.distribution.utils.takephoto.model.CropOptions;
import com.evritro.distribution.utils.takephoto.model.TResult;

/**
 * Takes a photo with the camera or picks images from the album, and hands the image files back
 * through TakeResultListener. The screen forwards its activity results to onActivityResult.
 */
public interface TakePhoto {

    /**
     * Opens the camera. With crop options the photo is cut to their ratio.
     */
    void onPickFromCapture(CropOptions cropOptions);

    /**
     * Opens the album for up to limit images. With crop options each image is cut to their ratio.
     */
    void onPickMultiple(int limit, CropOptions cropOptions);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
