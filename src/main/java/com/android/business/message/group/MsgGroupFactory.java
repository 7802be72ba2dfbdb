/*
 * Builds BaseMsgGroup instances and keeps each in a map keyed by its getId(), so later callers can
 * fetch it by ID through the shared instance. Map reads and writes are both done under the lock.
 */
package com.android.business.message.group;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.android.business.entity.MsgGroupInfo;

import java.util.List;

public class MsgGroupFactory {
    private ArrayMap<String, IMsgGroup> groupArrayMap = new ArrayMap<String, IMsgGroup>();

    public static MsgGroupFactory getInstance() {
        return Instance.instance;
    }

    private byte[] lock = new byte[]{0};

    public IMsgGroup createMsgGroup(Context context, MsgGroupInfo res, List<Integer> typeList) {
        res.getId().hashCode();
        IMsgGroup group = new BaseMsgGroup(context, res, typeList);
        add(group);
        return group;
    }

    public IMsgGroup getMsgGroup(String groupId) {
        synchronized (lock) {
            return groupArrayMap.get(groupId);
        }
    }

    /**
     * A group whose ID is already present replaces the earlier entry, so getMsgGroup then returns
     * the newest one.
     */
    private void add(IMsgGroup group) {
        synchronized (lock) {
            groupArrayMap.put(group.getId(), group);
        }
    }


    static class Instance {
        static MsgGroupFactory instance = new MsgGroupFactory();
    }

}
