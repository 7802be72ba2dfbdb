/*
 * Decodes image files scaled down by a power of two, first reading only the size and then decoding
 * at the chosen sample size, which is optionally reported back to the caller.
 */
package com.android.dahua.dhcommon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    /** The sample size the last decode used. */
    public static class BitmapDecodeResult {
        /**
         * 1 means full resolution; stays 1 until a decode fills it in.
         */
        public int sampleSize = 1;
    }

    /**
     * Decodes the file at the largest power-of-two reduction that still covers width x height.
     */
    public static Bitmap decodeSampledFile(String path, int width, int height, BitmapDecodeResult result) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000x3000 file with a 1000x700 target tries 2 (2000x1500 fits), then 4
        // (1000x750 fits), then stops at 8 (500 wide is too small), so 4 is used. A zero or
        // negative target keeps 1.
        while (width > 0 && height > 0 && options.outWidth / (sampleSize * 2) >= width
                && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        if (result != null) {
            result.sampleSize = sampleSize;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Same as decodeSampledFile.
     */
    public static Bitmap decodeSampled(String path, int width, int height, BitmapDecodeResult result) {
        return decodeSampledFile(path, width, height, result);
    }

    public static Drawable toDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
