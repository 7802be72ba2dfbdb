package com.android.dahua.dhplaymodule.common;

import static com.mm.dss.app.StartSupport.row;
import static com.android.dahua.dhplaymodule.common.PlayOnlineTest.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.playback.PadPlaybackFragment;
import com.android.dahua.map.ability.MapModuleAbilityIndex;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;
import com.talberel.framecomponent.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The tablet playback on a tablet-sized screen, as the map's unit opens it through the router
 * (startPadPlayBackActivityByChannel), after the app's own start and login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PadPlayBackTest {
    private final PlatformServer server = new PlatformServer();
    private PadPlayBackActivity screen;
    private View root;

    @Before
    public void setUp() throws Exception {
        MainActivity main = StartSupport.mainFrame(server);
        List<ChannelInfo> channels = new ArrayList<>();
        channels.add(ChannelModuleProxy.getInstance().getChannel("1000001$1$0$1"));
        MapModuleAbilityIndex.startPadPlayBackActivityByChannel(main, channels);
        screen = StartSupport.follow(PadPlayBackActivity.class);
        root = screen.getWindow().getDecorView();
        idle();
    }

    @After
    public void tearDown() throws Exception {
        screen.finish();
        StartSupport.logOut(server);
    }

    /** The shown controls lie inside the screen and apart, under the title and in full screen without it. */
    @Test
    public void theShownControlsLieInsideTheScreenApart() throws Exception {
        assertTrue(root.findViewById(R.id.pad_play_back_title).isShown());
        PlayBackTest.assertControlsApart(root, R.id.play_back_hor_control_play);
        root.findViewById(R.id.play_back_pad_nor_control_full).performClick();
        idle();
        assertFalse(root.findViewById(R.id.pad_play_back_title).isShown());
        PlayBackTest.assertControlsApart(root, R.id.play_back_hor_control_back);
    }

    /** A channel checked in the multi-channel tree opens the month calendar; a day it marks plays that day's records. */
    @Test
    public void aMarkedCalendarDayPlaysTheChannelCheckedInTheTree() throws Exception {
        View calendar = openCalendarOfTheCheckedChannel();
        PadPlaybackFragment fragment = (PadPlaybackFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        assertFalse(fragment.playWindowController.isPlaying(0));
        GridView days = calendar.findViewById(R.id.pad_calendar_view);
        View marked = null;
        for (int i = 0; i < days.getChildCount() && marked == null; i++) {
            if (days.getChildAt(i).findViewById(R.id.pad_calender_item_img).isShown()) {
                marked = days.getChildAt(i);
                days.performItemClick(marked, days.getFirstVisiblePosition() + i, 0);
            }
        }
        idle();
        assertTrue(fragment.playWindowController.isPlaying(0));
    }

    /** A leading cell of the month (a day of the month before) picks no day with records, and nothing crashes. */
    @Test
    public void aCalendarCellBeforeTheFirstOfTheMonthPicksNothing() throws Exception {
        View calendar = openCalendarOfTheCheckedChannel();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        while (first.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) { // such a month has no leading cell
            calendar.findViewById(R.id.pad_calendar_pre_month).performClick();
            idle();
            first.add(Calendar.MONTH, -1);
        }
        GridView days = calendar.findViewById(R.id.pad_calendar_view);
        days.performItemClick(days.getChildAt(0), 0, 0);
        idle();
        PadPlaybackFragment fragment = (PadPlaybackFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        assertFalse(fragment.playWindowController.isPlaying(0));
    }

    /** Checks a channel with today's records in the multi-channel tree and plays it, which opens the month calendar. */
    private View openCalendarOfTheCheckedChannel() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        server.record("1000001$1$0$1", now - 3600, now);
        root.findViewById(R.id.pad_play_back_title_tree).performClick();
        idle();
        RecyclerView tree = root.findViewById(R.id.fly_container).findViewById(R.id.recyclerView);
        row(tree, "Gate camera").performClick();
        row(tree, "Yard camera").findViewById(R.id.iv_right).performClick();
        root.findViewById(R.id.fly_container).findViewById(R.id.txt_play).performClick();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
