/*
 * Logs in against a local PlatformServer for each test and drives the message module: the alarm
 * groups and a group's unhandled alarms, a pushed alarm joining group "2", handling it through the
 * platform, a burst of handled-elsewhere notices merged into one local broadcast, and paging
 * through the alarms the user claimed. Pushes go in as JSON through the push module, and local
 * broadcasts are caught by receivers registered on the test application's LocalBroadcastManager.
 * Message.what 1 is read as success and 2 as failure.
 */
package com.android.business.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Message;

import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.push.export.PushModuleProxy;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * After login the alarm groups are built from the app's alarm types; a group's unhandled alarms
 * come from the platform, an alarm the platform pushes joins its type's group, and handling one
 * on the platform takes it out of the unhandled list; the platform's notices of alarms handled
 * elsewhere go out as one broadcast per burst.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageModuleTest {
    private final PlatformServer server = new PlatformServer();

    @Before
    public void setUp() throws Exception {
        StartSupport.mainFrame(server);
    }

    @After
    public void tearDown() throws Exception {
        StartSupport.logOut(server);
    }

    @SuppressWarnings("unchecked")
    private static List<String> undealt(boolean fromServer) throws InterruptedException {
        // fromServer true asks the platform; false reads the list the app holds for group "2",
        // which is how the pushed alarm is seen. Entries come back as "id name", e.g. "A1 Yard
        // camera".
        Message answer = StartSupport.call(h -> MessageModuleProxy.instance().getGroupUndealMsgs("2", fromServer, h));
        List<String> ids = new ArrayList<>();
        for (AlarmMessageInfo alarm : (List<AlarmMessageInfo>) answer.obj) {
            ids.add(alarm.getAlarmId() + " " + alarm.getName());
        }
        return ids;
    }

    /** The app's local broadcasts of the action from now on. */
    private static List<Intent> broadcasts(String action) {
        // Registered just before the broadcast is expected, so nothing sent earlier is caught; the
        // returned list fills as broadcasts arrive.
        List<Intent> received = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void alarmsAreGroupedQueriedPushedAndHandled() throws Exception {
        List<MsgGroupInfo> groups = (List<MsgGroupInfo>) StartSupport.call(h -> MessageModuleProxy.instance().getAllBaseMsgGroups(h)).obj;
        // 24 groups are built from the app's alarm types, the third named "Video channel", and
        // group "2" starts with alarm A1 from the platform.
        assertEquals(24, groups.size());
        assertEquals("Video channel", groups.get(2).getName());
        assertEquals(Arrays.asList("A1 Yard camera"), undealt(true));

        // the alarm goes out to the main frame's tabs once its group holds it
        List<Intent> news = broadcasts("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE");
        // An alarm push, cmd 100023 of type 101, for channel 1000001$1$0$0, in the JSON form the
        // push module takes.
        PushModuleProxy.getInstance().addMsg("{\"cmd\":100023,\"alarmCode\":\"A7\",\"alarmType\":101,\"alarmGrade\":2,"
                + "\"alarmDate\":1700000100,\"deviceCode\":\"1000001\",\"channelCode\":\"1000001$1$0$0\","
                + "\"nodeCode\":\"1000001$1$0$0\",\"alarmSourceName\":\"Gate camera\"}");
        // Waits for the new-message broadcast, sent once the group holds the alarm, before reading
        // the local list.
        StartSupport.await(() -> !news.isEmpty());
        // The pushed A7 is listed ahead of A1, and both count as unread.
        assertEquals(Arrays.asList("A7 Gate camera", "A1 Yard camera"), undealt(false));
        assertEquals(2, MessageModuleProxy.instance().getUnReadMessageCounts("2"));

        AlarmMessageInfo alarm = MessageModuleProxy.instance().getMsgById("2", "A7");
        AlarmConfirmInfo confirm = new AlarmConfirmInfo();
        confirm.alarmId = "A7";
        confirm.dealWith = AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE);
        confirm.handleUser = "system";
        // Handling as resolved goes to the platform through dealAlarm; what 1 means it succeeded,
        // the same AlarmMessageInfo object then carries the resolved state, and A7 leaves the
        // unhandled list.
        assertEquals(1, StartSupport.call(h -> MessageModuleProxy.instance().dealMsg("2", alarm, confirm, h)).what);
        assertEquals(AlarmDealwithType.ALARM_DEALWITH_RESOLVE, alarm.getDealWith());
        assertEquals(Arrays.asList("A1 Yard camera"), undealt(false));
        assertTrue(server.requests.contains("POST /admin/API/mobile/dealAlarm"));
    }

    @Test
    public void burstOfHandledAlarmsIsOneBroadcastNamingEveryAlarm() throws Exception {
        List<Intent> received = broadcasts("MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE");
        for (String id : new String[]{"H1", "H2", "H3"}) {
            // Three cmd 100032 notices with the same alarm type 101, queued back to back;
            // alarmDate is a string here.
            PushModuleProxy.getInstance().addMsg("{\"cmd\":100032,\"alarmCode\":\"" + id + "\",\"alarmType\":101,"
                    + "\"handleStatus\":3,\"alarmDate\":\"1700000200\",\"handleUser\":\"operator\"}");
        }
        // Waits up to about 2.5 s, 100 rounds of 25 ms, for the first broadcast.
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A further 600 ms and a looper drain let any second broadcast arrive; there must be
        // exactly one, naming all three ids in push order joined by ";", for group "2".
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("H1;H2;H3", received.get(0).getStringExtra("msgIds"));
        assertEquals("2", received.get(0).getStringExtra("msgGroupId"));
    }

    /** The alarms the user claimed page on one page at a time, none skipped. */
    @Test
    public void claimedAlarmsPageOnWithoutSkippingAPage() throws Exception {
        StringBuilder alarms = new StringBuilder();
        for (String id : new String[]{"P1", "P2", "P3"}) {
            // Builds a JSON array of three pending alarms, P1 to P3, on channel 1000001$1$0$1,
            // which the server returns for queryMulSrcAlarm.
            alarms.append(alarms.length() == 0 ? "[" : ",").append("{\"alarmId\":\"").append(id).append("\",\"alarmSourceId\":\"1000001$1$0$1\","
                    + "\"deviceId\":\"1000001\",\"channelId\":\"1000001$1$0$1\",\"name\":\"Yard camera\",\"alarmType\":102,"
                    + "\"level\":1,\"time\":1700000000,\"dealWith\":\"ALARM_DEALWITH_PENDING\"}");
        }
        server.answer("/admin/API/mobile/queryMulSrcAlarm", alarms + "]");
        List<String> ids = new ArrayList<>();
        // The first page plus two next-page calls must give P1, P2, P3 in order, so no alarm is
        // repeated or skipped between pages, whatever the page size.
        for (AlarmMessageInfo alarm : MessageModuleImpl.getInstance().queryMyClaimMsgs(1)) {
            ids.add(alarm.getAlarmId());
        }
        for (int i = 0; i < 2; i++) {
            for (AlarmMessageInfo alarm : MessageModuleImpl.getInstance().queryMyClaimNextMsgs()) {
                ids.add(alarm.getAlarmId());
            }
        }
        assertEquals(Arrays.asList("P1", "P2", "P3"), ids);
    }
}
