package com.android.business.user.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.business.database.DatabaseHelper;
import com.android.business.entity.UserDBInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Saved accounts: stored encrypted, found by server and user, updated in place, deleted. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoDaoTest {

    @Test
    public void savedAccountIsEncryptedFoundUpdatedAndDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        UserInfoDao dao = new UserInfoDao(context);
        dao.addUserInfo(new UserDBInfo("10.0.0.7", "443", "admin", "1", "first"));
        dao.addUserInfo(new UserDBInfo("10.0.0.7", "8443", "admin", "1", "second"));

        assertEquals(1, dao.getUserInfos("10.0.0.7").size());
        UserDBInfo saved = dao.getUser("10.0.0.7", "admin");
        assertEquals("second", saved.getPassword());
        assertEquals("8443", saved.getPort());

        SQLiteDatabase db = DatabaseHelper.getHelper(context).getReadableDatabase();
        try (Cursor cursor = db.rawQuery("select address, password from UserDBInfo", null)) {
            cursor.moveToFirst();
            assertFalse("10.0.0.7".equals(cursor.getString(0)));
            assertFalse("second".equals(cursor.getString(1)));
        }

        dao.deleteUserInfo(Collections.singletonList(saved));
        assertNull(dao.getUser("10.0.0.7", "admin"));
    }
}
