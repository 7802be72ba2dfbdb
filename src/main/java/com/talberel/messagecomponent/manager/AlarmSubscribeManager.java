/*
 * Holds a single process-wide registry for alarm subscriptions. It keeps the client entities and
 * their fragments added through addEntity, per-user subscribe flags cached in memory and stored in
 * PreferenceStore, a fixed group-id-to-icon table, and lazily created group and rule fragments
 * shown in one container. The flag keys are the login ip plus user name plus the subscribe key.
 * loadSubscribeStates sets that prefix, so isSubscribed and saveSubscribeState expect it to have
 * run for the current user.
 */
package com.talberel.messagecomponent.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.dssdecouplelibrary.entity.MessageItemEntity;
import com.talberel.messagecomponent.MessageBriefFragment;
import com.talberel.messagecomponent.MessageBusFragment;
import com.talberel.messagecomponent.R;
import com.talberel.messagecomponent.ability.MessageComponentAbilityIndex;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlarmSubscribeManager {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile AlarmSubscribeManager instance;
    /**
     * Only stored and returned here.
     */
    private boolean subscribeEnabled;
    private String userKeyPrefix;
    /**
     * Group id to class, filled by putGroupClass and read by getGroupClass.
     */
    private Map<String, Class> groupClasses;
    private Map<String, Integer> groupIcons;
    private MessageBusFragment busFragment;
    private BaseFragment groupFragment;
    private BaseFragment ruleFragment;
    /**
     * Kept in the same order as entities, since addEntity appends to both.
     */
    private List<Fragment> fragments;
    /**
     * Keyed by userKeyPrefix plus subscribe key.
     */
    private Map<String, Boolean> subscribeStates;
    private List<MessageItemEntity> entities;
    public AlarmSubscribeManager(){
        this.entities = new ArrayList<>();
        this.fragments = new ArrayList<>();
        this.groupClasses = new ArrayMap<>();
        this.groupIcons = new ArrayMap<>();
        this.subscribeStates = new ArrayMap<>();
        // The keys are AlarmGroupType ids; getGroupIcon falls back for any id not listed.
        groupIcons.put(AlarmGroupType.DEVICE, R.mipmap.icon_alarm_device_alarm);
        groupIcons.put(AlarmGroupType.ENC_CHL, R.mipmap.icon_video_channel);
        groupIcons.put(AlarmGroupType.ALARM_INPUT_CHL, R.mipmap.icon_alarm_input_channel);
        groupIcons.put(AlarmGroupType.IVS_CHANNEL, R.mipmap.icon_alarm_intelligent_channel);
        groupIcons.put(AlarmGroupType.DOOR_CHANNEL, R.mipmap.icon_alarm_access_channel);
        groupIcons.put(AlarmGroupType.SYSTEM, R.mipmap.icon_alarm_system);
        groupIcons.put(AlarmGroupType.ENVIRONMENT, R.mipmap.icon_alarm_moving_ring);
        groupIcons.put(AlarmGroupType.ALARM_HOST, R.mipmap.icon_alarm_alarm_host);
        groupIcons.put(AlarmGroupType.VECHILE, R.mipmap.icon_alarm_vehicle);
        groupIcons.put(AlarmGroupType.VTT, R.mipmap.icon_video_intercom);
        groupIcons.put(AlarmGroupType.THERMAL, R.mipmap.icon_alarm_thermal_imaging);
        groupIcons.put(AlarmGroupType.MCS, R.mipmap.icon_alarm_mcs);
        groupIcons.put(AlarmGroupType.TRAFFIC_ALARM, R.mipmap.icon_alarm_type_traffic);
        groupIcons.put(AlarmGroupType.DOOR_EXCEPTION, R.mipmap.icon_alarm_access_anomaly);
        groupIcons.put(AlarmGroupType.DOOR_ALARM, R.mipmap.icon_alarm_access);
        groupIcons.put(AlarmGroupType.TRAFFIC_VIOLATION, R.mipmap.icon_alarm_traffic_violations);
        groupIcons.put(AlarmGroupType.PERSON_TYPE, R.mipmap.icon_alarm_blacklist);
        groupIcons.put(AlarmGroupType.FACE_RECOGNIZE, R.mipmap.icon_alarm_face_recognition);
        groupIcons.put(AlarmGroupType.EMERGENCY, R.mipmap.icon_alarm_urgent_help);
        groupIcons.put(AlarmGroupType.EVS_NVR_DEVICE,R.mipmap.icon_alarm_evs_nvr_device);
        groupIcons.put(AlarmGroupType.ACCESS,R.mipmap.icon_alarm_access_in_out);
        groupIcons.put(AlarmGroupType.AUDIO_DETECTION,R.mipmap.icon_alarm_audio_detection);
    }

    public static AlarmSubscribeManager getInstance(){
        // The unlocked check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating one.
        if (instance == null){
            synchronized (AlarmSubscribeManager.class){
                if (instance == null){
                    instance = new AlarmSubscribeManager();
                }
            }
        }
        return instance;
    }

    /**
     * add an @MessageItemEntity to this list, it will show in subscribe page.
     * @param entity
     */
    public void addEntity(MessageItemEntity entity){
        // Appends in parallel to entities and fragments; adding the same entity twice lists it
        // twice.
        entities.add(entity);
        fragments.add(entity.getItemFragment());
    }

    /**
     * returns the common entities fragment of alarm message, creating it on first use.
     * @param context
     * @return
     */
    public BaseFragment getBusFragment(Context context) {
        // Created on first call and reused afterwards; the context is not used.
        if (busFragment == null) {
            busFragment = new MessageBusFragment();
        }
        return busFragment;
    }

    /**
     * load the entities' subscribe states of the current user
     * @param context
     */
    public void loadSubscribeStates(Context context){
        String ip = "";
        String name = "";
        // If the login info lookup throws, ip and name keep their empty defaults, so the prefix
        // may be empty.
        try {
            ip = MessageComponentAbilityIndex.getUserLoginInfo().getIp();
            name = MessageComponentAbilityIndex.getUserLoginInfo().getUserName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With ip "h" and name "u", an entity key "k" is stored under "huk".
        userKeyPrefix = ip + name;
        for (MessageItemEntity entity :
                entities) {
            String key = userKeyPrefix + entity.getSubscribeKey();
            // An entity with nothing stored yet reads as subscribed.
            boolean state = PreferenceStore.getInstance(context).getBoolean(key, true);
            // Only entities registered at call time are cached; later ones read as subscribed
            // through the default in isSubscribed.
            subscribeStates.put(key,state);
        }
    }

    /**
     * stores the subscribe state of an entity, the key prefix is prepared by loadSubscribeStates
     * @param context
     * @param subscribeKey
     * @param state
     */
    public void saveSubscribeState(Context context,String subscribeKey,boolean state){
        String key = userKeyPrefix + subscribeKey;
        // Writes through to both the in-memory cache and the preference store under the same
        // prefixed key.
        subscribeStates.put(key, state);
        PreferenceStore.getInstance(context).putBoolean(key, state);
    }

    /**
     * hide the group or rule fragment if it is visible.
     * @param transaction
     */
    public void hideFragments(FragmentTransaction transaction) {
        // The animation is set before hiding, and the transaction is committed even when nothing
        // was hidden.
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        if(groupFragment != null && groupFragment.isAdded() && groupFragment.isVisible()) {
            transaction.hide(groupFragment);
        }
        if(ruleFragment != null && ruleFragment.isAdded() && ruleFragment.isVisible()) {
            transaction.hide(ruleFragment);
        }
        transaction.commit();
    }

    /**
     *returns the registered Fragments
     * @param context
     * @return
     */
    public List<Fragment> getFragments(Context context) {

        // Returns the live list, not a copy.
        return fragments;
    }

    public boolean isSubscribed(String subscribeKey){
        // The lookup uses the same prefixed key that loadSubscribeStates and saveSubscribeState
        // use.
        // A key that has not been loaded or saved reads as subscribed, as in loadSubscribeStates.
        Boolean state = subscribeStates.get(userKeyPrefix+subscribeKey);
        return state == null || state;
    }

    /**
     *show the next fragment,replacing the the group fragment or rule fragment.
     * @param transaction
     * @param subscribeKey
     */
    public void showFragment(FragmentTransaction transaction, String subscribeKey) {
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        // The subscribe key must contain "&"; the group type is the text before the last one, so
        // "a&b&c" gives "a&b". Without "&", lastIndexOf returns -1 and substring throws.
        String groupType = subscribeKey.substring(0,subscribeKey.lastIndexOf("&"));
        if (groupType.equals(AlarmGroupType.CUSTOM_ALARM)) {//custom alarm
            // The rule fragment is built once and cached. If building it throws, it stays null and
            // the method returns without committing the transaction.
            if (ruleFragment == null) {
                try {
                    ruleFragment = MessageComponentAbilityIndex.getAlarmRuleFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (ruleFragment == null) {
                return;
            }
            // The first display replaces the container content; later calls only show the existing
            // fragment.
            if (!ruleFragment.isAdded()) {
                transaction.replace(R.id.container_message_group, ruleFragment);
            } else {
                transaction.show(ruleFragment);
            }
        } else {//other alarm type
            // Built only once, with the first subscribe key seen; later keys reuse this fragment
            // until removeGroupFragment clears it.
            if (groupFragment == null) {
                try {
                    String alarmType = "ALARMTYPE";
                    // The DEVICE group type selects a different message type string.
                    if(TextUtils.equals(groupType,AlarmGroupType.DEVICE)){
                        alarmType = "ALARMTYPE_DEVICE";
                    }
                    groupFragment = MessageComponentAbilityIndex.getOrganizTreeFrameFragmentWithMessageType(alarmType, subscribeKey, new OrganizTreeCompleteInterface() {
                        @Override
                        public void onComplete(){
                            // On completion the host activity's back handling runs, but only while
                            // the fragment is attached.
                            if(groupFragment.getActivity()!=null) {
                                groupFragment.getActivity().onBackPressed();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (groupFragment == null) {
                return;
            }
            if (!groupFragment.isAdded()) {
                transaction.replace(R.id.container_message_group, groupFragment);
            } else {
                transaction.show(groupFragment);
            }
        }

        transaction.commit();
    }

    /**
     *returns the client alarm entities
     * @param context
     * @return
     */
    public List<MessageItemEntity> getEntities(Context context) {

        return entities;

    }

    /**
     *returns the subscribe state of the @param groupId
     * @param groupId
     * @return
     */
    public boolean isGroupSubscribed(String groupId) {
        try {
            // If the query throws, the group is reported as subscribed.
            return MessageModuleProxy.instance().isSubscribeGroupMsg(groupId);
        } catch (BusinessException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     *returns the subscribe enabled flag
     * @return
     */
    public boolean isSubscribeEnabled() {
        return subscribeEnabled;
    }

    /**
     * makes the entity's detail fragment.
     * @param entityId
     * @return
     */
    public BaseFragment createBriefFragment(String entityId) {
        MessageBriefFragment fragment = new MessageBriefFragment();
        Bundle args = new Bundle();
        args.putString("KEY_CHANNEL_ID", entityId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     *returns whether the group fragment or rule fragment is visible.
     * @return
     */
    public boolean hasVisibleFragment() {
        // The group fragment is checked first; once it is added, its visibility decides the result
        // even if the rule fragment is visible.
        if (groupFragment != null && groupFragment.isAdded()) {
            return groupFragment.isVisible();
        } else if (ruleFragment != null && ruleFragment.isAdded()) {
            return ruleFragment.isVisible();
        }
        return false;

    }

    public void removeGroupFragment(FragmentTransaction fragmentTransaction){

        // Removes the fragment synchronously, allowing state loss. The field is then nulled either
        // way, so the next showFragment builds a new one with its own key.
        if (groupFragment != null && groupFragment.isAdded()){
            fragmentTransaction.remove(groupFragment);
            fragmentTransaction.commitNowAllowingStateLoss();
        }
        groupFragment=null;
    }

    /**
     * get class for group type
     *
     * @param group
     * @return
     */
    public Class getGroupClass(MsgGroupInfo group) {
        // Returns null when no class was registered for the group id.
        return groupClasses.get(group.getId());
    }

    /**
     * put class for group id
     *
     * @param group
     * @param clazz
     */
    public void putGroupClass(MsgGroupInfo group,  Class clazz) {
        groupClasses.put(group.getId(),clazz);
    }

    public int getGroupIcon(String groupId) {
        Integer id = groupIcons.get(groupId);
        // Ids missing from the table get the urgent-help icon.
        return id != null ? id:R.mipmap.icon_alarm_urgent_help;
    }

    public void setSubscribeEnabled(boolean subscribeEnabled) {
        this.subscribeEnabled = subscribeEnabled;
    }

}
