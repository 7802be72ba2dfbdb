/*
 * Callback for MqttManager: gets each decoded message with its topic, and connect failures.
 */
package app.mqtt;

public interface MqttEventListener {

    void onMqttReceive(String topic, String message);

    void onConnectFailure(Throwable exception);
}
