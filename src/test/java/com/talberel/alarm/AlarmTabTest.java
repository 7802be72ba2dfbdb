/*
 * Drives the main frame's alarm tab end to end under Robolectric. setUp starts a local platform
 * server that answers the multi-source alarm query with three alarms from the last four days, then
 * opens the main frame against it; tearDown logs out through the same server. Tests reach screens
 * by clicking views and starting each next intent, wait on background work with await, and inject
 * live alarms through the MQ broker or the push module. They count the server's recorded requests
 * to tell how many calls a step made, so every helper depends on the server and main fields set in
 * setUp.
 */
package com.talberel.alarm;

import static com.mm.dss.app.StartSupport.await;
import static com.mm.dss.app.StartSupport.latestToast;
import static com.mm.dss.app.StartSupport.nextStarted;
import static com.mm.dss.app.StartSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.core.common.api.ClientSession;

import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.message.MessageModuleImpl;
import com.android.business.message.MessageModuleProxy;
import com.android.business.push.export.PushModuleProxy;
import com.android.dahua.dhcommon.util.DateUtil;
import com.android.dahua.verifycomponent.GestureLockTest;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;
import com.velvara.ui.dialog.BottomWheelDialog;
import com.velvara.ui.dialog.CommonDialog;
import com.velvara.ui.itemview.CommonItemView;
import com.velvara.ui.title.CommonTitle;
import com.talberel.alarm.activity.AlarmDealActivity;
import com.talberel.alarm.activity.AlarmDetailActivity;
import com.talberel.alarm.activity.AlarmHandleInfoActivity;
import com.talberel.alarm.activity.AlarmSubscribeActivity;
import com.talberel.alarm.activity.AlarmUserActivity;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.alarm.fragment.AlarmFragment;
import com.talberel.dhpush.impl.firebase.NotificationClickReceiver;
import com.talberel.framecomponent.MainActivity;
import com.talberel.ftputil.AlarmPictureServer;
import com.talberel.settingcomponet.ability.SettingComponentAbilityIndex;

import com.android.dahua.dhplaymodule.playback.PlayBackActivity;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

