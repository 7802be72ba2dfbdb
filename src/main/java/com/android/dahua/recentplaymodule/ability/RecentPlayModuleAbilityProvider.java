/*
 * Backs the registered ability methods by delegating to the RecentPlayManager singleton, which
 * stores and lists recent channels.
 */
package com.android.dahua.recentplaymodule.ability;

import com.android.business.entity.RecentChannel;
import com.android.dahua.recentplaymodule.data.RecentPlayManager;
import com.velvara.ability.annotation.RegMethod;

import java.io.File;
import java.util.List;

/**
 * @Description: 能力实现对象
 *
 */
public class RecentPlayModuleAbilityProvider {
    @RegMethod
    public void addRecentChannel(RecentChannel recentChannel){
        RecentPlayManager.getInstance().saveRecentChannel(recentChannel);
    }

    @RegMethod
    public String getCameraCoverPath(String deviceId){
       // Returns an empty string while the manager has no context; otherwise, for deviceId "abc",
       // it returns the app's private Cover directory path followed by "/abc.jpg".
       return RecentPlayManager.getInstance().getContext()!=null?RecentPlayManager.getInstance().getContext().getDir("Cover", 0).getAbsolutePath() + File.separator + deviceId+".jpg":"";
    }

    @RegMethod
    public List<RecentChannel> queryAll(){
        return RecentPlayManager.getInstance().queryAll();
    }
}
