/*
 * Checks the home tab of the main frame after logging in to a local PlatformServer: the module
 * tiles, favourite folders, recent channels, the latest alarm card, module search and the tile
 * editor. setUp calls newProcess, logs in, follows the main frame and takes its MainFragment tab;
 * tearDown logs out before stopping the server. Lists fill after the views exist, so tests poll
 * with waitFor. The item helper measures and lays out a RecyclerView at a fixed size so its view
 * holders exist before they are read or clicked.
 */
package com.talberel.mainpagemodule.mainpage;

import static com.android.dahua.verifycomponent.GestureLockTest.newProcess;
import static com.android.dahua.verifycomponent.GestureLockTest.tab;
import static com.mm.dss.app.StartSupport.follow;
import static com.mm.dss.app.StartSupport.latestToast;
import static com.mm.dss.app.StartSupport.logIn;
import static com.mm.dss.app.StartSupport.nextStarted;
import static com.mm.dss.app.StartSupport.toLoginScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.RecentChannel;
import com.android.business.favorite.FavoriteDBProxy;
import com.android.business.push.export.PushModuleProxy;
import com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex;
import com.android.dahua.dhplaymodule.playback.PlayBackActivity;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.defense.server.PlatformServer;
import com.talberel.alarm.activity.AlarmDetailActivity;
import com.talberel.favoritecomponent.FavoriteChannelActivity;
import com.talberel.framecomponent.MainActivity;
import com.talberel.framecomponent.ability.FrameComponentAbilityIndex;
import com.talberel.mainpagemodule.R;
import com.velvara.ui.title.CommonTitle;
import com.velvara.ui.widget.CommonSearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The home tab after logging in to the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Filled by setUp for each test; home is the MainFragment page of main that every test reads.
     */
    private PlatformServer server;
    private MainActivity main;
    private MainFragment home;

    @Before
    public void setUp() throws Exception {
        newProcess();
        server = new PlatformServer();
        // start(0) returns the port that goes straight into logIn.
        logIn(toLoginScreen(), server.start(0), "system", "admin123");
        main = follow(MainActivity.class);
        home = tab(main, MainFragment.class);
    }

    @After
    public void tearDown() throws Exception {
        // the session ends before its server, or its keep-alive runs on into later tests
        try {
            FrameComponentAbilityIndex.logoutClearPswd();
        } finally {
            server.stop();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times, idling the main looper and sleeping 25 ms each round, so it
        // waits about 5 s of real time; the final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The item view at a position of a list, laid out as the screen shows it. */
    private static View item(RecyclerView list, int position) {
        // The list has no window here, so it is measured at exactly 1080 px wide and at most 4000
        // px high and laid out by hand; a position that does not fit gets no view holder, and the
        // call below would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(RecyclerView list, int nameId) {
        List<String> names = new ArrayList<>();
        // Each position goes through item, which lays the list out again before the name view with
        // the given id is read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) item(list, i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    private RecyclerView tiles() throws InterruptedException {
        RecyclerView grid = home.requireView().findViewById(R.id.recycler_module);
        // The grid's adapter fills after the fragment view exists, so the grid is returned only
        // once it has a tile.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        return grid;
    }

    private void showTab(int index) {
        ((ViewPager) main.findViewById(com.talberel.framecomponent.R.id.mainViewPager)).setCurrentItem(index);
        // Idling after the page change lets the pager's callbacks run before the test reads the
        // tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tilesFollowTheUsersRightsAndOpenTheirModule() throws Exception {
        RecyclerView grid = tiles();
        // These are the tiles for this login's rights, in this order, so index 1 is Playback and
        // its click must start PlayBackActivity.
        assertEquals(Arrays.asList("Live View", "Playback", "Door Control", "More"), names(grid, R.id.tvModuleName));
        item(grid, 1).performClick();
        assertEquals(PlayBackActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void showsFavouritesRecentChannelsAndTheLatestAlarm() throws Exception {
        FavoriteDBProxy favorites = FavoriteDBProxy.getInstance();
        // Stores a folder named Lobby holding the gate channel, then two recent channels: the yard
        // channel and, with the larger last argument, the gate channel.
        favorites.addFolder("Lobby");
        ChannelInfo gate = ChannelModuleProxy.getInstance().getChannelBySn("1000001$1$0$0");
        favorites.addChannel(favorites.getFolderDBO("Lobby"), gate.getChnSncode(), gate.getName(), "Normal", "Favorites/Lobby", gate.getCapability());
        DHPlayModuleAbilityIndex.addRecentChannel(new RecentChannel("1000001$1$0$1", "Yard camera", "", 1700000000));
        DHPlayModuleAbilityIndex.addRecentChannel(new RecentChannel(gate.getChnSncode(), gate.getName(), "", 1700000100));
        // The test leaves the home tab for tab 4 and comes back before reading the lists, and the
        // waits below expect the data just stored to appear.
        showTab(4);
        showTab(0);

        RecyclerView folders = home.requireView().findViewById(R.id.recycler_main_favorite);
        // Two folder items are awaited, but only the first, Lobby, is checked and clicked.
        waitFor(() -> folders.getAdapter().getItemCount() == 2);
        assertEquals("Lobby", ((TextView) item(folders, 0).findViewById(R.id.tx_favorite_name)).getText().toString());
        item(folders, 0).performClick();
        Intent folder = nextStarted();
        assertEquals(FavoriteChannelActivity.class.getName(), folder.getComponent().getClassName());
        // The folder name travels to FavoriteChannelActivity in the extra
        // "Key_Favorite_Folder_Name".
        assertEquals("Lobby", folder.getStringExtra("Key_Favorite_Folder_Name"));

        RecyclerView recent = home.requireView().findViewById(R.id.recycler_main_history);
        // Three recent items are awaited; position 0 is not checked, while the gate channel sits
        // at 1 and the yard channel at 2.
        waitFor(() -> recent.getAdapter().getItemCount() == 3);
        assertEquals("Gate camera 1", ((TextView) item(recent, 1).findViewById(R.id.tx_channel_name)).getText().toString());
        assertEquals("Yard camera", ((TextView) item(recent, 2).findViewById(R.id.tx_channel_name)).getText().toString());
        // The yard channel only raises the not-online toast and starts nothing, while the gate
        // channel opens live view.
        item(recent, 2).performClick();
        assertEquals(main.getString(R.string.common_channel_not_online), latestToast());
        item(recent, 1).performClick();
        assertEquals(PlayOnlineActivity.class.getName(), nextStarted().getComponent().getClassName());

        View alarm = home.requireView().findViewById(R.id.layout_main_alarm);
        // A pushed alarm message fills the card, and the card must show the message's
        // alarmSourceName with the unread mark visible.
        PushModuleProxy.getInstance().addMsg("{\"cmd\":100023,\"alarmCode\":\"A7\",\"alarmType\":101,\"alarmGrade\":2,"
                + "\"alarmDate\":1700000100,\"deviceCode\":\"1000001\",\"channelCode\":\"1000001$1$0$0\","
                + "\"nodeCode\":\"1000001$1$0$0\",\"alarmSourceName\":\"Gate camera\"}");
        waitFor(() -> alarm.getVisibility() == View.VISIBLE);
        assertEquals("Gate camera", ((TextView) alarm.findViewById(R.id.tx_alarm_source_name)).getText().toString());
        View unread = alarm.findViewById(R.id.img_alarm_unread_sign);
        assertEquals(View.VISIBLE, unread.getVisibility());
        alarm.performClick();
        Intent detail = nextStarted();
        assertEquals(AlarmDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail's result is delivered by hand, and even a cancelled return leaves the unread
        // mark INVISIBLE rather than GONE.
        shadowOf(main).receiveResult(detail, Activity.RESULT_CANCELED, null);
        assertEquals(View.INVISIBLE, unread.getVisibility());
    }

    @Test
    public void searchesTheModulesTheUserMayOpen() throws Exception {
        home.requireView().findViewById(R.id.tx_main_search).performClick();
        ModuleSearchActivity search = follow(ModuleSearchActivity.class);
        CommonSearchView box = search.findViewById(R.id.edit_search_input);
        // Of the tile names, only "Live View" contains "Vi", and the search must list exactly that
        // module, whose click opens live view.
        box.getInnerEditText().setText("Vi");
        box.getInnerEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.module_search_list);
        assertEquals(Arrays.asList("Live View"), names(results, R.id.ivSearchModuleName));
        item(results, 0).performClick();
        assertEquals(PlayOnlineActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void editsTheTileList() throws Exception {
        RecyclerView grid = tiles();
        // Index 3 is the More tile, which opens the tile editor.
        item(grid, 3).performClick();
        ModuleSettingActivity editor = follow(ModuleSettingActivity.class);
        CommonTitle title = editor.findViewById(R.id.module_edit_title);
        // The title's right text is tapped before the edits and again after them, and after the
        // second tap the editor must be finishing.
        title.findViewById(ui.dahua.com.uiframe.R.id.text_right).performClick();
        RecyclerView chosen = editor.findViewById(R.id.module_recycle_selected);
        // Removes the first chosen tile, then adds the first tile of the offered list, which is
        // the second child of main_setting_content.
        item(chosen, 0).findViewById(R.id.ivModuleExIcon).performClick();
        RecyclerView offered = (RecyclerView) ((ViewGroup) editor.findViewById(R.id.main_setting_content)).getChildAt(1);
        item(offered, 0).findViewById(R.id.ivModuleExIcon).performClick();
        title.findViewById(ui.dahua.com.uiframe.R.id.text_right).performClick();
        assertTrue(editor.isFinishing());

        // The grid reloads after the editor closes, so the test waits for four tiles with Playback
        // first; Live View then sits behind Door Control and still before More.
        waitFor(() -> grid.getAdapter().getItemCount() == 4 && "Playback".equals(names(grid, R.id.tvModuleName).get(0)));
        assertEquals(Arrays.asList("Playback", "Door Control", "Live View", "More"), names(grid, R.id.tvModuleName));
    }
}
