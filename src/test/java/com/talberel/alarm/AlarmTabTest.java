package com.talberel.alarm;

import static com.talberel.alarm.Screens.await;
import static com.talberel.alarm.Screens.count;
import static com.talberel.alarm.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusProvider;
import app.event.ExtraStore;

import com.android.business.BusinessSession;
import com.android.business.adapter.messageexp.MessageAdapter;
import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.message.MessageModuleProxy;
import com.android.business.push.export.PushModuleProxy;
import com.android.dahua.dhcommon.util.AppContextUtil;
import com.velvara.ui.dialog.CommonDialog;
import com.velvara.ui.itemview.CommonItemView;
import com.talberel.alarm.ability.AlarmComponentAbilityProvider;
import com.talberel.alarm.activity.AlarmDealActivity;
import com.talberel.alarm.activity.AlarmDetailActivity;
import com.talberel.alarm.activity.AlarmHandleInfoActivity;
import com.talberel.alarm.activity.AlarmSubscribeActivity;
import com.talberel.alarm.activity.AlarmUserActivity;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.alarm.fragment.AlarmFragment;
import com.talberel.alarm.fragment.AlarmStayRuleFragment;
import com.talberel.ftputil.AlarmPictureServer;

import org.eclipse.paho.android.service.MqttService;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

