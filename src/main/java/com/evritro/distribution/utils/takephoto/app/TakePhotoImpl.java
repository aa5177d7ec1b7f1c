/*
 * A pick stores its crop options (the album pick also stores its limit) and starts another app
 * through TContextWrap, so the result returns to the owning activity or fragment, which must
 * forward it to onActivityResult. There the capture branch takes captureFile and the album branch
 * copies each uri into a cache file. Each file is then optionally cropped, and for our request
 * codes the listener hears exactly one of success, cancel or failure.
 */
package com.evritro.distribution.utils.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.evritro.distribution.R;
import com.evritro.distribution.utils.takephoto.model.CropOptions;
import com.evritro.distribution.utils.takephoto.model.TContextWrap;
import com.evritro.distribution.utils.takephoto.model.TImage;
import com.evritro.distribution.utils.takephoto.model.TResult;
import com.evritro.distribution.utils.takephoto.uitl.TUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * TakePhoto through the platform: the camera app writes into a cache file of ours, and album
 * images are copied into cache files, so every result is a path the screen can upload.
 */
public class TakePhotoImpl implements TakePhoto {

    /**
     * Request codes of the two pickers; fragments allow only the lower 16 bits.
     */
    public static final int REQUEST_CAPTURE = 0x3001;
    public static final int REQUEST_ALBUM = 0x3002;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    /**
     * This file is created empty before the camera starts and is read back in onActivityResult.
     */
    private File captureFile;
    private CropOptions cropOptions;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(CropOptions cropOptions) {
        Context context = contextWrap.getActivity();
        this.cropOptions = cropOptions;
        try {
            // The file must exist before the intent goes out, since the camera only writes into
            // it; if it cannot be made, the take fails at once with a null result.
            captureFile = TUtils.newImageFile(context);
        } catch (IOException e) {
            listener.takeFail(null, context.getString(R.string.tp_take_failed));
            return;
        }
        Uri uri = TUtils.getUriForFile(context, captureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // the grant reaches the camera app through the clip data
        intent.setClipData(ClipData.newRawUri("", uri));
        // The camera needs write access to fill the file; both grants travel with the clip data
        // above.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        contextWrap.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickMultiple(int limit, CropOptions cropOptions) {
        this.limit = limit;
        this.cropOptions = cropOptions;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // A limit of 1 asks for a single pick, but the picker may still return more than the
        // limit, so the copy loop below caps it.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        contextWrap.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Results of other request codes are left alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_ALBUM) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Context context = contextWrap.getActivity();
        ArrayList<TImage> images = new ArrayList<>();
        try {
            List<File> files = new ArrayList<>();
            if (requestCode == REQUEST_CAPTURE) {
                // captureFile is null when no capture was started from this object, and has 0
                // bytes when the camera came back OK without writing.
                if (captureFile == null || captureFile.length() == 0) {
                    listener.takeFail(TResult.of(images), context.getString(R.string.tp_take_failed));
                    return;
                }
                files.add(captureFile);
            } else {
                for (Uri uri : pickedUris(data)) {
                    // For example, with limit 3 and 5 picked, the first 3 uris are copied and the
                    // rest are ignored.
                    if (files.size() >= limit) {
                        break;
                    }
                    files.add(TUtils.copyToFile(context, uri));
                }
            }
            for (File file : files) {
                // A cut writes a new file, so the result path differs from the copied or captured
                // one.
                File image = cropOptions == null ? file : TUtils.crop(context, file, cropOptions);
                images.add(new TImage(image.getPath()));
            }
        } catch (IOException e) {
            // images holds only those already done: a copy failure leaves it empty, while a crop
            // failing on the second of three files leaves one image in it.
            listener.takeFail(TResult.of(images), context.getString(R.string.tp_take_failed));
            return;
        }
        // An OK answer with no uris, as when data is null, counts as a cancel rather than a
        // failure.
        if (images.isEmpty()) {
            listener.takeCancel();
        } else {
            listener.takeSuccess(TResult.of(images));
        }
    }

    /**
     * Multiple selections arrive as clip data, a single one often only as getData; clip data wins
     * when both are present.
     */
    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
