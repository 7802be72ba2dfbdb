/*
 * Registers the alarm host module with the frame component. initUnit turns each ModuleInfo from
 * the entries JSON into a ComponentEntity with a title, per-style icons and a click action that
 * opens AlarmHostActivity. It submits the list through
 * AlarmHostComponentAbilityIndex.AddComponent, then registers an alarm host device filter for the
 * group tree. getInstance offers a lazily built shared instance.
 */
package com.talberel.alarmhostcomponent.ability;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.group.GroupModuleProxy;
import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;
import com.talberel.alarmhostcomponent.AlarmHostDeviceMatcher;
import com.talberel.alarmhostcomponent.R;
import com.talberel.alarmhostcomponent.ui.AlarmHostActivity;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.dssdecouplelibrary.entity.ModuleInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AbilityUnit(provider = "com.talberel.alarmhostcomponent.ability.AlarmHostComponentAbilityProvider")
public class AlarmHostComponentAbility implements UnitLifecycle {

    /**
     * volatile pairs with the double check in getInstance so another thread never sees a partly
     * built instance.
     */
    private static volatile AlarmHostComponentAbility instance = null;

    /**
     * The class's full name serves as the component's service key.
     */
    private String getDHServiceKey() {
        return AlarmHostComponentAbility.class.getName();
    }


    public static AlarmHostComponentAbility getInstance() {
        if (instance == null) {
            synchronized (AlarmHostComponentAbility.class) {
                if (instance == null) {
                    instance = new AlarmHostComponentAbility();
                }
            }
        }
        return instance;
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        // entriesJson must hold a JSON array, because the parsed result is iterated directly.
        List<ComponentEntity> componentEntityList = new ArrayList<>();
        //arg为添加的模块信息,展示的位置等。要展示添加模块几个位置，就对应添加几个entity
        List<ModuleInfo> moduleInfoList = new Gson().fromJson(entriesJson, new TypeToken<List<ModuleInfo>>() {
        }.getType());
        // entriesJson is a JSON array of ModuleInfo. One entity is created for each module position.
        for (ModuleInfo moduleInfo : moduleInfoList) {
            // Only the strings of FRAME_BOTTOM and ICON get an icon; other style keys stay in the
            // style list but get no entry here. For example, styles [ICON, FRAME_BOTTOM, other]
            // give a two-entry map holding tool_icon_alarmhost and tool_icon_alarmhost_s.
            Map<String, Integer> iconUrls = new HashMap<>();
            for (String key : moduleInfo.getStyleList()) {
                if (TextUtils.equals(key, ComponentMode.FRAME_BOTTOM.toString())) {
                    iconUrls.put(key, R.drawable.tool_icon_alarmhost_s);
                } else if (TextUtils.equals(key, ComponentMode.ICON.toString())) {
                    iconUrls.put(key, R.drawable.tool_icon_alarmhost);
                }
            }
            ComponentEntity componentEntity = new ComponentEntity(getDHServiceKey(),
                    null,
                    context.getResources().getString(R.string.alarm_host),
                    iconUrls,//自定义宫格显示图标
                    0,
                    null,
                    moduleInfo.getModuleKey(),//配置参数中的模块key值，与配置参数中的对应
                    moduleInfo.getStyleList(),//配置参数中的style
                    context.getResources().getString(R.string.Industry_Local),
                    new ComponentEntity.OnModuleLinstener() {
                        //模块点击事件的回调
                        @Override
                        public void onCallback(Context context) {
                            // The activity is started from the context passed to the click
                            // callback, not the one given to initUnit.
                            Intent intent = new Intent(context, AlarmHostActivity.class);
                            context.startActivity(intent);
                        }
                    });
            componentEntityList.add(componentEntity);
        }

        try {
            // A failure while adding components is only printed, so the group tree filter below is
            // still registered.
            AlarmHostComponentAbilityIndex.AddComponent(componentEntityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Whether device nodes show in the tree is read from the common module setting once, when
        // this call is made.
        GroupModuleProxy.getInstance().addGroupTreeFilter("com.talberel.alarmhostcomponent.alarm_host_tree", CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode(),
                new AlarmHostDeviceMatcher());
    }

    /**
     * Nothing is undone here, so the components and tree filter stay registered.
     */
    @Override
    public void unInitUnit() {

    }

}
