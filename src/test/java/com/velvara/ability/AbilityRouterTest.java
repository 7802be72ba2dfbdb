/*
 * Checks the ability router after a simulated app start. It verifies the registry's module keys
 * and their order, and that an index call adds a component in process. It also verifies that a
 * method the frame provider lacks fails with a 404 message, and that an asynchronous call delivers
 * its answer to a callback once the main looper runs. Every test depends on the start sequence in
 * the @Before method having run first.
 */
package com.velvara.ability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.dahua.localfilemodule.ability.LocalFileComponentAbilityIndex;
import com.android.dahua.verifycomponent.GestureLockTest;
import com.mm.dss.app.StartSupport;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.framecomponent.registry.ComponentRegistry;
import com.velvara.ability.aop.AbilityIndexAop;
import com.velvara.ability.interfaces.Callback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The router as the app starts it: the application registers every unit (DSSApplication ->
 * AbilityRouter.init), the splash's initAbilityUnit lets each add its components to the frame's
 * registry, and a module's *AbilityIndex reaches another unit's provider in process and over
 * RemoteAbilityService.
 */
@RunWith(RobolectricTestRunner.class)
public class AbilityRouterTest {
    /**
     * Fully qualified provider class that the invokeAbility calls below address by string rather
     * than by type.
     */
    private static final String FRAME = "com.talberel.framecomponent.ability.FrameComponentAbility";

    @Before
    public void start() throws Exception {
        // each test starts the app as a new process does, its task listed as running
        GestureLockTest.newProcess();
        StartSupport.freshApp();
        StartSupport.startBehindTamperCheck(true);
    }

    @Test
    public void theStartRegistersEveryUnitAndItsComponents() {
        // Keys are collected in the registry's own iteration order, so the comparison below checks
        // order as well as content.
        List<String> modules = new ArrayList<>();
        for (ComponentEntity component : ComponentRegistry.getInstance().getComponents()) {
            modules.add(component.getModuleKey());
        }
        // List equality checks size and order, so the registry must hold exactly these fourteen
        // keys in this sequence; a missing, extra, duplicated or reordered unit fails.
        assertEquals(Arrays.asList("MainPage", "Map", "Message", "Alarm", "Setting", "PlayOnline", "PlayBack", "Door",
                "FaceHouse", "VideoAnalyse", "PassengerFlow", "Visitor", "AlarmHost", "VideoTalk"), modules);
    }

    @Test
    public void indexCallReachesAnotherUnitsProviderInProcess() throws Exception {
        // The seventh argument, "LocalFile", is the key the lookup below uses.
        ComponentEntity added = new ComponentEntity("com.android.dahua.localfilemodule.ability.LocalFileComponentAbility", null, "Local files",
                null, 0, null, "LocalFile", null, null, null);
        // Goes through the module's index rather than the registry itself; assertSame then proves
        // the very same object reached the registry, not an equal copy.
        LocalFileComponentAbilityIndex.AddComponent(new ArrayList<>(Collections.singletonList(added)));

        assertSame(added, ComponentRegistry.getInstance().getComponentEntityInfo("LocalFile"));
        // Takes the entry out again so it does not linger as an extra key if the registry outlives
        // this test.
        ComponentRegistry.getInstance().removeComponent(Collections.singletonList(added));
    }

    @Test
    public void unknownMethodFailsWithNotFound() {
        try {
            // Expected to throw. fail() would also throw an AssertionError into the catch, but its
            // null message then fails the assertEquals, so a call that returns still fails the
            // test.
            AbilityIndexAop.invokeAbility(FRAME, "removeAllComponents", 1, "", new Object[]{new ArrayList<>()});
            fail();
        } catch (Throwable thrown) {
            assertEquals("errorCode = 404", thrown.getMessage());
        }
    }

    @Test
    public void remoteCallGoesThroughTheServiceAndAnswersTheCallback() throws Throwable {
        final List<Object> answers = new ArrayList<>();
        Callback<Object> callback = new Callback<Object>() {
            @Override
            public void onResult(Object result) {
                answers.add(result);
            }

            @Override
            public void onError(int code) {
                // Error codes go into the same list as results, so an error shows up as an Integer
                // and breaks the equality below.
                answers.add(code);
            }
        };

        AbilityIndexAop.invokeAbility(FRAME, "getIndustryList", 2, "", new Object[]{callback});
        // Runs whatever is queued on the main looper, so the callback has recorded its answer
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        // every unit files its components under the one industry
        assertEquals(Collections.<Object>singletonList(Collections.singletonList("Local")), answers);
    }
}
