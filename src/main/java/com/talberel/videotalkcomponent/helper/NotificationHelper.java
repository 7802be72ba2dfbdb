/*
 * Alerts the user to incoming video-talk calls and opens the call screens. A lazily created
 * singleton holds one setting, fullScreenEnabled. showIncomingCall combines that setting with the
 * OS version to choose one of two paths. It either posts a high-priority call notification whose
 * full-screen intent opens the incoming-call screen, or it starts that screen directly. Both paths
 * pass the same call info string to VideoTalkCallInActivity under "KEY_VT_CALL_INFO".
 */
package com.talberel.videotalkcomponent.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.talberel.videotalkcomponent.R;
import com.talberel.videotalkcomponent.activity.VideoTalkActivity;
import com.talberel.videotalkcomponent.activity.VideoTalkCallInActivity;

/**
 * @describe 通知
 */
public class NotificationHelper {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile NotificationHelper instance;
    private boolean fullScreenEnabled = false;

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 来电通话全屏提示
     */
    public void setFullScreenEnabled(boolean enabled) {
        fullScreenEnabled = enabled;
    }

    public void showIncomingCall(Context context, String callInfo) {
        // The notification path is taken only on Android 10 or later with full-screen enabled;
        // every other case launches the screen directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && fullScreenEnabled) {
            Intent notificationIntent = new Intent(context, VideoTalkCallInActivity.class);
            notificationIntent.putExtra("KEY_VT_CALL_INFO", callInfo);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and swaps in the
            // newest call info. FLAG_IMMUTABLE supplies the mutability flag that newer Android
            // versions require.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "100";
            Notification notification;
            notification = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.app_logo_mobile)
                    .setContentTitle(context.getResources().getString(R.string.videotalk_notice_title))
                    .setContentText(context.getResources().getString(R.string.videotalk_notice_text))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setFullScreenIntent(pendingIntent, true)
                    .build();
            // On Android 8 and later the channel must exist before notify. Creating it again with
            // the same id does not make a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, "Acme VideoTalk",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            // The fixed id 100 means a new call replaces the previous notification instead of
            // stacking.
            notificationManager.notify(100, notification);
        } else {
            Intent intent = new Intent(context, VideoTalkCallInActivity.class);
            intent.putExtra("KEY_VT_CALL_INFO", callInfo);
            // NEW_TASK lets a non-Activity context, such as a service or receiver, start the
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openVideoTalk(Context context) {
        // No NEW_TASK flag is added here, so callers pass an Activity context.
        Intent intent = new Intent(context, VideoTalkActivity.class);
        context.startActivity(intent);
    }
}
