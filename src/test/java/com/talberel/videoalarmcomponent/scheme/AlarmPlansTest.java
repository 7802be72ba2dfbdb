package com.talberel.videoalarmcomponent.scheme;

import static com.mm.dss.app.StartSupport.await;
import static com.talberel.alarm.Screens.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.BusinessSession;
import com.android.business.scheme.SchemeModuleProxy;
import com.android.dahua.dhcommon.util.AppContextUtil;
import com.mm.dss.alarmmsg.R;
import com.talberel.alarm.Screens;
import com.talberel.messagecomponent.ability.MessageComponentAbilityIndex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Alarm plans from the stand-in server: listed, turned on and off, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AlarmPlansTest {
    @Before
    public void setUp() throws Exception {
        AppContextUtil.init(RuntimeEnvironment.getApplication());
        BusinessSession.login();
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeMainPage();
        Screens.dropBroadcastReceivers();
        BusinessSession.logout();
    }

    @Test
    public void plansAreListedSwitchedAndDeleted() throws Exception {
        // the main page loads the plans through the video-alarm unit
        Screens.tab(Fragment.class, new Intent());
        await(() -> {
            try {
                return SchemeModuleProxy.getInstance().getBaseSchemeList().size() == 2;
            } catch (Exception e) {
                return false;
            }
        });
        MessageComponentAbilityIndex.startAlarmSchemeActivity(Screens.mainPage());
        AlarmSchemeActivity plans = (AlarmSchemeActivity) Screens.start(shadowOf(Screens.mainPage()).getNextStartedActivity());
        RecyclerView list = plans.findViewById(R.id.recycler_alarm_scheme);
        await(() -> list.getLayoutManager().findViewByPosition(1) != null);
        assertEquals("Night guard", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tx_scheme_name)).getText().toString());

        CompoundButton nightGuard = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_scheme_switch);
        assertFalse(nightGuard.isChecked());
        nightGuard.performClick();
        await(() -> ((CompoundButton) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_scheme_switch)).isChecked());
        ((CompoundButton) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_scheme_switch)).performClick();
        await(() -> !((CompoundButton) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_scheme_switch)).isChecked());
        assertEquals(2, count("POST /admin/API/mobile/saveScheme"));

        list.getLayoutManager().findViewByPosition(1).performLongClick();
        Field popup = AlarmSchemeActivity.class.getDeclaredField("popupMenu");
        popup.setAccessible(true);
        ((PopupMenu) popup.get(plans)).getMenu().performIdentifierAction(R.id.item_menu_delete, 0);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, count("POST /admin/API/mobile/delScheme"));
    }
}
