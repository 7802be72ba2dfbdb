/*
 * Callback interface with one method that receives an int position.
 */
package app.channel.listener;

public interface ChannelIndexListener {

    void onIndexChanged(int position);
}
