/*
 * Stores and looks up saved login records in an ORMLite table, with each row identified by server
 * address plus username. Every query runs the address and username through UserDBInfo.encryptCode
 * first, so callers pass plain values. SQL failures are printed and swallowed, and the method then
 * returns null, an empty list or false instead of throwing.
 */
package com.android.business.user.dao;

import android.content.Context;

import com.android.business.database.dao.BaseDao;
import com.android.business.entity.UserDBInfo;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserInfoDao extends BaseDao {

    /**
     * Set only by the constructor and left null if getDao throws there.
     */
    private Dao<UserDBInfo,Integer> userInfoDao;

    public UserInfoDao(Context context) {
        super(context);
        try {
            // helper is inherited from BaseDao, which was set up by super(context) on the line
            // above.
            userInfoDao = helper.getDao(UserDBInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addUserInfo(UserDBInfo user) {
        // Works as an upsert keyed by address and username. If a row matches, only its password
        // and port are overwritten and its other fields stay as stored. If getUser fails and
        // returns null, a new row is created.
        UserDBInfo userDb=getUser(user.getAddress(), user.getUsername());
        try {
            if (userDb == null) {
                userInfoDao.create(user);
            } else {
                userDb.setPassword(user.getPassword());
                userDb.setPort(user.getPort());
                userInfoDao.update(userDb);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true once the whole list has been walked, even if no entry matched a row. An empty
     * list also gives true. If an exception occurs partway through, the earlier deletions are kept
     * and false is returned.
     */
    public boolean deleteUserInfo(List<UserDBInfo> userInfos) {
        boolean isDelete = false;
        try {
            for(UserDBInfo user:userInfos) {
                List<UserDBInfo> users = userInfoDao.queryBuilder().where()
                        .eq("address", UserDBInfo.encryptCode(user.getAddress()))
                        .and().eq("username", UserDBInfo.encryptCode(user.getUsername())).query();
                if (users != null && users.size() > 0) {
                    // ORMLite deletes the row whose id matches the passed object. The match found
                    // by the query only decides whether delete is called.
                    userInfoDao.delete(user);
                }
            }
            isDelete = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDelete;
    }

    /*
     * @description 通过IP和用户名查询用户信息
     * @param IP,username
     * @return UserDBInfo
     */
    public UserDBInfo getUser(String IP, String username) {
        try {
            // queryForFirst yields null when nothing matches, and the catch path below also yields
            // null, so callers cannot tell a miss from a failure.
            return userInfoDao.queryBuilder().where().eq("address", UserDBInfo.encryptCode(IP)).and()
                    .eq("username", UserDBInfo.encryptCode(username)).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns every stored row, or an empty list if the query fails.
     */
    public List<UserDBInfo> getUserInfos(){
        List<UserDBInfo> users = new ArrayList<UserDBInfo>();
        try {
            users = userInfoDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * Unlike getUser, this filters on address alone, so it returns every saved username for that
     * server.
     */
    public List<UserDBInfo> getUserInfos(String serverAddress){
        List<UserDBInfo> users = new ArrayList<UserDBInfo>();
        try {
            users = userInfoDao.queryBuilder().where().eq("address", UserDBInfo.encryptCode(serverAddress)).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return users;
    }
}
