/*
 * Registers the main page as a tab component. initUnit parses a JSON list of module descriptions
 * and builds one ComponentEntity per module with a fresh MainFragment, title, icons, text colors
 * and a Lottie animation. It then hands the whole list to MainPageComponentAbilityIndex. Instances
 * come from a double-checked singleton or from direct construction, and unInitUnit does nothing.
 */
package com.talberel.mainpagemodule.ability;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.velvara.ability.annotation.AbilityUnit;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.dssdecouplelibrary.entity.ModuleInfo;
import com.talberel.mainpagemodule.R;
import com.talberel.mainpagemodule.module.ModuleRegistry;
import com.velvara.ability.interfaces.UnitLifecycle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AbilityUnit(provider = "com.talberel.mainpagemodule.ability.MainPageComponentAbilityProvider")
public class MainPageComponentAbility implements UnitLifecycle {
    private volatile static MainPageComponentAbility instance;

    public static MainPageComponentAbility getInstance() {
        if (instance == null) {
            synchronized (MainPageComponentAbility.class) {
                if (instance == null) {
                    instance = new MainPageComponentAbility();
                }
            }
        }
        return instance;
    }

    public MainPageComponentAbility() {

    }

    /**
     * The class name serves as the service key and equals the key the AUImpl adapter returns from
     * getAbilityKey.
     */
    private String getDHServiceKey() {
        return MainPageComponentAbility.class.getName();
    }

    @Override
    public void unInitUnit() {

    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        try {
            // Collected here and handed over only after the loop, so an exception on any module
            // means no component is added.
            List<ComponentEntity> componentEntities = new ArrayList<>();
            Gson gson = new Gson();
            // TypeToken keeps the List<ModuleInfo> element type for Gson; a null entriesJson
            // yields null, and the size() call then throws into the catch below.
            List<ModuleInfo> moduleInfoList = gson.fromJson(entriesJson, new TypeToken<List<ModuleInfo>>() {
            }.getType());
            for (int i = 0; i < moduleInfoList.size(); i++) {
                ModuleInfo moduleInfo = moduleInfoList.get(i);
                // Only FRAME_BOTTOM and ICON styles get an icon, both the same selector; other
                // styles are left out of the map.
                Map<String, Integer> drawableByMode = new HashMap<>();
                for (String iconMode : moduleInfo.getStyleList()) {
                    if (TextUtils.equals(iconMode, ComponentMode.FRAME_BOTTOM.toString())) {
                        drawableByMode.put(iconMode, R.drawable.home_tab_main_selecor);
                    } else if (TextUtils.equals(iconMode, ComponentMode.ICON.toString())) {
                        drawableByMode.put(iconMode, R.drawable.home_tab_main_selecor);
                    }
                }
                // createMainFragment returns a new MainFragment on every call, so each module gets
                // its own fragment.
                ComponentEntity componentEntity = new ComponentEntity(getDHServiceKey(),
                        ModuleRegistry.getInstance().createMainFragment(context),
                        context.getResources().getString(R.string.main_page),
                        drawableByMode,
                        0,
                        ContextCompat.getColorStateList(context, R.drawable.common_home_tab_textcolor),
                        moduleInfo.getModuleKey(),
                        moduleInfo.getStyleList(),
                        context.getResources().getString(R.string.Industry_Local), null);
                componentEntity.setAnimAssets("lottie_tab_anim_home.json");
                componentEntities.add(componentEntity);
            }
            // 添加Component
            MainPageComponentAbilityIndex.AddComponent(componentEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
