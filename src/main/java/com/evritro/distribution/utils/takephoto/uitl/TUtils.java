package com.evritro.distribution.utils.takephoto.uitl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.evritro.distribution.utils.takephoto.model.CropOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files and cutting for TakePhoto. The screens set the ratio before a take: 1:1 for a head
 * picture, 3:2 for an ID card.
 */
public class TUtils {

    /**
     * Authority of the FileProvider that lends the camera the output file, after the package name.
     */
    public static final String AUTHORITY_SUFFIX = ".takephoto.fileprovider";
    /**
     * Longest side of a cut image, in pixels.
     */
    private static final int MAX_SIDE = 1920;

    private static int aspectX;
    private static int aspectY;

    /**
     * The ratio the next takes are cut to; 0 for either side cuts nothing.
     */
    public static void setRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
    }

    /**
     * The ratio last set, or null when none is set.
     */
    public static CropOptions getCropOptions() {
        if (aspectX <= 0 || aspectY <= 0) {
            return null;
        }
        return new CropOptions(aspectX, aspectY);
    }

    /**
     * A new, empty jpg file in the app's cache, under takephoto/.
     */
    public static File newImageFile(Context context) throws IOException {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, "takephoto");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
    }

    /**
     * The uri another app writes the file through: a content uri of the app's FileProvider from
     * Android 7 on, where file uris may not leave the app, a file uri before.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Copies a picked image into a new cache file, so the screen gets a path it can upload.
     */
    public static File copyToFile(Context context, Uri uri) throws IOException {
        File file = newImageFile(context);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    /**
     * Cuts the middle of the image to the ratio of the options and writes it to a new file, upright
     * as the camera's orientation tag says, its longest side at most MAX_SIDE pixels.
     */
    public static File crop(Context context, File source, CropOptions options) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= MAX_SIDE) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), decode);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(getRotation(source));
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        int width = upright.getWidth();
        int height = upright.getHeight();
        // the widest or tallest part of the ratio that fits
        int cutWidth = width;
        int cutHeight = width * options.getAspectY() / options.getAspectX();
        if (cutHeight > height) {
            cutHeight = height;
            cutWidth = height * options.getAspectX() / options.getAspectY();
        }
        Bitmap cut = Bitmap.createBitmap(upright, (width - cutWidth) / 2, (height - cutHeight) / 2, cutWidth, cutHeight);
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(cutWidth, cutHeight));
        if (scale < 1f) {
            cut = Bitmap.createScaledBitmap(cut, Math.round(cutWidth * scale), Math.round(cutHeight * scale), true);
        }

        File file = newImageFile(context);
        OutputStream out = new FileOutputStream(file);
        try {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file;
    }

    private static int getRotation(File file) {
        try {
            int orientation = new ExifInterface(file.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
