package com.android.business.device;

/**
 * How the group tree loads devices: group by group (true) or by device and channel ids (false).
 */
public class GroupDeviceLoadConfig {
    private static final GroupDeviceLoadConfig INSTANCE = new GroupDeviceLoadConfig();
    private volatile boolean loadByGroupId;

    public static GroupDeviceLoadConfig getInstance() {
        return INSTANCE;
    }

    public boolean isLoadByGroupId() {
        return loadByGroupId;
    }

    public void setLoadByGroupId(boolean loadByGroupId) {
        this.loadByGroupId = loadByGroupId;
    }
}
