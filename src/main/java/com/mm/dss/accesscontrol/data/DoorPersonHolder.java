/*
 * Keeps a single DoorPersonInfo in a lazily created shared instance; whatever setDoorPersonInfo
 * stores is what getDoorPersonInfo returns until it is replaced.
 */
package com.mm.dss.accesscontrol.data;

import com.android.business.entity.DoorPersonInfo;

import java.util.ArrayList;

public class DoorPersonHolder
{
    private static DoorPersonHolder instance;
    private DoorPersonInfo doorPersonInfo;

    public DoorPersonHolder() {
        // The created list is not kept.
        new ArrayList<>();
    }

    public static DoorPersonHolder getInstance() {
        if (DoorPersonHolder.instance == null) {
            // Created on first call without locking, so two threads calling at once could each
            // create an instance.
            DoorPersonHolder.instance = new DoorPersonHolder();
        }
        return DoorPersonHolder.instance;
    }

    public DoorPersonInfo getDoorPersonInfo() {
        // Null until setDoorPersonInfo has been called.
        return this.doorPersonInfo;
    }

    public void setDoorPersonInfo(final DoorPersonInfo doorPersonInfo) {
        this.doorPersonInfo = doorPersonInfo;
    }
}
