/*
 * Checks how local snapshots and recordings move from the Me tab's latest-files grid through the
 * gallery and photo browser into the local player, and how that grid orders recordings. Each test
 * gets a main frame from setUp against its own PlatformServer, and tearDown logs that server out.
 * Tests write small files into the app's files directory, then drive screens by clicking views.
 * The follow helper turns each started intent into the next activity, so the chain main, gallery,
 * browser, player is walked one hop at a time, with idle letting posted and background work
 * settle.
 */
package com.android.dahua.localfilemodule;

import static com.mm.dss.app.StartSupport.await;
import static com.talberel.messagecomponent.MessageTabTest.showTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.android.dahua.dhplaymodule.playback.PlayBackLocalActivity;
import com.android.dahua.localfilemodule.main.LocalFileActivity;
import com.android.dahua.localfilemodule.main.PhotoBrowserActivity;
import com.defense.app.R;
import com.defense.server.PlatformServer;
import com.mm.dss.app.SplashActivity;
import com.mm.dss.app.StartSupport;
import com.talberel.framecomponent.MainActivity;
import com.talberel.settingcomponet.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Local snapshots and recordings as the Me tab opens them (the local-file unit through the
 * router), behind the app's own start: the gallery lists them, the browser plays a recording in
 * the play unit's local player.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalFileTest {
    /**
     * One server per test instance, shared by setUp and tearDown.
     */
    private final PlatformServer server = new PlatformServer();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = StartSupport.mainFrame(server);
        // Granting on the application shadow makes later permission checks for storage report
        // granted, so the file screens can read the written files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        StartSupport.logOut(server);
    }

    /**
     * Writes a one-byte file, so the file exists and is not empty; mkdirs creates the folder on
     * first use and does nothing when it already exists.
     */
    private static void write(String folder, String name) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), folder);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(1);
        }
    }

    /**
     * Polls up to 100 times with 50 ms of looper time each, about 5 s in all, until the given
     * activity has started another; if none starts, intent stays null and the test fails at the
     * next line.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            intent = shadowOf(from).getNextStartedActivity();
        }
        // Checking the class name first makes a wrong screen fail here rather than deeper in the
        // test.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the new activity through create, start and resume, so its views and first
        // loads exist when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Twenty rounds of 100 ms looper time plus 20 ms real sleep: about 2 s for posted work and
     * about 400 ms of wall time for background threads to finish.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void theGalleryListsTheFilesAndPlaysARecording() throws Exception {
        // One snapshot and one recording, named in the same digit pattern.
        write("Pictures", "20231114221320000.jpg");
        write("Records", "20231114221330000.dav");
        // the Me tab's latest files, then its last cell, which opens them all
        RecyclerView latest = showTab(main, MineFragment.class).requireView().findViewById(R.id.file_grid);
        // Two files plus the last cell that opens the gallery make three items.
        await(() -> latest.getAdapter().getItemCount() == 3);
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        latest.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        latest.layout(0, 0, 1080, latest.getMeasuredHeight());
        // Position 2 is the third and last cell, the one that opens all files.
        latest.findViewHolderForAdapterPosition(2).itemView.performClick();
        LocalFileActivity gallery = follow(main, LocalFileActivity.class);
        idle();
        // A visible scroll view shows that the gallery loaded content rather than an empty state.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.id_scrollview).getVisibility());

        gallery.onItemClick(0);
        PhotoBrowserActivity browser = follow(gallery, PhotoBrowserActivity.class);
        idle();
        ViewPager pager = browser.findViewById(R.id.view_pager);
        // The browser pages through both written files, so its adapter holds two pages.
        assertEquals(2, pager.getAdapter().getCount());
        browser.findViewById(R.id.btn_play_video).performClick();
        Activity player = follow(browser, PlayBackLocalActivity.class);
        idle();
        PlayWindow window = player.findViewById(R.id.play_local_window);
        // Window 0 is the player's first window; it must be playing the chosen recording.
        assertTrue(window.getWindow(0).isPlaying());

        // restored with its delete question open, the gallery rebuilds it and then starts the app anew
        gallery.onItemLongClick(0);
        // With the long press on item 0 in selection mode, select-all and delete bring up the
        // delete question.
        gallery.findViewById(R.id.btn_all).performClick();
        gallery.findViewById(R.id.img_delete).performClick();
        // Idling runs the pending fragment transaction, so the dialog fragment can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(gallery.getSupportFragmentManager().findFragmentByTag("deleteDialogFragment"));
        gallery.recreate();
        assertEquals(SplashActivity.class.getName(), StartSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theLatestFilesBeginWithTheNewestAcrossMonths() throws Exception {
        // Two recordings on either side of a month boundary, so the ordering cannot come from a
        // single month's folder.
        write("Records", "20230930100000000.dav");
        write("Records", "20231002100000000.dav");
        File records = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Records");
        // Setting the modification times explicitly makes them agree with the names: the October
        // file is newer by two days.
        new File(records, "20230930100000000.dav").setLastModified(new GregorianCalendar(2023, Calendar.SEPTEMBER, 30, 10, 0).getTimeInMillis());
        new File(records, "20231002100000000.dav").setLastModified(new GregorianCalendar(2023, Calendar.OCTOBER, 2, 10, 0).getTimeInMillis());
        RecyclerView latest = showTab(main, MineFragment.class).requireView().findViewById(R.id.file_grid);
        await(() -> latest.getAdapter().getItemCount() == 3);
        latest.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        latest.layout(0, 0, 1080, latest.getMeasuredHeight());
        // Position 0 is the first latest file, which opens the player directly.
        latest.findViewHolderForAdapterPosition(0).itemView.performClick();
        PlayBackLocalActivity player = follow(main, PlayBackLocalActivity.class);
        // The newest recording, from October 2, must come first even though it falls in a later
        // month than the other.
        assertTrue(player.getIntent().getStringExtra("Key_Local_Video_Path").endsWith("20231002100000000.dav"));
    }
}
