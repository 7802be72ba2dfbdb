/*
 * Exercises the message tab of the main frame: the alarm group rows, the alarm list a row opens,
 * an alarm's detail with a picture fetched over FTP, a long press on an alarm, the history pages
 * and the subscription editor. setUp clears the subscription manager's static instance by
 * reflection, opens the main frame through StartSupport.mainFrame, shows the MessageBusFragment
 * tab and waits for its Video channel row. Tests push alarms with PushModuleProxy.addMsg, poll
 * with await until the rows change, and build each activity the app asked for with start. Results
 * are passed back by hand, and tearDown logs out through StartSupport.logOut.
 */
package com.talberel.messagecomponent;

import static com.android.dahua.verifycomponent.GestureLockTest.tab;
import static com.mm.dss.app.StartSupport.await;
import static com.mm.dss.app.StartSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.business.entity.AlarmGroupType;
import com.android.business.message.MessageModuleImpl;
import com.android.business.message.MessageModuleProxy;
import com.android.business.push.export.PushModuleProxy;
import com.defense.server.PlatformServer;
import com.mm.dss.alarmmsg.R;
import com.mm.dss.app.StartSupport;
import com.talberel.framecomponent.MainActivity;
import com.talberel.ftputil.AlarmPictureServer;
import com.talberel.messagecomponent.manager.AlarmSubscribeManager;
import com.talberel.videoalarmcomponent.common.MessageBusItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

