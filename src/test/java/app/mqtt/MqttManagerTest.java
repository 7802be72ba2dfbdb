package app.mqtt;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.eclipse.paho.android.service.MqttService;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An alarm published on the user's alarm topic of a real broker on loopback reaches the listener. */
@RunWith(RobolectricTestRunner.class)
public class MqttManagerTest {

    @Test
    public void alarmOnSubscribedTopicReachesListener() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        Server broker = new Server();
        broker.startServer(new MemoryConfig(config));
        try {
            // the host binds the Paho service for the client, as Android does
            Application app = RuntimeEnvironment.getApplication();
            MqttService service = Robolectric.setupService(MqttService.class);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), service.onBind(new Intent()));
            List<String> received = new CopyOnWriteArrayList<>();
            MqttManager manager = new MqttManager(app, false, "127.0.0.1", port, null, null,
                    new String[]{"mq/alarm/msg/topic/1"}, new int[]{0}, new MqttEventListener() {
                        @Override
                        public void onMqttReceive(String topic, String message) {
                            received.add(topic + " " + message);
                        }

                        @Override
                        public void onConnectFailure(Throwable exception) {
                            received.add("failure " + exception);
                        }
                    });
            manager.restart();
            String alarm = "{\"cmd\":100023,\"alarmCode\":\"A1\"}";
            for (int i = 0; i < 100 && received.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
                if (i % 10 == 9) {
                    broker.internalPublish(MqttMessageBuilders.publish().topicName("mq/alarm/msg/topic/1").qos(MqttQoS.AT_MOST_ONCE)
                            .payload(Unpooled.copiedBuffer(alarm.getBytes(StandardCharsets.UTF_8))).build(), "platform");
                }
            }
            manager.disconnect();
            assertEquals("mq/alarm/msg/topic/1 " + alarm, received.get(0));
        } finally {
            broker.stopServer();
        }
    }
}
