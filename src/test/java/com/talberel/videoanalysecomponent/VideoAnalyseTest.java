/*
 * Walks the video-analysis flow from a fresh login into the main frame. It opens the analysis
 * screen from the main page's tile and waits for the filter dictionaries. Then, for each of the
 * three tabs in turn (people, vehicles, non-vehicles), it posts a channel pick on the event bus
 * and taps the tab's query. query returns the started intent, and openOnlyResult builds the
 * results activity from it, pages once to the empty end, and builds the detail of the single row.
 * Last, it recreates the screen with a filter menu open and expects the app to restart from its
 * splash.
 */
package com.talberel.videoanalysecomponent;

import static com.mm.dss.app.StartSupport.await;
import static com.mm.dss.app.StartSupport.follow;
import static com.mm.dss.app.StartSupport.latestToast;
import static com.mm.dss.app.StartSupport.logIn;
import static com.mm.dss.app.StartSupport.logOut;
import static com.mm.dss.app.StartSupport.nextStarted;
import static com.mm.dss.app.StartSupport.toLoginScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.defense.server.PlatformServer;
import com.mm.dss.app.SplashActivity;
import com.talberel.framecomponent.MainActivity;
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex;
import com.talberel.videoanalysecomponent.activity.NonvehicleActivity;
import com.talberel.videoanalysecomponent.activity.NonvehicleDetailActivity;
import com.talberel.videoanalysecomponent.activity.PeopleActivity;
import com.talberel.videoanalysecomponent.activity.PeopleDetailActivity;
import com.talberel.videoanalysecomponent.activity.VehicleActivity;
import com.talberel.videoanalysecomponent.activity.VehicleDetailActivity;
import com.talberel.videoanalysecomponent.activity.VideoAnalyseActivity;
import com.velvara.basic.anim.refresh.LoadRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.event.EventBusProvider;
import app.event.ExtraStore;

/**
 * From the app's start, logged in to the stand-in platform, the main page's video-analysis tile
 * opens its screen: the filter dictionaries load,
 * a channel picked on the organisation tree and the day's time range search people, vehicles
 * and non-vehicles in turn, the results page until an empty page, and a result opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAnalyseTest {
    /**
     * A new server for each test; setUp starts it and tearDown logs out through it.
     */
    private PlatformServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = new PlatformServer();
        // The login goes through the real login screen to the address the started server gives
        // back, and then follows the main frame it opens.
        logIn(toLoginScreen(), server.start(0), "system", "admin123");
        main = follow(MainActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        logOut(server);
    }

    /** Picks the gate camera on the tree for the tab shown and taps the tab's query. */
    private static Intent query(VideoAnalyseActivity screen, int tab) {
        ((ViewPager) screen.findViewById(R.id.pager_videoanalyse)).setCurrentItem(tab);
        // The tree's pick reaches the screen as an ExtraStore under "VIDEOANALYSE" on the event
        // bus, so posting one here stands for choosing the channel on the tree.
        ExtraStore picked = new ExtraStore();
        picked.put("VIDEOANALYSE", new ArrayList<>(Arrays.asList("1000001$1$0$0")));
        EventBusProvider.getInstance().post(picked);
        // Idling the main looper lets the bus delivery and any posted work finish before the
        // page's query button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment index is taken to equal the pager tab, so tab 0, 1 and 2 each read their
        // own page.
        Fragment page = screen.getSupportFragmentManager().getFragments().get(tab);
        page.requireView().findViewById(R.id.btn_videoanalyse_query).performClick();
        // Returns the intent the query started without launching it; callers build the results
        // activity from it themselves.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The results screen of the search: its one result, no more on the next page, then its detail. */
    private static Activity openOnlyResult(Class<? extends Activity> results, Intent search, Class<? extends Activity> detail) throws Exception {
        // setup runs create, start and resume, so the results screen begins its first load here.
        Activity list = Robolectric.buildActivity(results, search).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 1);
        // Toasts are cleared so that latestToast can only match a toast raised by the load-more
        // below.
        ShadowToast.reset();
        ((LoadRefreshLayout.RefreshLayoutListener) list).onLoadMore();
        // The "no more" toast marks the empty next page; the row count must stay at 1 after it.
        await(() -> list.getString(R.string.common_no_more).equals(latestToast()));
        assertEquals(1, rows.getAdapter().getItemCount());

        // Without a measure and layout pass the RecyclerView has created no children, and
        // getChildAt(0) would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        View row = rows.getChildAt(0);
        assertEquals("Gate camera 1", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        row.performClick();
        // The detail is built from the intent the row click started on the results screen.
        return Robolectric.buildActivity(detail, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void peopleVehiclesAndNonVehiclesAreSearchedPagedAndOpened() throws Exception {
        // the main page's tile, as its module grid opens it
        MainPageComponentAbilityIndex.getComponentEntityInfo("VideoAnalyse").getOnModuleLinstener().onCallback(main);
        VideoAnalyseActivity screen = follow(VideoAnalyseActivity.class);
        // Three labels in the seventh dictionary are the signal that loading has finished; only
        // after that is the fourth dictionary compared.
        await(() -> VideoFilterOptions.getInstance().getSeventhDictionaryLabels().size() == 3);
        assertEquals(Arrays.asList("All", "Red", "White"), VideoFilterOptions.getInstance().getFourthDictionaryLabels());

        Intent search = query(screen, 0);
        HumanSearchInfo condition = (HumanSearchInfo) search.getSerializableExtra("PeopleActivity");
        assertEquals(Arrays.asList("1000001$1$0$0"), condition.channelIds);
        // An empty gender means the query went out with the gender filter left at its initial
        // value.
        assertEquals("", condition.gender);
        // The range covers one day in seconds: 24 × 3600 = 86400, minus 1, runs from the start of
        // the day to 23:59:59.
        assertEquals(86399, condition.endTime - condition.startTime);
        Activity person = openOnlyResult(PeopleActivity.class, search, PeopleDetailActivity.class);
        assertEquals("Female", text(person, R.id.txt_sex));
        assertEquals("Youth", text(person, R.id.txt_age));
        // The coat line joins the sleeve type and the colour with a newline.
        assertEquals("Long Sleeves\nRed", text(person, R.id.txt_coat));

        Activity vehicle = openOnlyResult(VehicleActivity.class, query(screen, 1), VehicleDetailActivity.class);
        assertEquals("AB-123", text(vehicle, R.id.txt_carplate));
        assertEquals("Sedan", text(vehicle, R.id.txt_cartype));

        Activity bike = openOnlyResult(NonvehicleActivity.class, query(screen, 2), NonvehicleDetailActivity.class);
        assertEquals("Bicycle", text(bike, R.id.txt_cartype));
        assertEquals("1", text(bike, R.id.txt_ridernumber));

        // restored with a filter menu open, the screen rebuilds the menu and then starts the app anew
        ((ViewPager) screen.findViewById(R.id.pager_videoanalyse)).setCurrentItem(1);
        screen.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.item_carcolor).performClick();
        // Idling commits the menu's dialog fragment so that findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("showVehicleColorMenu"));
        screen.recreate();
        // nextStarted reads the next started intent, which here must target SplashActivity rather
        // than a rebuilt analysis screen.
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
