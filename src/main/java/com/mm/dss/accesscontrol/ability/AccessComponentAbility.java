/*
 * Turns a JSON list of module descriptions into launcher components for door access control and
 * registers them through AccessComponentAbilityIndex. initUnit parses the JSON with Gson into
 * ModuleInfo objects. It builds one ComponentEntity per module, with an icon map keyed by style,
 * and passes the whole list to AddComponent. unInitUnit passes the same stored list to
 * RemoveComponent, so it removes what the last initUnit added. Each entity's callback opens the
 * door screen through startDoorActivity.
 */
package com.mm.dss.accesscontrol.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.dssdecouplelibrary.entity.ModuleInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.dss.accesscontrol.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AbilityUnit(provider = "com.mm.dss.accesscontrol.ability.AccessComponentAbilityProvider")
public class AccessComponentAbility implements UnitLifecycle
{
    private List<ComponentEntity> componentEntityList;
    private Context mContext;

    /**
     * volatile so the double-checked getInstance below never hands another thread a partly
     * constructed object.
     */
    private static volatile AccessComponentAbility instance;

    /**
     * Uses the class's fully qualified name, which is the same key the wrapper reports from
     * getAbilityKey.
     */
    private String getDHServiceKey() {
        return AccessComponentAbility.class.getName();
    }

    public static AccessComponentAbility getInstance() {
        if (AccessComponentAbility.instance == null) {

            synchronized (AccessComponentAbility.class) {

                if (AccessComponentAbility.instance == null) {
                    AccessComponentAbility.instance = new AccessComponentAbility();
                }
            }

        }
        return AccessComponentAbility.instance;

        }
    @Override
    public void initUnit(final Context context, final  String entriesJson) {
        this.mContext = context;
        try {
            // The list is replaced before parsing, so a parse exception still leaves an empty
            // list, not an old one, for unInitUnit.
            this.componentEntityList = new ArrayList<>();
            final List<ModuleInfo> list =(List<ModuleInfo>) new Gson().fromJson(entriesJson, new TypeToken<List<ModuleInfo>>() {}.getType());
            // A null parse result skips both entity building and AddComponent.
            if (list != null) {
                for (final ModuleInfo moduleInfo : list) {
                    final Map<String, Integer> map = new HashMap<String, Integer>();
                    // Only FRAME_BOTTOM and ICON styles get an icon. For example, styles [ICON, X]
                    // give a map with only the ICON entry, while the full style list is still
                    // passed to the entity.
                    for (final String mode : moduleInfo.getStyleList()) {
                        if (TextUtils.equals(mode, ComponentMode.FRAME_BOTTOM.toString())) {
                            map.put(mode, R.mipmap.door_access_n);
                        }
                        else {
                            if (!TextUtils.equals(mode, ComponentMode.ICON.toString())) {
                                continue;
                            }
                            map.put(mode, R.mipmap.door_access_h);
                        }
                    }
                    // Besides the callback, this sets the service key, a display name, the icon
                    // map, the module key, the style list and a category string; the other
                    // arguments are null or 0.
                    final ComponentEntity componentEntity = new ComponentEntity(this.getDHServiceKey(), null, context.getResources().getString(R.string.access_name), map, 0, null, moduleInfo.getModuleKey(), moduleInfo.getStyleList(), context.getResources().getString(R.string.Industry_Local), new ComponentEntity.OnModuleLinstener() {
                        @Override
                        public void onCallback(final Context context) {
                            try {
                                AccessComponentAbilityIndex.startDoorActivity(context);
                            }
                            catch (Exception ex) {
                                // A failure to open the door screen is printed and swallowed, so
                                // the tapping caller never sees it.
                                ex.printStackTrace();
                            }
                        }
                    });
                    this.componentEntityList.add(componentEntity);
                }
                // Registers all entities in one call after the loop, rather than one call per
                // module.
                AccessComponentAbilityIndex.AddComponent(this.componentEntityList);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void unInitUnit() {
        try {
            // Hands over the list that initUnit last stored, so removal matches the most recent
            // registration.
            AccessComponentAbilityIndex.RemoveComponent(this.componentEntityList);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
