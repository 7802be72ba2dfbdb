package com.android.business.adapter;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.core.common.api.ClientSession;

import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.defense.server.PlatformServer;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import static com.mm.dss.app.StartSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The session with the platform as the user manager drives it: the platform SDK chosen by class
 * name, the server at the address and port the user typed (HTTP, as the debug option sets it),
 * two-step login, keep-alive and token renewal, the disconnect notice, logout and MQ alarms.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformSessionTest {

    private final List<String> messages = new CopyOnWriteArrayList<>();
    private final List<String> alarms = new CopyOnWriteArrayList<>();
    private PlatformServer server;
    private Server broker;
    private DataAdapterInterface adapter;

    @Before
    public void setUp() throws Exception {
        int brokerPort = freePort();
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(brokerPort));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(config));
        server = new PlatformServer().set("mqtt", "127.0.0.1:" + brokerPort).set("ftpIp", "127.0.0.1").set("ftpPort", "2121");
        int port = server.start(0);

        Application app = RuntimeEnvironment.getApplication();
        EnvironmentInfo env = new EnvironmentInfo();
        env.setApplication(app);
        env.setHttps(false);
        env.setClientType("phone");
        env.setClientMac("02:00:00:00:00:01");
        adapter = DataAdapterImpl.getInstance();
        adapter.createDataAdapter("com.android.business.adapter.DataAdapterExpressImpl");
        adapter.initEnvironmentInfo(env);
        adapter.registerMessageCallback(messages::add);
        adapter.registerAlarmMessageCallback(alarms::add);
        adapter.setMQEnable(false);
        adapter.initServer("127.0.0.1", port);
    }

    @After
    public void tearDown() throws Exception {
        adapter.logout();
        server.stop();
        broker.stopServer();
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private UserInfo login(String password) throws BusinessException {
        return adapter.login("system", password, "", "02:00:00:00:00:01", 0, "0");
    }

    @Test
    public void loginAnswersTheChallengeAndRefusesAWrongPassword() throws Exception {
        try {
            login("wrong");
            fail("logged in with a wrong password");
        } catch (BusinessException e) {
            assertEquals(2011, e.errorCode);
        }
        UserInfo user = login("admin123");
        assertEquals("1", user.getUserId());
        assertTrue(server.hasSession(ClientSession.getInstance().getToken()));
        assertEquals("DSS Pro", adapter.getPlatform().getPlatform());
    }

    @Test
    public void sessionIsKeptAliveAndItsTokenRenewed() throws Exception {
        login("admin123");
        adapter.getPlatform();
        String first = ClientSession.getInstance().getToken();
        await(() -> !server.hasSession(first));
        assertNotEquals(first, ClientSession.getInstance().getToken());
        assertTrue(server.hasSession(ClientSession.getInstance().getToken()));

        // the platform's protocol version turned keep-alive on: the next session sends keep-alives
        // and renews its token on the timer
        adapter.logout();
        login("admin123");
        String second = ClientSession.getInstance().getToken();
        await(() -> server.requests.contains("PUT /admin/API/accounts/keepalive")
                && !second.equals(ClientSession.getInstance().getToken()));
        assertTrue(server.hasSession(ClientSession.getInstance().getToken()));
    }

    @Test
    public void lostSessionIsReportedOnce() throws Exception {
        login("admin123");
        server.dropSessions();
        await(() -> !messages.isEmpty());
        Thread.sleep(1500);
        assertEquals(1, messages.size());
        assertEquals(100011, new org.json.JSONObject(messages.get(0)).getInt("cmd"));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        login("admin123");
        adapter.getPlatform(); // keep-alive on: the next session renews its token on a timer
        adapter.logout();
        login("admin123");
        await(() -> server.requests.contains("PUT /admin/API/accounts/keepalive"));
        String token = ClientSession.getInstance().getToken();
        assertTrue(adapter.logout());
        assertFalse(server.hasSession(token));
        int requests = server.requests.size();
        Thread.sleep(2500);
        assertEquals(server.requests.toString(), requests, server.requests.size());
        assertTrue(messages.isEmpty());
    }

    @Test
    public void queriesReturnWhatTheServerHolds() throws Exception {
        login("admin123");
        DeviceWithChannelList devices = adapter.getDeviceList(java.util.Collections.singletonList("1000001"));
        assertEquals("Gate camera", devices.getDevWithChannelList().get(0).getDeviceInfo().getName());
        assertEquals(2121, adapter.queryAlarmImageFtpInfo().port);
        assertEquals("8", adapter.getCountsDataByChannels("day", "2024-01-01", java.util.Collections.singletonList("1000001$1$0$0")).getEnteredTotal());
        assertEquals(1, adapter.queryRecord("1000001$1$0$0", com.android.business.entity.RecordInfo.RecordResource.Platform,
                com.android.business.entity.RecordInfo.RecordEventType.All, 1700000000, 1700086400,
                com.android.business.entity.RecordInfo.StreamType.All_Type).size());
        try {
            adapter.queryUserRole();
            fail("answered a call the server does not hold");
        } catch (BusinessException e) {
            assertEquals(2, e.errorCode);
        }
    }

    @Test
    public void alarmPublishedOnTheUsersTopicReachesTheAlarmCallback() throws Exception {
        // the host binds the Paho service for the client, as Android does
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), service.onBind(new Intent()));
        adapter.setMQEnable(true);
        login("admin123");
        String alarm = "{\"cmd\":100023,\"alarmCode\":\"A1\"}";
        String event = "{\"cmd\":100008,\"deviceCode\":\"1000001\"}";
        for (int i = 0; i < 100 && alarms.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            if (i % 10 == 9) {
                publish("mq/alarm/msg/topic/1", alarm);
                publish("mq/common/msg/topic", event);
            }
        }
        await(() -> !alarms.isEmpty() && !messages.isEmpty());
        assertEquals(100023, new org.json.JSONObject(alarms.get(0)).getInt("cmd"));
        assertEquals(100008, new org.json.JSONObject(messages.get(0)).getInt("cmd"));
        assertNotEquals(-1, server.requests.indexOf("POST /admin/API/BRM/Config/GetMqConfig"));
    }

    private void publish(String topic, String payload) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8))).build(), "platform");
    }
}
