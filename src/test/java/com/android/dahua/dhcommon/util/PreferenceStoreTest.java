/*
 * A Robolectric test writes a string, an int and a boolean through PreferenceStore after calling
 * upgradeStorage. It then checks that the raw password in the dh_data preferences is not the plain
 * text, while the store's getters return all three values.
 */
package com.android.dahua.dhcommon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void valuesAreStoredEncryptedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.upgradeStorage();
        store.putString("Key_Password", "s3cret");
        store.putInt("Key_Port", 443);
        store.putBoolean("Key_Https_Status", true);

        // Read with the platform API, bypassing the store, to see what was actually written to the
        // preferences file.
        String raw = context.getSharedPreferences("dh_data", Context.MODE_PRIVATE).getString("Key_Password", null);
        assertFalse("s3cret".equals(raw));
        assertEquals("s3cret", store.getString2("Key_Password"));
        assertEquals(443, store.getInt("Key_Port"));
        assertTrue(store.getBoolean("Key_Https_Status", false));
        assertTrue(store.contains2("Key_Port"));
    }
}