/** The alarm tab against the stand-in platform server and a loopback MQ broker. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTabTest {
    private Server broker;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextUtil.init(app);
        int brokerPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            brokerPort = socket.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(brokerPort));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(config));
        BusinessSession.login().set("mqtt", "127.0.0.1:" + brokerPort);
    }

    @After
    public void tearDown() throws Exception {
        Screens.dropBroadcastReceivers();
        MessageAdapter.getInstance().stopMessageService();
        BusinessSession.logout();
        broker.stopServer();
    }


    /** The tab as the main frame holds it: a page, and the frame's container for full-screen panels. */
    private AlarmFragment showAlarmTab() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout page = new FrameLayout(activity);
        page.setId(View.generateViewId());
        FrameLayout panels = new FrameLayout(activity);
        panels.setId(View.generateViewId());
        root.addView(page);
        root.addView(panels);
        activity.setContentView(root);
        AlarmFragment fragment = new AlarmFragment();
        fragment.fragmentId = panels.getId();
        activity.getSupportFragmentManager().beginTransaction().add(page.getId(), fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_messages);
        await(() -> list.getAdapter().getItemCount() > 0);
        return fragment;
    }

    @Test
    public void listFillsFromTheServerAndGrowsWithALiveAlarmAndItsSound() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        AlarmFragment fragment = showAlarmTab();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_messages);
        int shown = list.getAdapter().getItemCount();
        // the voice-announce switch of the settings, through the unit's provider
        new AlarmComponentAbilityProvider().setAlarmVoiceEnable(true);

        // the MQ subscription the login starts when MQ is on; the host binds the Paho service
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), service.onBind(new Intent()));
        MessageAdapter.getInstance().stopMessageService();
        MessageAdapter.getInstance().startMessageService(CommonModuleProxy.getInstance().getEnvironmentInfo(), "1");
        String alarm = "{\"cmd\":100023,\"alarmCode\":\"A9\",\"alarmType\":101,\"alarmGrade\":1,\"alarmDate\":1700000300,"
                + "\"deviceCode\":\"1000001\",\"channelCode\":\"1000001$1$0$0\",\"alarmSourceName\":\"Gate camera\",\"nodeCode\":\"1000001$1$0$0\"}";
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == shown; i++) {
            if (i % 10 == 0) {
                broker.internalPublish(MqttMessageBuilders.publish().topicName("mq/alarm/msg/topic/1").qos(MqttQoS.AT_MOST_ONCE)
                        .payload(Unpooled.copiedBuffer(alarm.getBytes(StandardCharsets.UTF_8))).build(), "platform");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        await(() -> list.getAdapter().getItemCount() == shown + 1 && list.getLayoutManager().findViewByPosition(0) != null);
        TextView name = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tx_name);
        assertEquals("Gate camera", name.getText().toString());
        assertTrue(BusinessSession.server.requests.contains("POST /admin/API/mobile/queryMulSrcAlarm"));
        Field player = AlarmFragment.class.getDeclaredField("alarmPlayer");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(fragment)).isPlaying());
    }

    @Test
    public void searchQueriesTheChosenRangeAndThenHoldsNewAlarmsBack() throws Exception {
        AlarmFragment fragment = showAlarmTab();
        View tab = fragment.getView();
        int queries = count("POST /admin/API/mobile/queryMulSrcAlarm");
        tab.findViewById(R.id.img_message_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView ranges = fragment.getActivity().findViewById(R.id.grid_time_check);
        ranges.performItemClick(null, 1, 1); // today
        fragment.getActivity().findViewById(R.id.btn_alarm_query).performClick();
        await(() -> count("POST /admin/API/mobile/queryMulSrcAlarm") > queries && tab.findViewById(R.id.img_message_search).isSelected());
        RecyclerView list = tab.findViewById(R.id.recycler_messages);
        int found = list.getAdapter().getItemCount();

        // while the filter is on, a new alarm only raises the tip
        PushModuleProxy.getInstance().addMsg("{\"cmd\":100023,\"alarmCode\":\"A8\",\"alarmType\":101,\"alarmGrade\":2,\"alarmDate\":1700000200,"
                + "\"deviceCode\":\"1000001\",\"channelCode\":\"1000001$1$0$0\",\"alarmSourceName\":\"Gate camera\",\"nodeCode\":\"1000001$1$0$0\"}");
        await(() -> tab.findViewById(R.id.bar_alarm_new_tip).getVisibility() == View.VISIBLE);
        assertEquals(found, list.getAdapter().getItemCount());
    }

    @Test
    public void unsubscribedGroupIsSavedOnLeaving() throws Exception {
        AlarmSubscribeActivity screen = Robolectric.buildActivity(AlarmSubscribeActivity.class).setup().get();
        LinearLayout rows = screen.findViewById(R.id.container_message_subscribe);
        await(() -> rows.findViewWithTag(AlarmGroupType.ENC_CHL) != null);
        assertTrue(MessageModuleProxy.instance().isSubscribeGroupMsg(AlarmGroupType.ENC_CHL));
        rows.findViewWithTag(AlarmGroupType.ENC_CHL).findViewById(R.id.switch_btn).performClick();
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialog dialog = (CommonDialog) screen.getSupportFragmentManager().findFragmentByTag(AlarmSubscribeActivity.class.getName());
        dialog.getDialog().findViewById(ui.dahua.com.uiframe.R.id.btn_pos).performClick();
        await(screen::isFinishing);
        try {
            assertFalse(MessageModuleProxy.instance().isSubscribeGroupMsg(AlarmGroupType.ENC_CHL));
            assertTrue(MessageModuleProxy.instance().isSubscribeGroupMsg(AlarmGroupType.DEVICE));
        } finally {
            // the groups outlive the session in the sandbox
            MessageModuleProxy.instance().setSubscribeGroupMsg(AlarmGroupType.ENC_CHL, true);
        }
    }

    @Test
    public void detailClaimsTheAlarmAndDealsWithItWithANote() throws Exception {
        AlarmDetailActivity detail = openFirstAlarm();
        AlarmMessageInfo alarm = AlarmDataManager.getInstance().getCurrentAlarm();
        detail.findViewById(R.id.btn_alarm_detail_claim).performClick();
        await(() -> alarm.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING);
        assertEquals(1, count("POST /admin/API/mobile/dealAlarm"));

        detail.findViewById(R.id.btn_alarm_handle).performClick();
        AlarmDealActivity deal = (AlarmDealActivity) start(shadowOf(detail).getNextStartedActivity());
        deal.findViewById(R.id.item_handle_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment wheel = (DialogFragment) deal.getSupportFragmentManager().findFragmentByTag("mHandleTypeWheel");
        wheel.getDialog().findViewById(ui.dahua.com.uiframe.R.id.tx_sure).performClick(); // the first type: resolved
        ((EditText) deal.findViewById(R.id.edit_handle_remark)).setText("checked on site");
        deal.findViewById(ui.dahua.com.uiframe.R.id.text_right).performClick();
        await(deal::isFinishing);
        assertEquals(AlarmDealwithType.ALARM_DEALWITH_RESOLVE, alarm.getDealWith());
        assertEquals("checked on site", alarm.getMessage());
        assertEquals(2, count("POST /admin/API/mobile/dealAlarm"));
    }

    @Test
    public void alarmIsForwardedToAUserAndItsHistoryListed() throws Exception {
        AlarmDetailActivity detail = openFirstAlarm();
        detail.findViewById(R.id.btn_alarm_handle).performClick();
        AlarmDealActivity deal = (AlarmDealActivity) start(shadowOf(detail).getNextStartedActivity());
        deal.findViewById(R.id.item_user_select).performClick();
        Intent pick = shadowOf(deal).getNextStartedActivity();
        AlarmUserActivity users = (AlarmUserActivity) start(pick);
        RecyclerView userList = users.findViewById(R.id.recycler_users);
        // the server's users less the signed-in one
        await(() -> userList.getAdapter().getItemCount() == 1 && userList.getLayoutManager().findViewByPosition(0) != null);
        userList.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals("guard", shadowOf(users).getResultIntent().getStringExtra("Key_Alarm_User"));
        shadowOf(deal).receiveResult(pick, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        assertEquals("guard", ((CommonItemView) deal.findViewById(R.id.item_user_select)).getRightText());

        AlarmHandleInfoActivity history = Robolectric.buildActivity(AlarmHandleInfoActivity.class).setup().get();
        RecyclerView steps = history.findViewById(R.id.recycler_handle_info);
        await(() -> steps.getAdapter().getItemCount() == 1 && steps.getLayoutManager().findViewByPosition(0) != null);
        TextView note = steps.getLayoutManager().findViewByPosition(0).findViewById(R.id.tx_content);
        assertEquals("checked on site", note.getText().toString());
    }

    @Test
    public void detailShowsThePictureFromTheFtpServer() throws Exception {
        BusinessSession.server.set("ftpIp", "127.0.0.1").set("ftpPort", String.valueOf(AlarmPictureServer.port()));
        AlarmDetailActivity detail = openFirstAlarm();
        RecyclerView media = detail.findViewById(R.id.recycler_alarm_media);
        await(() -> {
            View row = media.getLayoutManager().findViewByPosition(media.getAdapter().getItemCount() - 1);
            ImageView picture = row == null ? null : row.findViewById(R.id.img_link_picture);
            return picture != null && picture.getScaleType() == ImageView.ScaleType.CENTER_CROP;
        });
        ImageView picture = media.getLayoutManager().findViewByPosition(media.getAdapter().getItemCount() - 1).findViewById(R.id.img_link_picture);
        assertEquals(40, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void alarmOfAPushNotificationOpensItsDetail() throws Exception {
        // the main frame hands the notification's alarm code to the alarm unit
        FragmentActivity frame = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new AlarmComponentAbilityProvider().startAlarmPendingActivityForResult(frame, "A1", 0);
        Activity pending = start(shadowOf(frame).getNextStartedActivity());
        await(() -> shadowOf(pending).peekNextStartedActivity() != null);
        AlarmDetailActivity detail = (AlarmDetailActivity) start(shadowOf(pending).getNextStartedActivity());
        TextView source = detail.findViewById(R.id.tx_channel_name);
        assertEquals("Yard camera", source.getText().toString());
        assertTrue(pending.isFinishing());
    }

    @Test
    public void stayNumberRulesAreChosenAndShowTheirChannels() throws Exception {
        // the rule list the search panel opens for the custom (stay-number) alarms
        FragmentActivity panel = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlarmStayRuleFragment ruleList = new AlarmStayRuleFragment();
        panel.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ruleList).commitNow();
        RecyclerView rules = panel.findViewById(R.id.recycler_rules);
        await(() -> rules.getLayoutManager().findViewByPosition(0) != null);
        assertEquals("Gate", ((TextView) rules.getLayoutManager().findViewByPosition(0).findViewById(R.id.tx_rule_name)).getText().toString());
        rules.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_rule_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) panel.findViewById(R.id.tx_select_count)).getText().toString());
        SearchPanel searchPanel = new SearchPanel();
        EventBusProvider.getInstance().register(searchPanel);
        try {
            panel.findViewById(R.id.tx_sure).performClick();
        } finally {
            EventBusProvider.getInstance().unregister(searchPanel);
        }
        ExtraStore chosen = searchPanel.chosen.get(0);
        assertEquals(AlarmGroupType.CUSTOM_ALARM, chosen.getString("CUSTOM_ALARM"));
        assertEquals("Gate", ((List<PassengerRuleInfo>) chosen.get(AlarmGroupType.CUSTOM_ALARM)).get(0).getRuleName());

        rules.getLayoutManager().findViewByPosition(0).performClick();
        Activity detail = start(shadowOf(panel).getNextStartedActivity());
        RecyclerView channels = detail.findViewById(R.id.recycler_rule_channels);
        await(() -> channels.getAdapter() != null && channels.getLayoutManager().findViewByPosition(0) != null);
        TextView channel = channels.getLayoutManager().findViewByPosition(0).findViewById(R.id.tx_link_channel_name);
        assertEquals("Gate camera", channel.getText().toString());
    }

    /** Hears the rules chosen, as the search panel does. */
    public static class SearchPanel {
        final List<ExtraStore> chosen = new ArrayList<>();

        @Subscribe
        public void onChosen(ExtraStore extras) {
            chosen.add(extras);
        }
    }

    private AlarmDetailActivity openFirstAlarm() throws InterruptedException {
        AlarmFragment fragment = showAlarmTab();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_messages);
        list.getLayoutManager().findViewByPosition(0).performClick();
        return (AlarmDetailActivity) start(shadowOf(fragment.getActivity()).getNextStartedActivity());
    }


}
