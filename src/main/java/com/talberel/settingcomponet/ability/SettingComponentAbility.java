/*
 * Turns a JSON list of module descriptions into tab components for the settings ("my") page and
 * hands them to SettingComponentAbilityIndex. Each module becomes one ComponentEntity that shares
 * this class's name as its key, a fragment from SettingNavigator, a title, an icon map built from
 * the module's styles and a tab animation asset. A lazily created singleton is also available
 * through getInstance.
 */
package com.talberel.settingcomponet.ability;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.dssdecouplelibrary.entity.ModuleInfo;
import com.talberel.settingcomponet.R;
import com.talberel.settingcomponet.navigation.SettingNavigator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AbilityUnit(provider = "com.talberel.settingcomponet.ability.SettingComponentAbilityProvider")
public class SettingComponentAbility implements UnitLifecycle {

    /**
     * Volatile so that the double-checked locking in getInstance never exposes a partly built
     * instance to another thread.
     */
    private static volatile SettingComponentAbility instance;

    private String getDHServiceKey() {
        return SettingComponentAbility.class.getName();
    }

    public static SettingComponentAbility getInstance() {
        if (null == instance) {
            synchronized (SettingComponentAbility.class) {
                if (null == instance) {
                    instance = new SettingComponentAbility();
                }
            }
        }
        return instance;
    }

    /**
     * Any failure, such as malformed JSON or a null list, is caught and printed, and then nothing
     * is added because AddComponent runs only after the whole loop has finished.
     */
    @Override
    public void initUnit(Context context, String entriesJson) {
        try {
            List<ComponentEntity> componentEntitiesList;
            Gson gson = new Gson();
            componentEntitiesList = new ArrayList<>();
            List<ModuleInfo> infos = gson.fromJson(entriesJson, new TypeToken<List<ModuleInfo>>() {
            }.getType());
            for (ModuleInfo info : infos) {
                // Only the FRAME_BOTTOM and ICON styles get an entry, both the same drawable; e.g.
                // a style list holding ICON and one other style gives a one-entry map.
                Map<String, Integer> iconMap = new HashMap<>();
                for (String style : info.getStyleList()) {
                    if (TextUtils.equals(style, ComponentMode.FRAME_BOTTOM.toString())) {
                        iconMap.put(style, R.drawable.home_tab_my_selecor);
                    } else if (TextUtils.equals(style, ComponentMode.ICON.toString())) {
                        iconMap.put(style, R.drawable.home_tab_my_selecor);
                    }
                }
                // A new fragment is requested from SettingNavigator for each module, so each entry
                // carries its own fragment.
                ComponentEntity temp = new ComponentEntity(getDHServiceKey(), SettingNavigator.getInstance().getMineFragment(context), context.getResources().getString(R.string.my_txt), iconMap, 0, ContextCompat.getColorStateList(context, R.drawable.common_home_tab_textcolor),
                        info.getModuleKey(), info.getStyleList(), context.getResources().getString(R.string.Industry_Local), null);
                temp.setAnimAssets("lottie_tab_anim_me.json");
                componentEntitiesList.add(temp);
            }
            SettingComponentAbilityIndex.AddComponent(componentEntitiesList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unInitUnit() {
    }
}
