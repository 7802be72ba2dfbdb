package com.android.business.pec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A door command goes to the platform as the door dialog sends it; one the platform refuses fails. */
@RunWith(RobolectricTestRunner.class)
public class PecModuleTest {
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
    public void doorCommandReachesThePlatform() throws Exception {
        Message opened = StartSupport.call(h -> PecModuleProxy.instance().asyncSetDoorCmd("1000002$7$0$0", DoorCmdType.DOOR_CMD_OPEN, 0L, 0L, h));
        assertEquals(1, opened.what);
        assertEquals(true, opened.obj);
        // the main frame's own requests (keep-alive, ...) run beside it
        assertTrue(server.requests.contains("POST /admin/API/mobile/setDoorCmd"));

        Message refused = StartSupport.call(h -> PecModuleProxy.instance().asyncSetDoorCmd("1000009$7$0$0", DoorCmdType.DOOR_CMD_CLOSE, 0L, 0L, h));
        assertEquals(2, refused.what);
    }
}
