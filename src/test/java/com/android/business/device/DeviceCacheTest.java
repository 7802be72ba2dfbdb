/*
 * Logs in against a local PlatformServer for each test, so the tree load has filled the device and
 * channel caches, then checks that cached lookups send no platform query, that an unknown channel
 * code costs one query and fails, and that status pushes switch a device and its channels between
 * online and offline. A second test stops the server and checks that a device load still finishes.
 * Platform queries are counted from the server's request log by their "/mobile/" path.
 */
package com.android.business.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.common.api.ClientSession;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushModuleProxy;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The devices and channels the tree load brought are answered from the cache (by code, by
 * device, by right), a code the cache lacks is asked of the platform, and the platform's status
 * pushes turn a device and its channels off and on line.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCacheTest {
    private final PlatformServer server = new PlatformServer();

    @Before
    public void setUp() throws Exception {
        StartSupport.mainFrame(server);
    }

    @After
    public void tearDown() throws Exception {
        StartSupport.logOut(server);
    }

    private static List<String> names(List<ChannelInfo> channels) {
        List<String> names = new ArrayList<>();
        for (ChannelInfo channel : channels) {
            names.add(channel.getName());
        }
        return names;
    }

    /** The platform queries sent so far (keep-alives aside). */
    private long platformCalls() {
        // Keep-alive goes to /admin/API/accounts/keepalive, which has no "/mobile/" part, so only
        // data queries are counted.
        return server.requests.stream().filter(r -> r.contains("/mobile/")).count();
    }

    /** The platform reports the NVR's status; returns once the cache shows it. */
    private static void pushStatus(int status) throws Exception {
        // Status 1 means online; any other value is expected to show as offline.
        DeviceInfo.DeviceState state = status == 1 ? DeviceInfo.DeviceState.Online : DeviceInfo.DeviceState.Offline;
        PushModuleProxy.getInstance().addMsg("{\"cmd\":100008,\"deviceId\":\"1000001\",\"status\":" + status + "}");
        // Polls up to 100 times, 25 ms apart, about 2.5 s, draining the main looper each time so
        // work the push posted there can run.
        for (int i = 0; i < 100 && DeviceModuleProxy.getInstance().getDevice("1000001").getState() != state; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(state, DeviceModuleProxy.getInstance().getDevice("1000001").getState());
    }

    @Test
    public void cacheAnswersQueriesAndFollowsStatusPushes() throws Exception {
        long calls = platformCalls();
        ChannelModuleProxy channels = ChannelModuleProxy.getInstance();
        ChannelInfo yard = channels.getChannelBySn("1000001$1$0$1");
        assertEquals("Yard camera", yard.getName());
        assertEquals(DeviceType.DEV_TYPE_NVR, channels.getDevicByChnlID(yard.getUuid()).getType());
        assertEquals(Arrays.asList("Gate camera 1", "Yard camera"), names(channels.getDevLiveRightChannels("1000001")));
        assertEquals(Arrays.asList("Yard camera"), names(channels.getDevPlayBackRightChannels("1000001")));
        DeviceInfo door = DeviceModuleProxy.getInstance().getDeviceBySnCode("1000002");
        assertEquals(DeviceType.DEV_TYPE_ENTRANCE, door.getType());
        assertEquals(Arrays.asList("Lobby door"), names(channels.getChannelList(door.getUuid())));
        // Every lookup above, by code, device or right, was answered without a new platform query.
        assertEquals(calls, platformCalls());

        try {
            channels.getChannelBySn("1000009$1$0$0");
            fail("a channel the platform does not hold");
        } catch (BusinessException e) {
            // An unknown code fails with error code 5, after exactly one query,
            // getDeviceListByChannelList.
            assertEquals(5, e.errorCode);
        }
        assertEquals(calls + 1, platformCalls());
        assertTrue(server.requests.contains("POST /admin/API/mobile/getDeviceListByChannelList"));

        pushStatus(0);
        // The NVR going offline takes its channel with it, while the channel of device 1000002
        // stays online.
        assertEquals(ChannelInfo.ChannelState.Offline, channels.getChannel("1000001$1$0$0").getState());
        assertEquals(ChannelInfo.ChannelState.Online, channels.getChannel("1000002$7$0$0").getState());
        pushStatus(1);
        // The online push brings the NVR's other channel back too.
        assertEquals(ChannelInfo.ChannelState.Online, channels.getChannel("1000001$1$0$1").getState());
    }

    @Test
    public void deviceLoadEndsWhileThePlatformIsUnreachable() throws Exception {
        // the NVR left the cache, so its page asks the platform, which cannot be reached
        DeviceModuleProxy.getInstance().getBusiness().destroyDevice("1000001");
        // The port is read before stopping so the server can restart on the same address the
        // session uses, ready for tearDown's logout.
        int port = URI.create(ClientSession.getInstance().getServerAddress()).getPort();
        server.stop();
        // Daemon thread, so a load that never returns cannot keep the JVM alive; the test only
        // requires that it ends, with or without data.
        Thread load = new Thread(() -> new GroupDeviceLoader().startLoad(null));
        load.setDaemon(true);
        load.start();
        StartSupport.await(() -> !load.isAlive());
        server.start(port);
    }
}
