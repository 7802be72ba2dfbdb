/*
 * Static helpers for image decoding and regex search: one computes a BitmapFactory sample size
 * from decoded bounds, the other finds where the nth regex match starts.
 */
package com.talberel.ftputil.config;

import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaUtils {
    private static String videoPath = Environment.getExternalStorageDirectory().getPath()+ File.separator + "gDSS/ftp/video";
    private static String picPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "gDSS/ftp/pic";

    /**
     * 获取图片的采样缩放率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {

        int inSampleSize = 1;

        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }

        // Float division, then ceiling; e.g. 4000x3000 bounds with a 1000x1000 request give width
        // 4 and height 3, so the method returns 4. options must already hold outWidth and
        // outHeight.
        int width = (int) Math.ceil(options.outWidth / reqWidth);
        int height = (int) Math.ceil(options.outHeight / reqHeight);

        if (width > 1 || height > 1) {
            inSampleSize = height > width ? height : width;
        }


        return inSampleSize;
    }

    public static int indexOfNthMatch(String src,
                                      int count,
                                      String regex) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(src);
        int foundNum = 0;
        // Stops at the count-th match so m.start() reports it; src needs at least count matches
        // and count must be positive, otherwise the final find() fails and start() throws
        // IllegalStateException.
        while (m.find()) {
            foundNum++;
            if (foundNum == count) {
                break;
            }
        }
        return m.start();
    }

}
