/*
 * Logs in against a local PlatformServer before each test and logs out after, then checks the
 * platform session from the app's side: keep-alive requests with repeated token renewal, a single
 * lost-session notice when the server drops its sessions, no more traffic after logout, and MQ
 * publications reaching push watchers. A watcher registered in setUp, and removed in tearDown
 * before logout, records the cmd of each push notification into a list shared with the tests. The
 * server's request log, with entries like "PUT /admin/API/accounts/keepalive", is the other
 * evidence; tests note its size first and read only what came after.
 */
package com.android.business.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.core.common.api.ClientSession;

import com.android.business.common.PushWatcher;
import com.android.business.push.export.PushModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import static com.mm.dss.app.StartSupport.await;
import static com.mm.dss.app.StartSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The session with the platform that the app's login opens: keep-alive and token renewal, the
 * disconnect notice, logout and MQ messages.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformSessionTest {

    /**
     * Thread-safe list, so the test thread can read it while notifications are added from
     * whichever thread delivers them.
     */
    private final List<Integer> messages = new CopyOnWriteArrayList<>();
    private final PushWatcher watcher = new PushWatcher() {
        @Override
        public void notify(Context context, Intent intent, int cmd, String method, String content) {
            messages.add(cmd);
        }
    };
    private final PlatformServer server = new PlatformServer();

    @Before
    public void setUp() throws Exception {
        StartSupport.mainFrame(server);
        PushModuleProxy.getInstance().addEventWatcher(watcher);
    }

    @After
    public void tearDown() throws Exception {
        PushModuleProxy.getInstance().removeWatcher(watcher);
        StartSupport.logOut(server);
    }

    /**
     * Searches only requests logged from index sent onward, so traffic before the test's mark is
     * ignored; with sent 4 and six requests logged, only entries 4 and 5 are checked.
     */
    private boolean keptAliveSince(int sent) {
        return server.requests.subList(sent, server.requests.size()).contains("PUT /admin/API/accounts/keepalive");
    }

    @Test
    public void sessionIsKeptAliveAndItsTokenRenewed() throws Exception {
        int sent = server.requests.size();
        String token = ClientSession.getInstance().getToken();
        // Passes only once a keep-alive has gone out after the mark and the session token differs
        // from the one read at the start.
        await(() -> keptAliveSince(sent) && !token.equals(ClientSession.getInstance().getToken()));
        // once keep-alive is on, the timer goes on renewing it
        String renewed = ClientSession.getInstance().getToken();
        await(() -> !renewed.equals(ClientSession.getInstance().getToken()));
        // The server must still hold a session for the newest token, so each renewal replaced the
        // token without losing the session.
        assertTrue(server.hasSession(ClientSession.getInstance().getToken()));
    }

    @Test
    public void lostSessionIsReportedOnce() throws Exception {
        // With every session forgotten by the server, the test waits for the app to push cmd
        // 100011.
        server.dropSessions();
        await(() -> messages.contains(100011));
        // The pause and the main-looper drain give a repeated notice time to arrive, so the count
        // of exactly one means something.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.stream().filter(cmd -> cmd == 100011).count());
        // the app logs in again by itself; its loop ends with that login
        await(() -> server.hasSession(ClientSession.getInstance().getToken()));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        int sent = server.requests.size();
        await(() -> keptAliveSince(sent));
        String token = ClientSession.getInstance().getToken();
        // call runs the async logout and returns the handler's Message; obj true is the reported
        // success, after which the old token must be unknown to the server.
        assertEquals(true, call(UserModuleProxy.instance()::asynLogout).obj);
        assertFalse(server.hasSession(token));
        int requests = server.requests.size();
        Thread.sleep(2500);
        // Nothing may be sent in the 2.5 s after logout, so the keep-alive timer must have
        // stopped; the request list is the failure text, showing what was sent.
        assertEquals(server.requests.toString(), requests, server.requests.size());
        // A deliberate logout must not raise the lost-session notice.
        assertFalse(messages.contains(100011));
    }

    @Test
    public void alarmPublishedOnTheUsersTopicReachesTheApp() throws Exception {
        String alarm = "{\"cmd\":100023,\"alarmCode\":\"A1\"}";
        String event = "{\"cmd\":100008,\"deviceCode\":\"1000001\"}";
        // Up to 100 rounds of 100 ms, about 10 s; both messages are published at rounds 0, 10, 20
        // and so on, because QoS at most once has no redelivery and the app may subscribe only
        // after an earlier publish.
        for (int i = 0; i < 100 && !(messages.contains(100023) && messages.contains(100008)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            if (i % 10 == 0) {
                publish("mq/alarm/msg/topic/1", alarm);
                publish("mq/common/msg/topic", event);
            }
        }
        await(() -> messages.contains(100023) && messages.contains(100008));
        // The app must have asked the platform for its MQ settings.
        assertNotEquals(-1, server.requests.indexOf("POST /admin/API/BRM/Config/GetMqConfig"));
    }

    private void publish(String topic, String payload) {
        // Publishes straight into the embedded broker under the name "platform"; the payload is
        // the UTF-8 bytes of the JSON text.
        StartSupport.broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8))).build(), "platform");
    }
}
