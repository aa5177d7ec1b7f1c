/*
 * Stand-in for the multiple-image-select library: Constants, the request code and Intent extra
 * names of the album picker (AlbumSelectActivity): the most images to pick (int, optional) and
 * the picked images (ArrayList of models.Image, in the RESULT_OK result).
 */
package com.darsh.multipleimageselect.helpers;

public class Constants {
    public static final int REQUEST_CODE = 2000;
    public static final String INTENT_EXTRA_LIMIT = "limit";
    public static final String INTENT_EXTRA_IMAGES = "images";
}
