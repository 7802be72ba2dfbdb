package com.mm.dss.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.BaseHandler;
import com.android.business.common.PushMessageCode;
import com.android.business.common.PushWatcher;
import com.android.business.push.export.PushModuleProxy;
import com.android.dahua.dhcommon.util.AppVersionUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.android.dahua.verifycomponent.GestureLockTest;
import com.defense.app.R;
import com.defense.server.PlatformServer;
import com.talberel.agreement.AgreementCallback;
import com.talberel.framecomponent.MainActivity;
import com.talberel.framecomponent.ability.FrameComponentAbilityIndex;
import com.talberel.login.LoginActivity;
import com.talberel.mainpagemodule.mainpage.ModuleSearchActivity;
import com.velvara.ui.widget.CommonSearchView;
import com.tencent.bugly.crashreport.CrashReport;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

/** The start as the host runs it, for the tests: the launcher, its tamper dialog, then the rest behind it. */
public final class StartSupport {
    /** The MQ broker on loopback that the platform stand-in points the app at, while a main frame runs. */
    public static Server broker;

    private StartSupport() {
    }

    /**
     * This test's application as a first start finds it: no stored preferences (the sandbox keeps
     * those of earlier tests, and the store keeps the first application's), and the app's task
     * listed as running, as a device lists the task of a started activity.
     */
    public static void freshApp() throws ReflectiveOperationException, InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // what earlier tests left queued, or their background work still posts, is not this start's
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            while (shadowOf((android.app.Application) app).getNextStartedActivity() != null) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(25);
        }
        // then the store forgets the earlier application, whose late work may have handed it in again
        app.getSharedPreferences("dh_data", Context.MODE_PRIVATE).edit().clear().commit();
        Field cached = PreferenceStore.class.getDeclaredField("preferences");
        cached.setAccessible(true);
        cached.set(PreferenceStore.getInstance(app), null);
    }

    /**
     * Builds the launcher activity the manifest names, checks that the tamper check holds (its
     * dialog shows), then answers the agreement as its dialog would, which runs the rest of the start.
     */
    public static Activity startBehindTamperCheck(boolean agree) throws ClassNotFoundException {
        // the crash-report SDK sends its reports to a closed port of this machine
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.application_key_sha1_is_tampered),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        ((AgreementCallback) splash).onAgreementResult(agree);
        return splash;
    }

    /**
     * A start after the guide was seen, with HTTP as the debug options set it (the platform stand-in
     * speaks HTTP): behind the tamper check it reaches the login screen. The first start (to the
     * guide) sets the device id that the stored preferences are encrypted with.
     */
    public static LoginActivity toLoginScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        freshApp();
        startBehindTamperCheck(true);
        // the guide (GuideActivityTest follows it); on a loaded machine an earlier test's late work may
        // already have put this start on the login screen
        String first = nextStarted().getComponent().getClassName();
        assertTrue(first, first.equals("com.mm.dss.login.GuideActivity") || first.equals(LoginActivity.class.getName()));
        PreferenceStore prefs = PreferenceStore.getInstance(app);
        prefs.putInt("Key_Guide_Load_Version", AppVersionUtil.getVersionCode(app));
        prefs.putBoolean("Key_Debug_Mode_Status", true);
        prefs.putBoolean("Key_Https_Status", false);
        prefs.putInt("Protocel", 1001);
        startBehindTamperCheck(true);
        return follow(LoginActivity.class);
    }

    /** Types the address, port, user and password into the login screen and taps login. */
    public static void logIn(LoginActivity login, int port, String user, String password) {
        ((EditText) login.findViewById(R.id.et_login_ip)).setText("127.0.0.1");
        ((EditText) login.findViewById(R.id.et_login_port)).setText(String.valueOf(port));
        ((EditText) login.findViewById(R.id.et_login_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Runs the main looper, and the background work it waits for, until an activity is started. */
    public static Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no activity was started");
    }

    /**
     * Starts the platform stand-in, which points the app's MQ at a broker on loopback, logs in
     * through the login screen as system/admin123 and returns the main frame, once the
     * organisation tree that the login loads is there.
     */
    public static MainActivity mainFrame(PlatformServer server) throws Exception {
        GestureLockTest.newProcess();
        Properties config = new Properties();
        try (ServerSocket socket = new ServerSocket(0)) {
            config.setProperty("port", String.valueOf(socket.getLocalPort()));
        }
        config.setProperty("host", "127.0.0.1");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(config));
        server.set("mqtt", "127.0.0.1:" + config.getProperty("port"));
        // the device binds the Paho service that the manifest declares when the app asks for it
        Application app = RuntimeEnvironment.getApplication();
        MqttService mq = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), mq.onBind(new Intent()));
        AtomicBoolean treeLoaded = new AtomicBoolean();
        PushWatcher watcher = new PushWatcher() {
            @Override
            public void notify(Context context, Intent intent, int cmd, String method, String content) {
                treeLoaded.compareAndSet(false, cmd == PushMessageCode.CMD_CHANNEL_LOAD_FINISHED.getValue());
            }
        };
        PushModuleProxy.getInstance().addEventWatcher(watcher);
        try {
            logIn(toLoginScreen(), server.start(0), "system", "admin123");
            MainActivity main = follow(MainActivity.class);
            await(treeLoaded::get);
            return main;
        } finally {
            PushModuleProxy.getInstance().removeWatcher(watcher);
        }
    }

    /** Finds the module by name with the home tab's search, opens it and shows the screen it starts. */
    public static <T extends Activity> T openModule(MainActivity main, String name, Class<T> screen) throws Exception {
        main.findViewById(com.talberel.mainpagemodule.R.id.tx_main_search).performClick();
        ModuleSearchActivity search = follow(ModuleSearchActivity.class);
        CommonSearchView box = search.findViewById(com.talberel.mainpagemodule.R.id.edit_search_input);
        box.getInnerEditText().setText(name);
        box.getInnerEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(com.talberel.mainpagemodule.R.id.module_search_list);
        results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 480, 1600);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        return follow(screen);
    }

    /** Logs out, clearing the saved password, and stops the platform stand-in and the MQ broker. */
    public static void logOut(PlatformServer server) throws Exception {
        try {
            FrameComponentAbilityIndex.logoutClearPswd();
        } finally {
            server.stop();
            if (broker != null) {
                broker.stopServer();
                broker = null;
            }
        }
    }

    /** Runs the main looper, and the background work it waits for, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** The tree row showing the name, once the tree lists it. */
    public static View row(RecyclerView tree, String name) throws InterruptedException {
        View[] row = new View[1];
        await(() -> {
            tree.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            tree.layout(0, 0, 480, 1600);
            for (int i = 0; i < tree.getChildCount(); i++) {
                if (((TextView) tree.getChildAt(i).findViewById(R.id.txt_name)).getText().toString().equals(name)) {
                    row[0] = tree.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** The next started activity, which must be of the given class, built and shown. */
    public static <T extends Activity> T follow(Class<T> type) throws InterruptedException {
        Intent intent = nextStarted();
        assertNotNull(intent.getComponent());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity an intent names, as the host does. */
    public static Activity start(Intent intent) {
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast (the app shows its own toast view). */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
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
