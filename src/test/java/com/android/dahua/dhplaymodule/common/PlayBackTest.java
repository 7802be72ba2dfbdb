/*
 * Robolectric tests reach the playback screen from the home tiles and check its calendar,
 * timeline, speed wheel and layout. Tests add any records to the fresh PlatformServer before
 * calling calendarOf. calendarOf logs in, opens the screen, picks a device and channel in the tree
 * and returns the calendar dialog that appears. days and pickable read that dialog's grid,
 * timelineRecords reads the record strip, and assertControlsApart, which PadPlayBackTest also
 * uses, checks the layout.
 */
package com.android.dahua.dhplaymodule.common;

import static com.android.dahua.verifycomponent.GestureLockTest.tab;
import static com.mm.dss.app.StartSupport.await;
import static com.mm.dss.app.StartSupport.nextStarted;
import static com.mm.dss.app.StartSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaycomponent.PlayWindowController;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.playback.PlayBackActivity;
import com.android.dahua.dhplaymodule.playback.PlayBackFragment;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;
import com.talberel.framecomponent.MainActivity;
import com.talberel.mainpagemodule.mainpage.MainFragment;
import com.velvara.ui.dialog.calendardialog.CalendarDialog;
import com.velvara.ui.seekbar.DateSeekBar;
import com.velvara.ui.wheelview.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Playback from the app's start: the Playback tile, a channel from the organisation tree, a day
 * from the calendar it opens, against the platform stand-in and the play SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayBackTest {
    /**
     * Channel id of the tree row "Yard camera", as the check on indexChannelMap after picking that
     * row confirms.
     */
    private static final String YARD = "1000001$1$0$1";
    /**
     * Request line of the month record-status query, matched exactly against server.requests to
     * count how many such queries the screen sent.
     */
    private static final String MONTH_QUERY = "POST /admin/API/SS/Record/GetChannelMonthRecordStatus";
    private PlatformServer server;
    private ActivityController<PlayBackActivity> controller;
    private PlayBackActivity screen;
    private PlayBackFragment fragment;

    @Before
    public void setUp() {
        // A new server per test, so records and the request log do not carry over from one test to
        // the next.
        server = new PlatformServer();
    }

    @After
    public void tearDown() throws Exception {
        StartSupport.logOut(server);
    }

    /** Home -> Playback tile -> the tree of its title -> the device's channel: the calendar that opens. */
    private CalendarDialog calendarOf(String device, String channel) throws Exception {
        MainActivity main = StartSupport.mainFrame(server);
        RecyclerView tiles = tab(main, MainFragment.class).requireView().findViewById(com.talberel.mainpagemodule.R.id.recycler_module);
        // Position 1 is read below, so the adapter must hold at least two tiles first.
        await(() -> tiles.getAdapter().getItemCount() > 1);
        // RecyclerView binds view holders only during layout, so it is measured at 1080 px wide
        // (height up to 1600) and laid out by hand; without this, findViewHolderForAdapterPosition
        // returns null.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        tiles.layout(0, 0, 1080, tiles.getMeasuredHeight());
        View tile = tiles.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Playback", ((TextView) tile.findViewById(com.talberel.mainpagemodule.R.id.tvModuleName)).getText().toString());
        tile.performClick();
        // Robolectric records started activities instead of launching them: nextStarted gives the
        // intent the tile fired, and setup drives the activity to resumed and visible.
        controller = Robolectric.buildActivity(PlayBackActivity.class, nextStarted()).setup();
        screen = controller.get();
        fragment = (PlayBackFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        // The title bar's right button opens the channel tree; idling the main looper runs the
        // posted work so the tree fragment's view exists before it is read.
        screen.findViewById(R.id.common_title).findViewById(ui.dahua.com.uiframe.R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tree = fragment.playbackTreeFragment.requireView().findViewById(com.talberel.padgrouptreecomponent.R.id.recyclerView);
        row(tree, device).performClick();
        row(tree, channel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The calendar dialog is added with the playback fragment's class name as its tag, so it
        // is looked up by that tag.
        return (CalendarDialog) screen.getSupportFragmentManager().findFragmentByTag(PlayBackFragment.class.getName());
    }

    /** The day numbers the calendar lets the user pick. */
    private static List<String> pickable(CalendarDialog calendar) {
        List<String> days = new ArrayList<>();
        for (View day : days(calendar)) {
            if (day.isEnabled()) {
                days.add(((TextView) day).getText().toString());
            }
        }
        return days;
    }

    private static List<View> days(CalendarDialog calendar) {
        ViewGroup root = (ViewGroup) calendar.requireView();
        // The day grid is taken as the last child of the dialog's root view.
        GridLayout grid = (GridLayout) root.getChildAt(root.getChildCount() - 1);
        List<View> days = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Cells with empty text are dropped, so the list starts at the first numbered day:
            // index 1 is the cell reading 2, which the first test clicks.
            if (((TextView) grid.getChildAt(i)).length() > 0) {
                days.add(grid.getChildAt(i));
            }
        }
        return days;
    }

    /** The start times the timeline's strip shows, one a record. */
    private List<String> timelineRecords() {
        RecyclerView strip = (RecyclerView) ((ViewGroup) screen.findViewById(R.id.play_back_time_date_ver_seekbar)).getChildAt(1);
        // Laid out 4000 px wide so that the strip binds a view holder for each position the loop
        // reads; an unbound position would return null.
        strip.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 4000, 200);
        List<String> times = new ArrayList<>();
        // Positions 0 and the last are skipped, so only the items between are read as record start
        // times; two records therefore mean four adapter items.
        for (int i = 1; i < strip.getAdapter().getItemCount() - 1; i++) {
            times.add(((TextView) strip.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(ui.dahua.com.uiframe.R.id.tv_date_seek_bar_time)).getText().toString());
        }
        return times;
    }

    /**
     * The yard camera recorded on the 2nd of this month: its calendar marks that day alone; the day
     * puts the camera on the window, which plays it, the tree closes and the timeline shows that
     * day's two records; the timeline then seeks and the wheel sets the speed.
     */
    @Test
    public void aTreeChannelsCalendarMarksItsRecordDaysAndADayPlaysItsRecords() throws Exception {
        Calendar recorded = Calendar.getInstance();
        recorded.set(Calendar.DAY_OF_MONTH, 2);
        recorded.set(Calendar.HOUR_OF_DAY, 8);
        recorded.set(Calendar.MINUTE, 0);
        recorded.set(Calendar.SECOND, 0);
        // Epoch seconds of 08:00:00 on the 2nd. The two records span 08:00 to 09:00 (plus 3600 s)
        // and 10:00 to 10:30 (plus 7200 to plus 9000 s), which is why the timeline lists 08:00:00
        // and 10:00:00.
        long eight = recorded.getTimeInMillis() / 1000;
        server.record(YARD, eight, eight + 3600).record(YARD, eight + 7200, eight + 9000);

        CalendarDialog calendar = calendarOf("Gate camera", "Yard camera");
        // The calendar fills in from the month query later, so the test polls until the 2nd alone
        // is pickable.
        await(() -> pickable(calendar).equals(Collections.singletonList("2")));
        days(calendar).get(1).performClick();
        PlayWindowController windows = fragment.playWindowController;
        await(() -> windows.isPlaying(0));
        assertEquals(YARD, fragment.indexChannelMap.get(0).getChnSncode());
        assertTrue(fragment.playbackTreeFragment.isHidden());
        assertEquals(Arrays.asList("08:00:00", "10:00:00"), timelineRecords());

        DateSeekBar timeline = (DateSeekBar) ((ViewGroup) screen.findViewById(R.id.play_back_time_date_ver_seekbar)).getChildAt(0);
        long before = timeline.getSeekTime();
        long now = SystemClock.uptimeMillis();
        // A drag from x 300 to x 200 over 100 ms; moving the finger left must raise the seek time,
        // and window 0 must then report that same time.
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 10, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 10, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 200, 10, 0));
        assertTrue(timeline.getSeekTime() > before);
        assertEquals(timeline.getSeekTime(), windows.getWindowTime(0));

        screen.findViewById(R.id.play_back_ver_control_multiple).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheel.findViewById(R.id.wv_option)).setCurrentItem(4);
        wheel.findViewById(R.id.btnSubmit).performClick();
        assertEquals(2f, windows.getSpeed(0), 0f);
    }

    /** The day picked from the calendar shows as year-month-day under the portrait timeline. */
    @Test
    public void thePickedDayShowsOnThePortraitDateLabel() throws Exception {
        Calendar recorded = Calendar.getInstance();
        recorded.set(Calendar.DAY_OF_MONTH, 2);
        recorded.set(Calendar.HOUR_OF_DAY, 8);
        long eight = recorded.getTimeInMillis() / 1000;
        server.record(YARD, eight, eight + 3600);

        CalendarDialog calendar = calendarOf("Gate camera", "Yard camera");
        await(() -> pickable(calendar).equals(Collections.singletonList("2")));
        days(calendar).get(1).performClick();
        await(() -> fragment.playWindowController.isPlaying(0));
        // Calendar.MONTH is zero-based, hence the plus one: month index 5 prints as 06, and the
        // day is fixed at 02 to match the 2nd.
        assertEquals(String.format("%04d-%02d-02", recorded.get(Calendar.YEAR), recorded.get(Calendar.MONTH) + 1),
                ((TextView) screen.findViewById(R.id.play_back_ver_control_dateline_data)).getText().toString());
    }

    /** With device records chosen, the offline yard camera's next month marks no day, asks nothing and says why. */
    @Test
    public void anOfflineChannelsDeviceRecordsMarkNoDay() throws Exception {
        CalendarDialog calendar = calendarOf("Gate camera", "Yard camera");
        // No records were added, so the test waits until nothing is pickable before switching to
        // device records.
        await(() -> pickable(calendar).isEmpty());
        calendar.requireView().findViewById(R.id.tv_play_back_calendar_type_device_record).performClick();
        // Counted after the switch, so the equality below shows that the month change itself sent
        // no month query.
        long asked = server.requests.stream().filter(MONTH_QUERY::equals).count();
        // Child 1 of the dialog root is the month row; its child 2 is clicked to change the month.
        ViewGroup months = (ViewGroup) ((ViewGroup) calendar.requireView()).getChildAt(1);
        months.getChildAt(2).performClick();
        // At least 28 numbered cells means a month was drawn, so an empty pickable list is not
        // just an empty grid.
        assertTrue(days(calendar).size() >= 28 && pickable(calendar).isEmpty());
        assertEquals(asked, server.requests.stream().filter(MONTH_QUERY::equals).count());
        assertEquals(screen.getString(R.string.calendar_record_null_by_channel_offline),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(ui.dahua.com.uiframe.R.id.message)).getText().toString());
    }

    /**
     * The screen places each control it shows, in portrait and in landscape (where the code
     * switches to the hor views), inside the screen and apart from the others.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theShownControlsLieInsideTheScreenApart() throws Exception {
        server.record(YARD, System.currentTimeMillis() / 1000 - 3600, System.currentTimeMillis() / 1000);
        CalendarDialog calendar = calendarOf("Gate camera", "Yard camera");
        await(() -> !pickable(calendar).isEmpty());
        // Today is pickable from the one-hour record above; with empty cells dropped, today's cell
        // sits at day-of-month minus one, so on the 15th it is index 14.
        days(calendar).get(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1).performClick();
        await(() -> fragment.playWindowController.isPlaying(0));
        assertControlsApart(screen.getWindow().getDecorView(), R.id.play_back_ver_control_play);
        // Robolectric applies the added land qualifier to resources, and configurationChange hands
        // the resulting configuration to the running activity.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        shadowOf(Looper.getMainLooper()).idle();
        assertControlsApart(screen.getWindow().getDecorView(), R.id.play_back_hor_control_play);
    }

    /**
     * Collects the clickable leaves under root. It fails if the given play button is not among
     * them, if any control has no area or reaches outside root's bounds, or if one overlaps a
     * control checked earlier; each failure message carries the control's resource name and
     * bounds.
     */
    static void assertControlsApart(View root, int playId) {
        List<View> controls = new ArrayList<>();
        controls(root, controls);
        assertTrue(controls.contains(root.findViewById(playId)));
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        List<Rect> placed = new ArrayList<>();
        for (View control : controls) {
            int[] at = new int[2];
            control.getLocationInWindow(at);
            Rect bounds = new Rect(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight());
            String name = control.getResources().getResourceEntryName(control.getId()) + " " + bounds;
            assertTrue(name, !bounds.isEmpty() && window.contains(bounds));
            // Each control is compared with every earlier one, so each pair is checked once;
            // Rect.intersects is false for rectangles that only share an edge.
            for (Rect other : placed) {
                assertFalse(name + " over " + other, Rect.intersects(bounds, other));
            }
            placed.add(bounds);
        }
    }

    /** The shown views that answer a click, leaves only. */
    private static void controls(View view, List<View> found) {
        // A view that is not shown hides its whole subtree, so the walk stops there.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controls(((ViewGroup) view).getChildAt(i), found);
            }
        } else if (view.hasOnClickListeners() && view.getId() != View.NO_ID) {
            found.add(view);
        }
    }
}
