/*
 * Turns a JSON list of module descriptions into tab component entries for the alarm feature and
 * hands them to the frame component through the index. initUnit parses the JSON with Gson and
 * builds one ComponentEntity per module. Each entity carries a new AlarmFragment, localized
 * strings, drawables and a per-style icon map. The whole list then goes on in a single
 * AddComponent call; unInitUnit does nothing.
 */
package com.talberel.alarm.ability;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;
import com.talberel.alarm.R;
import com.talberel.alarm.fragment.AlarmFragment;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.dssdecouplelibrary.entity.ModuleInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AbilityUnit(provider = "com.talberel.alarm.ability.AlarmComponentAbilityProvider")
public class AlarmComponentAbility implements UnitLifecycle {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static AlarmComponentAbility instance;

    /**
     * Used as the service key of every entity, so it matches the key AlarmComponentAbility$$AUImpl
     * reports.
     */
    private String getDHServiceKey(){
        return AlarmComponentAbility.class.getName();
    }

    public static AlarmComponentAbility getInstance() {
        if (instance == null) {
            synchronized (AlarmComponentAbility.class) {
                if (instance == null) {
                    instance = new AlarmComponentAbility();
                }
            }
        }
        return instance;
    }


    @Override
    public void initUnit(Context context, String entriesJson) {
        try {
            List<ComponentEntity> componentEntities = new ArrayList<>();
            Gson gson = new Gson();
            List<ModuleInfo> modules = gson.fromJson(entriesJson, new TypeToken<List<ModuleInfo>>() {
            }.getType());

            for (ModuleInfo item : modules) {
                // A fresh map is made for each module. Only FRAME_BOTTOM and ICON styles get an
                // entry, both pointing to the same selector drawable. Any other style is left out,
                // so a module listing only other styles gets an empty map.
                Map<String, Integer> mipMapStyleList = new HashMap<>();
                List<String> modes = item.getStyleList();

                for (String mode : modes) {
                    if (TextUtils.equals(mode, ComponentMode.FRAME_BOTTOM.toString())) {
                        mipMapStyleList.put(mode, R.drawable.home_tab_alarm_selecor);
                    } else if (TextUtils.equals(mode, ComponentMode.ICON.toString())) {
                        mipMapStyleList.put(mode, R.drawable.home_tab_alarm_selecor);
                    }
                }

                ComponentEntity componentEntity = new ComponentEntity(getDHServiceKey(),
                        new AlarmFragment(),
                        context.getResources().getString(R.string.title_message),
                        mipMapStyleList,
                        R.drawable.shape_common_new_point,
                        ContextCompat.getColorStateList(context, R.drawable.common_home_tab_textcolor),
                        item.getModuleKey(),
                        item.getStyleList(),
                        context.getResources().getString(R.string.Industry_Local), null);
                componentEntities.add(componentEntity);
                // This is set after the entity is added, but the list holds the same object, so
                // the animation asset still reaches AddComponent.
                componentEntity.setAnimAssets("lottie_tab_anim_message.json");
            }
            AlarmComponentAbilityIndex.AddComponent(componentEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unInitUnit() {

    }
}
