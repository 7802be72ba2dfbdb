package com.android.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.common.PushMessageCode;
import com.android.business.common.PushWatcher;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.group.GroupModuleProxy;
import com.android.business.message.MessageModuleProxy;
import com.android.business.push.export.PushInterface;
import com.android.business.push.export.PushModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.defense.server.PlatformServer;
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex;
import com.velvara.ability.AbilityRouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * The business layer as the app starts it (SplashActivity.initModules) against the stand-in
 * platform server on loopback, logged in as SplashActivity.autoLogin does: the host the user
 * typed, the saved user and password, then the first-login check. The business singletons live
 * as long as the sandbox, so each test logs in again against its own server.
 */
public final class BusinessSession {
    public static PlatformServer server;
    private static boolean started;

    private BusinessSession() {
    }

    /**
     * The modules as SplashActivity.initModules starts them (before any login), once: like the
     * app's process, the sandbox keeps them.
     */
    public static void startModules() throws Exception {
        if (started) {
            return;
        }
        started = true;
        Application app = RuntimeEnvironment.getApplication();
        // the debug options turned HTTPS off on an earlier start
        PreferenceStore.getInstance(app).putInt("Protocel", 1001);
        CommonModuleProxy.getInstance().setPlatformSDKPackageName("com.android.business.adapter.DataAdapterExpressImpl");
        CommonModuleProxy.getInstance().initPushTypes(Collections.singletonList(PushInterface.PushType.eDSSPush));
        CommonModuleProxy.getInstance().setMQEnable(false);
        CommonModuleProxy.getInstance().initEnvironment(app);
        // the app's task as a device lists it once an activity started (the talk unit's service counts it)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        AbilityRouter.initAbilityUnit();
        CommonModuleProxy.getInstance().addAppModule(5);
        ErrorCodeParser.init(app);
        UserModuleProxy.instance().init();
        DeviceModuleProxy.getInstance().init();
        GroupModuleProxy.getInstance().init();
        GroupModuleProxy.getInstance().setLoadByGroupId(false);
        MessageModuleProxy.instance().initMsgGroup(app);
        MessageModuleProxy.instance().setMaxAlarmMsgCount(20000);
        // the units' connection to RemoteAbilityService completes on the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the server and the modules, logs in as system/admin123 and waits for the organisation tree. */
    public static PlatformServer login() throws Exception {
        server = new PlatformServer();
        int port = server.start(0);
        startModules();

        // the screens wait for the organisation tree, which loads after login
        CountDownLatch treeLoaded = new CountDownLatch(1);
        PushWatcher watcher = new PushWatcher() {
            @Override
            public void notify(Context context, Intent intent, int cmd, String method, String content) {
                if (cmd == PushMessageCode.CMD_CHANNEL_LOAD_FINISHED.getValue()) {
                    treeLoaded.countDown();
                }
            }
        };
        PushModuleProxy.getInstance().addEventWatcher(watcher);
        CommonModuleProxy.getInstance().setHost("127.0.0.1:" + port);
        UserModuleProxy.instance().setNewUserNameAndPassword("system", "admin123");
        Message answer = call(UserModuleProxy.instance()::asynCheckFirstLogin);
        assertEquals(String.valueOf(answer.obj), 1, answer.what);
        assertEquals(false, answer.obj);
        for (int i = 0; i < 400 && !treeLoaded.await(25, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        PushModuleProxy.getInstance().removeWatcher(watcher);
        assertEquals(0, treeLoaded.getCount());
        return server;
    }

    public static void logout() throws Exception {
        UserModuleProxy.instance().logout();
        server.stop();
    }

    /** Logs in, then taps the main page's grid tile, which its unit added at the start, and shows the screen it starts. */
    public static <T extends Activity> ActivityController<T> openTile(String tile, Class<T> screen) throws Exception {
        login();
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainPageComponentAbilityIndex.getComponentEntityInfo(tile).getOnModuleLinstener().onCallback(home);
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** Closes the tile's screen and logs out. */
    public static void closeTile(ActivityController<?> screen) throws Exception {
        screen.destroy();
        logout();
    }

    /** Runs an asynchronous proxy call and returns the message its handler got. */
    public static Message call(Consumer<BaseHandler> asyncCall) throws InterruptedException {
        List<Message> answers = call(asyncCall, 1);
        return answers.get(answers.size() - 1);
    }

    /** Runs an asynchronous proxy call and returns the messages its handler got, up to `last` or an error (2). */
    public static List<Message> call(Consumer<BaseHandler> asyncCall, int last) throws InterruptedException {
        List<Message> answers = new CopyOnWriteArrayList<>();
        asyncCall.accept(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                answers.add(Message.obtain(msg));
            }
        });
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!answers.isEmpty() && (answers.get(answers.size() - 1).what == last || answers.get(answers.size() - 1).what == 2)) {
                return answers;
            }
            Thread.sleep(25);
        }
        fail("no answer: " + answers);
        return answers;
    }
}
