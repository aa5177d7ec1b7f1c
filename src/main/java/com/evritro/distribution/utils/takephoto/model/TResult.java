package com.evritro.distribution.utils.takephoto.model;

import java.util.ArrayList;

/**
 * The images of one take, in the order they were picked.
 */
public class TResult {

    private ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    /**
     * The first image, or null when the take holds none.
     */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
