package com.android.dahua.dhcommon.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where snapshots and records are written: the app's files folder, Pictures and Records, which the
 * local-file screens list. Names are the time of the call, so they start with the year.
 */
public class StorageUtils {
    /** Below this many free bytes a new snapshot or record is refused. */
    private static final long MIN_FREE_BYTES = 100L * 1024 * 1024;

    public static String getCapturePath(Context context) {
        return dir(context, "Pictures") + timeName() + ".jpg";
    }

    /**
     * The record file and the cover picture beside it.
     */
    public static String[] getRecordPaths(Context context) {
        String base = dir(context, "Records") + timeName();
        return new String[]{base + ".dav", base + ".jpg"};
    }

    public static boolean hasFreeSpace() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getAvailableBytes() > MIN_FREE_BYTES;
    }

    private static String dir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath() + File.separator;
    }

    private static String timeName() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
