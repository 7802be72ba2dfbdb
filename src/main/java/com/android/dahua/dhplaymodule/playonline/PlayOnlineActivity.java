/*
 * Hosts a PlayOnlineFragment, built from the launching intent's extras, in the R.id.content
 * container. It gives the fragment the first chance to handle Back and forwards volume-key presses
 * to it as an update bundle.
 */
package com.android.dahua.dhplaymodule.playonline;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.dahua.dhplaymodule.R;
import com.talberel.uicommonlib.base.BaseActivity;

public class PlayOnlineActivity extends BaseActivity {

    PlayOnlineFragment fragment;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_play_online);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        fragment = PlayOnlineFragment.newInstance(getIntent().getExtras());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content, fragment);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // When handleBackPress returns true the fragment has consumed Back, so the activity's
        // default back handling is skipped.
        if (!fragment.handleBackPress()) {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_VOLUME_UP||keyCode==KeyEvent.KEYCODE_VOLUME_DOWN){
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_PLAY_ON_KEY_DOWN",true);
            if (null != fragment){
                fragment.updateDate(bundle);
            }
        }
        // The key is still handed to super, so forwarding it to the fragment never consumes the
        // volume press by itself.
        return super.onKeyDown(keyCode, event);
    }

}
