package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talberel.videotalkcomponent.activity.VideoTalkActivity;

/**
 * Video talk's local broadcasts. VideoTalkService sends ACTION_VIDEO_TALK when the app goes to the
 * background. This receiver takes MESSAGE_ACTION_VT_CALL, sent when a pushed video-talk call is
 * tapped while the main page is open, and opens video talk.
 */
public class VideoTalkBroadcast extends BroadcastReceiver {
    public static final String ACTION_VIDEO_TALK = "ACTION_VIDEO_TALK";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, VideoTalkActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }
}
