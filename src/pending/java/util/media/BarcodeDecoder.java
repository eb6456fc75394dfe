/*
 * Decodes a barcode from a Bitmap with ZXing, trying several ways of reading the pixels until one
 * works. decodeBitmap turns the bitmap into a luminance source and runs decodeWithBinarizers on
 * it, then on an inverted copy if nothing was found. decodeWithBinarizers tries a hybrid binarizer
 * first and a global-histogram binarizer second. A null result means no attempt found a code.
 */
package util.media;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;

import permission.PermissionUtils;

public final class BarcodeDecoder {
    public static Result decodeWithBinarizers(MultiFormatReader decoder, LuminanceSource source) {
        Result result = null;
        // Each attempt's exception is swallowed, so a failed hybrid pass simply falls through to
        // the histogram pass.
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            // decodeWithState reuses the hints already set on the reader, so setHints has to be
            // called first.
            Result res = decoder.decodeWithState(bitmap);
            result = res;
        } catch (Exception e) {}
        if (result == null) {
            try {
                BinaryBitmap bitmap2 = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                Result res2 = decoder.decodeWithState(bitmap2);
                result = res2;
            } catch (Exception e2) {}
        }
        return result;
    }

    public static Result decodeBitmap(Bitmap bitmap, EnumMap hints) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Reads packed ARGB ints row by row, using the bitmap width as the stride.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        MultiFormatReader decoder = new MultiFormatReader();
        Result result = null;
        try {
            try {
                decoder.setHints(hints);
                result = decodeWithBinarizers(decoder, source);
                if (result == null) {
                    // The inverted source lets codes printed light on dark be found.
                    InvertedLuminanceSource invertedLum = new InvertedLuminanceSource(source);
                    result = decodeWithBinarizers(decoder, invertedLum);
                }
            } catch (Exception e) {
                String message = e.getMessage();
                String tag = PermissionUtils.getTag();
                String message2 = String.valueOf(message);
                Log.w(tag, message2);
            }
            return result;
        } finally {
            // The reader is reset on every path, including when an exception was caught and
            // logged.
            decoder.reset();
        }
    }
}