/**
 * The alarm tab of the main frame, from the app's start, against the stand-in platform server
 * holding three alarms of the last days and the loopback MQ broker.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTabTest {
    /**
     * Records each request as a "METHOD /path" string and serves canned answers; tests re-answer,
     * stop and restart it between steps.
     */
    private PlatformServer server;
    /**
     * The main frame opened in setUp; showAlarmTab clicks through its tab layout.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // These are epoch seconds, so the alarms sit 1 hour, 2 days and 4 days back. For example,
        // now = 1,700,000,000 gives 1,699,996,400, 1,699,827,200 and 1,699,654,400.
        long now = System.currentTimeMillis() / 1000;
        // A1 and A2 are on device 1000001 and A3 is on 3000001; the first test expects exactly
        // three names, one for each alarm.
        server = new PlatformServer().answer("/admin/API/mobile/queryMulSrcAlarm", "[" + alarm("A1", "1000001$1$0$1", now - 3600)
                + "," + alarm("A2", "1000001$1$0$0", now - 2 * 86400) + "," + alarm("A3", "3000001$1$0$0", now - 4 * 86400) + "]");
        // the alarm sound, as the host's media player finds it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        main = StartSupport.mainFrame(server);
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after each test, even one whose assertion threw, so the logout is never
        // skipped.
        StartSupport.logOut(server);
    }

    private static String alarm(String id, String channel, long time) {
        // Builds one alarm JSON object whose device id is the text before the first $ of the
        // channel; for example, "1000001$1$0$1" gives deviceId "1000001". Every alarm built here
        // is type 102, level 1 and unprocessed, and carries the single picture path pics/a1.png.
        return "{\"alarmId\":\"" + id + "\",\"alarmSourceId\":\"" + channel + "\",\"deviceId\":\"" + channel.split("\\$")[0]
                + "\",\"channelId\":\"" + channel + "\",\"alarmType\":102,\"level\":1,\"time\":" + time
                + ",\"dealWith\":\"ALARM_DEALWITH_UNPROCESSED\",\"picurlArray\":[\"pics/a1.png\"]}";
    }

    /** How often the stand-in server got a request, e.g. "POST /admin/API/mobile/dealAlarm". */
    private int count(String request) {
        // The match is exact, so method and path must both agree; the stream's long count is
        // narrowed to int.
        return (int) server.requests.stream().filter(request::equals).count();
    }

    /** The alarm tab, as a tap on its bottom tab shows it, once filled from the server. */
    private AlarmFragment showAlarmTab() throws Exception {
        // The tab is found by its visible label rather than its position; every tab whose label
        // reads Alarms is clicked.
        TabLayout tabs = main.findViewById(com.talberel.framecomponent.R.id.tablayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(com.talberel.framecomponent.R.id.tx_tab);
            if (label.getText().toString().equals("Alarms")) {
                ((View) tabs.getTabAt(i).view).performClick();
            }
        }
        // After the click the fragment must report itself visible, and the wait for a non-empty
        // adapter covers the asynchronous first query.
        AlarmFragment fragment = GestureLockTest.tab(main, AlarmFragment.class);
        assertTrue(fragment.getUserVisibleHint());
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_messages);
        await(() -> list.getAdapter().getItemCount() > 0);
        return fragment;
    }

    /** The names of the alarms the list shows, top down. */
    private static List<String> names(RecyclerView list) {
        // Measuring and laying out at 480 by 1600 makes the RecyclerView bind rows, because a list
        // never laid out has no children; only rows that fit this height are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tx_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listFillsFromTheServerAndGrowsWithALiveAlarmAndItsSound() throws Exception {
        AlarmFragment fragment = showAlarmTab();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_messages);
        // each alarm of the server once, though the tab asks for all types and then the stay-number types
        assertEquals(Arrays.asList("Yard camera", "Gate camera 1", "Van 7 camera"), names(list));
        // This is the baseline count, and the loop below stops as soon as the adapter grows past
        // it.
        int shown = list.getAdapter().getItemCount();
        // the voice-announce switch of the settings
        SettingComponentAbilityIndex.setAlarmVoiceEnable(true);

        // through the MQ subscription that the login started
        String alarm = "{\"cmd\":100023,\"alarmCode\":\"A9\",\"alarmType\":101,\"alarmGrade\":1,\"alarmDate\":1700000300,"
                + "\"deviceCode\":\"1000001\",\"channelCode\":\"1000001$1$0$0\",\"alarmSourceName\":\"Gate camera\",\"nodeCode\":\"1000001$1$0$0\"}";
        // Publishes on rounds 0, 10, 20 and so on, at most ten times over about ten seconds,
        // idling the main looper and sleeping 100 ms each round. The repeats cover a subscription
        // that is not yet active, since an at-most-once message published to no subscriber is not
        // kept.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == shown; i++) {
            if (i % 10 == 0) {
                StartSupport.broker.internalPublish(MqttMessageBuilders.publish().topicName("mq/alarm/msg/topic/1").qos(MqttQoS.AT_MOST_ONCE)
                        .payload(Unpooled.copiedBuffer(alarm.getBytes(StandardCharsets.UTF_8))).build(), "platform");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Exactly one more row is required, and position 0 must be laid out before its name is
        // read as the new alarm's.
        await(() -> list.getAdapter().getItemCount() == shown + 1 && list.getLayoutManager().findViewByPosition(0) != null);
        TextView name = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tx_name);
        assertEquals("Gate camera", name.getText().toString());
        // The player is read by reflection from the fragment's alarmPlayer field; with voice
        // enabled and the media shadow from setUp, it must be playing.
        Field player = AlarmFragment.class.getDeclaredField("alarmPlayer");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(fragment)).isPlaying());
    }

    @Test
    public void searchListsTheAlarmsOfTheChosenRangeAndThenHoldsNewAlarmsBack() throws Exception {
        AlarmFragment fragment = showAlarmTab();
        View tab = fragment.getView();
        // The query count before searching lets the wait below tell that the filtered query was
        // sent.
        int queries = count("POST /admin/API/mobile/queryMulSrcAlarm");
        tab.findViewById(R.id.img_message_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView ranges = fragment.getActivity().findViewById(R.id.grid_time_check);
        ranges.performItemClick(null, 4, 4); // custom: from three days ago to yesterday, which holds the second alarm
        // These are milliseconds, unlike the seconds in alarm(). The range from three days back to
        // one day back holds A2 at two days, but neither A1 at one hour nor A3 at four days.
        long now = System.currentTimeMillis();
        ((TextView) fragment.getActivity().findViewById(R.id.tx_start_time)).setText(DateUtil.formatDateMinutes(now - 3 * 86400000L));
        ((TextView) fragment.getActivity().findViewById(R.id.tx_end_time)).setText(DateUtil.formatDateMinutes(now - 86400000L));
        fragment.getActivity().findViewById(R.id.btn_alarm_query).performClick();
        // Waits for both a new query on the server and the search icon turning selected.
        await(() -> count("POST /admin/API/mobile/queryMulSrcAlarm") > queries && tab.findViewById(R.id.img_message_search).isSelected());
        RecyclerView list = tab.findViewById(R.id.recycler_messages);
        assertEquals(Arrays.asList("Gate camera 1"), names(list));
        int found = list.getAdapter().getItemCount();

        // while the filter is on, a new alarm only raises the tip
        PushModuleProxy.getInstance().addMsg("{\"cmd\":100023,\"alarmCode\":\"A8\",\"alarmType\":101,\"alarmGrade\":2,\"alarmDate\":1700000200,"
                + "\"deviceCode\":\"1000001\",\"channelCode\":\"1000001$1$0$0\",\"alarmSourceName\":\"Gate camera\",\"nodeCode\":\"1000001$1$0$0\"}");
        await(() -> tab.findViewById(R.id.bar_alarm_new_tip).getVisibility() == View.VISIBLE);
        // The unchanged count shows the pushed alarm A8 was not inserted into the filtered list.
        assertEquals(found, list.getAdapter().getItemCount());
    }

    @Test
    public void unsubscribedGroupIsSavedOnLeaving() throws Exception {
        showAlarmTab().getView().findViewById(R.id.img_message_subscribe).performClick();
        // The subscribe icon requests the subscription screen by intent, and start turns that
        // intent into a running activity.
        AlarmSubscribeActivity screen = (AlarmSubscribeActivity) start(nextStarted());
        LinearLayout rows = screen.findViewById(R.id.container_message_subscribe);
        // Rows are tagged with their group type and appear once the groups load; ENC_CHL must
        // start out subscribed.
        await(() -> rows.findViewWithTag(AlarmGroupType.ENC_CHL) != null);
        assertTrue(MessageModuleProxy.instance().isSubscribeGroupMsg(AlarmGroupType.ENC_CHL));
        rows.findViewWithTag(AlarmGroupType.ENC_CHL).findViewById(R.id.switch_btn).performClick();
        // Leaving with a changed switch brings up a confirm dialog tagged with the activity's
        // class name, and its positive button lets the screen finish.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialog dialog = (CommonDialog) screen.getSupportFragmentManager().findFragmentByTag(AlarmSubscribeActivity.class.getName());
        dialog.getDialog().findViewById(ui.dahua.com.uiframe.R.id.btn_pos).performClick();
        await(screen::isFinishing);
        try {
            assertFalse(MessageModuleProxy.instance().isSubscribeGroupMsg(AlarmGroupType.ENC_CHL));
            // DEVICE must still be subscribed, so only the toggled group changed.
            assertTrue(MessageModuleProxy.instance().isSubscribeGroupMsg(AlarmGroupType.DEVICE));
        } finally {
            // the groups outlive the session in the sandbox
            MessageModuleProxy.instance().setSubscribeGroupMsg(AlarmGroupType.ENC_CHL, true);
        }
    }

    @Test
    public void detailClaimsTheAlarmAndDealsWithItWithANote() throws Exception {
        AlarmDetailActivity detail = openFirstAlarm();
        // The alarm is held by reference, so the later checks read the dealWith and message fields
        // the claim and deal steps update in place.
        AlarmMessageInfo alarm = AlarmDataManager.getInstance().getCurrentAlarm();
        detail.findViewById(R.id.btn_alarm_detail_claim).performClick();
        await(() -> alarm.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING);
        // Claiming moves the alarm to pending with exactly one dealAlarm request.
        assertEquals(1, count("POST /admin/API/mobile/dealAlarm"));

        detail.findViewById(R.id.btn_alarm_handle).performClick();
        AlarmDealActivity deal = (AlarmDealActivity) start(shadowOf(detail).getNextStartedActivity());
        // its title shows (a colour that is not transparent)
        assertNotEquals(0, Color.alpha(((CommonTitle) deal.findViewById(R.id.title_alarm_deal)).getmTitle().getCurrentTextColor()));
        deal.findViewById(R.id.item_handle_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment wheel = (DialogFragment) deal.getSupportFragmentManager().findFragmentByTag("mHandleTypeWheel");
        wheel.getDialog().findViewById(ui.dahua.com.uiframe.R.id.tx_sure).performClick(); // the first type: resolved
        ((EditText) deal.findViewById(R.id.edit_handle_remark)).setText("checked on site");
        // The title bar's right text submits the deal; after the screen finishes, the held alarm
        // must be resolved with the note, after a second dealAlarm request.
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
        // The picker intent is kept so the result can later be delivered to the deal screen
        // against that same request.
        Intent pick = shadowOf(deal).getNextStartedActivity();
        AlarmUserActivity users = (AlarmUserActivity) start(pick);
        RecyclerView userList = users.findViewById(R.id.recycler_users);
        // the server's users less the signed-in one
        await(() -> userList.getAdapter().getItemCount() == 1 && userList.getLayoutManager().findViewByPosition(0) != null);
        // Tapping the only row must set an activity result carrying the user name under
        // Key_Alarm_User.
        userList.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals("guard", shadowOf(users).getResultIntent().getStringExtra("Key_Alarm_User"));
        // Robolectric does not pass a result between activities on its own, so the picker's code
        // and intent are handed to the deal screen here.
        shadowOf(deal).receiveResult(pick, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        assertEquals("guard", ((CommonItemView) deal.findViewById(R.id.item_user_select)).getRightText());

        // The history screen is opened from the detail screen, not the deal screen, and its single
        // entry must read "checked on site".
        detail.findViewById(R.id.img_more_handle_info).performClick();
        AlarmHandleInfoActivity history = (AlarmHandleInfoActivity) start(shadowOf(detail).getNextStartedActivity());
        RecyclerView steps = history.findViewById(R.id.recycler_handle_info);
        await(() -> steps.getAdapter().getItemCount() == 1 && steps.getLayoutManager().findViewByPosition(0) != null);
        TextView note = steps.getLayoutManager().findViewByPosition(0).findViewById(R.id.tx_content);
        assertEquals("checked on site", note.getText().toString());
    }

    @Test
    public void detailShowsThePictureFromTheFtpServer() throws Exception {
        // The FTP address is pointed at the local picture server before the alarm is opened, so
        // the detail fetches pics/a1.png from there.
        server.set("ftpIp", "127.0.0.1").set("ftpPort", String.valueOf(AlarmPictureServer.port()));
        AlarmDetailActivity detail = openFirstAlarm();
        RecyclerView media = detail.findViewById(R.id.recycler_alarm_media);
        // The wait ends when the last media row's picture has the CENTER_CROP scale type; its
        // bitmap must then be 40 pixels wide.
        await(() -> {
            View row = media.getLayoutManager().findViewByPosition(media.getAdapter().getItemCount() - 1);
            ImageView picture = row == null ? null : row.findViewById(R.id.img_link_picture);
            return picture != null && picture.getScaleType() == ImageView.ScaleType.CENTER_CROP;
        });
        View row = media.getLayoutManager().findViewByPosition(media.getAdapter().getItemCount() - 1);
        ImageView picture = row.findViewById(R.id.img_link_picture);
        assertEquals(40, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        // with the picture gone from the server, a tap shows it full size from the loader's disk cache
        byte[] kept = Files.readAllBytes(AlarmPictureServer.file().toPath());
        assertTrue(AlarmPictureServer.file().delete());
        try {
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The full-size view is in the latest dialog: its content view, then that view's first
            // child, then a pager whose first child holds the image, again 40 pixels wide.
            ViewGroup shown = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            ViewGroup pager = (ViewGroup) shown.getChildAt(0);
            assertEquals(40, ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap().getWidth());
        } finally {
            Files.write(AlarmPictureServer.file().toPath(), kept);
        }
    }

    @Test
    public void alarmOfAPushNotificationOpensItsDetail() throws Exception {
        // a tap on the alarm's notification while the main page runs shows the alarm tab
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RuntimeEnvironment.getApplication(), NotificationClickReceiver.class)
                .putExtra("KEY_ALARM_CODE", "A1"));
        // The receiver's broadcast leads to a started activity, run here. The alarm tab must then
        // be visible, and that activity must start the detail for A1 and finish.
        Activity pending = start(nextStarted());
        assertTrue(GestureLockTest.tab(main, AlarmFragment.class).getUserVisibleHint());
        await(() -> shadowOf(pending).peekNextStartedActivity() != null);
        AlarmDetailActivity detail = (AlarmDetailActivity) start(shadowOf(pending).getNextStartedActivity());
        TextView source = detail.findViewById(R.id.tx_channel_name);
        assertEquals("Yard camera", source.getText().toString());
        assertTrue(pending.isFinishing());
    }

    @Test
    public void detailOpensTheLinkedLiveVideoAndTheAlarmRecording() throws Exception {
        // A pushed type-102 alarm with one linked live channel, 1000001$1$0$0, gives the detail a
        // video row and a media row.
        AlarmDetailActivity detail = openPushedAlarm("{\"cmd\":100023,\"alarmCode\":\"A6\",\"alarmType\":102,\"alarmGrade\":1,\"alarmDate\":1700000400,"
                + "\"deviceCode\":\"1000001\",\"channelCode\":\"1000001$1$0$1\",\"alarmSourceName\":\"Yard camera\",\"nodeCode\":\"1000001$1$0$1\","
                + "\"linkRealMonitors\":[{\"channelCode\":\"1000001$1$0$0\"}]}");

        RecyclerView videos = detail.findViewById(R.id.recycler_alarm_link_video);
        await(() -> videos.getLayoutManager().findViewByPosition(0) != null);
        videos.getLayoutManager().findViewByPosition(0).performClick();
        // The live screen is requested asynchronously, hence the wait; the channel list it passes
        // must hold the linked channel.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent live = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayOnlineActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("1000001$1$0$0", ((List<ChannelInfo>) live.getSerializableExtra("Key_device_info_list")).get(0).getChnSncode());

        RecyclerView media = detail.findViewById(R.id.recycler_alarm_media);
        await(() -> media.getLayoutManager().findViewByPosition(0) != null);
        media.getLayoutManager().findViewByPosition(0).performClick();
        Intent playback = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayBackActivity.class.getName(), playback.getComponent().getClassName());
        // The recording must start at 1700000090, which is 310 seconds before the alarm time
        // 1700000400.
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
        // Groups are searched by id because the wheel's index is one more than the group's
        // position, index 0 being all; for example, CUSTOM_ALARM at position 3 is wheel index 4.
        List<MsgGroupInfo> groups = MessageModuleImpl.getInstance().getAllBaseMsgGroups();
        for (int i = 0; i < groups.size(); i++) {
            if (AlarmGroupType.CUSTOM_ALARM.equals(groups.get(i).getId())) {
                types.setSelectedIndex(i + 1); // after "all"
            }
        }
        types.getDialog().findViewById(ui.dahua.com.uiframe.R.id.tx_sure).performClick();
        main.findViewById(R.id.item_alarm_source).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The rule list appears once the source panel loads, and its first rule must be Gate.
        RecyclerView rules = main.findViewById(R.id.recycler_rules);
        await(() -> rules.getLayoutManager().findViewByPosition(0) != null);
        assertEquals("Gate", ((TextView) rules.getLayoutManager().findViewByPosition(0).findViewById(R.id.tx_rule_name)).getText().toString());
        rules.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_rule_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checking one rule makes the selection count read 1. Tapping the row itself, rather than
        // its check box, opens the rule's detail with its channels.
        assertEquals("1", ((TextView) main.findViewById(R.id.tx_select_count)).getText().toString());
        rules.getLayoutManager().findViewByPosition(0).performClick();
        Activity detail = start(shadowOf(main).getNextStartedActivity());
        RecyclerView channels = detail.findViewById(R.id.recycler_rule_channels);
        await(() -> channels.getAdapter() != null && channels.getLayoutManager().findViewByPosition(0) != null);
        TextView channel = channels.getLayoutManager().findViewByPosition(0).findViewById(R.id.tx_link_channel_name);
        assertEquals("Gate camera", channel.getText().toString());

        // Confirming must write the chosen rule's name into the alarm source item.
        main.findViewById(R.id.tx_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gate", ((CommonItemView) main.findViewById(R.id.item_alarm_source)).getRightText());
    }

    @Test
    public void liveAlarmShowsInPlaceOfTheEmptyView() throws Exception {
        AlarmFragment fragment = showAlarmTab();
        // the alarms are dealt with elsewhere; a pull on the list finds none
        server.answer("/admin/API/mobile/queryMulSrcAlarm", "[]");
        // onRefresh is called directly in place of a pull gesture.
        fragment.onRefresh();
        View tab = fragment.getView();
        RecyclerView list = tab.findViewById(R.id.recycler_messages);
        View empty = tab.findViewById(R.id.loading_layout);
        // the empty text, not the spinner
        await(() -> empty.getVisibility() == View.VISIBLE && ((ViewGroup) empty).getChildAt(0) instanceof TextView);
        PushModuleProxy.getInstance().addMsg("{\"cmd\":100023,\"alarmCode\":\"A5\",\"alarmType\":101,\"alarmGrade\":1,\"alarmDate\":1700000300,"
                + "\"deviceCode\":\"1000001\",\"channelCode\":\"1000001$1$0$0\",\"alarmSourceName\":\"Gate camera\",\"nodeCode\":\"1000001$1$0$0\"}");
        await(() -> list.getAdapter().getItemCount() == 1);
        // Once the pushed alarm A5 is listed, the empty view must be hidden.
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void failedQueryWithNoAlarmListedShowsTheFailedViewWhoseTapLoadsThem() throws Exception {
        AlarmFragment fragment = showAlarmTab();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_messages);
        ViewGroup state = fragment.getView().findViewById(R.id.loading_layout);
        // The port comes from the session's server address so the server can restart where the app
        // still points.
        int port = URI.create(ClientSession.getInstance().getServerAddress()).getPort();
        // a pull while the platform is unreachable leaves the listed alarms shown
        server.stop();
        fragment.onRefresh();
        // The no-result toast and the still-hidden state view show that a failed pull keeps the
        // three listed alarms.
        await(() -> latestToast().equals(fragment.getString(R.string.alarm_query_noresult)));
        assertEquals(View.GONE, state.getVisibility());
        // a pull finds none, and the empty view's retry then fails: the failed view, not the spinner
        server.start(port);
        server.answer("/admin/API/mobile/queryMulSrcAlarm", "[]");
        fragment.onRefresh();
        await(() -> state.getVisibility() == View.VISIBLE && state.getChildAt(0) instanceof TextView);
        // Stopping the server before tapping the empty view's retry makes that retry fail, so its
        // text must become the data-get-failed string.
        server.stop();
        state.getChildAt(0).performClick();
        String failed = fragment.getString(R.string.anim_str_data_get_failed);
        await(() -> state.getChildAt(0) instanceof TextView && failed.contentEquals(((TextView) state.getChildAt(0)).getText()));
        // its retry lists the alarm once the platform answers again
        server.start(port);
        server.answer("/admin/API/mobile/queryMulSrcAlarm", "[" + alarm("A1", "1000001$1$0$1", System.currentTimeMillis() / 1000 - 3600) + "]");
        state.getChildAt(0).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, state.getVisibility());
    }

    @Test
    public void claimedAlarmStaysListedWhenItsHandlingChanges() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        server.answer("/admin/API/mobile/queryMulSrcAlarm", "[" + alarm("A1", "1000001$1$0$1", now - 3600) + ","
                + alarm("A4", "1000001$1$0$0", now - 7200).replace("ALARM_DEALWITH_UNPROCESSED\"", "ALARM_DEALWITH_PENDING\",\"handleUser\":\"system\"") + "]");
        showAlarmTab().getView().findViewById(R.id.img_message_task).performClick();
        Activity claimed = start(nextStarted());
        RecyclerView list = claimed.findViewById(R.id.recycler_messages);
        await(() -> list.getAdapter().getItemCount() > 0);
        int shown = list.getAdapter().getItemCount();

        // another note of the same user, while the alarm stays claimed
        List<Intent> handled = new CopyOnWriteArrayList<>();
        // The handle broadcast tells the test the push was processed before the row count is
        // compared.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handled.add(intent);
            }
        }, new IntentFilter("MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE"));
        // cmd 100032 with handleStatus 2 is sent for A4 by the same user; alarmDate is a string
        // here, unlike the number used in the alarm pushes.
        PushModuleProxy.getInstance().addMsg("{\"cmd\":100032,\"alarmCode\":\"A4\",\"alarmType\":102,\"handleStatus\":2,"
                + "\"alarmDate\":\"" + (now - 7200) + "\",\"handleUser\":\"system\"}");
        await(() -> !handled.isEmpty());
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    @Test
    public void faceAlarmLeftAsItWasReportsNoStatusChange() throws Exception {
        AlarmDetailActivity detail = openPushedAlarm("{\"cmd\":100023,\"alarmCode\":\"A7\",\"alarmType\":1701,\"alarmGrade\":1,\"alarmDate\":1700000500,"
                + "\"deviceCode\":\"1000001\",\"channelCode\":\"1000001$1$0$0\",\"alarmSourceName\":\"Gate camera\",\"nodeCode\":\"1000001$1$0$0\"}");
        detail.onBackPressed();
        // Backing out with no action must give Key_Alarm_Status_Changed as false; the default of
        // true makes a missing extra fail.
        assertFalse(shadowOf(detail).getResultIntent().getBooleanExtra("Key_Alarm_Status_Changed", true));
    }

    /** The detail of an alarm the platform pushes, opened from the top of the alarm tab's list. */
    private AlarmDetailActivity openPushedAlarm(String push) throws Exception {
        AlarmFragment fragment = showAlarmTab();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_messages);
        int shown = list.getAdapter().getItemCount();
        PushModuleProxy.getInstance().addMsg(push);
        // Waits for exactly one new row and for position 0 to be laid out; that row is then tapped
        // as the pushed alarm.
        await(() -> list.getAdapter().getItemCount() == shown + 1 && list.getLayoutManager().findViewByPosition(0) != null);
        list.getLayoutManager().findViewByPosition(0).performClick();
        return (AlarmDetailActivity) start(shadowOf(fragment.getActivity()).getNextStartedActivity());
    }

    /**
     * Taps whatever sits at position 0 after the first load, then starts the detail that the
     * fragment's activity requested.
     */
    private AlarmDetailActivity openFirstAlarm() throws Exception {
        AlarmFragment fragment = showAlarmTab();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_messages);
        list.getLayoutManager().findViewByPosition(0).performClick();
        return (AlarmDetailActivity) start(shadowOf(fragment.getActivity()).getNextStartedActivity());
    }

}
