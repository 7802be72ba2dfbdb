package com.android.business.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FolderDBO;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Favourites as the favourite popup and folder screen keep them: folders, and in them channels of
 * the tree (each once), in the local database of the logged-in user on this server; a folder is
 * renamed in place.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    private final PlatformServer server = new PlatformServer();

    @Before
    public void setUp() throws Exception {
        StartSupport.mainFrame(server);
    }

    @After
    public void tearDown() throws Exception {
        StartSupport.logOut(server);
    }

    @Test
    public void foldersAndChannelsAreStoredPerUser() throws Exception {
        FavoriteDBProxy favorites = FavoriteDBProxy.getInstance();
        assertTrue(favorites.addFolder("Lobby"));
        FolderDBO lobby = favorites.getFolderDBO("Lobby");
        ChannelInfo gate = ChannelModuleProxy.getInstance().getChannelBySn("1000001$1$0$0");
        assertFalse(favorites.checkChannelIsExists(lobby, gate.getChnSncode()));
        assertNotNull(favorites.addChannel(lobby, gate.getChnSncode(), gate.getName(), "Normal", "Favorites/Lobby", gate.getCapability()));
        assertTrue(favorites.checkChannelIsExists(lobby, gate.getChnSncode()));

        List<ChannelDBO> channels = favorites.getChannels(lobby);
        assertEquals(1, channels.size());
        assertEquals("Gate camera 1", channels.get(0).getChannelName());

        // as the folder screen renames a top folder
        assertTrue(favorites.changeFolderName(lobby, "Hall", null));
        assertEquals(lobby.getFolderId(), favorites.getFolderDBO("Hall").getFolderId());
        assertNull(favorites.getFolderDBO("Lobby"));
    }
}
