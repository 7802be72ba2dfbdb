/*
 * Keeps a process-wide catalog of modules, grouped by name in first-registration order and indexed
 * by key, plus a plain list of fragments. register is the only way modules enter, and each one
 * lands in both its group list and the key map. Getters return the internal collections
 * themselves, so callers' changes affect the registry.
 */
package com.talberel.mainpagemodule.module;

import android.content.Context;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.talberel.dssdecouplelibrary.entity.ModuleEntity;
import com.talberel.mainpagemodule.mainpage.MainFragment;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModuleRegistry {

    private volatile static ModuleRegistry instance;

    public static ModuleRegistry getInstance() {
        if (instance == null) {
            synchronized (ModuleRegistry.class) {
                if (instance == null) {
                    instance = new ModuleRegistry();
                }
            }
        }
        return instance;
    }

    private ArrayMap<String, ArrayList<ModuleEntity>> modulesByGroup;//组内所有模块
    /**
     * Group names in the order each was first registered.
     */
    private ArrayList<String> groupNames;
    /**
     * A repeated key overwrites the earlier entry here, while both modules remain in their group
     * lists.
     */
    private HashMap<String, ModuleEntity> modulesByKey;

    private List<Fragment> fragments;

    public ModuleRegistry() {
        modulesByGroup = new ArrayMap<>();
        groupNames = new ArrayList<>();
        modulesByKey = new HashMap<>();
        fragments = new ArrayList<>();
    }

    public void register(String groupName, String name, String key, int resID, ModuleEntity.OnModuleLinstener listener) {
        // A new list is built on each call but kept only when the group is new; an existing group
        // reuses its stored list.
        ArrayList<ModuleEntity> group = new ArrayList<>();
        if (modulesByGroup.containsKey(groupName)) {
            group = modulesByGroup.get(groupName);
        } else {
            groupNames.add(groupName);
            modulesByGroup.put(groupName, group);
        }
        ModuleEntity module = new ModuleEntity(name, key, resID, listener);
        if (group != null)
            group.add(module);
        modulesByKey.put(module.getKey(), module);
    }

    public ArrayList<ModuleEntity> getModules(String groupName) {
        // Returns null for a group that was never registered.
        return modulesByGroup.get(groupName);
    }

    public ArrayList<String> getGroupNames() {
        return groupNames;
    }

    public ModuleEntity getModule(String key) {
        return modulesByKey.get(key);
    }

    /**
     * 当前未提供该Fragment，始终返回null
     */
    public BaseFragment createBaseFragment(Context context) {
        return null;
    }

    /**
     * 创建主页Fragment
     */
    public Fragment createMainFragment(Context context) {
        return new MainFragment();
    }

    public void addFragment(Fragment fragment) {
        // No duplicate check; the same fragment can be added twice.
        fragments.add(fragment);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

}
