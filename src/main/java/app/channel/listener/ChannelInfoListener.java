/*
 * Callback interface with one method that receives a ChannelInfo object.
 */
package app.channel.listener;

import com.android.business.entity.ChannelInfo;

public interface ChannelInfoListener {

    void onChannelInfoChanged(ChannelInfo channelInfo);
}
