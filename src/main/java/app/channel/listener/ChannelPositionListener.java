/*
 * Single-method callback that hands an int position to implementers.
 */
package app.channel.listener;

public interface ChannelPositionListener {

    void onPositionChanged(int position);
}
