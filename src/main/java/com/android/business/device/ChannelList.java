/*
 * An ArrayList of cached channels that turns into a list of their ChannelInfo, keeping the same
 * objects in the same order.
 */
package com.android.business.device;

import com.android.business.entity.ChannelInfo;

import java.util.ArrayList;

public class ChannelList extends ArrayList<Channel> {
    public ArrayList<ChannelInfo> toInfoList() {
        ArrayList<ChannelInfo> infos = new ArrayList<>();
        for (Channel channel : this) {
            infos.add(channel.mData);
        }
        return infos;
    }
}
