package com.talberel.videotalkcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.VideoTalkRequestInfo;
import com.defense.server.PlatformServer;
import com.talberel.videotalkcomponent.activity.VideoTalkCallLogResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The call-log query as the query screen sends it (time range and devices): the platform answers
 * the first page, which the result list shows; the next page, empty, ends the list.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTalkCallLogTest {
    private final PlatformServer server = new PlatformServer();

    @After
    public void tearDown() throws Exception {
        DataAdapterImpl.getInstance().logout();
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    @Test
    public void queryShowsThePagesThePlatformAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EnvironmentInfo env = new EnvironmentInfo();
        env.setApplication(app);
        env.setHttps(false);
        env.setClientType("phone");
        env.setClientMac("02:00:00:00:00:01");
        DataAdapterInterface adapter = DataAdapterImpl.getInstance();
        adapter.createDataAdapter("com.android.business.adapter.DataAdapterExpressImpl");
        adapter.initEnvironmentInfo(env);
        adapter.setMQEnable(false);
        adapter.initServer("127.0.0.1", server.start(0));
        adapter.login("system", "admin123", "", "02:00:00:00:00:01", 0, "0");

        VideoTalkRequestInfo request = new VideoTalkRequestInfo();
        request.setCallStartTime("1699999000");
        request.setCallEndTime("1700086399");
        request.setDeviceCodes(Arrays.asList("2000001"));
        Intent open = new Intent(app, VideoTalkCallLogResultActivity.class);
        open.putExtra("VideoTalkCallLogResultActivity", request);
        VideoTalkCallLogResultActivity screen = Robolectric.buildActivity(VideoTalkCallLogResultActivity.class, open).setup().get();

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("8002", ((TextView) list.getChildAt(1).findViewById(R.id.txt_callnumber)).getText().toString());

        screen.onLoadMore();
        await(() -> ShadowToast.getLatestToast() != null && screen.getString(R.string.common_no_more)
                .equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString()));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
