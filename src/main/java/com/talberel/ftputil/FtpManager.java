package com.talberel.ftputil;

import android.content.Context;

import java.io.File;

import com.android.dahua.dhcommon.util.AppContextUtil;

/**
 * Shared state of the FTP picture loader: the folder under the app's cache where downloaded
 * pictures are kept.
 */
public class FtpManager {

    private static volatile FtpManager instance;

    private final File cacheDir;

    private FtpManager(Context context) {
        cacheDir = new File(context.getCacheDir(), "ftp_images");
    }

    public static FtpManager getInstance() {
        if (instance == null) {
            synchronized (FtpManager.class) {
                if (instance == null) {
                    instance = new FtpManager(AppContextUtil.getContext());
                }
            }
        }
        return instance;
    }

    public File getCacheDir() {
        return cacheDir;
    }
}
