/*
 * Turns the host's module configuration into frame components for the video-analyse feature and
 * registers them. initUnit parses the JSON module list and builds one ComponentEntity per module,
 * with an icon per supported style and a callback that starts the launcher. It then passes the
 * list to VideoAnalyseComponentAbilityIndex.AddComponent and registers a device-tree filter backed
 * by TargetCaptureMatcher. A lazily created singleton is offered alongside the public constructor.
 */
package com.talberel.videoanalysecomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.group.GroupModuleProxy;
import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.dssdecouplelibrary.entity.ModuleInfo;
import com.talberel.videoanalysecomponent.R;
import com.talberel.videoanalysecomponent.TargetCaptureMatcher;
import com.talberel.videoanalysecomponent.launcher.VideoAnalyseLauncher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AbilityUnit(
        provider = "com.talberel.videoanalysecomponent.ability.VideoAnalyseComponentAbilityProvider"
)
public class VideoAnalyseComponentAbility implements UnitLifecycle {
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    private static volatile VideoAnalyseComponentAbility mInstance;
    private List<ComponentEntity> componentEntityList;


    /**
     * The class name serves as the service key of every component built here.
     */
    private String getDHServiceKey() {
        return VideoAnalyseComponentAbility.class.getName();
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two racing threads from
     * each creating an instance.
     */
    public static VideoAnalyseComponentAbility getInstance() {
        if (null == mInstance) {
            synchronized (VideoAnalyseComponentAbility.class) {
                if (null == mInstance) {
                    mInstance = new VideoAnalyseComponentAbility();
                }
            }
        }

        return mInstance;
    }

    /**
     * @param config  配置文件  由宿主传入能力包
     */
    @Override
    public void initUnit(Context context, String entriesJson) {
        try {
            // The list is replaced on every initUnit call, so a repeated call drops the entities
            // built earlier.
            componentEntityList = new ArrayList<>();
            // entriesJson is a JSON array of module descriptions. A parse error, or a null result from
            // an empty entriesJson, ends in the catch below, and no component is added.
            List<ModuleInfo> moduleInfos = new Gson().fromJson(entriesJson, new TypeToken<List<ModuleInfo>>() {
            }.getType());
            // Any exception inside this loop jumps to the catch, so AddComponent is skipped and
            // none of the entities built so far are registered.
            for (ModuleInfo moduleInfo : moduleInfos) {
                Map<String, Integer> styleDrawables = new HashMap<>();
                // Only styles equal to FRAME_BOTTOM or ICON get a drawable. For example, styles
                // [ICON, other] give the map {ICON → icon_videoanalyse_h}, while the entity still
                // receives the full style list.
                for (String s : moduleInfo.getStyleList()) {
                    if (TextUtils.equals(s, ComponentMode.FRAME_BOTTOM.toString())) {
                        styleDrawables.put(s, R.mipmap.icon_videoanalyse_n);
                    } else if (TextUtils.equals(s, ComponentMode.ICON.toString())) {
                        styleDrawables.put(s, R.mipmap.icon_videoanalyse_h);
                    }
                }
                // The name and group label come from string resources, so they follow the app's
                // locale. The module key and styles come from the parsed configuration.
                ComponentEntity componentEntity = new ComponentEntity(getDHServiceKey(), null
                        , context.getResources().getString(R.string.videoanalyse), styleDrawables, 0, null
                        , moduleInfo.getModuleKey(), moduleInfo.getStyleList(), context.getResources().getString(R.string.Industry_Local), new ComponentEntity.OnModuleLinstener() {

                    @Override
                    public void onCallback(Context context) {
                        // Launch failures are caught and printed here, so the frame's click
                        // callback never throws.
                        try {
                            // 跳转到模块内部的启动页面
                            VideoAnalyseLauncher.getInstance().launch(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                componentEntityList.add(componentEntity);
            }
            // Hands the whole list over in one call, after every module has been converted.
            VideoAnalyseComponentAbilityIndex.AddComponent(componentEntityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the group tree filter is still registered when entriesJson parsing fails.
        GroupModuleProxy.getInstance().addGroupTreeFilter("VIDEOANALYSE", CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode(), new TargetCaptureMatcher());
    }

    @Override
    public void unInitUnit() {

    }
}
