package com.talberel.organiztreecomponent;

import static com.mm.dss.app.StartSupport.await;
import static com.mm.dss.app.StartSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.BusinessSession;
import com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex;
import com.android.dahua.map.ability.MapModuleAbilityIndex;
import com.talberel.organiztreecomponent.activity.OrganizTreeActivity;
import com.talberel.organiztreecomponent.activity.OrganizTreeSearchActivity;
import com.talberel.padgrouptreecomponent.R;
import com.velvara.ui.widget.CommonSearchView;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.event.EventBusProvider;
import app.event.ExtraStore;

/**
 * The organisation tree as the units embed it and full screen, against the tree the platform
 * stand-in serves (group Headquarters: NVR "Gate camera" with an online and an offline channel,
 * group Lobby below it).
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizTreeTest {
    private AppCompatActivity caller;

    @Before
    public void setUp() throws Exception {
        BusinessSession.login();
        caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        BusinessSession.logout();
    }

    /** The names the list shows, laid out as on a phone screen. */
    public static List<String> names(RecyclerView list) {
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
        View row = list.getChildAt(names(list).indexOf(name));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    /** The channel picks the tree posts to its caller. */
    public static class Picks {
        final List<ExtraStore> posted = new ArrayList<>();

        @Subscribe
        public void onPick(ExtraStore picked) {
            posted.add(picked);
        }
    }

    @Test
    public void fullScreenTreeListsGroupsDevicesAndChannelsWithTheirState() throws Exception {
        MapModuleAbilityIndex.startOrganizTreeActivity(caller, "MAPTYPE");
        OrganizTreeActivity tree = Robolectric.buildActivity(OrganizTreeActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = tree.findViewById(R.id.recyclerView);
        // the root group opens by itself
        await(() -> names(list).equals(Arrays.asList("Favorites", "Headquarters", "Gate camera")));
        tap(list, "Gate camera");
        assertEquals(Arrays.asList("Favorites", "Headquarters", "Gate camera", "Gate camera 1", "Yard camera"), names(list));
        int offline = tree.getColor(R.color.C_T2);
        assertNotEquals(offline, ((TextView) list.getChildAt(3).findViewById(R.id.txt_name)).getCurrentTextColor());
        assertEquals(offline, ((TextView) list.getChildAt(4).findViewById(R.id.txt_name)).getCurrentTextColor());

        Picks map = new Picks();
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
        MapModuleAbilityIndex.startOrganizTreeSearchActivity(caller, "MAPTYPE");
        OrganizTreeSearchActivity fullScreen = Robolectric.buildActivity(OrganizTreeSearchActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Yard camera"), search(fullScreen.getWindow().getDecorView(), "yard"));

        Fragment embedded = DHPlayModuleAbilityIndex.getOrganizTreeFrameFragment("PREVIEWTYPE", () -> { });
        caller.getSupportFragmentManager().beginTransaction().add(android.R.id.content, embedded).commitNow();
        await(() -> names(embedded.requireView().findViewById(R.id.recyclerView)).contains("Gate camera"));
        // the search icon of the tree's title switches the frame to its search page
        embedded.requireView().findViewById(R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Gate camera 1"), search(embedded.requireView(), "gate camera 1"));
    }

    @Test
    public void embeddedTreePicksOneChannelOrSeveralOnlineOnes() throws Exception {
        Picks live = new Picks();
        EventBusProvider.getInstance().register(live);
        int[] completed = {0};
        Fragment single = DHPlayModuleAbilityIndex.getOrganizTreeFrameFragment("SINGLEPREVIEWTYPE", () -> completed[0]++);
        caller.getSupportFragmentManager().beginTransaction().add(android.R.id.content, single).commitNow();
        RecyclerView list = single.requireView().findViewById(R.id.recyclerView);
        await(() -> names(list).contains("Gate camera"));
        tap(list, "Gate camera");
        tap(list, "Gate camera 1");
        assertEquals(Arrays.asList("1000001$1$0$0"), live.posted.get(0).get("SINGLEPREVIEWTYPE"));
        assertEquals(1, completed[0]);

        Fragment several = DHPlayModuleAbilityIndex.getOrganizTreeFrameFragment("PREVIEWTYPE", () -> completed[0]++);
        caller.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, several).commitNow();
        RecyclerView list2 = several.requireView().findViewById(R.id.recyclerView);
        await(() -> names(list2).contains("Gate camera"));
        tap(list2, "Gate camera");
        tap(list2, "Gate camera 1");
        // an offline channel is not picked for live view
        tap(list2, "Yard camera");
        assertEquals(caller.getString(R.string.organize_channel_not_online2), latestToast());
        several.requireView().findViewById(R.id.txt_play).performClick();
        EventBusProvider.getInstance().unregister(live);
        assertEquals(Arrays.asList("1000001$1$0$0"), live.posted.get(1).get("PREVIEWTYPE"));
        assertEquals(2, completed[0]);
    }
}
