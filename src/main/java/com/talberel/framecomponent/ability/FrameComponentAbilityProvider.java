/*
 * Provides the @RegMethod operations of the framework unit, each delegating to the
 * ComponentRegistry singleton, so every caller reads and changes one shared set of components,
 * tabs, left menu tab and tab bar flag. The only method that does its own work is
 * startMainActivity, which builds its launch intent directly.
 */
package com.talberel.framecomponent.ability;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;

import androidx.fragment.app.Fragment;

import com.velvara.ability.annotation.RegMethod;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.dssdecouplelibrary.entity.TabEntity;
import com.talberel.framecomponent.MainActivity;
import com.talberel.framecomponent.registry.ComponentRegistry;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FrameComponentAbilityProvider {

    /**
     * 向Frame注册模块组件对象
     */
    @RegMethod
    public void AddComponent(List<ComponentEntity> components) {
        // Entries whose componentKey and moduleKey pair is already registered are skipped, so the
        // first registration wins.
        ComponentRegistry.getInstance().addComponent(components);
    }

    /**
     * @deprecated 添加模块fragment及其样式到tab列表
     */
    @Deprecated
    @RegMethod
    public void AddModuleFragment(Fragment fragment, String text,
                                  ColorStateList color, int imageId) {
        ComponentRegistry.getInstance().addModuleFragment(fragment,text,color,imageId);
    }

    /**
     * 添加模块fragment、样式及消息个数到tab列表
     * @param msgs 消息个数
     */
    @Deprecated
    @RegMethod
    public void AddModuleFragmentTips(Fragment fragment, String text,
                                      ColorStateList color, int imageId, int msgs) {
        ComponentRegistry.getInstance().addModuleFragmentTips(fragment,text,color,imageId,msgs);
    }



    /**
     * 向frame取消注册模块组件对象
     */
    @RegMethod
    public void RemoveComponent(List<ComponentEntity> components) {
        // Removal uses List.removeAll, so it matches through ComponentEntity's equals rather than
        // the key pair that addComponent checks.
        ComponentRegistry.getInstance().removeComponent(components);
    }

    @RegMethod
    public List<ComponentEntity> getComponentEntities() {
        // Returns the registry's own list, not a copy, so changes a caller makes to it change the
        // registry.
        return ComponentRegistry.getInstance().getComponents();
    }

    @RegMethod
    public ComponentEntity getComponentEntityInfo(String moduleKey) {
        // Returns the last registered entity whose moduleKey equals the argument, or null when
        // none does.
        return ComponentRegistry.getInstance().getComponentEntityInfo(moduleKey);
    }


    @RegMethod
    public List<ComponentEntity> getComponentsByStyle(ComponentMode componentMode) {
        return ComponentRegistry.getInstance().getComponentsByStyle(componentMode);
    }

    @RegMethod
    public List<String> getIndustryList() {
        // Each industry appears once, in the order of its first registered component.
        return ComponentRegistry.getInstance().getIndustryList();
    }


    @RegMethod
    public List<ComponentEntity> getComponentsOfIndustry(String industryCode) {
        return ComponentRegistry.getInstance().getComponentsOfIndustry(industryCode);
    }

    /**
     * 设置该fragment为左侧菜单页面
     */
    @RegMethod
    public void setLeftMenuFragment(BaseFragment fragment) {
        // Replaces any previous left menu tab. The tab carries only the fragment, with null text
        // and color and zero image and count.
        ComponentRegistry.getInstance().setLeftMenuFragment(fragment);
    }

    @RegMethod
    public TabEntity getLeftMenuTab(){
        return ComponentRegistry.getInstance().getLeftMenuTab();
    }

    @RegMethod
    public ArrayList<TabEntity> getTabList(){
        // Returns the registry's live tab list, which the deprecated add methods append to.
        return ComponentRegistry.getInstance().getTabList();
    }

    /**
     * 用于指定是否显示底部导航栏，true为隐藏
     */
    @RegMethod
    public void setTabLayoutHide(boolean hide){
        ComponentRegistry.getInstance().setTabLayoutHide(hide);
    }

    @RegMethod
    public boolean isTabLayoutHide(){
        return ComponentRegistry.getInstance().isTabLayoutHide();
    }

    /**
     * 启动main页
     */
    @RegMethod
    public void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Starts MainActivity with no extras; startMainActivityWithAlarmCode adds the alarm code
        // when it is non-empty.
        context.startActivity(intent);
    }

    @RegMethod
    public void startMainActivityWithAlarmCode(Context context,String alarmCode){
        ComponentRegistry.getInstance().startMainActivityWithAlarmCode(context, alarmCode);
    }

}
