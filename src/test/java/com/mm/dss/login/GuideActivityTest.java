/*
 * Runs the first-launch path under Robolectric. After a fresh app start the guide's pager has
 * three pages, and a drag past the last one leads to the login screen, which must leave the stored
 * guide version equal to the running app's version code.
 */
package com.mm.dss.login;

import static com.mm.dss.app.StartSupport.follow;
import static com.mm.dss.app.StartSupport.freshApp;
import static com.mm.dss.app.StartSupport.startBehindTamperCheck;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.android.dahua.dhcommon.util.AppVersionUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.talberel.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void firstRunShowsTheGuideAndASwipePastItsEndOpensLogin() throws Exception {
        freshApp();
        startBehindTamperCheck(true);
        GuideActivity guide = follow(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        assertEquals(3, pager.getAdapter().getCount());

        // The jump has no animation, and idling the main looper lets the pager settle on index 2
        // before the drag starts.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // a drag on the last page that settles nowhere
        pager.beginFakeDrag();
        pager.fakeDragBy(-200);
        pager.endFakeDrag();

        follow(LoginActivity.class);
        Context app = RuntimeEnvironment.getApplication();
        // Comparing with the live version code rather than a fixed number keeps the check valid
        // for whatever version is built.
        assertEquals(AppVersionUtil.getVersionCode(app), PreferenceStore.getInstance(app).getInt("Key_Guide_Load_Version"));
    }
}
