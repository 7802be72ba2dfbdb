package com.talberel.videotalkcomponent;

import static com.mm.dss.app.StartSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.android.dahua.dhcommon.util.PreferenceStore;
import com.defense.server.PlatformServer;
import com.mm.sipStack.SipComponent;
import com.mm.dss.app.StartSupport;
import com.talberel.videotalkcomponent.activity.VideoTalkActivity;
import com.talberel.videotalkcomponent.activity.VideoTalkCallInActivity;
import com.talberel.videotalkcomponent.activity.VideoTalkCallOutActivity;
import com.talberel.videotalkcomponent.dialog.VideoTalkDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * Calls through the SIP module the call mode picks. Outgoing, from a door station picked in the
 * home's tree: the call rings, the far end answers, the screen mutes, turns the speaker, opens the
 * door through the platform, snaps and records the stream, and hanging up ends it at the SIP stack.
 * Incoming from a door station while the app runs: the call screen rings, and answering accepts
 * the call, whose stream is snapped and recorded, until the far end hangs up. Incoming from another
 * app after a push restarted the app (offline mode): refusing rejects it. A second call during a
 * talk is refused, and hanging up still ends the talk.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTalkCallTest {
    private final PlatformServer server = new PlatformServer();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        StartSupport.logOut(server);
    }

    /** The far end calls; the running app's SIP handler opens the call screen. */
    private ActivityController<VideoTalkCallInActivity> ring(int[] cid, String from, String agent, String name) throws Exception {
        cid[0] = SipComponent.instance().remoteCall(from, agent);
        Intent open = StartSupport.nextStarted();
        assertEquals(VideoTalkCallInActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<VideoTalkCallInActivity> screen = Robolectric.buildActivity(VideoTalkCallInActivity.class, open).setup();
        TextView nameView = screen.get().findViewById(R.id.txt_name);
        await(() -> name.equals(nameView.getText().toString()));
        return screen;
    }

    @Test
    public void answeredCallTalksUntilTheFarEndHangsUp() throws Exception {
        // the door station calls the running app; the system's sticky network state starts its
        // stream on the screen
        VideoTalkHomeTest.openHome(server);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        int[] cid = new int[1];
        ActivityController<VideoTalkCallInActivity> screen = ring(cid, "2000001", "VTO", "Door station");
        Activity activity = screen.get();
        activity.findViewById(R.id.txt_answer).performClick();
        await(() -> "talking".equals(SipComponent.instance().findCall("2000001").state));

        View capture = activity.findViewById(R.id.iv_capture);
        await(() -> {
            capture.performClick();
            return activity.getString(R.string.play_module_image_capture_success).equals(StartSupport.latestToast());
        });
        File[] snaps = new File(app.getFilesDir(), "Pictures").listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, snaps.length);
        assertTrue(snaps[0].length() > 0);
        View record = activity.findViewById(R.id.iv_record);
        record.performClick();
        assertTrue(record.isSelected());
        record.performClick();
        assertTrue(!record.isSelected());
        File[] saved = new File(app.getFilesDir(), "Records").listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        SipComponent.instance().remoteBye(cid[0]);
        await(activity::isFinishing);
        screen.destroy();
    }

    @Test
    public void refusedCallIsRejected() throws Exception {
        VideoTalkHomeTest.openHome(server);
        // what the push wrote before it restarted the app
        PreferenceStore.getInstance(app).putBoolean("KEY_OFFLINE", true);
        PreferenceStore.getInstance(app).putString("KEY_DEVICE_ID", "2000001");
        int[] cid = new int[1];
        ActivityController<VideoTalkCallInActivity> screen = ring(cid, "8002", "APPClient", "8002");
        screen.get().findViewById(R.id.txt_decline).performClick();
        screen.pause().stop().destroy();
        assertEquals("rejectedBusy", SipComponent.instance().findCall("8002").state);
        assertTrue(!PreferenceStore.getInstance(app).getBoolean("KEY_OFFLINE", false));
    }

    @Test
    public void callDuringATalkIsTurnedAwayAndTheTalkStillHangsUp() throws Exception {
        VideoTalkHomeTest.openHome(server);
        int[] cid = new int[1];
        ActivityController<VideoTalkCallInActivity> screen = ring(cid, "2000001", "VTO", "Door station");
        Activity activity = screen.get();
        activity.findViewById(R.id.txt_answer).performClick();
        await(() -> "talking".equals(SipComponent.instance().findCall("2000001").state));

        // another app calls while the door station talks: its screen closes and the call is refused
        SipComponent.instance().remoteCall("8002", "APPClient");
        ActivityController<VideoTalkCallInActivity> busy = Robolectric.buildActivity(VideoTalkCallInActivity.class, StartSupport.nextStarted()).setup();
        assertTrue(busy.get().isFinishing());
        busy.pause().stop().destroy();
        assertEquals("rejectedBusy", SipComponent.instance().findCall("8002").state);

        activity.findViewById(R.id.txt_hangup).performClick();
        screen.pause().stop().destroy();
        assertEquals("hungUp", SipComponent.instance().findCall("2000001").state);
    }

    @Test
    public void callFromTheTreeTalksMutesUnlocksSnapsAndHangsUp() throws Exception {
        VideoTalkActivity home = VideoTalkHomeTest.openHome(server);
        VideoTalkDialog dialog = VideoTalkHomeTest.pickInTree(home, "Lobby", "Door station");
        dialog.requireView().findViewById(R.id.txt_videocall).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoTalkCallOutActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<VideoTalkCallOutActivity> screen = Robolectric.buildActivity(VideoTalkCallOutActivity.class, open).setup();
        VideoTalkCallOutActivity call = screen.get();
        SipComponent.Call[] ringing = new SipComponent.Call[1];
        await(() -> (ringing[0] = SipComponent.instance().findCall("2000001")) != null && "ringing".equals(ringing[0].state));

        SipComponent.instance().remoteAnswer(ringing[0].cid);
        // a door station's call shows its unlock menu; muting takes once the talk runs
        View mute = call.findViewById(R.id.txt_mute);
        await(() -> {
            mute.performClick();
            return mute.isSelected();
        });
        View speaker = call.findViewById(R.id.txt_speaker);
        boolean speakerOn = speaker.isSelected();
        speaker.performClick();
        assertEquals(!speakerOn, speaker.isSelected());

        call.findViewById(R.id.txt_unlock).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> call.getString(R.string.open_door_success).equals(StartSupport.latestToast()));
        assertTrue(server.requests.toString().contains("setDoorCmd"));

        View capture = call.findViewById(R.id.iv_capture);
        await(capture::isShown);
        capture.performClick();
        assertEquals(call.getString(R.string.play_module_image_capture_success), StartSupport.latestToast());

        View record = call.findViewById(R.id.iv_record);
        record.performClick();
        assertTrue(record.isSelected());
        assertEquals(call.getString(R.string.play_module_video_record_start), StartSupport.latestToast());
        record.performClick();
        assertTrue(!record.isSelected());
        File[] saved = new File(app.getFilesDir(), "Records").listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        call.findViewById(R.id.txt_hangup).performClick();
        assertTrue(call.isFinishing());
        screen.pause().stop().destroy();
        assertEquals("hungUp", ringing[0].state);
    }
}
