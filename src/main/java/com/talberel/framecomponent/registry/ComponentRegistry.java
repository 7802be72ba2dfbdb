/*
 * Holds, in one lazily created singleton, the components that modules register, the tabs added
 * through the deprecated fragment methods, the left menu tab and the flag for hiding the tab bar.
 * Registration removes duplicate components by componentKey and moduleKey. The lookup methods scan
 * the list linearly and build new result lists, while getComponents and getTabList hand out the
 * stored lists themselves. Only instance creation is synchronized; the fields are read and written
 * without locks.
 */
package com.talberel.framecomponent.registry;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.dssdecouplelibrary.entity.TabEntity;
import com.talberel.framecomponent.MainActivity;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 组件注册类：保存各模块注册的组件、tab页及左侧菜单页
 */
public class ComponentRegistry {
    /**
     * 各模块注册的tab页
     */
    private ArrayList<TabEntity> tabList = new ArrayList<>();
    private TabEntity leftMenuTab;
    /**
     * Stays false until setTabLayoutHide changes it.
     */
    private boolean tabLayoutHide;

    private ArrayList<ComponentEntity> components = new ArrayList<>();

    private volatile static ComponentRegistry instance;

    public static ComponentRegistry getInstance(){
        if (instance == null) {
            synchronized (ComponentRegistry.class) {
                if (instance == null) {
                    instance = new ComponentRegistry();
                }
            }
        }
        return instance;
    }

    @Deprecated
    public void addModuleFragment(Fragment fragment, String text,
                                  ColorStateList color, int imageId) {
        // A tab added through this path gets a message count of zero.
        tabList.add(new TabEntity(fragment, text, color, imageId,0));
    }

    public void removeComponent(List<ComponentEntity> componentEntities) {
        components.removeAll(componentEntities);
    }

    public TabEntity getLeftMenuTab(){
        return leftMenuTab;
    }

    public ArrayList<TabEntity> getTabList(){
        return tabList;
    }

    public boolean isTabLayoutHide(){
        return tabLayoutHide;
    }

    @Deprecated
    public void addModuleFragmentTips(Fragment fragment, String text,
                                      ColorStateList color, int imageId, int msgs) {
        tabList.add(new TabEntity(fragment, text, color, imageId,msgs));
    }

    public List<String> getIndustryList(){
        List<String> arrayList = new ArrayList<>();
        List<ComponentEntity> entityList = new ArrayList<>();
        // Works on a copy, so removing duplicates leaves the registry list intact.
        entityList.addAll(getComponents());

        // Keeps the first component of each industry. For each i, the inner loop walks j down from
        // the end and removes later matches, so removals never shift an index still to be visited,
        // and the bound size-1 is re-read as the list shrinks. Industries A,B,A,C,B become A,B,C.
        // An empty list skips the loop because the bound is -1, and null industries count as
        // equal.
        for (int i = 0; i < entityList.size()-1;i++) {
            for (int j = entityList.size()-1; j > i; j--) {
                if (TextUtils.equals(entityList.get(j).getIndustry() , entityList.get(i).getIndustry())) {
                    entityList.remove(j);
                }
            }

        }
        for(ComponentEntity e : entityList){
            arrayList.add(e.getIndustry());
        }
        return  arrayList;
    }


    public void setLeftMenuFragment(BaseFragment fragment) {
        leftMenuTab = new TabEntity(fragment, null, null, 0,0);
    }

    public void setTabLayoutHide(boolean hide){
        tabLayoutHide = hide;
    }

    public void addComponent(List<ComponentEntity> componentEntities) {
        for (ComponentEntity e : componentEntities) {
            boolean hasThisEntity = false;
            for (ComponentEntity entry : components) {
                // Also compares against entries added earlier in this same call, so duplicates
                // inside componentEntities are dropped too.
                if (entry.getComponentKey().equals(e.getComponentKey()) && entry.getModuleKey().equals(e.getModuleKey())) {
                    hasThisEntity = true;
                    break;
                }
            }
            if (!hasThisEntity) {
                components.add(e);
            }
        }
    }

    public List<ComponentEntity> getComponents() {
        return components;
    }

    public List<ComponentEntity> getComponentsByStyle(ComponentMode componentMode) {
        List<ComponentEntity> entities = new ArrayList<>();
        for (ComponentEntity entry : components) {
            for (String entity : entry.getStyleList()) {
                // An entity is added once per matching style string, so one that lists the same
                // style twice appears twice. componentMode must be non-null for toString.
                if (TextUtils.equals(entity,componentMode.toString())) {
                    entities.add(entry);
                }
            }
        }
        return entities;
    }

    public List<ComponentEntity> getComponentsOfIndustry(String industryCode) {
        List<ComponentEntity> entities = new ArrayList<>();
        for (ComponentEntity entry : components) {
            // TextUtils.equals is null-safe, so a null industryCode selects entities with a null
            // industry.
            if (TextUtils.equals(industryCode,entry.getIndustry())) {
                entities.add(entry);
            }
        }
        return entities;
    }


    public ComponentEntity getComponentEntityInfo(String moduleKey) {
        ComponentEntity componentEntity = null;
        for (ComponentEntity entry : components) {
            if (TextUtils.equals(moduleKey,entry.getModuleKey())) {
                // The loop has no break, so when several entries share a moduleKey with different
                // componentKeys, the last one wins.
                componentEntity = entry;
            }
        }
        return  componentEntity;
    }


    /**
     * 启动main页，报警码不为空时一并传入
     */
    public void startMainActivityWithAlarmCode(Context context,String alarmCode) {
        Intent intent = new Intent(context, MainActivity.class);
        // A null or empty code adds no extra, so MainActivity then receives no KEY_ALARM_CODE.
        if (!TextUtils.isEmpty(alarmCode))
            intent.putExtra("KEY_ALARM_CODE",alarmCode);
        context.startActivity(intent);
    }
}
