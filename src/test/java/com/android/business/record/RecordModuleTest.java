/*
 * Logs in against a local PlatformServer for each test and queries records as playback, its
 * calendar and the alarm detail do, checking a channel's records, the month mask of days with
 * records, an alarm's records and the failure for an unknown channel.
 */
package com.android.business.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.android.business.entity.RecordInfo;
import com.android.business.entity.RecordInfo.RecordEventType;
import com.android.business.entity.RecordInfo.RecordResource;
import com.android.business.entity.RecordInfo.StreamType;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Records as playback, its calendar and the alarm detail ask for them: a channel's platform
 * records, the days of a month that have records, the records of an alarm; a channel the
 * platform does not hold fails with "not found".
 */
@RunWith(RobolectricTestRunner.class)
public class RecordModuleTest {
    private final PlatformServer server = new PlatformServer();

    @Before
    public void setUp() throws Exception {
        StartSupport.mainFrame(server);
    }

    @After
    public void tearDown() throws Exception {
        StartSupport.logOut(server);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void channelRecordsMonthDaysAndAlarmRecords() throws Exception {
        // Synchronous query over one day, 1700000000 to 1700086400 (86400 s); one record, gate-1,
        // comes back, ending 3600 s after the window opens.
        List<RecordInfo> records = RecordModuleImpl.getInstance().queryRecord("1000001$1$0$0", RecordResource.Platform,
                RecordEventType.All, 1700000000L, 1700086400L, StreamType.All_Type);
        assertEquals(1, records.size());
        assertEquals("gate-1", records.get(0).getFileName());
        assertEquals(1700003600L, records.get(0).getEndTime());

        Message month = StartSupport.call(h -> RecordModuleProxy.getInstance().asynQueryRecordMask("1000001$1$0$0",
                RecordResource.Platform, 2023, 10, h));
        // One flag per day of the month, index 0 for the first day; here days 1 and 4 have records
        // and day 2 has none.
        boolean[] days = (boolean[]) month.obj;
        assertEquals(31, days.length);
        assertTrue(days[0]);
        assertFalse(days[1]);
        assertTrue(days[3]);

        // The alarm's records are asked by alarm id alone; the first is alarm-A1.
        Message alarm = StartSupport.call(h -> RecordModuleProxy.getInstance().asynQueryAlarmRecord("A1", h));
        assertEquals("alarm-A1", ((List<RecordInfo>) alarm.obj).get(0).getFileName());

        Message unknown = StartSupport.call(h -> RecordModuleProxy.getInstance().asynQueryRecordMask("1000009$1$0$0",
                RecordResource.Platform, 2023, 10, h));
        // A channel the platform does not hold gives what 2 with error code 5 in arg1.
        assertEquals(2, unknown.what);
        assertEquals(5, unknown.arg1);
    }
}
