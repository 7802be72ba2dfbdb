package com.android.business.device;

import java.util.List;

/**
 * The devices of each group: group id to the ids of the devices directly in it.
 */
public class GroupDeviceIdRelation extends GroupBaseChildIdRelation {
    private static final GroupDeviceIdRelation INSTANCE = new GroupDeviceIdRelation();

    public static GroupDeviceIdRelation instance() {
        return INSTANCE;
    }

    public boolean addDevices(String groupId, List<String> ids) {
        return addToGroupValueList(groupId, ids);
    }

    public List<String> getDevices(String groupId) {
        return get(groupId);
    }

    public List<String> getAllDevices() {
        return getAllValues();
    }

    public String getDeviceGroupId(String id) {
        return getGroupIdByValueElement(id);
    }
}
