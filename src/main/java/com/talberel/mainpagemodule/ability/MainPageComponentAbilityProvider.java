/*
 * Registration-side methods, each marked @RegMethod, that delegate straight to the ModuleRegistry
 * singleton for dynamic fragments, industry group names, module entities and the main-page and
 * left-menu fragments. The class keeps no state of its own, so every instance reads and writes the
 * same registry.
 */
package com.talberel.mainpagemodule.ability;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.velvara.ability.annotation.RegMethod;
import com.talberel.dssdecouplelibrary.entity.ModuleEntity;
import com.talberel.mainpagemodule.module.ModuleRegistry;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPageComponentAbilityProvider {

    @RegMethod
    public List<Fragment> getDynamicFragmentList() {
        return ModuleRegistry.getInstance().getFragments();
    }



    @RegMethod
    public ArrayList<String> getIndustryList() {
        return ModuleRegistry.getInstance().getGroupNames();
    }

    @RegMethod
    public ArrayList<ModuleEntity> getModuleList(String groupName) {
        return ModuleRegistry.getInstance().getModules(groupName);
    }


    /**
     * All five values are forwarded to ModuleRegistry.register, group first, including the listener.
     */
    @RegMethod
    public void addModuleInfo(String moduleKey, String moduleName,String groupName,int imageResId, ModuleEntity.OnModuleLinstener moduleLinstener){
        // The registry takes groupName, moduleName, moduleKey while this method takes moduleKey,
        // moduleName, groupName; since all three are Strings, a wrong order here would still
        // compile but register swapped values.
        ModuleRegistry.getInstance().register(groupName,moduleName,moduleKey,imageResId,moduleLinstener);
    }

    @RegMethod
    public void AddDynamicFragment(Fragment fragment){
        ModuleRegistry.getInstance().addFragment(fragment);
    }

    @RegMethod
    public ModuleEntity getModuleEntity(String key) {
        return ModuleRegistry.getInstance().getModule(key);
    }

    @RegMethod
    public Fragment getMainPageFragment(Context context){
        return ModuleRegistry.getInstance().createMainFragment(context);
    }

    @RegMethod
    public BaseFragment getLeftMenuFragment(Context context){
        return  ModuleRegistry.getInstance().createBaseFragment(context);
    }
}
