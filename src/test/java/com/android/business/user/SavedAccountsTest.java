/*
 * A Robolectric test drives the user module through two saves, a lookup, a full listing and a
 * delete. It then reads the database table directly to check that the stored address and password
 * differ from the plain values.
 */
package com.android.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.business.database.DatabaseHelper;
import com.android.business.entity.UserDBInfo;
import com.mm.dss.app.StartSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Saved accounts as the login screen keeps them: stored encrypted, one per server and user
 * (saving again updates it), found by server and user, deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedAccountsTest {

    @Test
    public void savedAccountIsEncryptedFoundUpdatedAndDeleted() throws Exception {
        // the launcher behind its tamper check starts the modules
        StartSupport.startBehindTamperCheck(true);
        UserModuleProxy users = UserModuleProxy.instance();
        // Both saves share address and user name but differ in port and password, so the second
        // must replace the first instead of adding a row.
        users.saveUserToDB(new UserDBInfo("10.0.0.7", "443", "admin", "1", "first"));
        users.saveUserToDB(new UserDBInfo("10.0.0.7", "8443", "admin", "1", "second"));

        UserDBInfo saved = users.getUser("10.0.0.7", "admin");
        assertEquals("second", saved.getPassword());
        assertEquals("8443", saved.getPort());
        // Filtering the full list by address shows that one entry is left for 10.0.0.7.
        assertEquals(1, users.getUserInfoFromDB().stream().filter(u -> "10.0.0.7".equals(u.getAddress())).count());

        SQLiteDatabase db = DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // The raw query bypasses the module, so a row storing the plain address or password fails
        // the check; with no rows the loop checks nothing.
        try (Cursor cursor = db.rawQuery("select address, password from UserDBInfo", null)) {
            while (cursor.moveToNext()) {
                assertFalse("10.0.0.7".equals(cursor.getString(0)));
                assertFalse("second".equals(cursor.getString(1)));
            }
        }

        users.deleteUserInfo(Collections.singletonList(saved));
        assertNull(users.getUser("10.0.0.7", "admin"));
    }
}
