/*
 * Exposes the message module's operations to other abilities as @RegMethod entries, and is the
 * provider named in MessageComponentAbility's @AbilityUnit annotation. Every method calls
 * AlarmSubscribeManager.getInstance() with its arguments unchanged and returns that call's result,
 * if any, so this class adds no logic of its own.
 */
package com.talberel.messagecomponent.ability;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velvara.ability.annotation.RegMethod;
import com.talberel.dssdecouplelibrary.entity.MessageItemEntity;
import com.talberel.messagecomponent.manager.AlarmSubscribeManager;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.List;

public class MessageComponentAbilityProvider {

    @RegMethod
    public List<MessageItemEntity> getMessageItemEntities(Context context) {
        return AlarmSubscribeManager.getInstance().getEntities(context);
    }

    @RegMethod
    public void addMessageItemEntity(MessageItemEntity entity) {
        AlarmSubscribeManager.getInstance().addEntity(entity);
    }

    @RegMethod
    public void showGroupFragment(FragmentTransaction transaction, String fragmentTag) {
        AlarmSubscribeManager.getInstance().showFragment(transaction, fragmentTag);
    }

    @RegMethod
    public void destroyGroupTreeFragment(FragmentTransaction transaction) {
        AlarmSubscribeManager.getInstance().removeGroupFragment(transaction);
    }

    @RegMethod
    public BaseFragment getMessageFragment(Context context) {
        // This is the same call MessageComponentAbility.initUnit uses to fill each component
        // entry's fragment.
        return AlarmSubscribeManager.getInstance().getBusFragment(context);
    }

    @RegMethod
    public BaseFragment getMessageBriefInfoFragment(String groupKey) {
        return AlarmSubscribeManager.getInstance().createBriefFragment(groupKey);
    }

    @RegMethod
    public List<Fragment> getItemFragments(Context context) {
        return AlarmSubscribeManager.getInstance().getFragments(context);
    }

    @RegMethod
    public void setVoiceEnable(boolean isEnable) {
        // The voice flag is forwarded as the manager's subscribe enabled setting.
        AlarmSubscribeManager.getInstance().setSubscribeEnabled(isEnable);
    }

    @RegMethod
    public boolean isAlarmGroupSubscribe(String groupKey) {
        // The group key is passed through unchanged, and the answer comes entirely from the
        // manager.
        return AlarmSubscribeManager.getInstance().isGroupSubscribed(groupKey);
    }

}
