/*
 * Drives the face module's screens under Robolectric, each test logging in with a PlatformServer
 * before reaching a search page, either from the face home page or from the scan screen's face
 * tab. Robolectric only records the activities a screen starts, so each step takes the next
 * started Intent from a shadow and builds that activity itself with that intent. The scan screen's
 * controller is kept in a static field so that tearDown can close it before logging out. Searches
 * answer asynchronously, so waits poll with await, and the requests the server recorded are read
 * as text to check which platform call was made.
 */
package com.android.dahuatech.facehousecomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.mm.dss.app.StartSupport.await;
import static com.mm.dss.app.StartSupport.follow;
import static com.mm.dss.app.StartSupport.latestToast;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dahuatech.facehousecomponent.camera.JCameraView;
import com.android.dahuatech.facehousecomponent.channel.ChannelSelectActivity;
import com.android.dahuatech.facehousecomponent.check.db.DBCheckActivity;
import com.android.dahuatech.facehousecomponent.check.detail.FaceDetailActivity;
import com.android.dahuatech.facehousecomponent.check.result.FaceNoneResultActivity;
import com.android.dahuatech.facehousecomponent.check.result.FaceSearchResultActivity;
import com.android.dahuatech.facehousecomponent.home.FaceHomeActivity;
import com.defense.server.PlatformServer;
import com.google.android.material.tabs.TabLayout;
import com.mm.dss.app.SplashActivity;
import com.mm.dss.app.StartSupport;
import com.talberel.framecomponent.MainActivity;
import com.talberel.scancode.ScanMainActivity;
import com.velvara.ui.itemview.CommonItemView;
import com.velvara.ui.itemview.MultiItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;


