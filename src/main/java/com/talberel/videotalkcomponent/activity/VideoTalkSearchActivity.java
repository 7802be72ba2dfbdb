/*
 * Hosts the organisation-tree search fragment for video-talk devices and places it into the
 * layout's container when data initialisation runs.
 */
package com.talberel.videotalkcomponent.activity;

import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videotalkcomponent.R;
import com.talberel.videotalkcomponent.ability.VideoTalkComponentAbilityIndex;

/**
 * @describe 搜索视频通话设备
 */
public class VideoTalkSearchActivity extends BaseActivity {

    @Override
    protected void initData() {
        BaseFragment fragment;
        try {
            // If building or committing the fragment throws, the error is only printed and the
            // container stays empty.
            fragment = VideoTalkComponentAbilityIndex.getOrganizTreeSearchFragment("VIDEOTALK");
            getSupportFragmentManager().beginTransaction().replace(R.id.fly_container, fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_videotalk_search);
    }
}
