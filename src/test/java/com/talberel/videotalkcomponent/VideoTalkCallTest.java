package com.talberel.videotalkcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.dahua.dhcommon.util.AppContextUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.google.gson.Gson;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.info.AnswerNotifyInfo;
import com.mm.dahua.sipbaseadaptermodule.info.LiveStreamInfo;
import com.mm.dahua.sipbaseadaptermodule.info.SipServerInfo;
import com.mm.dahua.sipbaseadaptermodule.info.VtCallNotifyInfo;
import com.mm.sipStack.SipComponent;
import com.talberel.videotalkcomponent.activity.VideoTalkCallInActivity;
import com.talberel.videotalkcomponent.helper.NotificationHelper;
import com.talberel.videotalkcomponent.utils.CallStateManager;
import com.talberel.videotalkmodule.g.SipAdapterConfig;
import com.talberel.videotalkmodule.g.SipAdapterImpl;
import com.talberel.videotalkmodule.util.NetworkUtils;

import com.android.business.BusinessSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import sip.base.adapter.api.listener.SipSignalListener;

/**
 * Calls through the SIP module the call mode picks. Outgoing, as the call-out screen drives it:
 * the call rings, the far end answers with its stream, hanging up ends it at the SIP stack.
 * Incoming from another app after a push restarted the app (offline mode): the call screen rings,
 * and answering accepts the call until the far end hangs up; refusing rejects it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTalkCallTest {
    private Application app;
    private final AtomicReference<VtCallNotifyInfo> incoming = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        BusinessSession.startModules();
        app = RuntimeEnvironment.getApplication();
        AppContextUtil.init(app); // as the splash screen does
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceStore.getInstance(app).putBoolean("KEY_OFFLINE", true);
        PreferenceStore.getInstance(app).putString("KEY_DEVICE_ID", "2000001");
        // the SIP connection as the module manager sets it up after login
        SipServerInfo server = new SipServerInfo();
        server.setSipIP("127.0.0.1");
        server.setSipPort(5080);
        server.setLocalIP(NetworkUtils.getLocalIp(app));
        server.setCallNumber("8001");
        server.setHeartBeatDuration(30);
        SipAdapterImpl.getInstance().setConfig(new SipAdapterConfig.Builder().setContext(app)
                .setServerInfo(server).setRetryCount(3).build());
        SipAdapterImpl.getInstance().registerSipSignalListener(new SipSignalListener() {
            @Override
            public void onVtCallNotify(VtCallNotifyInfo info) {
                incoming.set(info);
            }
        });
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** Another app calls; the call screen opens as the component's incoming-call ability opens it. */
    private ActivityController<VideoTalkCallInActivity> ring(int[] cid) throws Exception {
        cid[0] = SipComponent.instance().remoteCall("8002", "APPClient");
        await(() -> incoming.get() != null);
        NotificationHelper.getInstance().showIncomingCall(app, new Gson().toJson(incoming.get()));
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<VideoTalkCallInActivity> screen = Robolectric.buildActivity(VideoTalkCallInActivity.class, open).setup();
        assertEquals("8002", ((TextView) screen.get().findViewById(R.id.txt_name)).getText().toString());
        return screen;
    }

    @Test
    public void answeredCallTalksUntilTheFarEndHangsUp() throws Exception {
        int[] cid = new int[1];
        ActivityController<VideoTalkCallInActivity> screen = ring(cid);
        Activity activity = screen.get();
        activity.findViewById(R.id.txt_answer).performClick();
        await(() -> "talking".equals(SipComponent.instance().findCall("8002").state));

        SipComponent.instance().remoteBye(cid[0]);
        await(activity::isFinishing);
        screen.destroy();
        assertTrue(!PreferenceStore.getInstance(app).getBoolean("KEY_OFFLINE", false));
    }

    @Test
    public void refusedCallIsRejected() throws Exception {
        int[] cid = new int[1];
        ActivityController<VideoTalkCallInActivity> screen = ring(cid);
        screen.get().findViewById(R.id.txt_decline).performClick();
        screen.pause().stop().destroy();
        assertEquals("rejectedBusy", SipComponent.instance().findCall("8002").state);
    }

    @Test
    public void outgoingCallIsAnsweredAndHungUp() throws Exception {
        AtomicReference<AnswerNotifyInfo> answer = new AtomicReference<>();
        SipAdapterImpl.getInstance().registerSipSignalListener(new SipSignalListener() {
            @Override
            public void onAnswerNotify(AnswerNotifyInfo info) {
                answer.set(info);
            }
        });
        CallStateManager calls = CallStateManager.getInstance();
        calls.setState(SipAdapterImpl.getInstance().getConfig().getCallMode());
        StartVtCallReq request = new StartVtCallReq();
        request.setUserId("2000001");
        SipAdapterImpl.getInstance().startVtCall(request, null);
        SipComponent.Call call = SipComponent.instance().findCall("2000001");
        assertEquals("ringing", call.state);

        SipComponent.instance().remoteAnswer(call.cid);
        await(() -> answer.get() != null);
        assertEquals("2000001", new Gson().fromJson(answer.get().getLiveStreamInfo(), LiveStreamInfo.class).getDeviceID());
        calls.setCallId(answer.get().getCallId());
        calls.endCall();
        assertEquals("hungUp", call.state);
    }
}
