/*
 * Runs on the decode thread's looper. Each DECODE message carries one preview frame's bytes, with
 * its width in arg1 and height in arg2. The camera manager crops the frame to a luminance source,
 * which is binarised and given to a single reused reader. The outcome goes to the screen's
 * handler, as DECODE_SUCCEEDED with the result and a thumbnail or as DECODE_FAILED. QUIT stops
 * this thread's looper.
 */
package com.evritro.distribution.utils.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evritro.distribution.utils.zxing.android.CaptureActivity;
import com.evritro.distribution.utils.zxing.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

/**
 * Decodes the framing square of one preview frame and tells the screen's handler whether a code
 * was found. A found code goes with a grey picture of the square.
 */
final class DecodeHandler extends Handler {

    private final CaptureActivity activity;
    /**
     * Kept for every frame, with hints set once here, and reset after each attempt.
     */
    private final MultiFormatReader multiFormatReader;

    DecodeHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
        this.activity = activity;
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case CaptureActivityHandler.DECODE:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case CaptureActivityHandler.QUIT:
                // Ending the looper lets Looper.loop in DecodeThread.run return, so the thread
                // finishes and a join on it can complete.
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        // HybridBinarizer turns the grey levels into black and white before the reader looks for a
        // code.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            // Runs whether a code was found or ReaderException was thrown, so no state from this
            // frame carries into the next.
            multiFormatReader.reset();
        }

        Handler captureHandler = activity.getCaptureHandler();
        // With no screen handler, the outcome is dropped and nothing is sent back, so this path
        // asks for no further frame.
        if (captureHandler == null) {
            return;
        }
        if (rawResult != null) {
            Message message = Message.obtain(captureHandler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult);
            Bundle bundle = new Bundle();
            // The thumbnail is rendered only for a success; failures carry no picture.
            bundle.putParcelable(DecodeThread.BARCODE_BITMAP, toBitmap(source));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(captureHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
        }
    }

    private static Bitmap toBitmap(PlanarYUVLuminanceSource source) {
        // Width and height come from the same source, so the pixel array matches the bitmap's size
        // and stride.
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}
