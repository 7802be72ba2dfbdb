package com.android.dahuatech.facehousecomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.BusinessSession;
import com.android.dahua.dhcommon.util.AppContextUtil;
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

import java.io.File;
import java.io.FileOutputStream;

import java.util.function.BooleanSupplier;

/**
 * The face search from the face tile's home page against the stand-in platform server, and a face
 * taken from the album in the scan screen's face tab, searched in the face library.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceHouseTest {

    @After
    public void tearDown() throws Exception {
        BusinessSession.logout();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /** Opens the face home from its grid tile, taps a home entry and opens the search page it starts. */
    private static DBCheckActivity openSearch(int entryId) throws Exception {
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainPageComponentAbilityIndex.getComponentEntityInfo("FaceHouse").getOnModuleLinstener().onCallback(main);
        Intent tile = shadowOf(main).getNextStartedActivity();
        assertEquals(FaceHomeActivity.class.getName(), tile.getComponent().getClassName());
        FaceHomeActivity home = Robolectric.buildActivity(FaceHomeActivity.class, tile).setup().get();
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
        BusinessSession.login();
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
        BusinessSession.login();
        DBCheckActivity search = openSearch(R.id.tv_snap_db_search);
        search.findViewById(R.id.tv_feature_start_search).performClick();

        Intent none = nextStarted(search);
        assertEquals(FaceNoneResultActivity.class.getName(), none.getComponent().getClassName());
        FaceNoneResultActivity page = Robolectric.buildActivity(FaceNoneResultActivity.class, none).setup().get();
        assertEquals(page.getString(R.string.str_search_none_input_again),
                ((TextView) page.findViewById(R.id.tv_none_data)).getText().toString());
    }

    @Test
    public void aFaceFromTheAlbumIsCroppedAndSearchedInTheLibrary() throws Exception {
        BusinessSession.login();
        AppContextUtil.init(RuntimeEnvironment.getApplication()); // as the splash screen does
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the main page's scan button; the face unit added its tab to the scan screen at the start
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainPageComponentAbilityIndex.startScanMainActivity(main);
        ScanMainActivity scan = Robolectric.buildActivity(ScanMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TabLayout tabs = scan.findViewById(com.talberel.scancode.R.id.tablayout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment face = scan.getSupportFragmentManager().findFragmentById(com.talberel.scancode.R.id.fl_content);

        face.requireView().findViewById(R.id.tv_photo).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(scan).getNextStartedActivity().getAction());
        Bitmap photo = Bitmap.createBitmap(200, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(0xE0, 0xB0, 0x90));
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        face.onActivityResult(0x3E9, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        View crop = face.requireView().findViewById(R.id.rl_crop);
        await(crop::isShown);
        face.requireView().findViewById(R.id.img_crop_sure).performClick();
        DialogFragment[] choice = new DialogFragment[1];
        await(() -> (choice[0] = (DialogFragment) scan.getSupportFragmentManager()
                .findFragmentByTag(com.android.dahuatech.facehousecomponent.camera.FacePreviewFragment.class.getName())) != null);
        choice[0].requireView().findViewById(R.id.tv_db_face).performClick();

        Intent searched = nextStarted(scan);
        assertEquals(DBCheckActivity.class.getName(), searched.getComponent().getClassName());
        DBCheckActivity search = Robolectric.buildActivity(DBCheckActivity.class, searched).setup().get();
        CommonItemView faceDB = search.findViewById(R.id.miv_pic_face_db);
        await(() -> "Staff".equals(faceDB.getRightText()));
        search.findViewById(R.id.btn_pic_start_search).performClick();
        Intent result = nextStarted(search);
        assertEquals(FaceSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(BusinessSession.server.requests.toString().contains("search-by-picture"));
    }
}
