package com.android.dahua.dhcommon.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies snapshots and records between the app's folders and the shared ones.
 */
public class FileCopy {
    private static final String APP_DIR = "DSSMobile";
    /** Where older versions kept snapshots and records; the local-file list copies them in once. */
    public static final String photoRootPath = Environment.getExternalStorageDirectory().getPath() + "/" + APP_DIR + "/Pictures/";
    public static final String videoRootPath = Environment.getExternalStorageDirectory().getPath() + "/" + APP_DIR + "/Records/";
    /** Export targets in the shared gallery folders. */
    public static final String photoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + APP_DIR + "/";
    public static final String videoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath() + "/" + APP_DIR + "/";
    public static final String EXPORT_DIR = videoDir;
    /** Where a picture is copied before it is shared. */
    public static final String targetDir = photoDir;

    public interface CopyCallback {
        boolean isCancelled();
    }

    /**
     * Copies every file of the folder (not its subfolders); false when the source is missing.
     */
    public static boolean copyDirectory(String sourceDir, String targetDir, CopyCallback callback) {
        File[] files = new File(sourceDir).listFiles();
        if (files == null) {
            return false;
        }
        new File(targetDir).mkdirs();
        for (File file : files) {
            if (file.isFile() && !copyFile(file, new File(targetDir, file.getName()), callback)) {
                return false;
            }
        }
        return true;
    }

    /**
     * False when the copy fails or the callback cancels it; a cancelled copy leaves no target file.
     */
    public static boolean copyFile(File source, File target, CopyCallback callback) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (callback != null && callback.isCancelled()) {
                    out.close();
                    target.delete();
                    return false;
                }
                out.write(buffer, 0, read);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
