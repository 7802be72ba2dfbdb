/*
 * Exposes the map module's entry points as @RegMethod methods. They build a brief fragment for one
 * channel, get the map fragment or fragment stack from FragmentStackManager, load the map engine
 * configuration asynchronously into MapDrawableCache, and open the map sign screen.
 */
package com.android.dahua.map.ability;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.android.business.common.BaseHandler;
import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.dahua.map.MapBriefFragment;
import com.android.dahua.map.MapDrawableCache;
import com.android.dahua.map.manager.FragmentStackManager;
import com.velvara.ability.annotation.RegMethod;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.Stack;

public class MapModuleAbilityProvider {
    @RegMethod
    public BaseFragment getMapBriefFragment(String data){
        MapBriefFragment mapBriefFragment=new MapBriefFragment();
        Bundle bundle = new Bundle();
        // The channel id travels in the fragment arguments under KEY_CHANNEL_ID, so it survives
        // fragment re-creation.
        bundle.putString("KEY_CHANNEL_ID", data);
        mapBriefFragment.setArguments(bundle);
        return mapBriefFragment;
    }
    @RegMethod
    public Fragment getMapFragment(Context context){
        return FragmentStackManager.getInstance().createMapFragment(context);
    }
    @RegMethod
    public Stack getMapStackEntity(Context context) {
        return FragmentStackManager.getInstance().getFragmentStack(context);
    }
    @RegMethod
    public void getMapTypeAsync() {
        EMapModuleProxy.getInstance().asynQueryMapConfigInfo(new BaseHandler(){
            @Override
            public void handleBusiness(Message msg) {
                switch (msg.what) {
                    // Only what == 1 is handled; it falls through into default, which just breaks,
                    // and any other value is ignored. A null config sets the provider to an empty
                    // string rather than null.
                    case 1: {
                        EMapConfigInfo stream = (EMapConfigInfo) msg.obj;
                        MapDrawableCache.getInstance().setShowLabels(true);
                        MapDrawableCache.getInstance().setMapProvider(stream == null ? "" : stream.getGisEngine());
                    }
                    default: {
                        break;
                    }
                }
            }
        });
    }
    @RegMethod
    public void startMapSignActivity(Context mActivity, double bdLatitude, double bdLongitude, String address) {
        // openMapSign takes the longitude first.
        FragmentStackManager.getInstance().openMapSign(mActivity,bdLongitude,bdLatitude,address);
    }
}
