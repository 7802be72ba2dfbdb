/*
 * Stores favourite folders as FavFolder rows of the current favorites set and returns them as
 * FolderDBO values. Folders point to their parent by name, not id, so renaming a folder also
 * rewrites its children. Lookups read the whole folder list of the favorites set and filter it in
 * memory.
 */
package com.android.business.dao;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.database.dao.BaseDao;
import com.android.business.entity.FavFolder;
import com.android.business.entity.FolderDBO;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FolderDao extends BaseDao {
    protected Dao<FavFolder,Integer> folderDao;
    protected FavoriteDao favoriteDao;

    public FolderDao(Context context) {
        super(context);
        try {
            favoriteDao = new FavoriteDao(context);
            folderDao = helper.getDao(FavFolder.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a folder under parentName at depth deepCount; false if the insert throws.
     */
    public boolean addFolder(String parentName, String folderName, int deepCount){
        FavFolder favoritesFolder = new FavFolder(parentName, favoriteDao.getFavoritesId(), folderName, deepCount);
        try {
            folderDao.create(favoritesFolder);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Rewrites the folder row by its id with the new name and parent, then re-points its children,
     * found by a parentName equal to the folder's old name. For example, renaming "A" to "B" moves
     * every folder with parentName "A" under "B". The folder list is read before the update, and a
     * failed child update returns false with earlier children already changed.
     */
    public boolean changeFolderName(FolderDBO folder, String parentName, String folderName){
        FavFolder favoritesFolder = new FavFolder(folder.getFolderId(), parentName, favoriteDao.getFavoritesId(), folderName);
        List<FavFolder> folders = null;
        try {
            folders = queryFolders();
            folderDao.update(favoritesFolder);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        if(folders != null){
            Iterator<FavFolder> ite = folders.iterator();
            while(ite.hasNext()){
                FavFolder item = ite.next();
                if(TextUtils.equals(item.getParentName(),folder.getFolderName())){
                    item.setParentName(folderName);
                    try {
                        folderDao.update(item);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Deletes by id only; the FavFolder built here carries just the folder id.
     */
    public boolean deleteFolder(FolderDBO folder){
        FavFolder favoritesFolder = new FavFolder(folder.getFolderId());

        try {
            folderDao.delete(favoritesFolder);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns the last folder whose name equals folderName, or null if none does; deepCount is not
     * copied.
     */
    public FolderDBO getFolderDBO(String folderName){
        FolderDBO rtvFolder = null;
        List<FavFolder> folders = queryFolders();
        if(folders != null){
            Iterator<FavFolder> ite = folders.iterator();
            while(ite.hasNext()){
                FavFolder item = ite.next();
                if(TextUtils.equals(folderName,item.getFolderName())){
                    rtvFolder = new FolderDBO(item.getFolderId(), item.getFolderName(), item.getParentName());
                }
            }
        }
        return rtvFolder;
    }

    public List<FolderDBO> getFolders(){
        List<FolderDBO> folderDBOs = new ArrayList<>();
        List<FavFolder> folders = queryFolders();
        if(folders != null){
            Iterator<FavFolder> ite = folders.iterator();
            while(ite.hasNext()){
                FavFolder item = ite.next();
                FolderDBO dbo = new FolderDBO(item.getFolderId(), item.getFolderName(), item.getParentName());
                folderDBOs.add(dbo);
            }
        }
        return folderDBOs;
    }

    /**
     * id is compared with each folder's parentName, so it has to be the parent's name; deepCount
     * is copied here, unlike in getFolders.
     */
    public List<FolderDBO> getChildFolders(String id){
        List<FolderDBO> folderDBOs = new ArrayList<>();
        List<FavFolder> folders = queryFolders();
        if(folders != null){
            Iterator<FavFolder> ite = folders.iterator();
            while(ite.hasNext()){
                FavFolder item = ite.next();
                if(TextUtils.equals(item.getParentName(),id)) {
                    FolderDBO dbo = new FolderDBO(item.getFolderId(), item.getFolderName(), item.getParentName());
                    dbo.setDeepCount(item.getDeepCount());
                    folderDBOs.add(dbo);
                }
            }
        }
        return folderDBOs;
    }

    private FavFolder queryFolder(String folderName){
        FavFolder folder = null;
        try {
            folder = folderDao.queryBuilder().where().eq("favoriteId",favoriteDao.getFavoritesId()).and().eq("name", folderName).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return folder;
    }

    /**
     * All folders whose favoriteId is the current favorites id, or null on SQL error; callers
     * treat null as no folders.
     */
    private List<FavFolder> queryFolders(){
        List<FavFolder> folders = null;
        try {
            folders = folderDao.queryBuilder().where().eq("favoriteId",favoriteDao.getFavoritesId()).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return folders;
    }

    /**
     * Creates a folder with null as the third constructor argument; false if the insert throws.
     */
    public boolean addFolder(String folderName){
        FavFolder favoritesFolder = new FavFolder(folderName, favoriteDao.getFavoritesId(), null);
        try {
            folderDao.create(favoritesFolder);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
