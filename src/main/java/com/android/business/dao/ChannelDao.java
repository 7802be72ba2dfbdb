/*
 * Stores favourite channels as FavChannel rows through ORMLite and hands them out as ChannelDBO
 * values. Rows are tied to a folder by folderId and to the current favorites set by the id from
 * FavoriteDao, which is looked up, or created, on first use. SQL errors are printed rather than
 * thrown; methods then fall back to null, false, INVALID_ID or an empty list, or simply carry on.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.database.dao.BaseDao;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.FavChannel;
import com.android.business.entity.FolderDBO;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelDao extends BaseDao {
    protected Dao<FavChannel,Integer> channelInfoDao;
    protected FavoriteDao favoriteDao;
    /**
     * Index reported by queryChannelIndex when no matching row is found.
     */
    public static final int INVALID_ID = -1;

    /**
     * favoriteDao is built before the ORMLite lookup; if getDao throws, channelInfoDao stays null.
     */
    public ChannelDao(Context context) {
        super(context);
        try {
            favoriteDao = new FavoriteDao(context);
            channelInfoDao = helper.getDao(FavChannel.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a row with this folderId and channelId exists; a failed query also yields
     * false.
     */
    public boolean checkChannelIsExists(FolderDBO folder, String channelId){
        FavChannel channelInfo = null;
        try {
            channelInfo = channelInfoDao.queryBuilder().where().eq("folderId",folder.getFolderId()).and().eq("channelId",channelId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return channelInfo != null;
    }

    /**
     * Writes the row, then reads it back by folder and channel id, because the returned ChannelDBO
     * needs the row's stored index. If nothing is found, for example after a failed insert, the
     * index is INVALID_ID (-1); if several rows match, the first one's index is used.
     */
    public ChannelDBO addChannel(FolderDBO folder, String channelId, String channelName, String channelType, String parentName){
        FavChannel channelInfo = new FavChannel(channelId, channelName, channelType, parentName, folder.getFolderId(), favoriteDao.getFavoritesId());
        try {
            channelInfoDao.createIfNotExists(channelInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        long channelIndex = queryChannelIndex(folder,channelId);
        return new ChannelDBO(channelIndex,channelId, channelName, channelType, parentName);
    }

    /**
     * Same steps as the overload above, with capability also stored in the row.
     */
    public ChannelDBO addChannel(FolderDBO folder, String channelId, String channelName, String channelType, String parentName, long capability){
        FavChannel channelInfo = new FavChannel(channelId, channelName, channelType, parentName, folder.getFolderId(), favoriteDao.getFavoritesId(), capability);
        try {
            channelInfoDao.createIfNotExists(channelInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        long channelIndex = queryChannelIndex(folder,channelId);
        return new ChannelDBO(channelIndex,channelId, channelName, channelType, parentName);
    }

    /**
     * Deletes by index alone: the FavChannel built here carries only the channel index that
     * identifies the row.
     */
    public boolean deleteChannel(ChannelDBO channel){
        FavChannel channelInfo = new FavChannel(channel.getChannelIndex());
        try {
            channelInfoDao.delete(channelInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Sets parentName on every channel in the folder, one update per row. It returns false at the
     * first failed update, and rows updated before it keep the new name.
     */
    public boolean changeFolderName(FolderDBO folder, String parentName){
        List<FavChannel> channelInfos = null;
        try {
            channelInfos = channelInfoDao.queryBuilder().where().eq("folderId",folder.getFolderId()).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        if (channelInfos != null) {
            for (FavChannel item : channelInfos){
                item.setParentName(parentName);
                try {
                    channelInfoDao.update(item);
                } catch (SQLException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Converts every channel of the current favorites set, across all folders; unlike getChannels,
     * the ChannelDBOs built here carry no capability. Returns an empty list when the query fails.
     */
    public List<ChannelDBO> getAllChannels(){
        List<ChannelDBO> channelDBOs = new ArrayList<>();
        List<FavChannel> channelInfos = queryAllChannels();
        if(channelInfos == null){
            return channelDBOs;
        }
        Iterator<FavChannel> ite = channelInfos.iterator();
        while(ite.hasNext()){
            FavChannel item = ite.next();
            ChannelDBO dbo = new ChannelDBO(item.getChannelIndex(), item.getChannelId(), item.getChannelName(),item.getChannelType(), item.getParentName());
            channelDBOs.add(dbo);
        }
        return channelDBOs;
    }

    public List<ChannelDBO> getChannels(FolderDBO folder){
        List<ChannelDBO> channelDBOs = new ArrayList<>();
        List<FavChannel> channelInfos = queryChannels(folder);
        if(channelInfos != null){
            for(FavChannel favChannel : channelInfos){
                ChannelDBO channelDBO = new ChannelDBO(favChannel.getChannelIndex(), favChannel.getChannelId(), favChannel.getChannelName(),favChannel.getChannelType(),favChannel.getParentName(), favChannel.getCapability());
                channelDBOs.add(channelDBO);
            }
        }
        return channelDBOs;
    }

    /**
     * Returns the index of the first row matching both folder and channel id, or INVALID_ID when
     * the query fails or finds nothing.
     */
    private long queryChannelIndex(FolderDBO folder, String channelId){
        List<FavChannel> channelInfos = null;
        try {
            channelInfos = channelInfoDao.queryBuilder().where().eq("folderId",folder.getFolderId()).and().eq("channelId",channelId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(channelInfos != null && !channelInfos.isEmpty()){
            FavChannel channelInfo = channelInfos.get(0);
            return channelInfo.getChannelIndex();
        }
        return INVALID_ID;
    }

    private List<FavChannel> queryChannels(FolderDBO folder){
        List<FavChannel> channelInfos = null;
        try {
            channelInfos = channelInfoDao.queryBuilder().where().eq("folderId",folder.getFolderId()).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return channelInfos;
    }

    /**
     * Filters by favoritesId, not folder, so the result spans every folder of the current
     * favorites set; null on SQL error.
     */
    private List<FavChannel> queryAllChannels(){
        List<FavChannel> channelInfos = null;
        try {
            channelInfos = channelInfoDao.queryBuilder().where().eq("favoritesId",favoriteDao.getFavoritesId()).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return channelInfos;
    }
}
