package com.talberel.alarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.android.business.BusinessSession;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.framecomponent.MainActivity;
import com.talberel.framecomponent.ability.FrameComponentAbilityIndex;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/** Waiting for the screens of the alarm and message tests, and starting the ones they open. */
public final class Screens {
    private static ActivityController<MainActivity> main;

    private Screens() {
    }

    /** The main page the start opens after the login, showing the tab that holds the given page. */
    public static <T extends Fragment> T tab(Class<T> page, Intent intent) throws Exception {
        // each start of the app makes its tab pages anew; the sandbox keeps the units' entities
        for (ComponentEntity entity : FrameComponentAbilityIndex.getComponentsByStyle(ComponentMode.FRAME_BOTTOM)) {
            if (entity.getFragment() != null) {
                Constructor<? extends Fragment> make = entity.getFragment().getClass().getDeclaredConstructor();
                make.setAccessible(true);
                entity.setFragment(make.newInstance());
            }
        }
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = main.get().findViewById(com.talberel.framecomponent.R.id.mainViewPager);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            Fragment fragment = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(i);
            if (page.isInstance(fragment)) {
                pages.setCurrentItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return page.cast(fragment);
            }
        }
        throw new AssertionError("no tab holds " + page.getName());
    }

    public static MainActivity mainPage() {
        return main.get();
    }

    /** Closes the main page; the units keep their tab pages for the next one. */
    public static void closeMainPage() {
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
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

    /** How often the stand-in server got a request, e.g. "POST /admin/API/mobile/dealAlarm". */
    public static int count(String request) {
        return (int) BusinessSession.server.requests.stream().filter(request::equals).count();
    }

    /**
     * The sandbox keeps LocalBroadcastManager's instance from test to test: the next test's
     * broadcasts go to a new one, not to this test's screens, which stay undestroyed (the fragment
     * base clears its child fragment manager on detach, and the fragment library then fails).
     */
    public static void dropBroadcastReceivers() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
