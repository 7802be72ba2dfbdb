/*
 * Opens one SQLite file through ORMLite and creates a table for each entity class listed in
 * TABLES. getHelper hands out a single lazily built instance, which every DAO reaches through
 * BaseDao. A first open calls onCreate, while a raised version number calls onUpgrade, which drops
 * all listed tables and rebuilds them empty. Any SQLException during either step surfaces as
 * IllegalStateException.
 */
package com.android.business.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.business.database.dao.PlatformUserDao;
import com.android.business.entity.AlarmGroupIdInfo;
import com.android.business.entity.CustomFilterGroupIdInfo;
import com.android.business.entity.DoorGroupIdInfo;
import com.android.business.entity.FavChannel;
import com.android.business.entity.FavFolder;
import com.android.business.entity.Favorite;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.PlaybackGroupIdInfo;
import com.android.business.entity.RealGroupIdInfo;
import com.android.business.entity.RecentChannel;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.VideoGroupIdInfo;
import com.android.business.entity.VideoTalkGroupIdInfo;
import com.android.business.entity.VideoTalkInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's local database (favourites, group tree, saved accounts, recent play, video-talk
 * records), one instance for the process.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "business.db";
    /**
     * Raising this number makes the next open run onUpgrade, which discards every stored row in
     * the listed tables.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * A table exists only if its entity class is listed here; onCreate creates and onUpgrade drops
     * in this order.
     */
    private static final Class<?>[] TABLES = {Favorite.class, FavFolder.class, FavChannel.class, GroupInfo.class,
            RealGroupIdInfo.class, PlaybackGroupIdInfo.class, VideoGroupIdInfo.class, AlarmGroupIdInfo.class,
            DoorGroupIdInfo.class, VideoTalkGroupIdInfo.class, CustomFilterGroupIdInfo.class, UserDBInfo.class,
            RecentChannel.class, VideoTalkInfo.class, PlatformUserDao.PlatformUser.class};

    private static DatabaseHelper instance;

    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            // Keeps the application context, so the instance does not hold on to whatever
            // shorter-lived context the first caller passed.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists leaves existing tables alone, so calling onCreate again after
            // onUpgrade or on a partial schema is harmless.
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // The overridden method cannot throw SQLException, so the failure is rethrown
            // unchecked and the database open fails.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // Passing true ignores errors for tables that do not exist yet, so a class added
                // to TABLES since the last version does not break the drop loop.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        // Recreates every table empty after the drop, so the schema matches TABLES again.
        onCreate(database, connectionSource);
    }
}
