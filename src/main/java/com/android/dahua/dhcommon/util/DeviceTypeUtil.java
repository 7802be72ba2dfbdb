/*
 * Maps a camera type code to a localized display name through the stored application context, so
 * AppContextUtil.init must have run before getDeviceTypeName is called.
 */
package com.android.dahua.dhcommon.util;

import android.content.Context;

import com.android.dahua.dhcommon.R;

/**
 * The display name of a camera type: 1 bullet (IPC), 2 PTZ dome, 3 half dome.
 */
public class DeviceTypeUtil {
    private static final DeviceTypeUtil instance = new DeviceTypeUtil();

    public static DeviceTypeUtil getInstance() {
        return instance;
    }

    public String getDeviceTypeName(int cameraType) {
        // This context is null until AppContextUtil.init has run.
        Context context = AppContextUtil.getContext();
        switch (cameraType) {
            case 1:
                return context.getString(R.string.camera_ipc);
            case 2:
                return context.getString(R.string.camera_ptz);
            case 3:
                return context.getString(R.string.camera_half_ptz);
            // Any other code, including 0 and negative values, gets the undefined-type name.
            default:
                return context.getString(R.string.camera_not_define);
        }
    }
}