/** The message tab: the alarm groups, a group's alarms, the history and the subscription editor. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server,
     * which mainFrame and logOut are given.
     */
    private final PlatformServer server = new PlatformServer();
    private MessageBusFragment bus;
    private MainActivity frame;

    @Before
    public void setUp() throws Exception {
        // each start is a new process on a device; the sandbox keeps the message unit's manager,
        // which holds the first start's tab page
        Field manager = AlarmSubscribeManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        // Writing null with a null target sets the static field instance, so nothing of the
        // manager from an earlier test stays in it.
        manager.set(null, null);
        frame = StartSupport.mainFrame(server);
        bus = showTab(frame, MessageBusFragment.class);
        // The group rows appear after the tab is shown, so setUp returns only once the Video
        // channel row exists.
        await(() -> row("Video channel") != null);
    }

    @After
    public void tearDown() throws Exception {
        StartSupport.logOut(server);
    }

    /** Shows the main frame's tab that holds the page, as a tap on its tab does. */
    public static <T extends Fragment> T showTab(MainActivity main, Class<T> page) {
        ViewPager pages = main.findViewById(com.talberel.framecomponent.R.id.mainViewPager);
        // Each page is matched by asking the adapter's getItem for its index and testing the
        // class. The fragment actually shown is then fetched with tab rather than taken from
        // getItem.
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            if (page.isInstance(((FragmentPagerAdapter) pages.getAdapter()).getItem(i))) {
                pages.setCurrentItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return tab(main, page);
            }
        }
        // A frame without such a page fails the test instead of returning null.
        throw new AssertionError("no tab holds " + page.getName());
    }

    private MessageBusItemView row(String group) {
        // Children of container_bus without an item_video_alarm view are skipped. A row matches
        // only when its tx_title text equals the group name exactly. Null is returned while no row
        // matches, and the awaits rely on that.
        ViewGroup rows = bus.getView().findViewById(R.id.container_bus);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i).findViewById(R.id.item_video_alarm);
            if (row != null && group.equals(((TextView) row.findViewById(R.id.tx_title)).getText().toString())) {
                return (MessageBusItemView) row;
            }
        }
        return null;
    }

    @Test
    public void groupRowShowsItsNewAlarmAndOpensItsAlarms() throws Exception {
        PushModuleProxy.getInstance().addMsg("{\"cmd\":100023,\"alarmCode\":\"A8\",\"alarmType\":101,\"alarmGrade\":2,\"alarmDate\":1700000200,"
                + "\"deviceCode\":\"1000001\",\"channelCode\":\"1000001$1$0$0\",\"alarmSourceName\":\"Gate camera\",\"nodeCode\":\"1000001$1$0$0\"}");
        // The row's subtitle starts with the source name of the newest alarm once the pushed
        // message is handled.
        TextView latest = row("Video channel").findViewById(R.id.tx_sub_title);
        await(() -> latest.getText().toString().startsWith("Gate camera"));

        row("Video channel").performClick();
        // start builds the activity from the intent the frame recorded, so the alarm list actually
        // runs.
        Activity alarms = start(shadowOf(frame).getNextStartedActivity());
        // The adapter and the first laid-out row appear later, so both are awaited before position
        // 0 is read.
        RecyclerView unhandled = alarms.findViewById(R.id.list_alarm_push);
        // the newest first: the one just pushed
        await(() -> unhandled.getAdapter() != null && unhandled.getLayoutManager().findViewByPosition(0) != null);
        TextView source = unhandled.getLayoutManager().findViewByPosition(0).findViewById(R.id.tx_alarm_channel);
        assertEquals("Gate camera", source.getText().toString());
    }

    @Test
    public void alarmDetailShowsThePictureOfAnFtpServerWithAFolder() throws Exception {
        // the platform's picture server with a folder in its address: ftp://host:port/media/
        server.set("ftpIp", "127.0.0.1").set("ftpPort", String.valueOf(AlarmPictureServer.port()))
                .answer("/admin/API/mobile/queryAlarmImageFtpInfo", "{\"ip\": \"${ftpIp}\", \"port\": \"${ftpPort}\", \"userName\": \"alarm\", "
                        + "\"password\": \"eJkjmOKqhTBb3o9LokN2ZmuewVj68CwV5401zOI9VDCSNbnx\", \"url\": \"ftp://${ftpIp}:${ftpPort}/media/\", \"isFtps\": false}");
        // Copies the served picture into media/alarm under the folder three levels above it, e.g.
        // root/x/y/pic becomes root/media/alarm/pic, matching the media folder in the url answered
        // above.
        File inFolder = new File(AlarmPictureServer.file().getParentFile().getParentFile().getParentFile(), "media/alarm/" + AlarmPictureServer.PICTURE);
        // The folders are made before the copy, and REPLACE_EXISTING keeps a copy left by an
        // earlier run from failing it.
        inFolder.getParentFile().mkdirs();
        Files.copy(AlarmPictureServer.file().toPath(), inFolder.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Unlike the other pushes, this one names the picture in alarmPicture.
        PushModuleProxy.getInstance().addMsg("{\"cmd\":100023,\"alarmCode\":\"A10\",\"alarmType\":101,\"alarmGrade\":2,\"alarmDate\":1700000400,"
                + "\"deviceCode\":\"1000001\",\"channelCode\":\"1000001$1$0$0\",\"alarmSourceName\":\"Gate camera\",\"nodeCode\":\"1000001$1$0$0\","
                + "\"alarmPicture\":\"" + AlarmPictureServer.PICTURE + "\"}");
        await(() -> ((TextView) row("Video channel").findViewById(R.id.tx_sub_title)).getText().toString().startsWith("Gate camera"));
        row("Video channel").performClick();
        Activity alarms = start(shadowOf(frame).getNextStartedActivity());
        RecyclerView unhandled = alarms.findViewById(R.id.list_alarm_push);
        await(() -> unhandled.getAdapter() != null && unhandled.getLayoutManager().findViewByPosition(0) != null);

        // Tapping the first alarm records a start of the detail screen, which start then builds.
        unhandled.getLayoutManager().findViewByPosition(0).performClick();
        Activity detail = start(shadowOf(alarms).getNextStartedActivity());
        RecyclerView media = detail.findViewById(R.id.recycler_alarm_media);
        // the pictures follow the records; the empty view and the footer come last
        await(() -> picture(media) != null);
        ImageView picture = picture(media);
        // The cast requires a BitmapDrawable, and the decoded bitmap must be 40 px wide.
        assertEquals(40, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }

    /** The first shown picture of the alarm's media row once the loader has it, else null. */
    private static ImageView picture(RecyclerView media) {
        // Only rows the layout manager has laid out are looked at. A picture counts once its scale
        // type is CENTER_CROP, and until then the helper returns null so await keeps polling.
        for (int i = 0; i < media.getAdapter().getItemCount(); i++) {
            View row = media.getLayoutManager().findViewByPosition(i);
            ImageView picture = row == null ? null : row.findViewById(R.id.img_link_picture);
            if (picture != null && picture.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                return picture;
            }
        }
        return null;
    }

    @Test
    public void longPressOnAnAlarmShowsItsMenuWithoutOpeningIt() throws Exception {
        PushModuleProxy.getInstance().addMsg("{\"cmd\":100023,\"alarmCode\":\"A9\",\"alarmType\":101,\"alarmGrade\":2,\"alarmDate\":1700000300,"
                + "\"deviceCode\":\"1000001\",\"channelCode\":\"1000001$1$0$0\",\"alarmSourceName\":\"Gate camera\",\"nodeCode\":\"1000001$1$0$0\"}");
        await(() -> ((TextView) row("Video channel").findViewById(R.id.tx_sub_title)).getText().toString().startsWith("Gate camera"));
        row("Video channel").performClick();
        Activity alarms = start(shadowOf(frame).getNextStartedActivity());
        RecyclerView unhandled = alarms.findViewById(R.id.list_alarm_push);
        await(() -> unhandled.getAdapter() != null && unhandled.getLayoutManager().findViewByPosition(0) != null);

        // a finger held on the alarm past the long-press time, then lifted
        View alarm = unhandled.getLayoutManager().findViewByPosition(0);
        // The finger goes down at time 0 and the looper advances twice the long-press timeout so
        // the pending long-press check runs. It is lifted at that same time, e.g. at 800 ms for a
        // 400 ms timeout.
        alarm.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(2L * ViewConfiguration.getLongPressTimeout(), TimeUnit.MILLISECONDS);
        alarm.dispatchTouchEvent(MotionEvent.obtain(0, 2L * ViewConfiguration.getLongPressTimeout(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // No recorded start means the long press did not also count as a tap on the alarm.
        assertNull(shadowOf(alarms).getNextStartedActivity());
    }

    @Test
    public void historyHasAPageForEachGroup() throws Exception {
        bus.getView().findViewById(R.id.layout_message_history).performClick();
        Activity history = start(shadowOf(frame).getNextStartedActivity());
        ViewPager pages = history.findViewById(R.id.pager_message_history);
        await(() -> {
            // Each poll also advances the main looper by one second, so delayed work that sets the
            // pager's adapter gets to run.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return pages.getAdapter() != null;
        });
        // There must be one page per base message group the module reports, and page 1 must be
        // titled Device.
        assertEquals(MessageModuleImpl.getInstance().getAllBaseMsgGroups().size(), pages.getAdapter().getCount());
        assertEquals("Device", pages.getAdapter().getPageTitle(1).toString());
    }

    @Test
    public void groupLeftOutInTheSubscriptionEditorLeavesTheTab() throws Exception {
        bus.getView().findViewById(R.id.layout_message_subscribe).performClick();
        Intent open = shadowOf(frame).getNextStartedActivity();
        MessageSubscribeActivity editor = (MessageSubscribeActivity) start(open);
        ViewGroup items = editor.findViewById(R.id.container_message_subscribe);
        // The editor's items carry their AlarmGroupType as view tag; the ENC_CHL item is awaited,
        // then its switch is tapped to leave that group out.
        await(() -> items.findViewWithTag(AlarmGroupType.ENC_CHL) != null);
        items.findViewWithTag(AlarmGroupType.ENC_CHL).findViewById(R.id.switch_btn).performClick();
        // Going back brings up a save dialog, tagged with the editor's class name, and its
        // positive button confirms the change.
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment save = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(MessageSubscribeActivity.class.getName());
        save.getDialog().findViewById(ui.dahua.com.uiframe.R.id.btn_pos).performClick();
        try {
            await(editor::isFinishing);
            // The fragment gets the editor's result code and intent by hand, with request code 1.
            bus.onActivityResult(1, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            // The Video channel row's container is GONE, while the Device row stays shown.
            assertEquals(View.GONE, ((View) row("Video channel").getParent()).getVisibility());
            assertTrue(((View) row("Device").getParent()).isShown());
        } finally {
            // the groups outlive the session in the sandbox
            MessageModuleProxy.instance().setSubscribeGroupMsg(AlarmGroupType.ENC_CHL, true);
        }
    }
}
