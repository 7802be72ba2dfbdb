package com.talberel.videoanalysecomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.BusinessSession;
import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.talberel.videoanalysecomponent.activity.PeopleActivity;
import com.talberel.videoanalysecomponent.activity.PeopleDetailActivity;
import com.talberel.videoanalysecomponent.activity.VideoAnalyseActivity;
import com.talberel.videoanalysecomponent.launcher.VideoAnalyseLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.event.EventBusProvider;
import app.event.ExtraStore;

/**
 * The video-analysis tile's screen against the stand-in platform: the filter dictionaries load,
 * a channel picked on the organisation tree and the day's time range search people, the results
 * page until an empty page, and a result opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAnalyseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BusinessSession.login();
    }

    @After
    public void tearDown() throws Exception {
        BusinessSession.logout();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.talberel.uicommonlib2.R.id.tv_toast)).getText().toString();
    }

    @Test
    public void peopleSearchPagesThroughResultsAndOpensADetail() throws Exception {
        // the tile's callback gets the frame's activity
        AppCompatActivity frame = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoAnalyseLauncher.getInstance().launch(frame);
        Intent launched = shadowOf(frame).getNextStartedActivity();
        VideoAnalyseActivity screen = Robolectric.buildActivity(VideoAnalyseActivity.class, launched).setup().get();
        await(() -> VideoFilterOptions.getInstance().getSeventhDictionaryLabels().size() == 3);
        assertEquals(Arrays.asList("All", "Red", "White"), VideoFilterOptions.getInstance().getFourthDictionaryLabels());

        ExtraStore picked = new ExtraStore();
        picked.put("VIDEOANALYSE", new ArrayList<>(Arrays.asList("1000001$1$0$0")));
        EventBusProvider.getInstance().post(picked);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment people = screen.getSupportFragmentManager().getFragments().get(0);
        people.requireView().findViewById(R.id.btn_videoanalyse_query).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        HumanSearchInfo condition = (HumanSearchInfo) search.getSerializableExtra("PeopleActivity");
        assertEquals(Arrays.asList("1000001$1$0$0"), condition.channelIds);
        assertEquals("", condition.gender);
        assertEquals(86399, condition.endTime - condition.startTime);

        PeopleActivity results = Robolectric.buildActivity(PeopleActivity.class, search).setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        results.onLoadMore();
        await(() -> results.getString(R.string.common_no_more).equals(toast()));
        assertEquals(1, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("Gate camera 1", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        row.performClick();
        PeopleDetailActivity detail = Robolectric.buildActivity(PeopleDetailActivity.class, shadowOf(results).getNextStartedActivity()).setup().get();
        assertEquals("Female", ((TextView) detail.findViewById(R.id.txt_sex)).getText().toString());
        assertEquals("Youth", ((TextView) detail.findViewById(R.id.txt_age)).getText().toString());
        assertEquals("Long Sleeves\nRed", ((TextView) detail.findViewById(R.id.txt_coat)).getText().toString());
    }
}
