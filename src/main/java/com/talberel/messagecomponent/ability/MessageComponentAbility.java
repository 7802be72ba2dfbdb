/*
 * Turns the module list given at startup into home page component entries for the message feature
 * and passes them to the frame ability through MessageComponentAbilityIndex.AddComponent. Each
 * entry carries the bus fragment from AlarmSubscribeManager, the message title, tab icons, a
 * tip-point drawable, a tab text color list and a tab animation file. A lazily created singleton
 * is also available through getInstance.
 */
package com.talberel.messagecomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.dssdecouplelibrary.entity.ModuleInfo;
import com.talberel.messagecomponent.R;
import com.talberel.messagecomponent.manager.AlarmSubscribeManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AbilityUnit(provider = "com.talberel.messagecomponent.ability.MessageComponentAbilityProvider")
public class MessageComponentAbility implements UnitLifecycle {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile MessageComponentAbility instance;

    /**
     * Yields the class's fully qualified name, which every component entry built in initUnit uses
     * as its service key.
     */
    private String getDHServiceKey() {
        return MessageComponentAbility.class.getName();
    }

    public static MessageComponentAbility getInstance() {
        if (instance == null) {
            synchronized (MessageComponentAbility.class) {
                if (instance == null) {
                    instance = new MessageComponentAbility();
                }
            }
        }
        return instance;
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        // Gson returns null for a null or empty string, so the loop then throws. That and any
        // other parse failure are caught and only printed, and nothing is added.
        try {
            List<ComponentEntity> components = new ArrayList<>();
            Gson gson = new Gson();
            Type type = new TypeToken<List<ModuleInfo>>() {
            }.getType();
            List<ModuleInfo> modules = gson.fromJson(entriesJson, type);
            // Each module yields exactly one entry, so a list of three modules sends three entries
            // in a single AddComponent call.
            for (ModuleInfo info : modules) {
                // Only styles matching FRAME_BOTTOM or ICON get an icon, and both use the same
                // drawable. Any other style is skipped, and a repeated style just overwrites its
                // key. For example, the styles ICON plus one unknown style give a map with one
                // entry.
                Map<String, Integer> iconMap = new HashMap<>();
                for (String s : info.getStyleList()) {
                    if (TextUtils.equals(s, ComponentMode.FRAME_BOTTOM.toString())) {
                        iconMap.put(s, R.drawable.home_tab_alarm_selecor);

                    } else if (TextUtils.equals(s, ComponentMode.ICON.toString())) {
                        iconMap.put(s, R.drawable.home_tab_alarm_selecor);
                    }
                }

                ComponentEntity componentEntity = new ComponentEntity(
                        getDHServiceKey(),
                        AlarmSubscribeManager.getInstance().getBusFragment(context),
                        context.getResources().getString(R.string.message),
                        iconMap,
                        R.drawable.icon_message_tip_point,
                        ContextCompat.getColorStateList(context, R.drawable.common_home_tab_textcolor),
                        info.getModuleKey(),
                        info.getStyleList(),
                        context.getResources().getString(R.string.Industry_Local),
                        null);
                components.add(componentEntity);
                // This is set after adding the entry, and it still takes effect because the list
                // holds this same object and AddComponent runs only after the loop ends.
                componentEntity.setAnimAssets("lottie_tab_anim_message.json");
            }
            MessageComponentAbilityIndex.AddComponent(components);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void unInitUnit() {
    }


}
