package com.evritro.distribution.utils.takephoto.model;

/**
 * The width to height ratio a taken image is cut to, e.g. 3:2 for an ID card.
 */
public class CropOptions {

    private int aspectX;
    private int aspectY;

    public CropOptions(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }
}
