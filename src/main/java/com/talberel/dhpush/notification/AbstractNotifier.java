/*
 * Base for push channels that receive a message of type M and can show it as a system
 * notification. init passes the message straight to the subclass's onMessageReceived.
 * postNotification builds a notification whose tap broadcasts the given bundle to
 * NotificationClickReceiver, using the icon from PushManager's config and the default notification
 * sound. notificationId is per-instance state that starts at 0 and is incremented before each
 * post, so the first id used is 1.
 */
package com.talberel.dhpush.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.talberel.dhpush.PushChannel;
import com.talberel.dhpush.PushListener;
import com.talberel.dhpush.PushManager;
import com.talberel.dhpush.impl.firebase.NotificationClickReceiver;

public abstract class AbstractNotifier<M> implements PushChannel<M>, PushListener {

    private int notificationId;

    protected abstract void onMessageReceived(Context context, M message);

    @Override
    public void init(Context context, M message) {
        onMessageReceived(context, message);
    }

    public void postNotification(Context context, String title, String message, Bundle bundle) {
        PushManager.PushConfig config = PushManager.getInstance().getConfig();
        // The id is also the PendingIntent request code; with FLAG_UPDATE_CURRENT a repeated code
        // would overwrite an earlier intent's extras, so a new code keeps each notification's
        // bundle separate.
        notificationId++;
        Intent intent = new Intent(context, NotificationClickReceiver.class);
        intent.putExtras(bundle);
        // Android 12 and later require an explicit mutability flag on a PendingIntent, which
        // FLAG_IMMUTABLE provides.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri sounds = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This channel id must match the one created below, or the notification has no channel on
        // Android 8 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "dh_notification_default_channel")
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        config.getIconRes()))
                .setSmallIcon(config.getIconRes())
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(sounds)
                .setContentIntent(pendingIntent);
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating the channel on every post is allowed because
        // re-creating an existing id does not reset settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("dh_notification_default_channel", "Channel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            channel.enableLights(true);
            channel.enableVibration(true);
            notifyManager.createNotificationChannel(channel);
        }
        // Posting under the fresh id adds a new notification rather than replacing the previous
        // one.
        notifyManager.notify(notificationId, builder.build());
    }
}
