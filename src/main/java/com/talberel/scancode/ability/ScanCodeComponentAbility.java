/*
 * When the unit initializes, adds the scan tab to the TabManager singleton. The tab holds a
 * fragment from TabManager, the scan_code label, the shared tab text color selector and the scan
 * icon; exceptions are printed rather than thrown. A lazily created shared instance is also
 * available.
 */
package com.talberel.scancode.ability;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;
import com.talberel.scancode.R;
import com.talberel.scancode.tab.TabManager;

@AbilityUnit(provider = "com.talberel.scancode.ability.ScanCodeComponentAbilityProvider")
public class ScanCodeComponentAbility implements UnitLifecycle {


    @Override
    public void initUnit(Context context, String entriesJson) {
        try {
            // ScanMainActivity reads the tab list once in initView, so this tab appears there only
            // if initUnit ran before the activity started.
            TabManager.getInstance().addTab(TabManager.getInstance().createFragment(context),
                    context.getResources().getString(R.string.scan_code),
                    ContextCompat.getColorStateList(context, R.drawable.common_home_tab_textcolor), R.drawable.icon_scan_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unInitUnit() {

    }

    public static ScanCodeComponentAbility getInstance() {
        // Double-checked locking: the volatile field lets other threads see the instance only once
        // it is fully constructed.
        if (instance == null) {
            synchronized (ScanCodeComponentAbility.class) {
                if (instance == null) {
                    instance = new ScanCodeComponentAbility();
                }
            }
        }
        return instance;
    }

    private volatile static ScanCodeComponentAbility instance;


    private String getDHServiceKey() {
        return ScanCodeComponentAbility.class.getName();
    }


}
