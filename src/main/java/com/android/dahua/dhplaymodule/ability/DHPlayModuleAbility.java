/*
 * Turns module descriptions into live-view and playback components and hands them to
 * DHPlayModuleAbilityIndex. initUnit first loads native stream libraries chosen by platform type.
 * It then parses a JSON list of ModuleInfo and builds one ComponentEntity per recognized key, each
 * with a fragment, a title, an icon map and a launch callback. Finally it passes the collected
 * list to DHPlayModuleAbilityIndex.AddComponent. Library loading and parsing are guarded
 * separately, so a link failure does not block registration.
 */
package com.android.dahua.dhplaymodule.ability;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.playback.PlayBackFragment;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineFragment;
import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.dssdecouplelibrary.entity.ModuleInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AbilityUnit(provider = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityProvider") //组件能力注解 生成实现类
public class DHPlayModuleAbility implements UnitLifecycle {


    /**
     * Lazily created by getInstance with double-checked locking, and volatile ensures other
     * threads see a fully constructed object.
     */
    private static volatile DHPlayModuleAbility instance = null;

    /**
     * Rebuilt from scratch on each initUnit call, so a second call replaces earlier entries rather
     * than appending to them.
     */
    private java.util.List<ComponentEntity> componentEntityList;

    /**
     * Class name used as the service key of every entity built here.
     */
    private String getDHServiceKey() {
        return DHPlayModuleAbility.class.getName();
    }

    public static DHPlayModuleAbility getInstance() {
        if (instance == null) {
            synchronized (DHPlayModuleAbility.class) {
                if (instance == null) {
                    instance = new DHPlayModuleAbility();
                }
            }
        }
        return instance;
    }

    /**
     * Platform type 1 adds DSSCloudStream, 2 adds three libraries and 0 adds two. Any other value
     * loads only gnustl_shared and CommonSDK. A missing library throws UnsatisfiedLinkError at
     * that call and skips the rest.
     */
    private void loadLibrary() {
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("CommonSDK");
        if (CommonModuleProxy.getInstance().getPlatformType() == 1) {
            System.loadLibrary("DSSCloudStream");
        } else if (CommonModuleProxy.getInstance().getPlatformType() == 2) {
            System.loadLibrary("DPRTSPSDK");
            System.loadLibrary("DPExpressStream");
            System.loadLibrary("RtpOUdpStream");
        } else if (CommonModuleProxy.getInstance().getPlatformType() == 0) {
            System.loadLibrary("DPSStream");
            System.loadLibrary("PlatformSDK");
        }

    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        // A missing stream library is an Error, not an Exception: it is caught here so that the
        // tiles are still registered.
        try {
            loadLibrary();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        try {
            componentEntityList = new ArrayList();
            Gson gson = new Gson();
            // entriesJson is a JSON array of ModuleInfo. Gson returns null for null or empty input, and then
            // nothing is registered. Malformed JSON throws and is caught below.
            List<ModuleInfo> fromJson = gson.fromJson(entriesJson, new TypeToken<List<ModuleInfo>>() {
            }.getType());
            if (fromJson != null) {
                for (ModuleInfo moduleInfo : fromJson) {
                    // Keys are compared exactly, and entries whose key is neither PlayOnline nor
                    // PlayBack produce no component.
                    if (TextUtils.equals(moduleInfo.getModuleKey(), "PlayOnline")) {
                        //在线视频
                        Map<String, Integer> playOnlineMapList = new HashMap<>();
                        // Only FRAME_BOTTOM and ICON styles get an icon in the map. Other styles
                        // stay in the style list passed to the entity but have no image, and a
                        // repeated style just overwrites its entry.
                        for (String list : moduleInfo.getStyleList()) {
                            if (TextUtils.equals(list, ComponentMode.FRAME_BOTTOM.toString())) {
                                playOnlineMapList.put(list, com.android.dahua.dhplaymodule.R.mipmap.play_online_livepreview_phone_n);
                            } else if (TextUtils.equals(list, ComponentMode.ICON.toString())) {
                                playOnlineMapList.put(list, com.android.dahua.dhplaymodule.R.mipmap.play_online_livepreview_phone_h);
                            }
                        }

                        // A fresh PlayOnlineFragment is created per matching entry, so two
                        // PlayOnline entries yield two separate components.
                        ComponentEntity componentPlayOnline = new ComponentEntity(getDHServiceKey(), new PlayOnlineFragment(),
                                context.getResources().getString(R.string.play_online_title), playOnlineMapList,
                                0, null, moduleInfo.getModuleKey(), moduleInfo.getStyleList(), context.getResources().getString(R.string.Industry_Local), new ComponentEntity.OnModuleLinstener() {
                            @Override
                            public void onCallback(Context context) {
                                // Exceptions while starting the activity are printed and
                                // swallowed, so the callback never throws.
                                try {
                                    DHPlayModuleAbilityIndex.startPlayOnlineActivityAlone(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        componentEntityList.add(componentPlayOnline);
                    }
                    // This is a separate if rather than an else-if, but since the two keys are
                    // distinct strings, at most one branch runs per entry.
                    if (TextUtils.equals(moduleInfo.getModuleKey(), "PlayBack")) {
                        //录像回放
                        Map<String, Integer> playOnlineMapList = new HashMap<>();
                        for (String list : moduleInfo.getStyleList()) {
                            if (TextUtils.equals(list, ComponentMode.FRAME_BOTTOM.toString())) {
                                playOnlineMapList.put(list, com.android.dahua.dhplaymodule.R.mipmap.play_back_playback_phone_n);
                            } else if (TextUtils.equals(list, ComponentMode.ICON.toString())) {
                                playOnlineMapList.put(list, com.android.dahua.dhplaymodule.R.mipmap.play_back_playback_phone_h);
                            }
                        }
                        ComponentEntity componentPlayBack = new ComponentEntity(getDHServiceKey(), new PlayBackFragment(), context.getResources().getString(R.string.play_back_title), playOnlineMapList,
                                0, null, moduleInfo.getModuleKey(), moduleInfo.getStyleList(), context.getResources().getString(R.string.Industry_Local), new ComponentEntity.OnModuleLinstener() {
                            @Override
                            public void onCallback(Context context) {
                                try {
                                    DHPlayModuleAbilityIndex.startPlayBackActivityAlone(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        componentEntityList.add(componentPlayBack);
                    }
                }
                // Runs once after the loop, even if no entry matched and the list is empty. It is
                // skipped when fromJson is null.
                DHPlayModuleAbilityIndex.AddComponent(componentEntityList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing, so the entity list and the loaded native libraries stay in place.
     */
    @Override
    public void unInitUnit() {
    }

}
