/*
 * Tests the organisation tree served by the PlatformServer in three places: opened full screen
 * from the map tab, on its search page, and embedded in live video. setUp opens the main frame and
 * tearDown logs out. Helpers tap map buttons, split live video and open the tree in its title, lay
 * lists out at a phone size to read the row names, and tap a row by its name. Channel picks are
 * checked by registering a Picks subscriber on the app's event bus. Each pick posts an ExtraStore
 * whose key depends on where the tree was opened: MAPTYPE, SINGLEPREVIEWTYPE or PREVIEWTYPE.
 */
package com.talberel.organiztreecomponent;

import static com.mm.dss.app.StartSupport.await;
import static com.mm.dss.app.StartSupport.follow;
import static com.mm.dss.app.StartSupport.latestToast;
import static com.talberel.messagecomponent.MessageTabTest.showTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.android.dahua.map.MapFragment;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;
import com.talberel.framecomponent.MainActivity;
import com.talberel.organiztreecomponent.activity.OrganizTreeActivity;
import com.talberel.organiztreecomponent.activity.OrganizTreeSearchActivity;
import com.talberel.padgrouptreecomponent.R;
import com.velvara.ui.widget.CommonSearchView;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.event.EventBusProvider;
import app.event.ExtraStore;

/**
 * The organisation tree full screen from the map tab and embedded in live video, behind the app's
 * own start, against the tree the platform stand-in serves (group Headquarters: NVR "Gate camera"
 * with an online and an offline channel, group Lobby below it).
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizTreeTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own server.
     */
    private final PlatformServer server = new PlatformServer();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = StartSupport.mainFrame(server);
    }

    @After
    public void tearDown() throws Exception {
        StartSupport.logOut(server);
    }

    /** Taps a button of the map tab's GIS map. */
    private void mapTab(int button) throws InterruptedException {
        MapFragment map = showTab(main, MapFragment.class);
        // The map's view may not hold the button yet, so it is awaited and then looked up again
        // for the tap.
        await(() -> map.requireView().findViewById(button) != null);
        map.requireView().findViewById(button).performClick();
    }

    /** Splits live video into the windows (the split dialog's button) and shows the tree of its title. */
    private static Fragment liveTree(PlayOnlineActivity live, int split) {
        // Idles after each tap so the split dialog and the fragment changes happen before the next
        // step. The split argument is the dialog button that sets the windows, and the tree comes
        // back as the fragment in fly_container.
        live.findViewById(R.id.play_online_ver_control_split).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(split).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        live.findViewById(R.id.common_title).findViewById(R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return live.getSupportFragmentManager().findFragmentById(R.id.fly_container);
    }

    /** The names the list shows, laid out as on a phone screen. */
    public static List<String> names(RecyclerView list) {
        // The list is laid out at exactly 480 by 1600 px, so only rows that fit become children,
        // and names reads what such a screen shows, not the whole adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        }
        return names;
    }

    /** Taps the row that shows this name. */
    public static View tap(RecyclerView list, String name) {
        // A name not shown gives indexOf -1, for which getChildAt returns null, so the click
        // throws and the test fails.
        View row = list.getChildAt(names(list).indexOf(name));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    /** The channel picks the tree posts to its caller. */
    public static class Picks {
        /**
         * Picks are kept in delivery order, and the tests read them by index 0 and 1.
         */
        final List<ExtraStore> posted = new ArrayList<>();

        @Subscribe
        public void onPick(ExtraStore picked) {
            posted.add(picked);
        }
    }

    @Test
    public void fullScreenTreeListsGroupsDevicesAndChannelsWithTheirState() throws Exception {
        mapTab(R.id.img_group_tree);
        OrganizTreeActivity tree = follow(OrganizTreeActivity.class);
        RecyclerView list = tree.findViewById(R.id.recyclerView);
        // the root group opens by itself
        await(() -> names(list).equals(Arrays.asList("Favorites", "Headquarters", "Gate camera")));
        tap(list, "Gate camera");
        // Tapping the device expands its two channels directly below it.
        assertEquals(Arrays.asList("Favorites", "Headquarters", "Gate camera", "Gate camera 1", "Yard camera"), names(list));
        // C_T2 marks an offline channel's name: Yard camera at row 4 has it and Gate camera 1 at
        // row 3 does not.
        int offline = tree.getColor(R.color.C_T2);
        assertNotEquals(offline, ((TextView) list.getChildAt(3).findViewById(R.id.txt_name)).getCurrentTextColor());
        assertEquals(offline, ((TextView) list.getChildAt(4).findViewById(R.id.txt_name)).getCurrentTextColor());

        Picks map = new Picks();
        // The subscriber is registered only around the tap. The pick arrives under MAPTYPE as a
        // list holding the channel's code, and the tree then finishes.
        EventBusProvider.getInstance().register(map);
        tap(list, "Gate camera 1");
        EventBusProvider.getInstance().unregister(map);
        assertEquals(Arrays.asList("1000001$1$0$0"), map.posted.get(0).get("MAPTYPE"));
        assertTrue(tree.isFinishing());
    }

    /** Searches the page for the name and returns the names found. */
    private static List<String> search(View page, String name) throws InterruptedException {
        CommonSearchView input = page.findViewById(R.id.edit_search_input);
        input.getInnerEditText().setText(name);
        input.getInnerEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = page.findViewById(R.id.recycler_search);
        await(() -> results.getAdapter().getItemCount() > 0);
        // Both specs are 0, i.e. UNSPECIFIED, before the results are laid out at 480 by 800 px.
        results.measure(0, 0);
        results.layout(0, 0, 480, 800);
        List<String> found = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            found.add(((TextView) results.getChildAt(i).findViewById(R.id.organiz_title)).getText().toString());
        }
        return found;
    }

    @Test
    public void searchFindsTheChannelFullScreenAndInsideTheEmbeddedTree() throws Exception {
        mapTab(R.id.layout_group_search);
        OrganizTreeSearchActivity fullScreen = follow(OrganizTreeSearchActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // A lowercase query finds "Yard camera" and nothing else.
        assertEquals(Arrays.asList("Yard camera"), search(fullScreen.getWindow().getDecorView(), "yard"));

        // Live View is opened through its tile with openModule, and the tree is shown after the
        // ver_frame4 split.
        Fragment embedded = liveTree(StartSupport.openModule(main, "Live View", PlayOnlineActivity.class), R.id.ver_frame4);
        await(() -> names(embedded.requireView().findViewById(R.id.recyclerView)).contains("Gate camera"));
        // the search icon of the tree's title switches the frame to its search page
        embedded.requireView().findViewById(R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The query "gate camera 1" lists only the channel, not the device "Gate camera".
        assertEquals(Arrays.asList("Gate camera 1"), search(embedded.requireView(), "gate camera 1"));
    }

    @Test
    public void embeddedTreePicksOneChannelOrSeveralOnlineOnes() throws Exception {
        Picks picks = new Picks();
        // Registered before both trees are used, so picks.posted collects the single pick first
        // and the several-window pick second.
        EventBusProvider.getInstance().register(picks);
        // one window: the title's tree picks one channel
        PlayOnlineActivity live = StartSupport.openModule(main, "Live View", PlayOnlineActivity.class);
        Fragment single = liveTree(live, R.id.ver_frame1);
        RecyclerView list = single.requireView().findViewById(R.id.recyclerView);
        await(() -> names(list).contains("Gate camera"));
        // The device is expanded before its channel is tapped. With one window the pick arrives
        // under SINGLEPREVIEWTYPE and the tree fragment hides.
        tap(list, "Gate camera");
        tap(list, "Gate camera 1");
        assertEquals(Arrays.asList("1000001$1$0$0"), picks.posted.get(0).get("SINGLEPREVIEWTYPE"));
        assertTrue(single.isHidden());

        // four windows: several
        Fragment several = liveTree(live, R.id.ver_frame4);
        // After the new split the tree is visible again.
        assertFalse(several.isHidden());
        RecyclerView list2 = several.requireView().findViewById(R.id.recyclerView);
        await(() -> names(list2).contains("Gate camera"));
        tap(list2, "Gate camera");
        tap(list2, "Gate camera 1");
        // an offline channel is not picked for live view
        tap(list2, "Yard camera");
        assertEquals(live.getString(R.string.organize_channel_not_online2), latestToast());
        // txt_play posts the chosen channels as the second pick, under PREVIEWTYPE. It holds only
        // the online gate channel, and the tree hides afterwards.
        several.requireView().findViewById(R.id.txt_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistered before the asserts, so a failing check does not leave the subscriber on the
        // bus.
        EventBusProvider.getInstance().unregister(picks);
        assertEquals(Arrays.asList("1000001$1$0$0"), picks.posted.get(1).get("PREVIEWTYPE"));
        assertTrue(several.isHidden());
    }
}