/**
 * The face search from the face module's home page against the stand-in platform server, and a face
 * taken with the camera or from the album in the scan screen's face tab, for a snapshot or a library search.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceHouseTest {
    /**
     * One server per test instance; setUp grants rights on it before the login and tearDown passes
     * it to logOut.
     */
    private final PlatformServer server = new PlatformServer();
    /**
     * The main frame left open by the login; openModule and faceTab both start from it.
     */
    private MainActivity main;

    /** The scan screen a test opened; the face tab's page is one for the app's life, so the screen is left as a user leaves it. */
    private static ActivityController<ScanMainActivity> scanScreen;

    @Before
    public void setUp() throws Exception {
        // a user with the face library and face search rights
        server.grant("002018", "001013");
        // The grant above comes first, so these rights are in place when mainFrame logs in.
        main = StartSupport.mainFrame(server);
    }

    @After
    public void tearDown() throws Exception {
        // Only tests that went through faceTab set the controller, so the others skip this.
        if (scanScreen != null) {
            scanScreen.pause().stop().destroy();
            // The field is static and outlives this instance, so it is cleared once destroyed; a
            // later test that never opens the scan screen would otherwise destroy the same
            // controller a second time.
            scanScreen = null;
        }
        // Logging out comes after the scan screen is gone.
        StartSupport.logOut(server);
    }

    /** Opens the face module's home from the home tab's search, taps a home entry and opens the search page it starts. */
    private DBCheckActivity openSearch(int entryId) throws Exception {
        // The module is searched by its label read from resources, so the text matches the running
        // locale.
        FaceHomeActivity home = StartSupport.openModule(main, main.getString(R.string.str_face_recognize), FaceHomeActivity.class);
        home.findViewById(entryId).performClick();
        // Both home entries used here lead to a DBCheckActivity; follow picks up the one this tap
        // started.
        return follow(DBCheckActivity.class);
    }

    private static Intent nextStarted(Activity from) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the found one is kept by
        // assigning it inside the poll.
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Types a name into the search by attributes and searches. */
    private static Intent searchByName(DBCheckActivity search, String name) throws InterruptedException {
        ((EditText) search.findViewById(R.id.miv_feature_name).findViewById(R.id.edit_content)).setText(name);
        // The search runs in the background, so the caller waits for the result page in
        // nextStarted.
        search.findViewById(R.id.tv_feature_start_search).performClick();
        return nextStarted(search);
    }

    @Test
    public void searchByAttributesFindsTheTypedNameAndOpensADetail() throws Exception {
        DBCheckActivity search = openSearch(R.id.tv_person_db_search);
        MultiItemView faceDB = search.findViewById(R.id.miv_feature_face_db);
        // The face library name arrives from the server after the page opens; the search waits
        // until it shows.
        await(() -> "Staff".equals(faceDB.getRightTex()));
        // "Bob" finds nobody and leads to the no-result page, while "Alice" below yields a one-row
        // list.
        assertEquals(FaceNoneResultActivity.class.getName(), searchByName(search, "Bob").getComponent().getClassName());

        Intent result = searchByName(search, "Alice");
        assertEquals(FaceSearchResultActivity.class.getName(), result.getComponent().getClassName());
        FaceSearchResultActivity list = Robolectric.buildActivity(FaceSearchResultActivity.class, result).setup().get();
        RecyclerView rows = list.findViewById(R.id.rlv_face_search_result);
        // measure(0, 0) is UNSPECIFIED in both directions; with the layout that follows, the list
        // creates its row views, without which getChildAt(0) would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Alice", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_person_name)).getText().toString());

        rows.getChildAt(0).performClick();
        // The row tap starts the detail page, which is then built from that intent.
        Intent detail = shadowOf(list).getNextStartedActivity();
        FaceDetailActivity person = Robolectric.buildActivity(FaceDetailActivity.class, detail).setup().get();
        assertEquals("Alice", ((TextView) person.findViewById(R.id.tv_person_name)).getText().toString());
        // Name and id both come from the server's record for Alice.
        assertEquals("P1001", ((TextView) person.findViewById(R.id.tv_person_id)).getText().toString());

        // restored with its person type choice open, the search page rebuilds it and then starts the app anew
        search.findViewById(R.id.miv_feature_person_type).performClick();
        // The dialog is waited for by its tag, so that recreate saves and restores it.
        await(() -> search.getSupportFragmentManager().findFragmentByTag("mBmsUserType") != null);
        search.recreate();
        assertEquals(SplashActivity.class.getName(), nextStarted(search).getComponent().getClassName());
    }

    @Test
    public void snapshotSearchWithNoMatchShowsTheNoResultPage() throws Exception {
        DBCheckActivity search = openSearch(R.id.tv_snap_db_search);
        // Nothing is filled in; the server's default snapshot answer has no match.
        search.findViewById(R.id.tv_feature_start_search).performClick();

        Intent none = nextStarted(search);
        assertEquals(FaceNoneResultActivity.class.getName(), none.getComponent().getClassName());
        FaceNoneResultActivity page = Robolectric.buildActivity(FaceNoneResultActivity.class, none).setup().get();
        assertEquals(page.getString(R.string.str_search_none_input_again),
                ((TextView) page.findViewById(R.id.tv_none_data)).getText().toString());
    }

    @Test
    public void aSnapshotWithoutItsScenePictureOpensItsDetailAndTheSceneTapDoesNothing() throws Exception {
        // The server answers this search with one record that carries only an id, a channel, its
        // name and a capture time, and no picture fields.
        server.answer("/brms/api/v1.1/face/detection/record/search-by-feature/page", "{\"code\": 1000, \"data\": {\"pageData\": "
                + "[{\"id\": \"7\", \"channelId\": \"1000001$1$0$0\", \"channelName\": \"Gate\", \"captureTime\": \"1700000000\"}]}}");
        DBCheckActivity search = openSearch(R.id.tv_snap_db_search);
        search.findViewById(R.id.tv_feature_start_search).performClick();
        Intent result = nextStarted(search);
        assertEquals(FaceSearchResultActivity.class.getName(), result.getComponent().getClassName());
        FaceSearchResultActivity list = Robolectric.buildActivity(FaceSearchResultActivity.class, result).setup().get();
        RecyclerView rows = list.findViewById(R.id.rlv_face_search_result);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performClick();
        FaceDetailActivity detail = Robolectric.buildActivity(FaceDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        detail.findViewById(R.id.im_snap_link_pic).performClick();
        // The tap on the missing scene picture starts no activity.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    /** Opens the scan screen from the home tab's scan button and shows its face tab, which the face unit added at the start. */
    private Fragment faceTab() throws Exception {
        // The camera and storage permissions are granted in advance, so their checks pass without
        // a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(com.talberel.mainpagemodule.R.id.img_main_scan).performClick();
        // The intent the scan button started; its controller is kept so that tearDown can close
        // it.
        scanScreen = Robolectric.buildActivity(ScanMainActivity.class, StartSupport.nextStarted()).setup();
        ScanMainActivity scan = scanScreen.get();
        TabLayout tabs = scan.findViewById(com.talberel.scancode.R.id.tablayout);
        // The face tab is the last tab; idling afterwards lets its fragment be committed before it
        // is looked up.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return scan.getSupportFragmentManager().findFragmentById(com.talberel.scancode.R.id.fl_content);
    }

    /** Confirms the crop of the face and picks the search in the dialog that follows; returns the search page it starts. */
    private static DBCheckActivity confirmAndSearchIn(Fragment face, int searchId) throws Exception {
        // The crop panel only shows once an image is ready, so the test waits for it before
        // confirming.
        View crop = face.requireView().findViewById(R.id.rl_crop);
        await(crop::isShown);
        face.requireView().findViewById(R.id.img_crop_sure).performClick();
        DialogFragment[] choice = new DialogFragment[1];
        // The choice dialog is found by a tag equal to the FacePreviewFragment class name.
        await(() -> (choice[0] = (DialogFragment) face.getParentFragmentManager()
                .findFragmentByTag(com.android.dahuatech.facehousecomponent.camera.FacePreviewFragment.class.getName())) != null);
        choice[0].requireView().findViewById(searchId).performClick();
        // The search page is started from the activity that hosts the face fragment.
        Intent searched = nextStarted(face.requireActivity());
        assertEquals(DBCheckActivity.class.getName(), searched.getComponent().getClassName());
        return Robolectric.buildActivity(DBCheckActivity.class, searched).setup().get();
    }

    @Test
    public void aFaceTakenWithTheCameraNeedsAChannelForTheSnapshotSearch() throws Exception {
        Fragment face = faceTab();
        // the host draws no surface: the preview view is told its surface is ready, as a device does
        JCameraView camera = face.requireView().findViewById(R.id.video_capture);
        // Passes the holder of the preview VideoView, so the camera view takes its surface as
        // ready.
        camera.surfaceCreated(((VideoView) camera.findViewById(R.id.video_preview)).getHolder());
        shadowOf(Looper.getMainLooper()).idle();
        // The capture button takes the face, and the crop panel comes next.
        camera.findViewById(R.id.iv_capture).performClick();
        DBCheckActivity search = confirmAndSearchIn(face, R.id.tv_db_snap);
        // A search from a snapshot picture shows the channel item, which the library search
        // further on does not use.
        assertTrue(search.findViewById(R.id.miv_pic_channel).isShown());

        // With no channel chosen, the search is refused with a tip toast.
        search.findViewById(R.id.btn_pic_start_search).performClick();
        assertEquals(search.getString(R.string.str_select_channel_tip), latestToast());
        search.findViewById(R.id.miv_pic_channel).performClick();
        // Tapping the channel item opens the channel picker instead.
        assertEquals(ChannelSelectActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFaceFromTheAlbumIsCroppedAndSearchedInTheLibrary() throws Exception {
        Fragment face = faceTab();
        face.requireView().findViewById(R.id.tv_photo).performClick();
        // Only the album intent is recorded, so the test makes the picked file itself and delivers
        // the result.
        assertEquals(Intent.ACTION_PICK, shadowOf(face.requireActivity()).getNextStartedActivity().getAction());
        // A 200 x 240 bitmap in one solid colour, saved as PNG; PNG ignores the quality value of
        // 100.
        Bitmap photo = Bitmap.createBitmap(200, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(0xE0, 0xB0, 0x90));
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the pick result straight to the fragment, with the file's Uri as its data.
        face.onActivityResult(0x3E9, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        DBCheckActivity search = confirmAndSearchIn(face, R.id.tv_db_face);
        CommonItemView faceDB = search.findViewById(R.id.miv_pic_face_db);
        // The library picker fills in from the server; the search waits until "Staff" is chosen.
        await(() -> "Staff".equals(faceDB.getRightText()));
        search.findViewById(R.id.btn_pic_start_search).performClick();
        Intent result = nextStarted(search);
        assertEquals(FaceSearchResultActivity.class.getName(), result.getComponent().getClassName());
        // The recorded requests show that the search was sent by picture.
        assertTrue(server.requests.toString().contains("search-by-picture"));
    }
}
