/*
 * Before each test, logs in against a freshly started PlatformServer and follows the started
 * intent to MainActivity. The tests then send broadcasts with BroadCase and check how the main
 * page reacts: the server-connection banner, the re-login dialog on licence expiry and on a user
 * change, and the dot on the alarm tab. One test also adds and removes a plain BaseFragment.
 */
package com.talberel.framecomponent;

import static com.mm.dss.app.StartSupport.follow;
import static com.mm.dss.app.StartSupport.logIn;
import static com.mm.dss.app.StartSupport.nextStarted;
import static com.mm.dss.app.StartSupport.toLoginScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.business.common.BroadCase;
import com.android.business.push.export.PushModuleProxy;
import com.defense.server.PlatformServer;
import com.google.android.material.tabs.TabLayout;
import com.mm.android.commonlib.base.BaseFragment;

import com.talberel.framecomponent.ability.FrameComponentAbilityIndex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private PlatformServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = new PlatformServer();
        // Port 0 lets the server pick a free port; start returns it and the login uses it.
        int port = server.start(0);
        logIn(toLoginScreen(), port, "system", "admin123");
        main = follow(MainActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        // the session ends before its server, or its keep-alive runs on into later tests
        try {
            FrameComponentAbilityIndex.logoutClearPswd();
        } finally {
            server.stop();
        }
    }

    @Test
    public void theBannerFollowsTheServerConnection() throws Exception {
        View banner = main.findViewById(R.id.tv_net_status_info);
        // The banner changes only on these broadcasts; each idle lets the receivers run before the
        // check.
        BroadCase.send("SERVER_DISCONNECTED", null, main);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        BroadCase.send("SERVER_RECONNECT_SUCCESS", null, main);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aPageOnTheCommonFragmentBaseCanBeRemoved() {
        BaseFragment page = new BaseFragment();
        // commitNow applies the add and the remove at once, so the lookup sees the final state.
        main.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        main.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("page"));
    }

    @Test
    public void licenceExpiryAndAKickOutShowTheReLoginDialog() throws Exception {
        BroadCase.send("LICENSE_EXPIRED", null, main);
        // nextStarted is expected to give the re-login dialog activity straight after the
        // broadcast, with no looper idle in between.
        Intent expired = nextStarted();
        assertEquals(ReLoginActivityDialog.class.getName(), expired.getComponent().getClassName());

        Bundle kicked = new Bundle();
        kicked.putString("userId", "1");
        // USER_INFO_CHANGED carrying userId 1 is expected to open the same dialog, with
        // main_logout_tip passed as KEY_MESSAGE.
        BroadCase.send("USER_INFO_CHANGED", kicked, main);
        Intent relogin = nextStarted();
        assertEquals(ReLoginActivityDialog.class.getName(), relogin.getComponent().getClassName());
        assertEquals(main.getString(R.string.main_logout_tip), relogin.getStringExtra("KEY_MESSAGE"));
    }

    @Test
    public void aNewAlarmMarksTheAlarmTabAndAnOfflineAlarmOpensIt() throws Exception {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        int alarm = 0;
        // Finds the Alarms tab by its label rather than its position; if no tab matches, getTabAt
        // runs past the end and the loop fails.
        while (!"Alarms".contentEquals(((TextView) tabs.getTabAt(alarm).getCustomView().findViewById(R.id.tx_tab)).getText())) {
            alarm++;
        }
        View dot = tabs.getTabAt(alarm).getCustomView().findViewById(R.id.tx_tab_tip);
        // an alarm the platform pushes, as the message module hears it
        PushModuleProxy.getInstance().addMsg("{\"cmd\":100023,\"alarmCode\":\"A8\",\"alarmType\":101,\"alarmGrade\":2,"
                + "\"alarmDate\":1700000100,\"deviceCode\":\"1000001\",\"channelCode\":\"1000001$1$0$0\","
                + "\"nodeCode\":\"1000001$1$0$0\",\"alarmSourceName\":\"Gate camera 1\"}");
        // Idles the looper and sleeps 25 ms up to 100 times, about 2.5 s in all, until the dot
        // shows.
        for (int i = 0; i < 100 && dot.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(View.VISIBLE, dot.getVisibility());

        Bundle offline = new Bundle();
        offline.putString("KEY_ALARM_CODE", "1000001");
        // The offline-alarm broadcast moves the pager to the alarm tab's index and makes the dot
        // INVISIBLE rather than GONE.
        BroadCase.send("MESSAGE_ACTION_MSG_NEW_MESSAGE_OFFLINE", offline, main);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(alarm, ((ViewPager) main.findViewById(R.id.mainViewPager)).getCurrentItem());
        assertEquals(View.INVISIBLE, dot.getVisibility());
    }
}
