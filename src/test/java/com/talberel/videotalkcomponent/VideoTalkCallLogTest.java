/*
 * Tests the video-talk call-log query. It opens the home through VideoTalkHomeTest.openHome, then
 * reaches the query screen from the call-record tab's title menu. The start time is set one year
 * back on the date picker's first wheel, and a device is checked in the tree. The query intent's
 * request is checked, and the results screen is built from it. The two finders find and withText
 * search the picker's view tree depth first to find its wheel and its confirm button. The list
 * must show the first page's two rows and stay at two after the empty next page.
 */
package com.talberel.videotalkcomponent;

import static com.mm.dss.app.StartSupport.await;
import static com.mm.dss.app.StartSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.business.entity.VideoTalkRequestInfo;
import com.android.dahua.dhcommon.util.DateUtil;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;
import com.talberel.videotalkcomponent.activity.VideoTalkActivity;
import com.talberel.videotalkcomponent.activity.VideoTalkCallLogActivity;
import com.talberel.videotalkcomponent.activity.VideoTalkCallLogResultActivity;
import com.velvara.ui.itemview.CommonItemView;
import com.velvara.ui.wheelview.view.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;

/**
 * The call-log query from the video-talk home's "more" menu: a start time picked a year back and
 * a door station picked in the tree go to the platform; the result list shows the first page it
 * answers, and the next page, empty, ends the list.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTalkCallLogTest {

    /**
     * openHome logs in through this server, and tearDown logs out through the same one.
     */
    private final PlatformServer server = new PlatformServer();

    @After
    public void tearDown() throws Exception {
        StartSupport.logOut(server);
    }

    /** The first view below the group that is a T, depth first. */
    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is returned when it matches, so calling this on a WheelView returns that
        // wheel.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The loop condition stops at once for a plain View, so leaves are checked only by the
        // test above.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        // null means no match anywhere below; callers use the result directly, so a missing view
        // ends in a NullPointerException.
        return null;
    }

    private static View withText(View view, String text) {
        // The text must match exactly, and the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void queryFromTheHomeMenuShowsThePagesThePlatformAnswers() throws Exception {
        VideoTalkActivity home = VideoTalkHomeTest.openHome(server);
        // The call-record tab is shown first, and then the title's right button opens the popup
        // that holds the call-log entry.
        home.findViewById(R.id.container_call_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.title_videotalk).findViewById(R.id.right).performClick();
        // The popup is not attached to the activity's views, so it is reached through the
        // application shadow's latest popup window.
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_calllog).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoTalkCallLogActivity.class.getName(), open.getComponent().getClassName());
        // Only the intent was captured, so the query activity is built from it here.
        VideoTalkCallLogActivity query = Robolectric.buildActivity(VideoTalkCallLogActivity.class, open).setup().get();

        // the start time, a year before today's start
        CommonItemView start = query.findViewById(R.id.item_start_time);
        start.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first WheelView found depth first is taken to be the year wheel; moving it back by
        // one sets the year before.
        WheelView year = find(picker.getWindow().getDecorView(), WheelView.class);
        year.setCurrentItem(year.getCurrentItem() - 1);
        // The confirm button is found by its text, common_sure from the UI-frame resources.
        withText(picker.getWindow().getDecorView(), query.getString(ui.dahua.com.uiframe.R.string.common_sure)).performClick();
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        // The expected text is the start of day one year back, so confirming must also set the
        // time of day to midnight.
        assertEquals(DateUtil.formatDateTime(DateUtil.startOfDay(yearAgo)), start.getRightText());

        // the device, checked in the tree
        query.findViewById(R.id.item_device).performClick();
        // Idling lets the device tree show inside fly_container before its rows are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tree = query.findViewById(R.id.fly_container).findViewById(R.id.recyclerView);
        // Tapping the group expands it, so the Door station row exists; its iv_right checks it,
        // and txt_play confirms the choice.
        row(tree, "Lobby").performClick();
        row(tree, "Door station").findViewById(R.id.iv_right).performClick();
        query.findViewById(R.id.txt_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Door station", ((CommonItemView) query.findViewById(R.id.item_device)).getRightText());

        query.findViewById(R.id.btn_query).performClick();
        Intent results = shadowOf(query).getNextStartedActivity();
        VideoTalkRequestInfo request = (VideoTalkRequestInfo) results.getSerializableExtra("VideoTalkCallLogResultActivity");
        // The request carries the start time in seconds as a string, that is, startOfDay in
        // milliseconds divided by 1000.
        assertEquals(DateUtil.startOfDay(yearAgo) / 1000 + "", request.getCallStartTime());
        assertEquals(Arrays.asList("2000001"), request.getDeviceCodes());
        VideoTalkCallLogResultActivity screen = Robolectric.buildActivity(VideoTalkCallLogResultActivity.class, results).setup().get();

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Measure and layout create the child views, so that getChildAt(1) is the second row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("8002", ((TextView) list.getChildAt(1).findViewById(R.id.txt_callnumber)).getText().toString());

        // onLoadMore is called on the activity directly; the empty page it gets back raises the
        // "no more" toast and leaves the 2 rows in place.
        screen.onLoadMore();
        await(() -> screen.getString(R.string.common_no_more).equals(StartSupport.latestToast()));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
