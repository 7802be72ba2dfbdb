/*
 * Exposes the video-talk call-log feature to callers. start and stop set up and tear down the
 * shared VideoTalkManagerImpl singleton. queryCallLogs wraps a call-log query in a BaseRunnable
 * bound to the caller's handler, and the resulting list reaches the caller only as a message on
 * that handler.
 */
package com.talberel.videotalkmodule;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.VideoTalkInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 可视对讲Facade
 */
public class VideoTalkFacade {

    /**
     * This is the same singleton that start and stop act on, so queries go through the instance
     * they initialise.
     */
    private VideoTalkManager manager = VideoTalkManagerImpl.getInstance();

    private static class VideoTalkFacadeHolder {
        static VideoTalkFacade instance = new VideoTalkFacade();
    }

    public static VideoTalkFacade getInstance() {
        return VideoTalkFacadeHolder.instance;
    }

    public void start() {
        VideoTalkManagerImpl.getInstance().init();
    }

    public void stop() {
        VideoTalkManagerImpl.getInstance().uninit();
    }

    public void queryCallLogs(final String page, final String pageSize, final String beginTime,
            final String endTime, final List<String> deviceCodes, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<VideoTalkInfo> list = manager.getCallLogList(page, pageSize,
                        beginTime, endTime, deviceCodes);
                // The list goes to the handler as message what 1.
                handler.obtainMessage(1, list).sendToTarget();
            }
        };
    }

}
