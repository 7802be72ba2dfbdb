package com.talberel.messagecomponent;

import static com.mm.dss.app.StartSupport.await;
import static com.talberel.alarm.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.business.BusinessSession;
import com.android.business.entity.AlarmGroupType;
import com.android.business.message.MessageModuleImpl;
import com.android.business.message.MessageModuleProxy;
import com.android.business.push.export.PushModuleProxy;
import com.android.dahua.dhcommon.util.AppContextUtil;
import com.mm.dss.alarmmsg.R;
import com.talberel.alarm.Screens;
import com.talberel.videoalarmcomponent.common.MessageBusItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The message tab: the alarm groups, a group's alarms, the history and the subscription editor. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    private MessageBusFragment bus;
    private FragmentActivity frame;

    @Before
    public void setUp() throws Exception {
        AppContextUtil.init(RuntimeEnvironment.getApplication());
        BusinessSession.login();
        bus = Screens.tab(MessageBusFragment.class, new Intent());
        frame = Screens.mainPage();
        await(() -> row("Video channel") != null);
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeMainPage();
        Screens.dropBroadcastReceivers();
        BusinessSession.logout();
    }

    private MessageBusItemView row(String group) {
        ViewGroup rows = bus.getView().findViewById(R.id.container_bus);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i).findViewById(R.id.item_video_alarm);
            if (row != null && group.equals(((TextView) row.findViewById(R.id.tx_title)).getText().toString())) {
                return (MessageBusItemView) row;
            }
        }
        return null;
    }

    @Test
    public void groupRowShowsItsNewAlarmAndOpensItsAlarms() throws Exception {
        PushModuleProxy.getInstance().addMsg("{\"cmd\":100023,\"alarmCode\":\"A8\",\"alarmType\":101,\"alarmGrade\":2,\"alarmDate\":1700000200,"
                + "\"deviceCode\":\"1000001\",\"channelCode\":\"1000001$1$0$0\",\"alarmSourceName\":\"Gate camera\",\"nodeCode\":\"1000001$1$0$0\"}");
        TextView latest = row("Video channel").findViewById(R.id.tx_sub_title);
        await(() -> latest.getText().toString().startsWith("Gate camera"));

        row("Video channel").performClick();
        Activity alarms = start(shadowOf(frame).getNextStartedActivity());
        RecyclerView unhandled = alarms.findViewById(R.id.list_alarm_push);
        // the newest first: the one just pushed
        await(() -> unhandled.getAdapter() != null && unhandled.getLayoutManager().findViewByPosition(0) != null);
        TextView source = unhandled.getLayoutManager().findViewByPosition(0).findViewById(R.id.tx_alarm_channel);
        assertEquals("Gate camera", source.getText().toString());
    }

    @Test
    public void historyHasAPageForEachGroup() throws Exception {
        bus.getView().findViewById(R.id.layout_message_history).performClick();
        Activity history = start(shadowOf(frame).getNextStartedActivity());
        ViewPager pages = history.findViewById(R.id.pager_message_history);
        await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return pages.getAdapter() != null;
        });
        assertEquals(MessageModuleImpl.getInstance().getAllBaseMsgGroups().size(), pages.getAdapter().getCount());
        assertEquals("Device", pages.getAdapter().getPageTitle(1).toString());
    }

    @Test
    public void groupLeftOutInTheSubscriptionEditorLeavesTheTab() throws Exception {
        bus.getView().findViewById(R.id.layout_message_subscribe).performClick();
        Intent open = shadowOf(frame).getNextStartedActivity();
        MessageSubscribeActivity editor = (MessageSubscribeActivity) start(open);
        ViewGroup items = editor.findViewById(R.id.container_message_subscribe);
        await(() -> items.findViewWithTag(AlarmGroupType.ENC_CHL) != null);
        items.findViewWithTag(AlarmGroupType.ENC_CHL).findViewById(R.id.switch_btn).performClick();
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment save = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(MessageSubscribeActivity.class.getName());
        save.getDialog().findViewById(ui.dahua.com.uiframe.R.id.btn_pos).performClick();
        try {
            await(editor::isFinishing);
            bus.onActivityResult(1, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            assertEquals(View.GONE, ((View) row("Video channel").getParent()).getVisibility());
            assertTrue(((View) row("Device").getParent()).isShown());
        } finally {
            // the groups outlive the session in the sandbox
            MessageModuleProxy.instance().setSubscribeGroupMsg(AlarmGroupType.ENC_CHL, true);
        }
    }
}
