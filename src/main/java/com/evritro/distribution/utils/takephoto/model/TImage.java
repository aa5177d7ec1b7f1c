package com.evritro.distribution.utils.takephoto.model;

import java.io.Serializable;

/**
 * One image handed back to the screen: the path of a file the app can read and upload.
 */
public class TImage implements Serializable {

    private String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
