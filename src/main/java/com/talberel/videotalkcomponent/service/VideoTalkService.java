/*
 * Bound service that hands each binder request a new AIDL stub, and mainly tracks whether any of
 * the app's activities are started. Lifecycle callbacks count starts and stops: any start, or a
 * stop that leaves some running, switches the full-screen notification mode off. When the count
 * drops to zero, that mode is switched on and a local video-talk broadcast is sent. onCreate seeds
 * the count from the top task before registering the callbacks, and onDestroy unregisters them.
 */
package com.talberel.videotalkcomponent.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import broadcast.VideoTalkBroadcast;

import com.velvara.logmodule.FileLogger;
import com.talberel.videotalkcomponent.IVideoTalkAidlInterface;
import com.talberel.videotalkcomponent.helper.NotificationHelper;

import java.util.List;

public class VideoTalkService extends Service {
    /**
     * Started-but-not-stopped activities: seeded as 0 or 1 in onCreate, then moved by the
     * callbacks.
     */
    private int runningActivityCount;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets its own binder instance.
        return new TalkBinder();
    }

    /** 通道连接通信控制类 */
    public static class TalkBinder extends IVideoTalkAidlInterface.Stub{

        @Override
        public void handleCommand(String content) throws RemoteException {
            //如果对讲有处理的命令则在这里实现
        }
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            FileLogger.debug("46085 VideoTalkService", "VideoTalkService onActivityStarted");
            // Exceptions from the notification helper are printed so the count stays updated and
            // the callback returns normally.
            runningActivityCount++;

            try{
                NotificationHelper.getInstance().setFullScreenEnabled(false);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            FileLogger.debug("46085 VideoTalkService", "VideoTalkService onActivityStopped");
            // Example: with two activities started, one stop leaves 1 and the mode stays off. The
            // last stop gives 0, which re-enables it and sends the broadcast.
            runningActivityCount--;

            try{
                NotificationHelper.getInstance().setFullScreenEnabled(false);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }

            if(runningActivityCount == 0){
                try{
                    NotificationHelper.getInstance().setFullScreenEnabled(true);
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

                // The broadcast has only the action and no extras, and goes only to receivers
                // registered with this app's LocalBroadcastManager.
                Intent intent = new Intent();
                intent.setAction(VideoTalkBroadcast.ACTION_VIDEO_TALK);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // Only the top running task is read. An empty result counts as no activities.
        List tasksInfo = ((ActivityManager)getSystemService(Activity.ACTIVITY_SERVICE)).getRunningTasks(1);
        runningActivityCount = tasksInfo.isEmpty() ? 0 : ((ActivityManager.RunningTaskInfo)tasksInfo.get(0)).numActivities;
        // Clamps to 0 or 1, so a task holding 3 activities counts as one. Their later stops can
        // then take the count below zero, where it will not equal 0.
        runningActivityCount = runningActivityCount <= 0 ? 0 : 1;

        // Registered after seeding, so activities already started before this point are covered
        // only by the seed.
        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
