package com.android.dahuatech.facehousecomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.mm.dss.app.StartSupport.await;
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
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.BusinessSession;
import com.android.dahua.dhcommon.util.AppContextUtil;
import com.android.dahuatech.facehousecomponent.camera.JCameraView;
import com.android.dahuatech.facehousecomponent.channel.ChannelSelectActivity;
import com.android.dahuatech.facehousecomponent.check.db.DBCheckActivity;
import com.android.dahuatech.facehousecomponent.check.detail.FaceDetailActivity;
import com.android.dahuatech.facehousecomponent.check.result.FaceNoneResultActivity;
import com.android.dahuatech.facehousecomponent.check.result.FaceSearchResultActivity;
import com.android.dahuatech.facehousecomponent.home.FaceHomeActivity;
import com.google.android.material.tabs.TabLayout;
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex;
import com.talberel.scancode.ScanMainActivity;
import com.velvara.ui.itemview.CommonItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;


/**
 * The face search from the face tile's home page against the stand-in platform server, and a face
 * taken with the camera or from the album in the scan screen's face tab, for a snapshot or a library search.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceHouseTest {

    /** The scan screen a test opened; the face tab's page is one for the app's life, so the screen is left as a user leaves it. */
    private static ActivityController<ScanMainActivity> scanScreen;

    @After
    public void tearDown() throws Exception {
        if (scanScreen != null) {
            scanScreen.pause().stop().destroy();
            scanScreen = null;
        }
        BusinessSession.logout();
    }

    /** Logs in, opens the face home from its grid tile, taps a home entry and opens the search page it starts. */
    private static DBCheckActivity openSearch(int entryId) throws Exception {
        FaceHomeActivity home = BusinessSession.openTile("FaceHouse", FaceHomeActivity.class).get();
        home.findViewById(entryId).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DBCheckActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DBCheckActivity.class, next).setup().get();
    }

    private static Intent nextStarted(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void searchByAttributesListsThePersonsAndOpensADetail() throws Exception {
        DBCheckActivity search = openSearch(R.id.tv_person_db_search);
        CommonItemView faceDB = search.findViewById(R.id.miv_feature_face_db);
        await(() -> "Staff".equals(faceDB.getRightText()));
        search.findViewById(R.id.tv_feature_start_search).performClick();

        Intent result = nextStarted(search);
        assertEquals(FaceSearchResultActivity.class.getName(), result.getComponent().getClassName());
        FaceSearchResultActivity list = Robolectric.buildActivity(FaceSearchResultActivity.class, result).setup().get();
        RecyclerView rows = list.findViewById(R.id.rlv_face_search_result);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Alice", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_person_name)).getText().toString());
        assertTrue(BusinessSession.server.requests.toString().contains("search-by-feature"));

        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        FaceDetailActivity person = Robolectric.buildActivity(FaceDetailActivity.class, detail).setup().get();
        assertEquals("Alice", ((TextView) person.findViewById(R.id.tv_person_name)).getText().toString());
        assertEquals("P1001", ((TextView) person.findViewById(R.id.tv_person_id)).getText().toString());
    }

    @Test
    public void snapshotSearchWithNoMatchShowsTheNoResultPage() throws Exception {
        DBCheckActivity search = openSearch(R.id.tv_snap_db_search);
        search.findViewById(R.id.tv_feature_start_search).performClick();

        Intent none = nextStarted(search);
        assertEquals(FaceNoneResultActivity.class.getName(), none.getComponent().getClassName());
        FaceNoneResultActivity page = Robolectric.buildActivity(FaceNoneResultActivity.class, none).setup().get();
        assertEquals(page.getString(R.string.str_search_none_input_again),
                ((TextView) page.findViewById(R.id.tv_none_data)).getText().toString());
    }

    /** Logs in, opens the scan screen from the main page's scan button and shows its face tab, which the face unit added at the start. */
    private static Fragment faceTab() throws Exception {
        BusinessSession.login();
        AppContextUtil.init(RuntimeEnvironment.getApplication()); // as the splash screen does
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainPageComponentAbilityIndex.startScanMainActivity(main);
        scanScreen = Robolectric.buildActivity(ScanMainActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ScanMainActivity scan = scanScreen.get();
        TabLayout tabs = scan.findViewById(com.talberel.scancode.R.id.tablayout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return scan.getSupportFragmentManager().findFragmentById(com.talberel.scancode.R.id.fl_content);
    }

    /** Confirms the crop of the face and picks the search in the dialog that follows; returns the search page it starts. */
    private static DBCheckActivity confirmAndSearchIn(Fragment face, int searchId) throws Exception {
        View crop = face.requireView().findViewById(R.id.rl_crop);
        await(crop::isShown);
        face.requireView().findViewById(R.id.img_crop_sure).performClick();
        DialogFragment[] choice = new DialogFragment[1];
        await(() -> (choice[0] = (DialogFragment) face.getParentFragmentManager()
                .findFragmentByTag(com.android.dahuatech.facehousecomponent.camera.FacePreviewFragment.class.getName())) != null);
        choice[0].requireView().findViewById(searchId).performClick();
        Intent searched = nextStarted(face.requireActivity());
        assertEquals(DBCheckActivity.class.getName(), searched.getComponent().getClassName());
        return Robolectric.buildActivity(DBCheckActivity.class, searched).setup().get();
    }

    @Test
    public void aFaceTakenWithTheCameraNeedsAChannelForTheSnapshotSearch() throws Exception {
        Fragment face = faceTab();
        // the host draws no surface: the preview view is told its surface is ready, as a device does
        JCameraView camera = face.requireView().findViewById(R.id.video_capture);
        camera.surfaceCreated(((VideoView) camera.findViewById(R.id.video_preview)).getHolder());
        shadowOf(Looper.getMainLooper()).idle();
        camera.findViewById(R.id.iv_capture).performClick();
        DBCheckActivity search = confirmAndSearchIn(face, R.id.tv_db_snap);
        assertTrue(search.findViewById(R.id.miv_pic_channel).isShown());

        search.findViewById(R.id.btn_pic_start_search).performClick();
        assertEquals(search.getString(R.string.str_select_channel_tip), latestToast());
        search.findViewById(R.id.miv_pic_channel).performClick();
        assertEquals(ChannelSelectActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFaceFromTheAlbumIsCroppedAndSearchedInTheLibrary() throws Exception {
        Fragment face = faceTab();
        face.requireView().findViewById(R.id.tv_photo).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(face.requireActivity()).getNextStartedActivity().getAction());
        Bitmap photo = Bitmap.createBitmap(200, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(0xE0, 0xB0, 0x90));
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        face.onActivityResult(0x3E9, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        DBCheckActivity search = confirmAndSearchIn(face, R.id.tv_db_face);
        CommonItemView faceDB = search.findViewById(R.id.miv_pic_face_db);
        await(() -> "Staff".equals(faceDB.getRightText()));
        search.findViewById(R.id.btn_pic_start_search).performClick();
        Intent result = nextStarted(search);
        assertEquals(FaceSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(BusinessSession.server.requests.toString().contains("search-by-picture"));
    }
}
