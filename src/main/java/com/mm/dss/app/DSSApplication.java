/*
 * Application class that, on creation, loads an optional push module by reflection in every
 * process and, only in the main process, initializes AbilityRouter and resets the resource
 * configuration to defaults.
 */
package com.mm.dss.app;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.velvara.ability.AbilityRouter;
import com.talberel.uicommonlib.base.BaseApplication;
import com.defense.app.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DSSApplication extends BaseApplication {

    /**
     * Looks the push class up by name, calls its static getInstance, then inject with this
     * application and the logo id; if the class or a method is missing, the exception is printed
     * and startup continues.
     */
    private void initPushSdk() {
        Class<?> DHPush;
        try {
            DHPush = Class.forName("com.talberel.dhpush.DHPushModuleProxy");
            Method method1 = DHPush.getMethod("getInstance");
            Object ob = method1.invoke(null);
            Method method2 = DHPush.getMethod("inject", Application.class, int.class);
            method2.invoke(ob, this, R.mipmap.app_logo_mobile);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a default Configuration to the application's resources, so values such as font scale
     * return to their defaults.
     */
    private void resetDisplayConfig() {
        Resources resources = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initPushSdk();
        // initPushSdk has already run for every process; secondary processes stop here.
        if (!isMainProcess(this)) {
            return;
        }
        AbilityRouter.init(this);
        resetDisplayConfig();
    }

}
