package com.android.business.device;

import java.util.List;

/**
 * The channels of each group: group id to the ids of the channels directly in it.
 */
public class GroupChannelIdRelation extends GroupBaseChildIdRelation {
    private static final GroupChannelIdRelation INSTANCE = new GroupChannelIdRelation();

    public static GroupChannelIdRelation instance() {
        return INSTANCE;
    }

    public boolean addChannels(String groupId, List<String> ids) {
        return addToGroupValueList(groupId, ids);
    }

    public List<String> getChannels(String groupId) {
        return get(groupId);
    }

    public List<String> getAllChannels() {
        return getAllValues();
    }

    public String getChannelGroupId(String id) {
        return getGroupIdByValueElement(id);
    }
}
