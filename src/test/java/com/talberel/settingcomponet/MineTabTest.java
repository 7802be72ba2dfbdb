/*
 * Checks the settings tab reached after a real login. setUp resets process-wide state, starts a
 * new PlatformServer, logs in and finds MineFragment on the main screen. tearDown ends the session
 * and then stops the server. Helpers look up the tab's views, build per-account preference keys
 * from the current login, and drive the bottom wheel dialogs. Tests cover stored switches and
 * wheel values, the offline-call switch while the server is down, the gesture lock flows, the
 * device-node restart, links to other screens, account switching and logout. Several of them check
 * server.requests to see which paths the app called.
 */
package com.talberel.settingcomponet;

import static com.android.dahua.verifycomponent.GestureLockTest.answer;
import static com.android.dahua.verifycomponent.GestureLockTest.draw;
import static com.android.dahua.verifycomponent.GestureLockTest.newProcess;
import static com.android.dahua.verifycomponent.GestureLockTest.tab;
import static com.mm.dss.app.StartSupport.await;
import static com.mm.dss.app.StartSupport.follow;
import static com.mm.dss.app.StartSupport.latestToast;
import static com.mm.dss.app.StartSupport.logIn;
import static com.mm.dss.app.StartSupport.nextStarted;
import static com.mm.dss.app.StartSupport.toLoginScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.android.dahua.verifycomponent.launcher.VerifyLauncher;
import com.defense.server.PlatformServer;
import com.talberel.framecomponent.MainActivity;
import com.talberel.framecomponent.ability.FrameComponentAbilityIndex;
import com.talberel.settingcomponet.fragment.MineFragment;
import com.velvara.ability.aop.AbilityIndexAop;
import com.velvara.ui.dialog.BottomWheelDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "Me" tab after logging in to the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * New in each setUp and stopped in tearDown. One test stops it early so the platform cannot
     * answer.
     */
    private PlatformServer server;
    private MainActivity main;
    /**
     * The tab found on the main screen. Every view lookup goes through its view.
     */
    private MineFragment mine;

    @Before
    public void setUp() throws Exception {
        // Called before login so each test starts from reset state, even though all tests share
        // one process.
        newProcess();
        server = new PlatformServer();
        logIn(toLoginScreen(), server.start(0), "system", "admin123");
        // If follow fails, the rethrown error carries the latest toast and the requests made, so a
        // failed login shows what the app reported and asked for.
        try { main = follow(MainActivity.class); } catch (AssertionError e) { throw new AssertionError("toast: " + com.mm.dss.app.StartSupport.latestToast() + " requests " + server.requests, e); }
        mine = tab(main, MineFragment.class);
    }

    @After
    public void tearDown() throws Exception {
        // the session ends before its server, or its keep-alive runs on into later tests
        try {
            FrameComponentAbilityIndex.logoutClearPswd();
        } finally {
            // Inside finally, so the server stops even when clearing the session throws.
            server.stop();
        }
    }

    private View view(int id) {
        return mine.requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String pref(String key) throws Exception {
        LoginInfo login = UserModuleProxy.instance().getLoginInfo();
        return login.getIp() + login.getUserName() + key;
    }

    /** Turns the wheel the row opened to the given item and confirms it. */
    private void pickOnWheel(int row, String tag, int item) {
        view(row).performClick();
        // Idles the looper so the wheel dialog's fragment commit has run and findFragmentByTag can
        // find it.
        shadowOf(Looper.getMainLooper()).idle();
        BottomWheelDialog wheel = (BottomWheelDialog) mine.getChildFragmentManager().findFragmentByTag(tag);
        // The index is set on the wheel directly and applied by the dialog's sure button. The
        // second idle lets the tab finish handling the pick before anything is asserted.
        wheel.setSelectedIndex(item);
        wheel.getDialog().findViewById(ui.dahua.com.uiframe.R.id.tx_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheUserAndKeepsVoiceTlsChannelsAndPtzStep() throws Throwable {
        assertEquals("system", text(R.id.tx_username));
        // The avatar shows the user name's first letter: system gives S.
        assertEquals("S", text(R.id.my_avatar));

        // Each click flips a switch whose new state is written under the per-account key, which is
        // read back right after.
        view(R.id.iv_voice_announcement).performClick();
        view(R.id.sc_rtsps).performClick();
        PreferenceStore prefs = PreferenceStore.getInstance(main);
        assertTrue(prefs.getBoolean(pref("Key_Voice_Announcement"), false));
        assertTrue(prefs.getBoolean(pref("PLAY_TLS"), false));

        // Index 2 on the channel wheel gives 32, and index 5 on the PTZ step wheel gives 6. Both
        // the label and the stored value are checked.
        pickOnWheel(R.id.txt_channelmax_fl, "bottomWheelDialog_channelmax", 2);
        assertEquals("32", text(R.id.txt_channelmax));
        assertEquals("32", prefs.getString2(pref("Key_ChannelMax")));

        pickOnWheel(R.id.txt_cloudstep_fl, "bottomWheelDialog_cloudstep", 5);
        assertEquals("6", text(R.id.txt_cloudstep));
        // The PTZ step is read back through the common module, keyed by server IP plus user name,
        // not from the preference store.
        assertEquals(6, CommonModuleProxy.getInstance().getPtzStepConfig(
                CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp() + "system"));

        // another screen asks the setting unit for its page and shows it too
        Fragment page = (Fragment) AbilityIndexAop.invokeAbility("com.talberel.settingcomponet.ability.SettingComponentAbility",
                "getSettingFragment", 1, "", new Object[]{main});
        // A bare AppCompatActivity hosts the page returned by the ability. commitNow attaches it
        // at once, so its view exists for the check.
        Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals("system", ((TextView) page.requireView().findViewById(R.id.tx_username)).getText().toString());
    }

    @Test
    public void offlineCallsTurnedOffWhileThePlatformIsDownStayOnWithAnError() throws Exception {
        CompoundButton offlineCall = (CompoundButton) view(R.id.sc_offlinecall);
        // Waits until the switch shows the enabled state the tab loaded before the server is
        // stopped.
        await(offlineCall::isChecked);
        server.stop();
        // Clears earlier toasts so the wait below sees only one caused by this click.
        ShadowToast.reset();
        // The click is made while the view is pressed, as during a real touch.
        offlineCall.setPressed(true);
        offlineCall.performClick();
        offlineCall.setPressed(false);
        // Once an error toast appears, the switch must still be on, because the change could not
        // reach the server.
        await(() -> !latestToast().isEmpty());
        assertTrue(offlineCall.isChecked());
    }

    @Test
    public void turningTheGestureOffOrRedrawingItNeedsTheGestureFirst() throws Exception {
        // Turning the gesture on opens the set screen, where the same pattern is drawn twice to
        // confirm it.
        view(R.id.iv_gesture_switch).performClick();
        answer(main, nextStarted(), set -> {
            draw(set, 0, 1, 2, 5, 8);
            draw(set, 0, 1, 2, 5, 8);
        });

        // Redraw first asks for the current pattern and then opens the set screen for a new one.
        // The stored value then reads as the new points' list.
        view(R.id.tv_gesture_redraw).performClick();
        answer(main, nextStarted(), verify -> draw(verify, 0, 1, 2, 5, 8));
        answer(main, nextStarted(), set -> {
            draw(set, 6, 7, 8, 5);
            draw(set, 6, 7, 8, 5);
        });
        assertEquals("[6, 7, 8, 5]", VerifyLauncher.getInstance().getVerifyValue());

        // Turning the gesture off also asks for the current pattern, which is now the redrawn one.
        // Afterwards the switch is off, redraw is hidden and verification is disabled.
        view(R.id.iv_gesture_switch).performClick();
        answer(main, nextStarted(), verify -> draw(verify, 6, 7, 8, 5));
        assertFalse(((CompoundButton) view(R.id.iv_gesture_switch)).isChecked());
        assertEquals(View.GONE, view(R.id.tv_gesture_redraw).getVisibility());
        assertFalse(VerifyLauncher.getInstance().isVerifyEnabled());
    }

    @Test
    public void showingDeviceNodesLogsOutAndStartsTheAppAgain() throws Exception {
        // Kept so the test can check that the setting flipped, whichever way it started.
        boolean shown = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
        view(R.id.iv_show_device_node).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog sits in the tab's child fragment manager, tagged with MineFragment's
        // class name.
        DialogFragment confirm = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag(MineFragment.class.getName());
        confirm.requireView().findViewById(ui.dahua.com.uiframe.R.id.btn_pos).performClick();

        // Confirming calls unauthorize on the server and starts the splash screen, so the app
        // starts again.
        Intent restart = nextStarted();
        assertEquals(shown, !CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode());
        assertEquals(com.mm.dss.app.SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(server.requests.toString(), server.requests.contains("POST /admin/API/accounts/unauthorize"));
    }

    @Test
    public void opensLocalFilesFavouritesHelpNoticeAndAboutWithItsPages() throws Exception {
        // The two arrays are matched by index: clicking rows[i] must start expected[i]. The first
        // two targets are named as strings.
        String[] expected = {"com.android.dahua.localfilemodule.main.LocalFileActivity",
                "com.talberel.favoritecomponent.FavoriteFolderActivity", HelpActivity.class.getName(),
                NoticeActivity.class.getName(), AboutActivity.class.getName()};
        int[] rows = {R.id.tx_local_all, R.id.tx_collection, R.id.tx_help, R.id.layout_push_notification, R.id.tx_about};
        for (int i = 0; i < rows.length; i++) {
            view(rows[i]).performClick();
            assertEquals(expected[i], nextStarted().getComponent().getClassName());
        }

        // About is built on its own, not from the started intent, and its three links are checked
        // the same way.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        int[] links = {R.id.tx_version_history, R.id.tx_open_source_license, R.id.tx_user_manual};
        Class<?>[] pages = {VersionActivity.class, OpenSourceLicenseActivity.class, UserManualActivity.class};
        for (int i = 0; i < links.length; i++) {
            about.findViewById(links[i]).performClick();
            assertEquals(pages[i].getName(), nextStarted().getComponent().getClassName());
        }
        Activity manual = Robolectric.buildActivity(UserManualActivity.class).setup().get();
        // With a single page, the manual's counter reads 1/1.
        assertEquals("1/1", ((TextView) manual.findViewById(R.id.tx_page_number)).getText().toString());
    }

    @Test
    public void switchesToAnotherSavedAccountOrAddsOne() throws Exception {
        // Saves a second account, giving three rows in the switcher. Position 2 opens the
        // add-account screen.
        UserModuleProxy.instance().saveUserToDB(new UserDBInfo("127.0.0.1", "443", "operator", "2", "operator123"));
        view(R.id.tx_username).performClick();
        UserMessageActivity account = follow(UserMessageActivity.class);
        assertEquals("system", ((TextView) account.findViewById(R.id.tx_username)).getText().toString());
        assertEquals("127.0.0.1", ((TextView) account.findViewById(R.id.tx_ip)).getText().toString());
        account.findViewById(R.id.txt_switchaccount).performClick();
        SwitchAccountActivity switcher = follow(SwitchAccountActivity.class);
        ListView accounts = switcher.findViewById(R.id.lv_account);
        assertEquals(3, accounts.getAdapter().getCount());
        shadowOf(accounts).performItemClick(2);
        Intent add = nextStarted();
        assertEquals(AddAccountActivity.class.getName(), add.getComponent().getClassName());

        // For each item i that is not operator, clicks position i + 1 and stops at operator's
        // index. For example, with system first and operator second, it clicks position 1 once.
        for (int i = 0; !"operator".equals(((UserDBInfo) accounts.getAdapter().getItem(i)).getUsername()); i++) {
            shadowOf(accounts).performItemClick(i + 1);
        }
        // Switching starts the splash with the switch-account flag and stores operator as the user
        // name for the next login.
        Intent restart = nextStarted();
        assertEquals(com.mm.dss.app.SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("VALUE_LOGIN_FLAG_SWITCH_ACCOUNT", restart.getStringExtra("KEY_LOGIN_FLAG"));
        assertEquals("operator", PreferenceStore.getInstance(main).getString2("USER_NAME_HELP"));
    }

    @Test
    public void logsOutAndForgetsThePassword() throws Exception {
        view(R.id.tx_login_time).performClick();
        UserMessageActivity account = follow(UserMessageActivity.class);
        account.findViewById(R.id.tx_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The logout dialog is the account screen's first fragment, and its root's first child is
        // clicked to confirm.
        DialogFragment logout = (DialogFragment) account.getSupportFragmentManager().getFragments().get(0);
        ((ViewGroup) logout.requireView()).getChildAt(0).performClick();
        assertEquals(com.mm.dss.app.SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(server.requests.contains("POST /admin/API/accounts/unauthorize"));
        // After logout the stored password is empty.
        assertEquals("", PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).getString2("USER_PSW_HELP"));
    }
}
