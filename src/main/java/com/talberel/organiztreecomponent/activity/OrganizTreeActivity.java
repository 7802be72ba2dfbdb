/*
 * Hosts a single OrganizTreeFrameFragment in fly_container and acts as its completion listener,
 * closing itself when onComplete fires. initData reads the tree type from the launching Intent and
 * falls back to PREVIEWTYPE. It then builds the fragment's arguments from that type and swaps the
 * fragment in.
 */
package com.talberel.organiztreecomponent.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.organiztreecomponent.fragment.OrganizTreeFrameFragment;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.uicommonlib.base.BaseActivity;

public class OrganizTreeActivity extends BaseActivity implements OrganizTreeCompleteInterface {



    /**
     * Read from the Intent only when KEY_TREETYPE is present, and otherwise left null.
     */
    private String defaultTreeType;
    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    private void showFragment(Fragment fragment){
        FragmentManager fragmentManager= getSupportFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        // replace removes any fragment already in the container before this one is added.
        transaction.replace(R.id.fly_container,fragment);
        transaction.commit();
    }

    @Override
    protected void initData() {
        String treeType="PREVIEWTYPE";
        if (getIntent()!=null&&getIntent().getStringExtra("KEY_TREETYPE")!=null){
            treeType=getIntent().getStringExtra("KEY_TREETYPE");
            defaultTreeType=getIntent().getStringExtra("KEY_DEFAULTTREETYPE");
        }
        OrganizTreeFrameFragment organizTreeFrameFragment=new OrganizTreeFrameFragment(this);
        Bundle bundle=new Bundle();
        bundle.putString("KEY_TREETYPE",treeType);
        // treeType is never null at this point, so KEY_DEFAULTTREETYPE is always written, possibly
        // with a null value.
        if (treeType!=null){
            bundle.putString("KEY_DEFAULTTREETYPE",defaultTreeType);
        }
        organizTreeFrameFragment.setArguments(bundle);
        showFragment(organizTreeFrameFragment);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_grouptree);
    }

    @Override
    public void onComplete() {
        finish();
    }
}
