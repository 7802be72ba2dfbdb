/*
 * Holds all cached channels in one process-wide map keyed by uuid and picks the Channel subclass
 * by category. Lookups go by uuid, or by serial code through a scan. Each method synchronizes on
 * the single instance, so concurrent reads and writes do not interleave.
 */
package com.android.business.device;

import android.text.TextUtils;

import com.android.business.entity.ChannelInfo;
import com.android.business.exception.BusinessException;

import java.util.HashMap;

/**
 * The cache of channels, by uuid.
 */
public class ChannelFactory {
    private static final ChannelFactory INSTANCE = new ChannelFactory();
    private final HashMap<String, Channel> mChannels = new HashMap<>();

    public static ChannelFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Caches the channel as a camera, door or plain channel by its category; it replaces a channel
     * with the same uuid.
     */
    public synchronized Channel createChannel(ChannelInfo info) {
        Channel channel;
        // Category selects the subclass; any other category, including null, yields a plain
        // Channel.
        if (info.getCategory() == ChannelInfo.ChannelCategory.videoInputChannel) {
            channel = new ChannelCamera(info);
        } else if (info.getCategory() == ChannelInfo.ChannelCategory.doorChannel) {
            channel = new ChannelDoor(info);
        } else {
            channel = new Channel(info);
        }
        // The map is keyed by uuid, so creating a channel again replaces the earlier object;
        // callers still holding the old object keep the old data.
        mChannels.put(channel.getId(), channel);
        return channel;
    }

    public synchronized Channel getChannel(String uuid) throws BusinessException {
        Channel channel = mChannels.get(uuid);
        if (channel == null) {
            throw new BusinessException(5);
        }
        return channel;
    }

    public synchronized Channel getChannelBySn(String sn) {
        // The fast path treats sn as a uuid key. Otherwise every channel is scanned for an equal
        // serial code and the first hit in map iteration order wins, so cost grows with cache
        // size.
        Channel channel = mChannels.get(sn);
        if (channel != null) {
            return channel;
        }
        for (Channel item : mChannels.values()) {
            if (TextUtils.equals(item.mData.getChnSncode(), sn)) {
                return item;
            }
        }
        return null;
    }

    public synchronized ChannelList getAllChannelList() {
        ChannelList list = new ChannelList();
        // Returns a new list, so callers may change it without touching the cache; the Channel
        // objects themselves are shared.
        list.addAll(mChannels.values());
        return list;
    }

    public synchronized void remove(String uuid) {
        mChannels.remove(uuid);
    }

    public synchronized void clear() {
        mChannels.clear();
    }
}
