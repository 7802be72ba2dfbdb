/*
 * Holds one shared SchemeModuleProxy that wraps the scheme module taken from SchemeModuleImpl and
 * runs its init once, when the proxy is built. The plain getters forward straight to that module
 * and hand any BusinessException back to the caller. Each asyn* method puts the same kind of call
 * inside a BaseRunnable tied to the caller's handler and reports the outcome as a message "what"
 * code: 1 when the call succeeds, 2 when the module returns false.
 */
package com.android.business.scheme;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

public class SchemeModuleProxy {
    /**
     * Holder class: the JVM creates instance when Instance is first initialized, which happens on
     * the first getInstance call, and class initialization makes that creation happen once across
     * threads.
     */
    static class Instance {
        static SchemeModuleProxy instance = new SchemeModuleProxy();
    }
    SchemeModuleInterface mSchemeModule = null;

    public static SchemeModuleProxy getInstance() {
        return Instance.instance;
    }

    SchemeModuleProxy() {
        // The module is stored before init runs, so if init throws, the proxy still exists and
        // later calls go to a module whose init failed.
        mSchemeModule = SchemeModuleImpl.getInstance();
        try {
            mSchemeModule.init();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    public SchemeModuleInterface getBusiness() {return mSchemeModule;}

    /**
     * The message carries no data object, so the handler learns only that loading finished.
     */
    public void asynLoadSchemeList(BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                mSchemeModule.loadSchemeList();
                // This runs only if loadSchemeList returns without throwing, so a
                // BusinessException leaves the body before any message is sent from here.
                baseHandler.obtainMessage(1).sendToTarget();
            }
        };
    }

    public List<SchemeBaseInfo> getBaseSchemeList() throws BusinessException {
        return mSchemeModule.getBaseSchemeList();
    }


    public List<AlarmSchemeSource> getSchemeAlarmSource(int schemeId) throws BusinessException {
        return mSchemeModule.getSchemeAlarmSource(schemeId);
    }

    public SchemeBaseInfo getSchemeBaseInfo(int schemeId) throws BusinessException {
        return mSchemeModule.getSchemeBaseInfo(schemeId);
    }

    /**
     * A true result from switchSchemeState sends what 1 and false sends what 2; a thrown
     * BusinessException skips both sends in this body.
     */
    public void asynSwitchSchemeState(final int schemeId, final AlarmSchemeDetail.SchemeStateEnum state, BaseHandler baseHandler) {
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = mSchemeModule.switchSchemeState(schemeId, state);
                int msgWhat = 1;
                if (!result) {
                    msgWhat = 2;
                }
                baseHandler.obtainMessage(msgWhat).sendToTarget();
            }
        };
    }

    /**
     * Same mapping as asynSwitchSchemeState: what 1 for a true result from delScheme and what 2
     * for false.
     */
    public void asynDelScheme(final int schemeId, final BaseHandler handler){
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = mSchemeModule.delScheme(schemeId);
                int msgWhat = 1;
                if (!result) {
                    msgWhat = 2;
                }
                handler.obtainMessage(msgWhat).sendToTarget();
            }
        };
    }

    public void asynGetAlarmLinkVideo(final String channelId, final int linkType, final long alarmTime,
                                      final BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<AlarmSchemeLinkVideo> videos = mSchemeModule.getAlarmLinkVideo(channelId, linkType, alarmTime);
                // A null result from the module becomes an empty list, so the handler always
                // receives a non-null list.
                if (videos == null) {
                    videos = new ArrayList<AlarmSchemeLinkVideo>();
                }
                if (videos.size() > 0) {
                    // drop linked videos whose device or channel cannot be resolved
                    for (int i = videos.size() -1; i>=0; i--) {
                        try {
                            // Both lookups must succeed for an entry to stay; a BusinessException
                            // from either one removes it. Other exception types are not caught
                            // here.
                            ChannelModuleProxy.getInstance().getDevicByChnlID(videos.get(i).codeChannelId);
                            ChannelModuleProxy.getInstance().getChannel(videos.get(i).codeChannelId);
                        } catch (BusinessException e) {
                            videos.remove(i);
                            e.printStackTrace();
                        }
                    }
                }

                // The filtered list rides as the message object with what 1, even when every entry
                // was dropped.
                baseHandler.obtainMessage(1, videos).sendToTarget();
            }
        };
    }

    /**
     * The result of loadScheme maps to what 1 for true and what 2 for false, the same codes the
     * other asyn methods use.
     */
    public void asynLoadScheme(final int shemeDBId, BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = mSchemeModule.loadScheme(shemeDBId);
                if (result) {
                    baseHandler.obtainMessage(1).sendToTarget();
                }else {
                    baseHandler.obtainMessage(2).sendToTarget();
                }
            }
        };
    }


}
