package com.talberel.videotalkcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.business.BusinessSession;
import com.android.business.common.PushMessageCode;
import com.android.business.push.PushWatched;
import com.talberel.videotalkcomponent.activity.VideoTalkActivity;
import com.talberel.videotalkmodule.VideoTalkPushWatcher;
import com.talberel.videotalkmodule.e.VideoTalkDao;
import com.talberel.videotalkmodule.manager.VideoTalkModuleManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The video-talk home: the dial pad types a number; calls the platform pushes are kept as recent
 * calls (a repeat of the newest one folds into it), and batch delete removes them all.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTalkHomeTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    private static void push(Application app, String id, String number, String endState) throws Exception {
        JSONObject content = new JSONObject().put("id", id).put("callNumber", number).put("endState", endState)
                .put("callType", "0").put("formatCallTime", "2023-11-14 22:13:20");
        PushWatched.getInstance().notifyWatchers(app, null, PushMessageCode.CMD_VIDEOTALK_MESSAGE.getValue(), "",
                new JSONObject().put("cmd", PushMessageCode.CMD_VIDEOTALK_MESSAGE.getValue()).put("content", content).toString());
    }

    @Test
    public void dialPadAndRecentCallsWithBatchDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BusinessSession.startModules();
        VideoTalkModuleManager.Companion.getInstance().init(); // as the talk unit's index init does after login
        // the call store opens on its own thread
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

        VideoTalkActivity home = Robolectric.buildActivity(VideoTalkActivity.class).setup().get();
        home.findViewById(R.id.container_call_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pad = home.findViewById(R.id.keyboardView);
        for (int key : new int[]{7, 10, 0}) {
            pad.getChildAt(key).performClick();
        }
        assertEquals("801", ((TextView) home.findViewById(R.id.txt_number)).getText().toString());

        home.findViewById(R.id.container_call_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView records = home.findViewById(R.id.recyclerView);
        await(() -> records.getAdapter().getItemCount() == 2);
        records.measure(0, 0);
        records.layout(0, 0, 480, 800);
        assertEquals("8002 (2)", ((TextView) records.getChildAt(0).findViewById(R.id.txt_callnumber)).getText().toString());

        home.findViewById(R.id.title_videotalk).findViewById(R.id.right).performClick();
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.txt_batchoperation).performClick();
        home.findViewById(R.id.txt_all).performClick();
        home.findViewById(R.id.txt_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, records.getAdapter().getItemCount());
        assertEquals(0, VideoTalkPushWatcher.getInstance().getCallLogs().size());
        assertEquals(0, new VideoTalkDao(app).queryAll().size());
    }
}
