/*
 * Lifecycle unit that turns a JSON list of module descriptions into passenger-flow component
 * entries. It hands those entries to AddComponent in a single call. It also registers a group-tree
 * filter named "PASSENGER_FLOW" that uses StatisticChannelMatcher. Each entry's callback opens the
 * passenger-flow activity through PassengerFlowManager.
 */
package com.talberel.passengerflowcomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.group.GroupModuleProxy;
import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.dssdecouplelibrary.entity.ModuleInfo;
import com.talberel.passengerflowcomponent.R;
import com.talberel.passengerflowcomponent.common.StatisticChannelMatcher;
import com.talberel.passengerflowcomponent.manager.PassengerFlowManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AbilityUnit(provider = "com.talberel.passengerflowcomponent.ability.PassengerFlowComponentAbilityProvider")
public class PassengerFlowComponentAbility implements UnitLifecycle {
    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built object. The constructor is public, so the instance that
     * PassengerFlowComponentAbility$$AUImpl creates with new is separate from this one.
     */
    private volatile static PassengerFlowComponentAbility instance;

    public PassengerFlowComponentAbility() {
    }

    /**
     * 获取当前模块serviceKey
     */
    private String getDHServiceKey() {
        return PassengerFlowComponentAbility.class.getName();
    }

    public static PassengerFlowComponentAbility getInstance() {
        if (instance == null) {
            synchronized (PassengerFlowComponentAbility.class) {
                if (instance == null) {
                    instance = new PassengerFlowComponentAbility();
                }
            }
        }
        return instance;
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        // entriesJson must be a JSON array of ModuleInfo. Gson returns null for null or "null" input, and
        // the loop then throws. Any such failure is only printed, and no components are added.
        try {
            ArrayList<ComponentEntity> componentEntityList = new ArrayList<>();
            // The anonymous TypeToken subclass keeps the generic type List<ModuleInfo>, which Gson
            // needs to build ModuleInfo elements rather than plain maps.
            Type type = new TypeToken<List<ModuleInfo>>() {
            }.getType();
            List<ModuleInfo> moduleInfoList = new Gson().fromJson(entriesJson, type);
            for (ModuleInfo moduleInfo : moduleInfoList) {
                Map<String, Integer> componentTypeIconMap = new HashMap<>();
                List<String> styleList = moduleInfo.getStyleList();
                // Only the ICON style gets an icon. For styles [ICON, X], the map is {"ICON" →
                // main_passenger_flow_h}, and X has no entry. A null style list throws here and is
                // caught below.
                for (String style : styleList) {
                    if (TextUtils.equals(style, ComponentMode.ICON.toString())) {
                        componentTypeIconMap.put(style, R.mipmap.main_passenger_flow_h);
                    }
                }

                // Each module's entry shares the same service key, title and local-industry text.
                // It differs only in module key and style list. The listener ignores the outer
                // context and uses the one passed to onCallback.
                componentEntityList.add(new ComponentEntity(getDHServiceKey(), null, context.getResources().getString(R.string.passenger_flow_title), componentTypeIconMap, 0, null, moduleInfo.getModuleKey(), moduleInfo.getStyleList(), context.getResources().getString(R.string.Industry_Local), new ComponentEntity.OnModuleLinstener() {
                    @Override
                    public void onCallback(Context context) {
                        PassengerFlowManager.getInstance().startActivity(context);
                    }
                }));
            }
            // The whole list is sent at once. Input "[]" still calls AddComponent, with an empty
            // list. An exception from AddComponent is caught and printed like a parse failure.
            PassengerFlowComponentAbilityIndex.AddComponent(componentEntityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The filter is outside the try, so it is registered even when parsing or AddComponent
        // fails.
        GroupModuleProxy.getInstance().addGroupTreeFilter("PASSENGER_FLOW", CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode(), new StatisticChannelMatcher());
    }

    @Override
    public void unInitUnit() {

    }
}
