package com.android.business.pec;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import com.android.business.BusinessSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A door command goes to the platform as the door dialog sends it; one the platform refuses fails. */
@RunWith(RobolectricTestRunner.class)
public class PecModuleTest {
    @Before
    public void setUp() throws Exception {
        BusinessSession.login();
    }

    @After
    public void tearDown() throws Exception {
        BusinessSession.logout();
    }

    @Test
    public void doorCommandReachesThePlatform() throws Exception {
        Message opened = BusinessSession.call(h -> PecModuleProxy.instance().asyncSetDoorCmd("1000002$7$0$0", DoorCmdType.DOOR_CMD_OPEN, 0L, 0L, h));
        assertEquals(1, opened.what);
        assertEquals(true, opened.obj);
        assertEquals("POST /admin/API/mobile/setDoorCmd", BusinessSession.server.requests.get(BusinessSession.server.requests.size() - 1));

        Message refused = BusinessSession.call(h -> PecModuleProxy.instance().asyncSetDoorCmd("1000009$7$0$0", DoorCmdType.DOOR_CMD_CLOSE, 0L, 0L, h));
        assertEquals(2, refused.what);
    }
}
