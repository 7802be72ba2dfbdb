package com.talberel.videotalkcomponent;

import static com.mm.dss.app.StartSupport.await;
import static com.mm.dss.app.StartSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.PushMessageCode;
import com.android.business.push.PushWatched;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;
import com.talberel.framecomponent.MainActivity;
import com.talberel.videotalkcomponent.activity.VideoTalkActivity;
import com.talberel.videotalkcomponent.dialog.VideoTalkDialog;
import com.talberel.videotalkmodule.VideoTalkPushWatcher;
import com.talberel.videotalkmodule.dao.VideoTalkDao;
import com.talberel.videotalkmodule.adapter.SipAdapterImpl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The video-talk home from its grid tile after the start: a door station picked in the talk tree
 * offers its call dialog; the dial pad types a number; calls the platform pushes are kept as recent
 * calls (a repeat of the newest one folds into it), and batch delete removes them all.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTalkHomeTest {

    private final PlatformServer server = new PlatformServer();

    @After
    public void tearDown() throws Exception {
        StartSupport.logOut(server);
    }

    /**
     * Logs in through the app's start as a user with the video-talk right, whose main frame connects
     * to the SIP server after login, and opens the home from the home tab's search.
     */
    static VideoTalkActivity openHome(PlatformServer server) throws Exception {
        // each start is a new process on a device: the SIP adapter that an earlier test's start
        // set up (with that start's application) is not this one's
        Field adapter = SipAdapterImpl.class.getDeclaredField("instance");
        adapter.setAccessible(true);
        adapter.set(null, null);
        // the data file's user lacks the video-talk right (002026)
        server.grant("002026");
        MainActivity main = StartSupport.mainFrame(server);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        await(() -> SipAdapterImpl.getInstance().getConfig() != null);
        return StartSupport.openModule(main, main.getString(R.string.videotalk), VideoTalkActivity.class);
    }

    /** The call dialog of a device picked in the home's talk tree. */
    static VideoTalkDialog pickInTree(VideoTalkActivity home, String group, String device) throws Exception {
        RecyclerView tree = home.findViewById(R.id.fly_container).findViewById(R.id.recyclerView);
        row(tree, group).performClick();
        row(tree, device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                for (Fragment dialog : child.getChildFragmentManager().getFragments()) {
                    if (dialog instanceof VideoTalkDialog) {
                        return (VideoTalkDialog) dialog;
                    }
                }
            }
        }
        throw new AssertionError("no call dialog");
    }

    private static void push(Application app, String id, String number, String endState) throws Exception {
        JSONObject content = new JSONObject().put("id", id).put("callNumber", number).put("endState", endState)
                .put("callType", "0").put("formatCallTime", "2023-11-14 22:13:20");
        PushWatched.getInstance().notifyWatchers(app, null, PushMessageCode.CMD_VIDEOTALK_MESSAGE.getValue(), "",
                new JSONObject().put("cmd", PushMessageCode.CMD_VIDEOTALK_MESSAGE.getValue()).put("content", content).toString());
    }

    @Test
    public void treeDialPadAndRecentCallsWithBatchDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoTalkActivity home = openHome(server);
        VideoTalkDialog dialog = pickInTree(home, "Lobby", "Door station");
        assertEquals("Door station", ((TextView) dialog.requireView().findViewById(R.id.txt_name)).getText().toString());
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.txt_videocall).getVisibility());
        dialog.dismiss();

        // the call store opens on its own thread once the SIP connection started the facade
        Field store = VideoTalkPushWatcher.class.getDeclaredField("store");
        store.setAccessible(true);
        await(() -> {
            try {
                return store.get(VideoTalkPushWatcher.getInstance()) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        push(app, "301", "2000001", "1");
        push(app, "302", "8002", "0");
        push(app, "303", "8002", "0");

        home.findViewById(R.id.container_call_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pad = home.findViewById(R.id.keyboardView);
        for (int key : new int[]{7, 10, 0}) {
            pad.getChildAt(key).performClick();
        }
        assertEquals("801", ((TextView) home.findViewById(R.id.txt_number)).getText().toString());

        home.findViewById(R.id.container_call_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView records = null;
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page.isVisible() && page.getView().findViewById(R.id.recyclerView) != null) {
                records = page.getView().findViewById(R.id.recyclerView);
            }
        }
        RecyclerView list = records;
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("8002 (2)", ((TextView) list.getChildAt(0).findViewById(R.id.txt_callnumber)).getText().toString());

        home.findViewById(R.id.title_videotalk).findViewById(R.id.right).performClick();
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.txt_batchoperation).performClick();
        home.findViewById(R.id.txt_all).performClick();
        home.findViewById(R.id.txt_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, VideoTalkPushWatcher.getInstance().getCallLogs().size());
        assertEquals(0, new VideoTalkDao(app).queryAll().size());
    }
}
