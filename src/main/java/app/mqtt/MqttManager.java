/*
 * Manages one MQTT connection through the Paho Android client. restart() drops any old client,
 * starts a background HandlerThread for acknowledgements, then builds a client with automatic
 * reconnect and connects it; each successful connect or reconnect subscribes the configured topics
 * again. Incoming payloads are decoded to strings and passed to the MqttEventListener. The message
 * id is then posted to the background thread, which acknowledges it because the client runs in
 * manual-ack mode. disconnect() releases the client and stops the thread.
 */
package app.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.ParcelableMqttMessage;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttManager {

    private Context context;
    /**
     * Null before the first restart() and after a successful disconnect(); the methods and
     * callbacks that use it check for null first, so a callback arriving after disconnect does
     * nothing with it.
     */
    private MqttAndroidClient client;
    private boolean secure;
    private String host;
    private int port;
    private String username;
    private String password;
    /**
     * Paired by index when subscribing, so qos[i] applies to topics[i].
     */
    private String[] topics;
    private int[] qos;
    private MqttConnectOptions connectOptions;
    private MqttEventListener listener;
    /**
     * The handler can outlive a quit thread, so liveness is judged through handlerThread, not
     * handler.
     */
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * Only stores the settings; nothing connects until restart() is called. A null listener means
     * messages and connect failures go unreported.
     */
    public MqttManager(Context context, boolean secure, String host, int port, String username, String password, String[] topics, int[] qos, MqttEventListener listener) {
        this.context = context;
        this.secure = secure;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.topics = topics;
        this.qos = qos;
        this.listener = listener;
    }

    /**
     * Unsubscribing first replaces any existing subscriptions. If unsubscribe throws, subscribe is
     * skipped and the error is only printed.
     */
    private void resubscribe() {
        try {
            if (null != client) {
                client.unsubscribe(topics);
                client.subscribe(topics, qos);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new thread only when none exists or the previous one has stopped, so repeated calls
     * reuse a live thread.
     */
    private void startMessageThread() {
        if (null == handlerThread || !handlerThread.isAlive()) {
            if (null != handler) {
                try {
                    // Drops acknowledgements still queued on the old handler, whose looper has
                    // stopped.
                    handler.removeMessages(1);
                } catch (Exception e) {
                }
            }
            handlerThread = new HandlerThread("Message Delete");
            handlerThread.start();
            // Bound to the new thread's looper, so acknowledgeMessage runs off the thread that
            // delivered the message; code 1 carries the message id in obj, and any failure is
            // ignored.
            handler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1) {
                        try {
                            String id = (String) msg.obj;
                            if (null != id && null != client) {
                                client.acknowledgeMessage(id);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            };
        }
    }

    private void connect() {
        // The client id is the device's Android ID, or "MQTT" plus the current time in
        // milliseconds when that is empty, which then changes on every connect.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String clientId = TextUtils.isEmpty(androidId) ? "MQTT" + System.currentTimeMillis() : androidId;
        String serverUri = secure ? String.format("ssl://%s:%d", host, port) : String.format("tcp://%s:%d", host, port);
        // A new client replaces the field on each call; with MANUAL_ACK each delivered message is
        // acknowledged by id, which the handler thread does.
        client = new MqttAndroidClient(context, serverUri, clientId, null, MqttAndroidClient.Ack.MANUAL_ACK);
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // The first connect subscribes in connectWithListener's onSuccess; here only
                // automatic reconnects subscribe again.
                if (reconnect) {
                    resubscribe();
                }
            }

            @Override
            public void connectionLost(Throwable cause) {

            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                byte[] payloadBytes = message.getPayload();
                if (null != payloadBytes) {
                    // Decoded with the platform default charset.
                    String payload = new String(payloadBytes);
                    if (null != listener) {
                        listener.onMqttReceive(topic, payload);
                    }
                    // Only a ParcelableMqttMessage carries the id that acknowledgeMessage needs;
                    // other message types get no acknowledgement here.
                    if (message instanceof ParcelableMqttMessage) {
                        String id = ((ParcelableMqttMessage) message).getMessageId();
                        if (null != client) {
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = id;
                            // If the ack thread was never started or has stopped, it is recreated
                            // before sending, so the id reaches a live handler.
                            if (null != handler && null != handlerThread && handlerThread.isAlive()) {
                                handler.sendMessage(msg);
                            } else {
                                startMessageThread();
                                handler.sendMessage(msg);
                            }
                        }
                    }
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }
        });
        connectOptions = new MqttConnectOptions();
        connectOptions.setAutomaticReconnect(true);
        if (!TextUtils.isEmpty(username)) {
            connectOptions.setUserName(username);
        }
        if (!TextUtils.isEmpty(password)) {
            connectOptions.setPassword(password.toCharArray());
        }
        // If building the socket factory throws, including an IllegalStateException from
        // TrustAllManager, the error is printed and the connection goes ahead without a custom
        // factory.
        if (secure) {
            try {
                TrustManager[] trustManagers = new TrustManager[]{new TrustAllManager()};
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagers, null);
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                connectOptions.setSocketFactory(sslSocketFactory);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        connectWithListener();
    }

    /**
     * Connects only when a client exists and is not yet connected. Success subscribes the topics
     * and failure goes to the listener. An MqttException thrown by connect itself is only printed.
     */
    private void connectWithListener() {
        try {
            if (null != client && !client.isConnected()) {
                client.connect(connectOptions, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        resubscribe();
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        if (null != listener) {
                            listener.onConnectFailure(exception);
                        }
                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * unregisterResources runs before disconnect; if disconnect throws, the field keeps the old
     * client. The handler field stays set, which startMessageThread copes with by checking whether
     * the thread is alive.
     */
    public void disconnect() {
        try {
            if (null != client) {
                client.unregisterResources();
                client.disconnect();
                client = null;
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        if (null != handlerThread) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    public void restart() {
        // Does nothing unless host, topics and qos are set. Order: drop the old client, ensure the
        // ack thread, then build and connect a new one.
        if (!TextUtils.isEmpty(host) && null != topics && null != qos) {
            disconnect();
            startMessageThread();
            connect();
        }
    }

    // Validates certificate chains with the platform's default trust managers.
    public static class TrustAllManager implements TrustManager, X509TrustManager {

        private final X509TrustManager delegate;

        public TrustAllManager() {
            delegate = defaultTrustManager();
        }

        /**
         * A null KeyStore makes the factory use the platform's default trust store. The first
         * X509TrustManager found is returned; a failure or none found throws IllegalStateException
         * out of the constructor.
         */
        private static X509TrustManager defaultTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("No X509TrustManager available");
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Each check passes straight to the delegate, so a chain the default trust store
            // rejects throws CertificateException here.
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }
}
