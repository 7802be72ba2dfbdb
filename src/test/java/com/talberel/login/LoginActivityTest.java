/*
 * Drives the login screen under Robolectric against a PlatformServer that each test starts on a
 * free port and stops afterwards. Each test reaches the login screen with the StartSupport helpers
 * and submits credentials with logIn. It then checks what the app shows next: the main frame and
 * its tabs, an automatic login on a later start, a toast for refused input, or the debug options
 * and the values they store. Tear-down logs out before the server stops.
 */
package com.talberel.login;

import static com.mm.dss.app.StartSupport.follow;
import static com.mm.dss.app.StartSupport.latestToast;
import static com.mm.dss.app.StartSupport.logIn;
import static com.mm.dss.app.StartSupport.startBehindTamperCheck;
import static com.mm.dss.app.StartSupport.toLoginScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.dahua.dhcommon.util.PreferenceStore;
import com.defense.server.PlatformServer;
import com.google.android.material.tabs.TabLayout;
import com.mm.dss.login.DebugModeActivity;
import com.mm.dss.login.ability.LoginModuleAbilityIndex;
import com.talberel.framecomponent.MainActivity;

import com.talberel.framecomponent.ability.FrameComponentAbilityIndex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * A new server is made for each test, and port keeps the port that start reported for the
     * logIn calls and the host check.
     */
    private PlatformServer server;
    private int port;

    @Before
    public void setUp() throws Exception {
        server = new PlatformServer();
        // Passing 0 leaves the port choice to start, and its return value is the port every test
        // then uses.
        port = server.start(0);
    }

    @After
    public void tearDown() throws Exception {
        // the session ends before its server, or its keep-alive runs on into later tests
        try {
            FrameComponentAbilityIndex.logoutClearPswd();
        } finally {
            // Inside finally, the server stops even when the logout throws.
            server.stop();
        }
    }

    @Test
    public void logsInToThePlatformAndOpensTheMainFrame() throws Exception {
        LoginActivity login = toLoginScreen();
        logIn(login, port, "system", "admin123");
        MainActivity main = follow(MainActivity.class);
        assertEquals("127.0.0.1:" + port, LoginModuleAbilityIndex.getEnvironmentInfo().getHost());
        // one page a tab; the platform grants the map and alarm rights (002003, 002006)
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // Labels are read from the tx_tab text of each tab's custom view, so a tab without a
        // custom view would throw here.
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            labels.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tx_tab)).getText().toString());
        }
        // A tab without a pager page, or a page without a tab, fails this count check.
        assertEquals(tabs.getTabCount(), ((ViewPager) main.findViewById(R.id.mainViewPager)).getAdapter().getCount());
        // Only these two labels are required; any further tabs still pass.
        assertTrue(labels.containsAll(Arrays.asList("Map", "Alarms")));
    }

    @Test
    public void savedCredentialsLogInByThemselvesAtTheNextStart() throws Exception {
        logIn(toLoginScreen(), port, "system", "admin123");
        follow(MainActivity.class);
        // After the first login reaches the main frame, the app is started again, and follow
        // passes only if the main frame opens without another logIn call.
        startBehindTamperCheck(true);
        follow(MainActivity.class);
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordIsRefusedWithAMessage() throws Exception {
        LoginActivity login = toLoginScreen();
        String emptyWarning = login.getString(R.string.login_usernameandpwd_empty_warning);
        logIn(login, port, "system", "");
        // An empty password gets the empty-field warning as a toast and goes no further.
        assertEquals(emptyWarning, latestToast());

        logIn(login, port, "system", "wrong");
        // The wrong password's refusal does not show at once, so the loop waits up to 100 rounds,
        // each idling 50 ms of looper time and sleeping 25 ms, until the toast differs from the
        // empty warning.
        for (int i = 0; i < 100 && latestToast().equals(emptyWarning); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertNotEquals(emptyWarning, latestToast());
        // No started activity and a login screen that is not finishing means the refused login
        // stays on this screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theDebugOptionsSwitchHttpsAndLogs() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = toLoginScreen();
        // Five taps on the logo request the debug options for a result, and that intent both
        // builds DebugModeActivity and later carries its result.
        for (int i = 0; i < 5; i++) {
            login.findViewById(R.id.img_login_logo).performClick();
        }
        Intent toDebug = shadowOf(login).getNextStartedActivityForResult().intent;
        DebugModeActivity debug = Robolectric.buildActivity(DebugModeActivity.class, toDebug).setup().get();
        debug.findViewById(R.id.img_https_status).performClick();
        debug.findViewById(R.id.img_logs).performClick();
        // The asserted values are what one tap on each toggle leaves in the store, and the key
        // strings must match those the debug screen writes.
        PreferenceStore prefs = PreferenceStore.getInstance(debug);
        assertEquals(0, prefs.getInt("Protocel"));
        assertTrue(prefs.getBoolean("Key_Log_Status", false));

        debug.onBackPressed();
        // The debug screen's result is handed to the login screen by hand, and the HTTPS flag is
        // only checked after that delivery.
        shadowOf(login).receiveResult(toDebug, Activity.RESULT_OK, null);
        assertTrue(LoginModuleAbilityIndex.getEnvironmentInfo().isHttps());
    }
}
