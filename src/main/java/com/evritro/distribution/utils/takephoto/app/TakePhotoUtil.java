package com.evritro.distribution.utils.takephoto.app;

import com.evritro.distribution.utils.takephoto.model.CropOptions;
import com.evritro.distribution.utils.takephoto.uitl.TUtils;

/**
 * Starts a take for the source chosen in TakePhotoDialog: 2 for the camera, 1 for the album.
 */
public class TakePhotoUtil {

    public static final int SOURCE_ALBUM = 1;
    public static final int SOURCE_CAMERA = 2;

    /**
     * The most images one album pick hands back.
     */
    private int maxLimit = 1;

    public void setMaxLimit(int maxLimit) {
        this.maxLimit = maxLimit;
    }

    /**
     * Cuts the image to the ratio last set with TUtils.setRatio.
     */
    public void onClick(int source, TakePhoto takePhoto) {
        onClick(source, takePhoto, TUtils.getCropOptions());
    }

    /**
     * Any other source starts nothing.
     */
    public void onClick(int source, TakePhoto takePhoto, CropOptions cropOptions) {
        switch (source) {
            case SOURCE_CAMERA:
                takePhoto.onPickFromCapture(cropOptions);
                break;
            case SOURCE_ALBUM:
                takePhoto.onPickMultiple(maxLimit, cropOptions);
                break;
            default:
                break;
        }
    }
}
