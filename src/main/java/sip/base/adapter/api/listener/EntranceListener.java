package sip.base.adapter.api.listener;

import android.content.Context;

import com.mm.dahua.sipbaseadaptermodule.bean.ChannelBean;

/**
 * What the SIP module asks of the platform during a call: a talk device's video and door
 * channels, opening the door, and attributes shared between the call screens (such as
 * "KEY_VT_CALL_BUSY").
 */
public interface EntranceListener {

    interface DoorOpenCallback {
        void onResult(boolean isSuccess, String errorMessage);
    }

    void putExtendAttr(String key, Object value);

    Object getExtendAttr(String key);

    /** Opens the door on a door channel; the callback may come on another thread. */
    void onDoorOpen(Context context, String channelId, String doorIndex, DoorOpenCallback callback);

    ChannelBean onGetDoorChannelByDeviceId(String deviceId);

    ChannelBean onGetVideoChannelByDeviceId(String deviceId);
}
