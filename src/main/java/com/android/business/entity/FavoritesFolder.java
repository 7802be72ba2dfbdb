/*
 * Pairs a FolderDBO with an in-memory list of FavoritesChannel kept in ascending channel-index
 * order. Every read or write of the list locks on the list itself, and getChannels hands out a
 * copy so callers can iterate without holding the lock. addChannels drops channels already present
 * and inserts the rest through addChannel.
 */
package com.android.business.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹文件夹
 */
public class FavoritesFolder implements Serializable {
    private FolderDBO folderDBO;
    private List<FavoritesChannel> channels;

    public FavoritesFolder(FolderDBO folderDBO) {
        this.folderDBO = folderDBO;
        channels = new ArrayList<FavoritesChannel>();
    }

    /**
     * A channel counts as present when it equals a stored one or shares its channel index, so two
     * distinct channels with the same index are treated as duplicates.
     */
    private boolean contains(FavoritesChannel channel) {
        synchronized (channels) {
            for (FavoritesChannel stored : channels) {
                if (stored.equals(channel) ||
                        stored.getChannelDBO().getChannelIndex() ==channel.getChannelDBO().getChannelIndex()  ) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * There is no duplicate check here; the channel goes before the first stored one with a
     * strictly larger index. With indices 1, 3, 5, adding 4 lands at position 2, while adding 5 or
     * 7 appends.
     */
    public void addChannel(FavoritesChannel channel) {
        synchronized (channels) {
            // 按通道序号升序插入
            int insertPosition = -1;
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i).getChannelDBO().getChannelIndex() > channel.getChannelDBO().getChannelIndex() ) {
                    insertPosition = i;
                    break;
                }
            }

            if (insertPosition >= 0) {
                channels.add(insertPosition, channel);
            } else {
                channels.add(channel);
            }
        }

    }

    /**
     * The parameter shadows the field, hence this.channels. Locking again inside contains and
     * addChannel works because Java monitors are reentrant. Duplicates within the input are also
     * dropped, since each accepted channel is seen by the next contains check.
     */
    void addChannels(List<FavoritesChannel> channels) {
        synchronized (this.channels) {
            for (FavoritesChannel channel : channels) {
                if (!contains(channel)) {
                    addChannel(channel);
                }
            }
        }
    }

    void clear() {
        synchronized (channels) {
            channels.clear();
        }
    }

    void deleteChannel(FavoritesChannel channel) {
        synchronized (channels) {
            channels.remove(channel);
        }
    }

    public List<FavoritesChannel> getChannels() {
        List<FavoritesChannel> result = new ArrayList<FavoritesChannel>();
        synchronized (channels) {
            result.addAll(this.channels);
        }
        return result;
    }

    public FolderDBO getFolderDBO() {
        return folderDBO;
    }

    long getFolderId() {
        return folderDBO.getFolderId();
    }

    public String getFolderName() {
        return folderDBO.getFolderName();
    }
}
