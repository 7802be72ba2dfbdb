// Stand-in for Huawei Mobile Services: this host has no Huawei services, so no open device id.
package com.huawei.hms.opendevice;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.opendevice.OdidResult;

public class OpenDevice {

    public static OpenDevice getOpenDeviceClient(Context context) {
        return new OpenDevice();
    }

    public Task<OdidResult> getOdid() {
        return new Task<>(null, new ApiException("HMS Core is not installed"));
    }
}
