package com.android.business.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.business.entity.ChannelDBO;
import com.android.business.entity.FolderDBO;
import com.android.dahua.dhcommon.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Favourite folders and channels are kept in the local database per user and server. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteDaoTest {

    @Test
    public void foldersAndChannelsAreStoredPerUser() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore prefs = PreferenceStore.getInstance(context);
        prefs.putString("HOST_HELP", "10.0.0.1");
        prefs.putString("USER_NAME_HELP", "alice");

        FolderDao folderDao = new FolderDao(context);
        ChannelDao channelDao = new ChannelDao(context);
        assertTrue(folderDao.addFolder("Lobby"));
        FolderDBO lobby = folderDao.getFolderDBO("Lobby");
        channelDao.addChannel(lobby, "ch-1", "Gate camera", "CameraPtz", "Lobby", 8L);

        List<ChannelDBO> channels = channelDao.getChannels(lobby);
        assertEquals(1, channels.size());
        assertEquals("Gate camera", channels.get(0).getChannelName());
        assertEquals(8L, channels.get(0).getCapability());

        assertTrue(folderDao.changeFolderName(lobby, null, "Hall"));
        assertEquals(lobby.getFolderId(), folderDao.getFolderDBO("Hall").getFolderId());

        prefs.putString("USER_NAME_HELP", "bob");
        assertNull(new FolderDao(context).getFolderDBO("Hall"));
    }
}
