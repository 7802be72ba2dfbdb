/*
 * Turns the module entries handed to the unit at start-up into map tab components and registers
 * them with the frame component ability. initUnit parses the JSON into ModuleInfo records and
 * builds one ComponentEntity per record. Each entity gets a map fragment from
 * FragmentStackManager, localized title strings, a per-style drawable map and a lottie animation
 * asset. The whole list then goes to MapModuleAbilityIndex.AddComponent in one call. getInstance
 * offers a lazily created shared instance, a different object from the one
 * MapModuleAbility$$AUImpl constructs with new.
 */
package com.android.dahua.map.ability;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.android.dahua.map.R;
import com.android.dahua.map.manager.FragmentStackManager;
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

@AbilityUnit(provider = "com.android.dahua.map.ability.MapModuleAbilityProvider")
public class MapModuleAbility implements UnitLifecycle {
    /**
     * volatile so that a thread seeing a non-null value in the unlocked check of getInstance also
     * sees the fully constructed object.
     */
    private static volatile MapModuleAbility instance;

    /**
     * Equals the key MapModuleAbility$$AUImpl.getAbilityKey returns, so each component is tagged
     * with this unit's ability key.
     */
    private String getDHServiceKey(){
        return MapModuleAbility.class.getName();
    }

    public static  MapModuleAbility getInstance(){
        if( null == instance){
            synchronized (MapModuleAbility.class){
                if( null ==instance){
                    instance = new MapModuleAbility();
                }
            }
        }
        return instance;
    }
    @Override
    public void initUnit(Context context, String entriesJson) {
        // entriesJson must be a JSON array of ModuleInfo. Null or empty entriesJson makes Gson return null, so
        // the loop throws, and malformed JSON throws as well. The catch only prints, so in either
        // case no component is registered.
        try {
            List moduleInfos=new Gson().fromJson(entriesJson, new TypeToken<List<ModuleInfo>>(){}.getType());
            List<ComponentEntity> componentEntityList=new ArrayList<>();
            // An empty JSON array yields an empty list, and AddComponent is still called with it.
            for(Object moduleInfo:moduleInfos){
                // Only FRAME_BOTTOM and ICON styles get an entry, both with the same selector.
                // Other styles are left out of this map but stay in the style list passed to the
                // entity, and a repeated style just overwrites its entry.
                Map<String,Integer> drawable=new HashMap<>();
                for(String style:((ModuleInfo)moduleInfo).getStyleList()){
                    if (TextUtils.equals(style, ComponentMode.FRAME_BOTTOM.toString())) {
                        drawable.put(style, R.drawable.home_tab_map_selecor);
                    }else if (TextUtils.equals(style, ComponentMode.ICON.toString())) {
                        drawable.put(style, R.drawable.home_tab_map_selecor);
                    }
                }
                ComponentEntity componentEntity=new ComponentEntity(getDHServiceKey(), FragmentStackManager.getInstance().createMapFragment(context),context.getResources().getString(R.string.map),  drawable,0, ContextCompat.getColorStateList(context,R.drawable.common_home_tab_textcolor),((ModuleInfo)moduleInfo).getModuleKey(),((ModuleInfo)moduleInfo).getStyleList(),context.getResources().getString(R.string.Industry_Local),null);
                componentEntity.setAnimAssets("lottie_tab_anim_map.json");
                componentEntityList.add(componentEntity);
            }
            MapModuleAbilityIndex.AddComponent(componentEntityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unInitUnit() {

    }



}
