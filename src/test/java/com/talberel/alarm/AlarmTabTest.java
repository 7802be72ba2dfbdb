package com.talberel.alarm;

import static com.mm.dss.app.StartSupport.await;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.BusinessSession;
import com.android.business.adapter.messageexp.MessageAdapter;
import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.message.MessageModuleImpl;
import com.android.business.message.MessageModuleProxy;
import com.android.business.push.export.PushModuleProxy;
import com.android.dahua.dhcommon.util.AppContextUtil;
import com.velvara.ui.dialog.BottomWheelDialog;
import com.velvara.ui.dialog.CommonDialog;
import com.velvara.ui.itemview.CommonItemView;
import com.talberel.alarm.activity.AlarmDealActivity;
import com.talberel.alarm.activity.AlarmDetailActivity;
import com.talberel.alarm.activity.AlarmHandleInfoActivity;
import com.talberel.alarm.activity.AlarmSubscribeActivity;
import com.talberel.alarm.activity.AlarmUserActivity;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.alarm.fragment.AlarmFragment;
import com.talberel.ftputil.AlarmPictureServer;
import com.talberel.settingcomponet.ability.SettingComponentAbilityIndex;

import com.android.dahua.dhplaymodule.playback.PlayBackActivity;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;

import org.eclipse.paho.android.service.MqttService;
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
        Screens.closeMainPage();
        Screens.dropBroadcastReceivers();
        MessageAdapter.getInstance().stopMessageService();
        BusinessSession.logout();
        broker.stopServer();
    }

    /** The alarm tab of the main page, filled from the server. */
    private AlarmFragment showAlarmTab() throws Exception {
        return showAlarmTab(new Intent());
    }

    private AlarmFragment showAlarmTab(Intent launch) throws Exception {
        AlarmFragment fragment = Screens.tab(AlarmFragment.class, launch);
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
        // the voice-announce switch of the settings
        SettingComponentAbilityIndex.setAlarmVoiceEnable(true);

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
        showAlarmTab().getView().findViewById(R.id.img_message_subscribe).performClick();
        AlarmSubscribeActivity screen = (AlarmSubscribeActivity) start(shadowOf(Screens.mainPage()).getNextStartedActivity());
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

        detail.findViewById(R.id.img_more_handle_info).performClick();
        AlarmHandleInfoActivity history = (AlarmHandleInfoActivity) start(shadowOf(detail).getNextStartedActivity());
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
        // the notification opens the main page with the alarm's code
        AlarmFragment tab = showAlarmTab(new Intent().putExtra("KEY_ALARM_CODE", "A1"));
        assertTrue(tab.getUserVisibleHint());
        Activity pending = start(shadowOf(Screens.mainPage()).getNextStartedActivity());
        await(() -> shadowOf(pending).peekNextStartedActivity() != null);
        AlarmDetailActivity detail = (AlarmDetailActivity) start(shadowOf(pending).getNextStartedActivity());
        TextView source = detail.findViewById(R.id.tx_channel_name);
        assertEquals("Yard camera", source.getText().toString());
        assertTrue(pending.isFinishing());
    }

    @Test
    public void detailOpensTheLinkedLiveVideoAndTheAlarmRecording() throws Exception {
        AlarmFragment fragment = showAlarmTab();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_messages);
        int shown = list.getAdapter().getItemCount();
        PushModuleProxy.getInstance().addMsg("{\"cmd\":100023,\"alarmCode\":\"A6\",\"alarmType\":102,\"alarmGrade\":1,\"alarmDate\":1700000400,"
                + "\"deviceCode\":\"1000001\",\"channelCode\":\"1000001$1$0$1\",\"alarmSourceName\":\"Yard camera\",\"nodeCode\":\"1000001$1$0$1\","
                + "\"linkRealMonitors\":[{\"channelCode\":\"1000001$1$0$0\"}]}");
        await(() -> list.getAdapter().getItemCount() == shown + 1 && list.getLayoutManager().findViewByPosition(0) != null);
        list.getLayoutManager().findViewByPosition(0).performClick();
        AlarmDetailActivity detail = (AlarmDetailActivity) start(shadowOf(fragment.getActivity()).getNextStartedActivity());

        RecyclerView videos = detail.findViewById(R.id.recycler_alarm_link_video);
        await(() -> videos.getLayoutManager().findViewByPosition(0) != null);
        videos.getLayoutManager().findViewByPosition(0).performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent live = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayOnlineActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("1000001$1$0$0", ((List<ChannelInfo>) live.getSerializableExtra("Key_device_info_list")).get(0).getChnSncode());

        RecyclerView media = detail.findViewById(R.id.recycler_alarm_media);
        await(() -> media.getLayoutManager().findViewByPosition(0) != null);
        media.getLayoutManager().findViewByPosition(0).performClick();
        Intent playback = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayBackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(1700000090L, ((List<RecordInfo>) playback.getSerializableExtra("Key_device_record_list")).get(0).getStartTime());
    }

    @Test
    public void stayNumberRulesAreChosenAndShowTheirChannels() throws Exception {
        // in the search panel, the sources of the stay-number alarms are the rules
        AlarmFragment fragment = showAlarmTab();
        FragmentActivity main = fragment.getActivity();
        fragment.getView().findViewById(R.id.img_message_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.item_alarm_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BottomWheelDialog types = (BottomWheelDialog) main.getSupportFragmentManager().findFragmentByTag("mVideoAlarmTypeWheel");
        List<MsgGroupInfo> groups = MessageModuleImpl.getInstance().getAllBaseMsgGroups();
        for (int i = 0; i < groups.size(); i++) {
            if (AlarmGroupType.CUSTOM_ALARM.equals(groups.get(i).getId())) {
                types.setSelectedIndex(i + 1); // after "all"
            }
        }
        types.getDialog().findViewById(ui.dahua.com.uiframe.R.id.tx_sure).performClick();
        main.findViewById(R.id.item_alarm_source).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rules = main.findViewById(R.id.recycler_rules);
        await(() -> rules.getLayoutManager().findViewByPosition(0) != null);
        assertEquals("Gate", ((TextView) rules.getLayoutManager().findViewByPosition(0).findViewById(R.id.tx_rule_name)).getText().toString());
        rules.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_rule_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) main.findViewById(R.id.tx_select_count)).getText().toString());
        rules.getLayoutManager().findViewByPosition(0).performClick();
        Activity detail = start(shadowOf(main).getNextStartedActivity());
        RecyclerView channels = detail.findViewById(R.id.recycler_rule_channels);
        await(() -> channels.getAdapter() != null && channels.getLayoutManager().findViewByPosition(0) != null);
        TextView channel = channels.getLayoutManager().findViewByPosition(0).findViewById(R.id.tx_link_channel_name);
        assertEquals("Gate camera", channel.getText().toString());

        main.findViewById(R.id.tx_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gate", ((CommonItemView) main.findViewById(R.id.item_alarm_source)).getRightText());
    }

    private AlarmDetailActivity openFirstAlarm() throws Exception {
        AlarmFragment fragment = showAlarmTab();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_messages);
        list.getLayoutManager().findViewByPosition(0).performClick();
        return (AlarmDetailActivity) start(shadowOf(fragment.getActivity()).getNextStartedActivity());
    }

}
