package com.velvara.ability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.dahua.localfilemodule.ability.LocalFileComponentAbilityIndex;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.velvara.ability.aop.AbilityIndexAop;
import com.velvara.ability.interfaces.Callback;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.unit.UnitBinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Calls through a module's *AbilityIndex reach the unit registered under the index's key, in
 * process and over RemoteAbilityService. The frame unit does not compile yet (its provider needs
 * MainActivity), so a unit registered the way FrameComponentAbilityBridge registers stands under
 * its key here.
 */
@RunWith(RobolectricTestRunner.class)
public class AbilityRouterTest {
    private static final String FRAME = "com.talberel.framecomponent.ability.FrameComponentAbility";

    private final List<String> calls = new ArrayList<>();

    private final IAbilityUnit frameUnit = new IAbilityUnit() {
        @Override
        public String getAbilityKey() {
            return FRAME;
        }

        @Override
        public AbilityResponse onInvokeMethod(String method, List<AbilityResult> params) {
            calls.add(method + ":" + params.get(0).getData());
            lastArgument = params.get(0).getData();
            AbilityResult result = new AbilityResult();
            result.setCode("DT_Object");
            result.setMessage("java.lang.String");
            result.setData("entity of " + params.get(0).getData());
            AbilityResponse response = new AbilityResponse();
            response.setResult(result);
            response.setStatusCode(200);
            return response;
        }

        @Override
        public void registerUnit(Context context) {
            UnitBinder binder = new UnitBinder(context, this);
            binder.register();
            AbilityResult list = new AbilityResult();
            list.setCode("DT_Object");
            list.setMessage("java.util.List<com.talberel.dssdecouplelibrary.entity.ComponentEntity>");
            binder.registerMethod("AddComponent", Collections.singletonList(list));
            AbilityResult key = new AbilityResult();
            key.setCode("DT_Object");
            key.setMessage("java.lang.String");
            binder.registerMethod("getComponentEntityInfo", Collections.singletonList(key));
        }

        @Override
        public void initUnit(Context context, String unitKey) {
        }

        @Override
        public void unInitUnit() {
        }
    };

    private Object lastArgument;

    @Before
    public void registerFrameUnit() {
        frameUnit.registerUnit(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void indexCallReachesTheUnitInProcess() throws Exception {
        List<ComponentEntity> components = new ArrayList<>();
        LocalFileComponentAbilityIndex.AddComponent(components);

        assertEquals(Collections.singletonList("AddComponent:[]"), calls);
        assertSame(components, lastArgument);
    }

    @Test
    public void unknownMethodFailsWithNotFound() {
        try {
            AbilityIndexAop.invokeAbility(FRAME, "RemoveComponent", 1, "", new Object[]{new ArrayList<>()});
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
                answers.add(code);
            }
        };

        AbilityIndexAop.invokeAbility(FRAME, "getComponentEntityInfo", 2, "", new Object[]{"LocalFile", callback});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("getComponentEntityInfo:LocalFile"), calls);
        assertEquals(Collections.<Object>singletonList("entity of LocalFile"), answers);
    }
}
