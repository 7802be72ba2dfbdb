/*
 * Implements FavoriteDBInterface by forwarding each call to one of two DAOs: folder operations go
 * to FolderDao and channel operations to ChannelDao. Both DAOs are built once in the constructor
 * from the application Context taken from CommonModuleProxy's environment info, and they are the
 * only state. Each DAO result is returned as it is. The only change made on the way is in
 * changeFolderName, which reorders its arguments.
 */
package com.android.business.favorite;

import android.content.Context;

import com.android.business.common.CommonModuleProxy;
import com.android.business.dao.ChannelDao;
import com.android.business.dao.FolderDao;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.FolderDBO;
import com.android.business.exception.BusinessException;

import java.util.List;

public class FavoriteDBImpl implements FavoriteDBInterface {
    private FolderDao folderDao;
    private ChannelDao channelDao;

    /**
     * If a BusinessException is thrown during setup, it is only printed. Any DAO not yet assigned
     * then stays null, so later calls that use it throw NullPointerException.
     */
    public FavoriteDBImpl() {
        try {
            Context context = CommonModuleProxy.getInstance().getEnvironmentInfo().getApplication();
            folderDao = new FolderDao(context);
            channelDao = new ChannelDao(context);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ChannelDBO addChannel(FolderDBO folderDBO, String channelId,
                                 String channelName, String uuid, String channelPTZName) {
        return channelDao.addChannel(folderDBO,channelId,channelName,uuid,channelPTZName);
    }

    @Override
    public boolean addFolder(String folderName) {
        return folderDao.addFolder(folderName);
    }

    @Override
    public boolean addFolder(String folderName,String parentName,int level) {
        return folderDao.addFolder(folderName,parentName,level);
    }

    /**
     * This is a channel-side operation: the new path goes to ChannelDao.changeFolderName, not to
     * FolderDao.
     */
    @Override
    public boolean changeChannelFolderPath(FolderDBO fdbo, String newFilePath) {
        return channelDao.changeFolderName(fdbo, newFilePath);
    }

    @Override
    public boolean changeFolderName(FolderDBO folderDBO, String newFolderName,String parentFolderName) {
        // FolderDao.changeFolderName takes the parent name before the new name, so the last two
        // arguments are swapped relative to this method's signature. Keep this order in step when
        // editing either side.
        return folderDao.changeFolderName(folderDBO, parentFolderName, newFolderName);
    }

    @Override
    public boolean checkChannelIsExists(FolderDBO folderDBO, String id) {
        return channelDao.checkChannelIsExists(folderDBO, id);
    }

    @Override
    public boolean deleteChannel(ChannelDBO pBO) {
        return channelDao.deleteChannel(pBO);
    }

    @Override
    public boolean deleteFolder(FolderDBO folderDBO) {
        return folderDao.deleteFolder(folderDBO);
    }

    @Override
    public List<ChannelDBO> getAllChannels() {
        return channelDao.getAllChannels();
    }

    @Override
    public List<ChannelDBO> getChannels(FolderDBO folderDBO) {
        return channelDao.getChannels(folderDBO);
    }

    @Override
    public List<FolderDBO> getChildFolders(String parentFileName) {
        return folderDao.getChildFolders(parentFileName);
    }

    @Override
    public FolderDBO getFolderDBO(String folderName) {
        return folderDao.getFolderDBO(folderName);
    }

    @Override
    public List<FolderDBO> getFolders() {
        return folderDao.getFolders();
    }

    /**
     * Same as the five-argument addChannel, with the capability value passed through to ChannelDao
     * unchanged.
     */
    @Override
    public ChannelDBO addChannel(FolderDBO folderDBO, String channelId, String channelName, String uuid, String channelPTZName, long capability) {
        return channelDao.addChannel(folderDBO,channelId,channelName,uuid,channelPTZName,capability);
    }
}
