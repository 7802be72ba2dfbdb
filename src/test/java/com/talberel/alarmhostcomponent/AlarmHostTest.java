/*
 * Drives the alarm host screen under Robolectric and reads each page's RecyclerView rows by the
 * text of their name label. setUp grants a menu right on the PlatformServer and then opens the
 * module through StartSupport. A tap on the host row leads to the sub-system page, and a
 * sub-system's settings icon leads on to its defence-area page. operate() works through the
 * OperationDialog and waits until the server has logged the expected request. push() then hands a
 * status message to PushWatched, and the tests wait for the row's icon to follow it.
 */
package com.talberel.alarmhostcomponent;

import static com.mm.dss.app.StartSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.PushMessageCode;
import com.android.business.push.PushWatched;
import com.defense.server.PlatformServer;
import com.mm.dss.app.SplashActivity;
import com.mm.dss.app.StartSupport;
import com.talberel.alarmhostcomponent.ui.AlarmHostActivity;
import com.talberel.alarmhostcomponent.ui.defencearea.DefenceAreaFragment;
import com.talberel.alarmhostcomponent.ui.subsystem.SubSystemFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The alarm host screen as the home tab's module search opens it, logged in to the platform
 * stand-in: the hosts, a host's sub-systems and defence areas with their status, and the
 * operations on them, whose new status the platform pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmHostTest {
    /**
     * A new server for each test instance; the right is granted on it before mainFrame and
     * openModule run, so it is in place when the screen is first reached.
     */
    private final PlatformServer server = new PlatformServer();
    /**
     * The activity that openModule returns; every helper finds pages and the operation dialog
     * through its fragment manager.
     */
    private FragmentActivity screen;

    @Before
    public void setUp() throws Exception {
        // a user whose menu rights on the platform include the alarm host (002011)
        server.grant("002011");
        screen = StartSupport.openModule(StartSupport.mainFrame(server), "Alarm Host", AlarmHostActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        // Ends the session against the same server the test logged in to.
        StartSupport.logOut(server);
    }

    /**
     * Walks the fragments from last added to first and returns the first one that is neither a
     * dialog nor hidden. With [host list (hidden), SubSystemFragment, OperationDialog] it returns
     * SubSystemFragment.
     */
    private Fragment top() {
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (!(pages.get(i) instanceof DialogFragment) && !pages.get(i).isHidden()) {
                return pages.get(i);
            }
        }
        // Reached only when every attached fragment is a dialog or hidden.
        throw new AssertionError("no page");
    }

    private List<View> rows() {
        // rvData is looked up on the current top page, so the rows always come from the page shown
        // last.
        RecyclerView list = top().requireView().findViewById(R.id.rvData);
        // Robolectric does not lay the list out by itself; measuring and laying it out at 480 x
        // 800 makes the adapter bind rows as children, so only rows that fit in that area are
        // returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : rows()) {
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private View row(String name) {
        for (View row : rows()) {
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        // The failure message lists the names that are present, which shows what the page held
        // when the lookup failed.
        throw new AssertionError("no row " + name + " in " + names());
    }

    private int icon(String name) {
        // Gives the resource id the Robolectric shadow recorded for the iv_host drawable, so the
        // assertions compare it with R.drawable ids.
        return shadowOf(((ImageView) row(name).findViewById(R.id.iv_host)).getDrawable()).getCreatedFromResId();
    }

    private void openSubSystems() throws InterruptedException {
        // The host list must first settle to exactly one host; the second wait passes only once
        // the sub-system page is on top and shows both sub-systems in this order.
        await(() -> names().equals(Arrays.asList("Store alarm host")));
        row("Store alarm host").performClick();
        await(() -> top() instanceof SubSystemFragment && names().equals(Arrays.asList("Ground floor", "Garage")));
    }

    /** Taps a row, then the operation of its dialog, and waits for the request. */
    private void operate(String name, int operation, String path) throws InterruptedException {
        // The request count before the tap: lastIndexOf(path) >= sent holds only for a matching
        // request logged after this point, so an earlier identical request does not end the wait.
        int sent = server.requests.size();
        row(name).performClick();
        // Idling the main looper lets the dialog fragment that the tap shows be committed, so
        // findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("OperationDialog");
        dialog.requireView().findViewById(operation).performClick();
        await(() -> server.requests.lastIndexOf(path) >= sent);
    }

    private static void push(PushMessageCode code, JSONObject content) throws Exception {
        // The caller's JSON gets cmd, set to the push code, and the host's deviceCode added in
        // place by put before it is serialized as the message content.
        PushWatched.getInstance().notifyWatchers(RuntimeEnvironment.getApplication(), null, code.getValue(), "",
                content.put("cmd", code.getValue()).put("deviceCode", "1000003").toString());
    }

    @Test
    public void hostShowsItsSubSystemsAndDefenceAreasWithTheirStatus() throws Exception {
        openSubSystems();
        // Initial statuses as the server reports them, before any operation.
        assertEquals(R.drawable.subsystem_control_dispel, icon("Ground floor"));
        assertEquals(R.drawable.sector_n, icon("Garage"));

        // The settings icon of a sub-system row, not the row itself, opens its defence areas; the
        // page title then names that sub-system.
        row("Ground floor").findViewById(R.id.iv_setting).performClick();
        await(() -> top() instanceof DefenceAreaFragment && names().equals(Arrays.asList("Front door", "Window")));
        assertEquals("Ground floor", ((TextView) top().requireView().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(R.drawable.sector_n, icon("Window"));

        // restored with its operation dialog open, the screen rebuilds it and then starts the app anew
        row("Window").findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checked before recreate(), so the restored state really carries an open dialog.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("OperationDialog"));
        screen.recreate();
        assertEquals(SplashActivity.class.getName(), StartSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void operationsGoToThePlatformAndThePushedStatusShows() throws Exception {
        openSubSystems();
        // Sub-system and defence-area operations go to different endpoints; operate() matches the
        // whole method-and-path string.
        String subSystems = "PUT /OBMS/alarmHosts/subSystems/config";
        String areas = "PUT /OBMS/alarmHosts/defenceAreas/config";

        operate("Ground floor", R.id.tvControl, subSystems);
        // A new status reaches the screen only by push; the icon of the row with subSystemId 1,
        // Ground floor, must follow 64 to subsystem_control and 128 back to
        // subsystem_control_dispel.
        push(PushMessageCode.CMD_NOTIFY_ALARM_HOST_SUBSYSTEM_STATUS, new JSONObject().put("subSystemId", "1").put("status", "64"));
        await(() -> icon("Ground floor") == R.drawable.subsystem_control);
        operate("Ground floor", R.id.tvControlDispel, subSystems);
        push(PushMessageCode.CMD_NOTIFY_ALARM_HOST_SUBSYSTEM_STATUS, new JSONObject().put("subSystemId", "1").put("status", "128"));
        await(() -> icon("Ground floor") == R.drawable.subsystem_control_dispel);

        // A template for the Garage area; each push copies it through new
        // JSONObject(garage.toString()), so the fields that push() and status add never change it.
        JSONObject garage = new JSONObject().put("channelId", "1000003$3$0$2").put("defenceAreaId", "21");
        // Pushed without any operation first; it puts the area into sector_alarm, so the dispel
        // step that follows starts from an alarm.
        push(PushMessageCode.CMD_NOTIFY_ALARM_HOST_DEFENCE_AREA_STATUS, new JSONObject(garage.toString()).put("status", "8"));
        await(() -> icon("Garage") == R.drawable.sector_alarm);
        // Each step holds the status to push, the operation's view id and the expected icon; the
        // ids are kept as strings and parsed back so that one array can hold all three.
        String[][] steps = {{"16", String.valueOf(R.id.tvAlarmDispel), String.valueOf(R.drawable.sector_n)},
                {"4", String.valueOf(R.id.tvBypass), String.valueOf(R.drawable.sector_bypass)},
                {"32", String.valueOf(R.id.tvIsolate), String.valueOf(R.drawable.sector_isolate)}};
        // Dispel runs first, while the area is in alarm, then bypass, then isolate; each step is
        // checked by its icon before the next one starts.
        for (String[] step : steps) {
            operate("Garage", Integer.parseInt(step[1]), areas);
            push(PushMessageCode.CMD_NOTIFY_ALARM_HOST_DEFENCE_AREA_STATUS, new JSONObject(garage.toString()).put("status", step[0]));
            await(() -> icon("Garage") == Integer.parseInt(step[2]));
        }
    }
}
