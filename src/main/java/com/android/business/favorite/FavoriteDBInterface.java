/*
 * Declares the storage operations for favourite folders and the channels kept in them;
 * FavoriteDBImpl implements it and FavoriteDBProxy calls it. Folders are addressed by name or by
 * FolderDBO. Channels are addressed by ChannelDBO or by a folder plus a channel id.
 */
package com.android.business.favorite;

import com.android.business.entity.ChannelDBO;
import com.android.business.entity.FolderDBO;

import java.util.List;

public interface FavoriteDBInterface {
    public ChannelDBO addChannel(FolderDBO folderDBO, String channelId,
                                 String channelName, String uuid, String channelPTZName);
    public ChannelDBO addChannel(FolderDBO folderDBO, String channelId,
                                 String channelName, String uuid, String channelPTZName,long capability);

    public boolean addFolder(String folderName);
    public boolean addFolder(String folderName,String parentName,int level);

    public boolean changeChannelFolderPath(FolderDBO fdbo, String newFilePath);

    /**
     * This takes the new name before the parent folder name.
     */
    public boolean changeFolderName(FolderDBO folderDBO, String newFolderName,String parentFolderName);

    public boolean checkChannelIsExists(FolderDBO folderDBO, String channelId);

    public boolean deleteChannel(ChannelDBO channelDBO);

    public boolean deleteFolder(FolderDBO folderDBO);

    public List<ChannelDBO> getAllChannels();

    public List<ChannelDBO> getChannels(FolderDBO folderDBO);

    public List<FolderDBO> getChildFolders(String parentFileName);

    public FolderDBO getFolderDBO(String folderName);

    public List<FolderDBO> getFolders();
}
