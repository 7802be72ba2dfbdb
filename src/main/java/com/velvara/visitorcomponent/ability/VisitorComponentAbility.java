/*
 * Registers the visitor feature with the host framework when the unit is initialized. initUnit
 * parses a JSON list of module descriptions and turns each into a ComponentEntity whose callback
 * opens the visitor screen. It passes the whole list to the frame component through
 * VisitorComponentAbilityIndex.AddComponent. It then adds three group tree filters, for door,
 * video-talk and entrance devices, whatever the outcome of parsing. unInitUnit is empty, so
 * nothing here removes those filters or components.
 */
package com.velvara.visitorcomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.group.GroupModuleProxy;
import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;
import com.velvara.visitorcomponent.R;
import com.velvara.visitorcomponent.util.DoorControlMatcher;
import com.velvara.visitorcomponent.util.EntranceMatcher;
import com.velvara.visitorcomponent.util.VideoTalkVtoMatcher;
import com.velvara.visitorcomponent.util.VisitorActivityLauncher;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.dssdecouplelibrary.entity.ModuleInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AbilityUnit(provider = "com.velvara.visitorcomponent.ability.VisitorComponentAbilityProvider")
public class VisitorComponentAbility implements UnitLifecycle {

    private static volatile VisitorComponentAbility instance;

    /**
     * Lazily created singleton with double-checked locking; the volatile field makes the fully
     * built object visible to other threads. The unit adapter builds its own instance with new, so
     * that object is not the one returned here.
     */
    public static VisitorComponentAbility getInstance() {
        if (instance == null) {
            synchronized (VisitorComponentAbility.class) {
                if (instance == null) {
                    instance = new VisitorComponentAbility();
                }
            }

        }
        return instance;
    }

    private String getDHServiceKey() {
        return VisitorComponentAbility.class.getName();
    }

    /**
     * Replaced with a new list on every initUnit call before being filled and handed to
     * AddComponent.
     */
    private List<ComponentEntity> componentEntityList;


    @Override
    public void initUnit(Context context, String entriesJson) {
        try {
            componentEntityList = new ArrayList<>();
            Gson gson = new Gson();
            // A null or empty entriesJson makes fromJson return null. The loop then throws, the
            // catch below swallows it, and no components are added.
            List<ModuleInfo> moduleInfoList = gson.fromJson(entriesJson, new TypeToken<List<ModuleInfo>>() {
            }.getType());
            for (ModuleInfo moduleInfo : moduleInfoList) {
                Map<String, Integer> bodyPic = new HashMap<>();
                // Only FRAME_BOTTOM and ICON styles get an entry, both with the same visitor icon.
                // For a style list holding ICON and one other style, the map has one entry, ICON
                // to icon_visitor.
                for (String style : moduleInfo.getStyleList()) {
                    if (TextUtils.equals(style, ComponentMode.FRAME_BOTTOM.toString())) {
                        bodyPic.put(style, R.mipmap.icon_visitor);
                        continue;
                    }
                    if (TextUtils.equals(style, ComponentMode.ICON.toString())) {
                        bodyPic.put(style, R.mipmap.icon_visitor);
                        continue;
                    }
                }
                ComponentEntity componentEntity = new ComponentEntity(getDHServiceKey(), null, context.getResources().getString(R.string.visitor_title), bodyPic, 0,
                        null, moduleInfo.getModuleKey(), moduleInfo.getStyleList(), context.getResources().getString(R.string.Industry_Local),
                        new ComponentEntity.OnModuleLinstener() {

                            @Override
                            public void onCallback(Context context) {
                                // An exception while launching is printed and swallowed, so it
                                // does not propagate out of the callback.
                                try {
                                    VisitorActivityLauncher.getInstance().startVisitorActivity(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                        });
                componentEntityList.add(componentEntity);
            }
            // Reached only after every module has been converted; if any conversion throws, the
            // catch skips this call and none of the built entities are registered.
            VisitorComponentAbilityIndex.AddComponent(componentEntityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These registrations sit outside the try, so they run even when parsing or AddComponent
        // failed.
        GroupModuleProxy.getInstance().addGroupTreeFilter("key_visitor_door", CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode(), new DoorControlMatcher());
        GroupModuleProxy.getInstance().addGroupTreeFilter("key_visitor_vto", CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode(), new VideoTalkVtoMatcher());
        //给通道树设置一个出入口树过滤
        GroupModuleProxy.getInstance().addGroupTreeFilter("key_visitor_entrance", true, true, false, new EntranceMatcher());
    }

    @Override
    public void unInitUnit() {

    }


}
