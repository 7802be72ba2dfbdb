/*
 * Logs in against a local PlatformServer for each test and runs the plan list's steps in order on
 * one SchemeModuleProxy: load, switch on, delete, reading the cached plan list between steps.
 */
package com.android.business.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Message;

import com.android.business.entity.AlarmSchemeDetail.SchemeStateEnum;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Alarm plans as the plan list shows them: loaded from the platform with their alarm sources
 * named as the alarm messages name them, switched on (refused for a plan without a time
 * template) and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeModuleTest {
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
    public void plansAreLoadedSwitchedAndDeleted() throws Exception {
        SchemeModuleProxy schemes = SchemeModuleProxy.getInstance();
        // Loading must succeed before the getters hold plans; two come back, plan 1 named "Night
        // guard" with first alarm source 1000001$1$0$0.
        assertEquals(1, StartSupport.call(schemes::asynLoadSchemeList).what);
        assertEquals(2, schemes.getBaseSchemeList().size());
        assertEquals("Night guard", schemes.getSchemeBaseInfo(1).getSchemeName());
        assertEquals("1000001$1$0$0", schemes.getSchemeAlarmSource(1).get(0).strAlarmSrcCoding);

        assertEquals(1, StartSupport.call(h -> schemes.asynSwitchSchemeState(1, SchemeStateEnum.OPEN, h)).what);
        // The stored status is the enum's ordinal, read from the first plan in the list.
        assertEquals(SchemeStateEnum.OPEN.ordinal(), schemes.getBaseSchemeList().get(0).getStatus());
        Message refused = StartSupport.call(h -> schemes.asynSwitchSchemeState(2, SchemeStateEnum.OPEN, h));
        assertEquals(2, refused.what);
        // Plan 2 cannot be switched on: what 2 with error code 9001 in arg1.
        assertEquals(9001, refused.arg1);

        // After deletion the list holds one plan, and looking up plan 2 throws error code 5.
        assertEquals(1, StartSupport.call(h -> schemes.asynDelScheme(2, h)).what);
        assertEquals(1, schemes.getBaseSchemeList().size());
        try {
            schemes.getSchemeBaseInfo(2);
            fail("a deleted plan");
        } catch (BusinessException e) {
            assertEquals(5, e.errorCode);
        }
    }
}
