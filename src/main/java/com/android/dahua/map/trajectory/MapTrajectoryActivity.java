/*
 * Shows a MapTrajectoryFragment under a title bar, handing it the bundle from the intent extra as
 * its arguments. Any title bar click closes the activity.
 */
package com.android.dahua.map.trajectory;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.android.dahua.map.R;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;

public class MapTrajectoryActivity extends BaseActivity {

    private CommonTitle titleBar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_map_trajectory);
    }

    @Override
    protected void initData() {
        // The whole bundle becomes the fragment's arguments, and the fragment reads its channel
        // from the same key inside it, so the channel must be nested under that key again.
        Bundle bundle = getIntent().getBundleExtra("Key_Map_ChannelEntity");
        Fragment mapTrajectoryFragment = new MapTrajectoryFragment();
        mapTrajectoryFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.map_layout, mapTrajectoryFragment).commit();
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_map);

        FrameLayout mapLayout = findViewById(R.id.map_layout);
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                finish();
            }
        });
    }

}
