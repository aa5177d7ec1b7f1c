/*
 * Runs a looper thread whose DecodeHandler decodes preview frames. The constructor builds the
 * reader hints on the caller's thread. run then creates the handler on this thread, and a one-shot
 * latch makes getHandler block until that has happened. Frames can therefore be sent to
 * getHandler() right after start().
 */
package com.evritro.distribution.utils.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.evritro.distribution.utils.zxing.android.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread preview frames are decoded on, so the screen's thread stays free.
 */
final class DecodeThread extends Thread {

    static final String BARCODE_BITMAP = "barcode_bitmap";

    private final CaptureActivity activity;
    private final Hashtable<DecodeHintType, Object> hints;
    /**
     * Counted down once, in run, after handler is assigned. Awaiting it also makes that write
     * visible to the waiting thread.
     */
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        hints = new Hashtable<>();
        // Null or empty formats fall back to QR codes only.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    /**
     * Waits until the thread's handler exists.
     */
    Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            // On interruption the flag is set again and the field is returned as it is, which is
            // null if run has not yet assigned it.
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        // Must come before the handler is created, since DecodeHandler binds to this thread's
        // looper.
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
