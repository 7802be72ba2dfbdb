/*
 * Finds or creates the Favorite row for the user name and host held in PreferenceStore under
 * USER_NAME_HELP and HOST_HELP. It caches that row's id in each FavoriteDao instance, and the
 * other DAOs use the id to tag their rows.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.database.dao.BaseDao;
import com.android.business.entity.Favorite;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.velvara.logmodule.FileLogger;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class FavoriteDao extends BaseDao {
    protected Dao<Favorite,Integer> favoritesInfoDao;
    /**
     * Cached id; INVALID_ID means not yet resolved.
     */
    private int favoritesId = INVALID_ID;
    private Context context;
    public static final int INVALID_ID = -1;

    public FavoriteDao(Context context) {
        super(context);
        this.context = context;
        try {
            favoritesInfoDao = helper.getDao(Favorite.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the stored rows first and creates a new Favorite only when none match. A result of
     * INVALID_ID is not kept as resolved, so the next call repeats the lookup and creation.
     */
    public long getFavoritesId(){
        if(favoritesId == INVALID_ID){
            favoritesId = queryFavoriteId();
            if(favoritesId == INVALID_ID){
                favoritesId = createFavorites();
                if(favoritesId == INVALID_ID){
                    FileLogger.warn(FavoriteDao.class.getSimpleName(), "sql error in getFavoritesId!");
                }
            }
        }
        return favoritesId;
    }

    /**
     * Returns the id read from the object after create; an SQLException is only printed, and the
     * id is still read from the object.
     */
    private int createFavorites(){
        Favorite favoritesInfo = new Favorite(PreferenceStore.getInstance(context).getString2("USER_NAME_HELP"), PreferenceStore.getInstance(context).getString2("HOST_HELP"));

        try {
            favoritesInfoDao.create(favoritesInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        FileLogger.info("mm","alexkim    "+favoritesInfo.getFolderId()+"  "+PreferenceStore.getInstance(context).getString2("USER_NAME_HELP")+"    "+PreferenceStore.getInstance(context).getString2("HOST_HELP"));
        return favoritesInfo.getFolderId();
    }

    /**
     * Scans every row without stopping at a match, so when several rows share the user name and
     * host, the last one's id wins; INVALID_ID when none match.
     */
    public int queryFavoriteId() {
        List<Favorite> favoritesInfos = null;
        int favoriteId = INVALID_ID;
        try {
            favoritesInfos = favoritesInfoDao.queryForAll();
            for (Favorite item : favoritesInfos) {
                if (item.getUserName().equals(PreferenceStore.getInstance(context).getString2("USER_NAME_HELP")) && item.getIp().equals(PreferenceStore.getInstance(context).getString2("HOST_HELP"))) {
                    favoriteId = item.getFolderId();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return favoriteId;
    }

    public void addFavorite(){

    }
}
