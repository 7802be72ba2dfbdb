/*
 * Keeps one process-wide registry of tab entries and creates the scan fragment used for a tab.
 * getInstance builds the single instance lazily, with double-checked locking on a volatile field.
 * Tabs are appended in call order, and getTabs returns the live list itself.
 */
package com.talberel.scancode.tab;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.fragment.app.Fragment;

import com.talberel.dssdecouplelibrary.entity.TabEntity;
import com.talberel.scancode.fragment.NormalScanFragment;

import java.util.ArrayList;

public class TabManager {
    private static volatile TabManager instance;
    private ArrayList<TabEntity> tabs = new ArrayList<>();
    public static TabManager getInstance() {
        if (instance == null) {
            synchronized (TabManager.class) {
                if (instance == null) {
                    instance = new TabManager();
                }
            }
        }
        return instance;
    }

    public void addTab(Fragment fragment, String title, ColorStateList color, int drawable)
    {
        tabs.add(new TabEntity(fragment, title, color, drawable));
    }

    public ArrayList<TabEntity> getTabs(){ return tabs;}

    /**
     * Returns a new NormalScanFragment on every call, so each caller gets its own instance.
     */
    public Fragment createFragment(Context context)
    {
        return new NormalScanFragment();
    }

}
