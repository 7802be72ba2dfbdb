package com.android.business.group;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The organisation tree loads after login (groups, then their devices and channels) and is paged
 * and searched per tree type as the tree screens ask: the live tree ("1") shows what has live
 * video, the door tree ("5") the door devices.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTreeTest {
    private final PlatformServer server = new PlatformServer();

    @Before
    public void setUp() throws Exception {
        StartSupport.mainFrame(server);
    }

    @After
    public void tearDown() throws Exception {
        StartSupport.logOut(server);
    }

    private static List<String> names(List<Message> messages) {
        List<String> names = new ArrayList<>();
        for (Message message : messages) {
            if (message.obj != null) {
                for (Object item : (List<?>) message.obj) {
                    names.add(name((DataInfo) item));
                }
            }
        }
        return names;
    }

    private static String name(DataInfo info) {
        if (info instanceof GroupInfo) {
            return "group " + ((GroupInfo) info).getGroupName();
        }
        return info instanceof DeviceInfo ? "device " + ((DeviceInfo) info).getName() : "channel " + ((ChannelInfo) info).getName();
    }

    private static List<String> page(String treeType, String groupId) throws InterruptedException {
        return names(Arrays.asList(StartSupport.call(h -> GroupModuleProxy.getInstance().asynGetGroupTreePageData(treeType, groupId, null, 20, h))));
    }

    @Test
    public void treeIsLoadedPagedAndSearchedPerType() throws Exception {
        // the lobby holds a door and no camera: it shows in the door tree and not in the live one
        assertEquals(Arrays.asList("device Gate camera"), page("1", null));
        assertEquals(Arrays.asList("group Lobby"), page("5", null));
        assertEquals(Arrays.asList("device Lobby door", "device Door station"), page("5", "002"));

        assertEquals(Arrays.asList("channel Yard camera"),
                names(StartSupport.call(h -> GroupModuleProxy.getInstance().asynSearchGroupTreeChannelsDepth("1", null, "yard", h), 4)));
        assertEquals(Arrays.asList("device Lobby door", "channel Lobby door"),
                names(StartSupport.call(h -> GroupModuleProxy.getInstance().asynSearchGroupTreeDevChlDepth("5", null, "LOBBY", h), 4)));
        assertEquals(Arrays.asList(),
                names(StartSupport.call(h -> GroupModuleProxy.getInstance().asynSearchGroupTreeChannelsDepth("1", null, "lobby", h), 4)));

        // a group search covers the group and its sub groups, and no other group
        assertEquals(Arrays.asList("channel Door station camera"),
                names(StartSupport.call(h -> GroupModuleProxy.getInstance().asynSearchGroupChannelsDepth("002", "camera", null, h), 1)));
        assertEquals(Arrays.asList("channel Gate camera 1", "channel Yard camera", "channel Door station camera"),
                names(StartSupport.call(h -> GroupModuleProxy.getInstance().asynSearchGroupChannelsDepth("001", "camera", null, h), 1)));
    }
}
