/*
 * Checks that BitmapLuminanceSource feeds ZXing correctly. A QR code is drawn as a black-and-white
 * Bitmap and read back through the source, a HybridBinarizer and QRCodeReader. The result must be
 * the encoded text again.
 */
package com.evritro.distribution.utils.zxing;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.evritro.distribution.utils.zxing.decoding.BitmapLuminanceSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BitmapLuminanceSourceTest {

    @Test
    public void pickedQrImageDecodes() throws Exception {
        String text = "{\"orderId\":\"1001\"}";
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // The bitmap takes the matrix's reported width and height rather than the requested 200 by
        // 200.
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Set modules are drawn black and the rest white.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }

        Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))));

        assertEquals(text, result.getText());
    }
}
