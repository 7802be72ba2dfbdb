package com.android.business.database.dao;

import android.content.Context;

import com.android.dahua.dhcommon.util.PreferenceStore;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

/**
 * Numbers each server and user the app has logged in to, so that stored data (group tree,
 * video-talk records) is kept per platform.
 */
public class PlatformUserDao extends BaseDao {
    private final Context context;
    private Dao<PlatformUser, Integer> platformUserDao;

    public PlatformUserDao(Context context) {
        super(context);
        this.context = context;
        try {
            platformUserDao = helper.getDao(PlatformUser.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The id of the server and user of the current login (prefs HOST_HELP, USER_NAME_HELP); a new
     * pair gets a new id. -1 if the database fails.
     */
    public int getPlatformId() {
        PreferenceStore store = PreferenceStore.getInstance(context);
        String host = store.getString2("HOST_HELP");
        String userName = store.getString2("USER_NAME_HELP");
        try {
            PlatformUser user = platformUserDao.queryBuilder().where().eq("host", host).and()
                    .eq("userName", userName).queryForFirst();
            if (user == null) {
                user = new PlatformUser();
                user.host = host;
                user.userName = userName;
                platformUserDao.create(user);
            }
            return user.id;
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @DatabaseTable
    public static class PlatformUser {
        @DatabaseField(generatedId = true)
        int id;
        @DatabaseField
        String host;
        @DatabaseField
        String userName;
    }
}
