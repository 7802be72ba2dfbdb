package com.android.dahuatech.facehousecomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.business.BusinessSession;
import com.android.dahuatech.facehousecomponent.check.db.DBCheckActivity;
import com.android.dahuatech.facehousecomponent.check.detail.FaceDetailActivity;
import com.android.dahuatech.facehousecomponent.check.result.FaceNoneResultActivity;
import com.android.dahuatech.facehousecomponent.check.result.FaceSearchResultActivity;
import com.android.dahuatech.facehousecomponent.home.FaceHomeActivity;
import com.velvara.ui.itemview.CommonItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The face search from the face tile's home page against the stand-in platform server.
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

    /** Taps a home entry and opens the search page it starts. */
    private static DBCheckActivity openSearch(int entryId) throws Exception {
        FaceHomeActivity home = Robolectric.buildActivity(FaceHomeActivity.class).setup().get();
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
}
