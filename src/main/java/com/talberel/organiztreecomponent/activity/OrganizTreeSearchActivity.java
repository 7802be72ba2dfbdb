/*
 * Hosts an OrganizTreeSearchFragment in fly_container. The tree type comes from the launching
 * Intent's KEY_TREETYPE extra, with MAPTYPE used when the Intent or the extra is missing.
 */
package com.talberel.organiztreecomponent.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talberel.organiztreecomponent.fragment.OrganizTreeSearchFragment;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.uicommonlib.base.BaseActivity;

public class OrganizTreeSearchActivity extends BaseActivity {
    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    private void showFragment(Fragment fragment){
        FragmentManager fragmentManager= getSupportFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        transaction.replace(R.id.fly_container,fragment);
        // commit schedules the transaction rather than running it at once, so the fragment is not
        // yet attached when this method returns.
        transaction.commit();
    }

    @Override
    protected void initData() {
        // This fallback differs from OrganizTreeActivity's PREVIEWTYPE, so launching either
        // activity without an extra gives each a different tree type.
        String treeType="MAPTYPE";
        if (getIntent()!=null&&getIntent().getStringExtra("KEY_TREETYPE")!=null){
            treeType=getIntent().getStringExtra("KEY_TREETYPE");
        }
        OrganizTreeSearchFragment organizTreeFrameFragment=new OrganizTreeSearchFragment();
        Bundle bundle=new Bundle();
        bundle.putString("KEY_TREETYPE",treeType);
        organizTreeFrameFragment.setArguments(bundle);
        // Only this path calls setSingleMode(false). Fragments built by getOrganizTreeSearchFragment
        // keep the fragment's default.
        organizTreeFrameFragment.setSingleMode(false);
        showFragment(organizTreeFrameFragment);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_grouptree);
    }
}
