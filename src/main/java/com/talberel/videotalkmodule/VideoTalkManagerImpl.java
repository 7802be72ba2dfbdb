/*
 * Implements the manager by passing data calls to the DataAdapterImpl singleton and tying module
 * start-up and shutdown to the push watcher singleton. Offline subscription is stored through the
 * generic alarm-subscribe calls, with the boolean mapped to and from a string flag.
 */
package com.talberel.videotalkmodule;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.VideoTalkInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 可视对讲实现类
 */
public class VideoTalkManagerImpl implements VideoTalkManager {
    DataAdapterInterface dataAdapter = DataAdapterImpl.getInstance();

    static class VideoTalkManagerHolder {
        static VideoTalkManagerImpl instance = new VideoTalkManagerImpl();
    }

    public static VideoTalkManager getInstance() {
        return VideoTalkManagerHolder.instance;
    }

    @Override
    public void init() {
        VideoTalkPushWatcher.getInstance().init();
    }

    @Override
    public void uninit() {
        VideoTalkPushWatcher.getInstance().uninit();
    }

    @Override
    public List<VideoTalkInfo> getCallLogList(String page, String pageSize, String beginTime,
              String endTime, List<String> deviceCodes) throws BusinessException {
        return dataAdapter.getCallLogList(page, pageSize, beginTime, endTime, deviceCodes);
    }

    @Override
    public void setOfflineSubscribeStatus(boolean status) throws BusinessException {
        // true is sent as "1" and false as "0"; the getter below reads the same type code "2".
        dataAdapter.setAlarmSubscribeStatus("2", status ? "1" : "0", "");
    }

    @Override
    public boolean getOfflineSubscribeStatus() throws BusinessException {
        String status = dataAdapter.getAlarmSubscribeStatus("2").getStatus();
        // Only the exact string "1" reads as subscribed; "0", any other value or null all give
        // false.
        return "1".equals(status);
    }

    @Override
    public String getServiceStatus() throws BusinessException {
        return dataAdapter.getServiceStatus();
    }
}
