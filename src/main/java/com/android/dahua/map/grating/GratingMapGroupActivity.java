/*
 * Hosts a GratingMapFragment that receives the GratingMap passed in the intent, and keeps a
 * NullPointerException during touch dispatch from reaching the caller. initData copies the extra
 * under the same key into the fragment's arguments and swaps the fragment into the group
 * container.
 */
package com.android.dahua.map.grating;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.business.entity.emap.GratingMap;
import com.android.dahua.map.R;
import com.velvara.logmodule.FileLogger;
import com.talberel.uicommonlib.base.BaseActivity;

public class GratingMapGroupActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_grating_map);
    }

    @Override
    protected void initData() {
        // May be null if the caller left out the extra; the value is forwarded unchanged.
        GratingMap hotMap = (GratingMap) getIntent().getSerializableExtra("Key_Hot_Map_Entity");

        Fragment gratingMapFragment = new GratingMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key_Hot_Map_Entity", hotMap);
        gratingMapFragment.setArguments(bundle);

        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        // Replace drops any fragment already in the container, so a second call to initData still
        // leaves a single fragment there.
        mTransaction.replace(R.id.layout_fragment_group, gratingMapFragment);
        mTransaction.commit();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.dispatchTouchEvent(ev);
        } catch (NullPointerException e) {
            // swallow the touch instead of crashing
            FileLogger.error("ControlScrollViewPager", "ControlScrollViewPager dispatchTouchEvent touch error");
        }
        // After a caught exception this stays false, so the event is reported as unhandled.
        return result;
    }

}
