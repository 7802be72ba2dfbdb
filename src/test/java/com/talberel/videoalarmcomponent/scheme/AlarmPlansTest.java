/*
 * Drives the alarm-plan screens against a PlatformServer whose only custom answer is the detail of
 * plan 1. setUp reaches the main frame through that server and tearDown logs out through it. The
 * test waits until SchemeModuleProxy holds two plans and opens AlarmSchemeActivity through the
 * message unit's entry. It then toggles the first plan's switch on and off, opens that plan's
 * detail, and deletes the second plan through its long-press popup menu. The server's request log
 * is checked for the saves and the delete.
 */
package com.talberel.videoalarmcomponent.scheme;

import static com.mm.dss.app.StartSupport.await;
import static com.mm.dss.app.StartSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.scheme.SchemeModuleProxy;
import com.defense.server.PlatformServer;
import com.mm.dss.alarmmsg.R;
import com.mm.dss.app.StartSupport;
import com.talberel.framecomponent.MainActivity;
import com.talberel.messagecomponent.ability.MessageComponentAbilityIndex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Alarm plans from the stand-in server: listed, turned on and off, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AlarmPlansTest {
    // the night guard plan also watches the online NVR itself
    private final PlatformServer server = new PlatformServer().answer("/admin/API/mobile/getSchemeDetail/1", "{\"schemeDBId\": 1, \"schemeName\": \"Night guard\", "
            + "\"enumState\": 0, \"timeTemplate\": 1, \"listSource\": [{\"codeAlarmDevice\": \"1000001\", \"iChl\": 0, \"iInput\": 0, \"iAlarmType\": 1, "
            + "\"strAlarmTypeName\": \"Device offline\"}], \"schemeXmlData\": \"<scheme id=\\\"1\\\"/>\"}");
    /**
     * Set in setUp; it is the context the plan screen is opened from.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = StartSupport.mainFrame(server);
    }

    @After
    public void tearDown() throws Exception {
        StartSupport.logOut(server);
    }

    /**
     * Counts only log entries equal to the whole string, such as "POST
     * /admin/API/mobile/saveScheme", so the method and the path must both match exactly.
     */
    private int count(String request) {
        return (int) server.requests.stream().filter(request::equals).count();
    }

    @Test
    public void plansAreListedSwitchedAndDeleted() throws Exception {
        // the main frame loads the plans through the video-alarm unit
        await(() -> {
            // getBaseSchemeList may throw before the plans have loaded, and the catch turns that
            // into false so await keeps polling instead of failing.
            try {
                return SchemeModuleProxy.getInstance().getBaseSchemeList().size() == 2;
            } catch (Exception e) {
                return false;
            }
        });
        // the message unit's entry to the plans (no screen of the app calls it)
        MessageComponentAbilityIndex.startAlarmSchemeActivity(main);
        AlarmSchemeActivity plans = follow(AlarmSchemeActivity.class);
        RecyclerView list = plans.findViewById(R.id.recycler_alarm_scheme);
        // Waiting for position 1 ensures both rows are laid out, since the delete step later
        // long-presses the second row.
        await(() -> list.getLayoutManager().findViewByPosition(1) != null);
        assertEquals("Night guard", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tx_scheme_name)).getText().toString());

        CompoundButton nightGuard = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_scheme_switch);
        assertFalse(nightGuard.isChecked());
        nightGuard.performClick();
        // The switch is looked up again on every poll rather than reusing nightGuard, so the check
        // reads whatever view currently sits at position 0.
        await(() -> ((CompoundButton) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_scheme_switch)).isChecked());
        ((CompoundButton) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_scheme_switch)).performClick();
        await(() -> !((CompoundButton) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_scheme_switch)).isChecked());
        // One save for switching on and one for switching off gives exactly 2.
        assertEquals(2, count("POST /admin/API/mobile/saveScheme"));

        // its detail shows the NVR as online
        list.getLayoutManager().findViewByPosition(0).performClick();
        // follow returns the detail activity that the row click started, and its source list is
        // read from there.
        RecyclerView sources = follow(AlarmSchemeDetailActivity.class).findViewById(R.id.recycler_scheme_devices);
        await(() -> sources.getLayoutManager().findViewByPosition(0) != null);
        TextView nvr = sources.getLayoutManager().findViewByPosition(0).findViewById(R.id.tx_source_name);
        assertEquals("Gate camera", nvr.getText().toString());
        // Compares the resource id that the left compound drawable was created from, which is how
        // the online state is told apart.
        assertEquals(R.mipmap.icon_grouptree_device_online2, shadowOf(nvr.getCompoundDrawables()[0]).getCreatedFromResId());

        list.getLayoutManager().findViewByPosition(1).performLongClick();
        // The popup shown by the long press is read from the activity's popupMenu field by
        // reflection; setAccessible lets the read succeed whatever the field's access.
        Field popup = AlarmSchemeActivity.class.getDeclaredField("popupMenu");
        popup.setAccessible(true);
        ((PopupMenu) popup.get(plans)).getMenu().performIdentifierAction(R.id.item_menu_delete, 0);
        // Deleting the second plan leaves one row, and the delete must go out as exactly one
        // request.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, count("POST /admin/API/mobile/delScheme"));
    }
}
