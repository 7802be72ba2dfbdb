/*
 * Shows a screen with a title bar holding one MapSignFragment, which receives the launching
 * intent's extras as its arguments. initListener needs initView to have already set titleBar.
 */
package com.android.dahua.map.gis;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.android.dahua.map.R;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;

public class MapSignActivity extends BaseActivity {
  CommonTitle titleBar;

  @Override
  protected void initData() {
    Fragment f = new MapSignFragment();
    Bundle bundle = getIntent().getExtras();
    // FragmentStackManager.openMapSign fills these extras with longtitude, latitude and address.
    f.setArguments(bundle);
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.container_map_sign, f)
        .commit();
  }

  @Override
  protected void initListener() {
    titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
      @Override
      public void onCommonTitleClick(int type) {
        // Every title click type finishes the activity, whatever button was pressed.
        finish();
      }
    });
  }

  @Override
  protected void initView() {
    titleBar = (CommonTitle) findViewById(R.id.title_map_sign);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_map_sign);
  }
}
