/*
 * A list of Device wrappers that can hand out their DeviceInfo data objects in list order and sort
 * itself by device name.
 */
package com.android.business.device;

import com.android.business.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;

public class DeviceList extends ArrayList<Device> {
    public ArrayList<DeviceInfo> toInfoList() {
        ArrayList<DeviceInfo> infos = new ArrayList<>();
        for (Device device : this) {
            infos.add(device.mData);
        }
        return infos;
    }

    /**
     * Orders the devices by name.
     */
    public void sortChannelList() {
        // String.valueOf turns a null name into the text "null", so the sort does not throw; the
        // comparison is case-sensitive, so upper-case names come before lower-case ones.
        Collections.sort(this, (d1, d2) -> String.valueOf(d1.mData.getName()).compareTo(String.valueOf(d2.mData.getName())));
    }
}
