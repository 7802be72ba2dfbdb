/*
 * Looks up talk devices by serial code in the platform's device cache. It wraps the first
 * channel's code and name in a ChannelBean, or returns null when the device or channel is missing.
 * Door opening sends the platform door command inside a BaseRunnable and reports through a
 * BaseHandler, whose message decides success. Attributes set by one call screen are kept in a map
 * that any other can read.
 */
package com.talberel.sipmobilemodule;

import android.content.Context;
import android.os.Message;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.common.ErrorCodeParser;
import com.android.business.device.ChannelList;
import com.android.business.device.Device;
import com.android.business.device.DeviceFactory;
import com.android.business.entity.ChannelInfo;
import com.android.business.exception.BusinessException;
import com.android.business.pec.DoorCmdType;
import com.mm.dahua.sipbaseadaptermodule.bean.ChannelBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sip.base.adapter.api.listener.EntranceListener;

/**
 * The platform's side of a call for the SIP module: a talk device's first video or door channel
 * from the device cache, opening a door with the platform's door command, and the attributes the call
 * screens share.
 */
public class BusDataProviderHelper implements EntranceListener {
    /**
     * ConcurrentHashMap refuses null keys and values, so putting either, or getting with a null
     * key, throws NullPointerException.
     */
    private final Map<String, Object> extendAttrs = new ConcurrentHashMap<>();

    @Override
    public void putExtendAttr(String key, Object value) {
        extendAttrs.put(key, value);
    }

    @Override
    public Object getExtendAttr(String key) {
        return extendAttrs.get(key);
    }

    /**
     * Must run on a thread with a looper, which gets the result.
     */
    @Override
    public void onDoorOpen(Context context, final String channelId, String doorIndex, final DoorOpenCallback callback) {
        final BaseHandler handler = new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // Success needs both what 1 and an obj of Boolean.TRUE; anything else passes the
                // description of arg1 to the callback.
                boolean opened = msg.what == 1 && Boolean.TRUE.equals(msg.obj);
                callback.onResult(opened, opened ? null : ErrorCodeParser.getErrorDesc(msg.arg1));
            }
        };
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean opened = DataAdapterImpl.getInstance().setDoorCmd(channelId, DoorCmdType.DOOR_CMD_OPEN, 0, 0);
                // The adapter's answer travels as obj with what 1, which the handler above turns
                // into the callback result.
                handler.obtainMessage(1, opened).sendToTarget();
            }
        };
    }

    @Override
    public ChannelBean onGetDoorChannelByDeviceId(String deviceId) {
        Device device = DeviceFactory.getInstance().getDeviceBySnCode(deviceId);
        return device == null ? null : firstChannel(device.getDoorChnlList());
    }

    @Override
    public ChannelBean onGetVideoChannelByDeviceId(String deviceId) {
        Device device = DeviceFactory.getInstance().getDeviceBySnCode(deviceId);
        return device == null ? null : firstChannel(device.getCameraChnlList());
    }

    private ChannelBean firstChannel(ChannelList channels) {
        // An empty list gives null, the same answer as an unknown device.
        if (channels.isEmpty()) {
            return null;
        }
        ChannelInfo channel = channels.get(0).mData;
        return new ChannelBean(channel.getChnSncode(), channel.getName());
    }
}
