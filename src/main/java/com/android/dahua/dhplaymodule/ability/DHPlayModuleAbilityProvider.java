/*
 * Exposes @RegMethod public methods that build the module's playback and preview fragments from a
 * Bundle and launch its playback, local-playback and live-preview activities. Each launcher builds
 * an explicit Intent for one activity class, attaches extras under string keys written literally
 * in every method, and starts it from the given Context. Channel and record lists are cast to
 * Serializable before being put, so a List implementation that is not serializable fails with
 * ClassCastException at that cast. The class keeps no fields, so calls do not depend on each other
 * or on call order.
 */
package com.android.dahua.dhplaymodule.ability;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.RecordInfo;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.common.PadPlayBackActivity;
import com.android.dahua.dhplaymodule.common.PadPlayOnlineActivity;
import com.android.dahua.dhplaymodule.playback.PadPlaybackFragment;
import com.android.dahua.dhplaymodule.playback.PlayBackActivity;
import com.android.dahua.dhplaymodule.playback.PlayBackFragment;
import com.android.dahua.dhplaymodule.playback.PlayBackLocalActivity;
import com.android.dahua.dhplaymodule.playonline.PadPreviewFragment;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineFragment;
import com.velvara.ability.annotation.RegMethod;
import com.talberel.uicommonlib.base.BaseFragment;

import java.io.Serializable;
import java.util.List;

public class DHPlayModuleAbilityProvider {

    public DHPlayModuleAbilityProvider() {
    }

    /**
     * Each fragment factory hands the Bundle unchanged to that fragment class's newInstance and
     * returns the result typed as BaseFragment.
     */
    @RegMethod
    public BaseFragment getPadPlayBackFragment(Bundle bundle) {
        return PadPlaybackFragment.newInstance(bundle);
    }

    @RegMethod
    public BaseFragment getPadPreviewFragment(Bundle bundle) {
        return PadPreviewFragment.newInstance(bundle);
    }

    @RegMethod
    public BaseFragment getPlayBackFragment(Bundle bundle) {
        return PlayBackFragment.newInstance(bundle);
    }

    @RegMethod
    public BaseFragment getPlayOnlineFragment(Bundle bundle) {
        return PlayOnlineFragment.newInstance(bundle);
    }

    /**
     * Reads the play_back_module_key string resource through the Context, so the value follows the
     * Context's current resource configuration.
     */
    @RegMethod
    public String getPlaybackModuleKey(Context context) {
        return context.getResources().getString(R.string.play_back_module_key);
    }

    /**
     * The path is always stored under Key_Local_Video_Path, even when it is null.
     */
    @RegMethod
    public void startLocalPlayBackActivity(Context context, String path) {
        Intent intent = new Intent();
        intent.setClass(context, PlayBackLocalActivity.class);
        intent.putExtra("Key_Local_Video_Path", path);
        context.startActivity(intent);
    }


    /**
     * code is the request code the caller later matches in its result handler; the extra key is
     * the same one startLocalPlayBackActivity uses.
     */
    @RegMethod
    public void startLocalPlayBackActivityForResult(Context context, Fragment fragment, String path, int code) {
        Intent intent = new Intent(context, PlayBackLocalActivity.class);
        intent.putExtra("Key_Local_Video_Path", path);
        // A non-null fragment takes priority so the result is routed to that fragment; otherwise
        // context is cast to Activity, which throws ClassCastException for any other Context type.
        if (fragment != null) {
            fragment.startActivityForResult(intent, code);
        } else {
            ((Activity) context).startActivityForResult(intent, code);
        }
    }


    /**
     * Unlike the ByChannel variant, the list extra is put even when null, so the activity receives
     * the key with a null value instead of no key.
     */
    @RegMethod
    public void startPadPlayBackActivity(Context context, List<ChannelInfo> channelInfos) {
        Intent intent = new Intent(context, PadPlayBackActivity.class);
        intent.putExtra("Key_device_info_list", (Serializable) channelInfos);
        context.startActivity(intent);
    }

    /**
     * Launches PadPlayBackActivity with no extras at all.
     */
    @RegMethod
    public void startPadPlayBackActivityAlone(Context context) {
        Intent intent = new Intent(context, PadPlayBackActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null list leaves Key_device_info_list out of the Intent entirely rather than storing a
     * null value.
     */
    @RegMethod
    public void startPadPlayBackActivityByChannel(Context context, List<ChannelInfo> channelInfos) {
        Intent intent = new Intent(context, PadPlayBackActivity.class);
        if (channelInfos != null) {
            intent.putExtra("Key_device_info_list", (Serializable) channelInfos);
        }
        context.startActivity(intent);
    }

    /**
     * Records go under Key_device_record_list, not the channel key; a null list leaves the extra
     * out.
     */
    @RegMethod
    public void startPadPlayBackActivityByRecord(Context context, List<RecordInfo> recordInfos) {
        Intent intent = new Intent(context, PadPlayBackActivity.class);
        if (recordInfos != null) {
            intent.putExtra("Key_device_record_list", (Serializable) recordInfos);
        }
        context.startActivity(intent);
    }

    /**
     * The list is put under Key_device_info_list even when null, matching
     * startPadPlayBackActivity.
     */
    @RegMethod
    public void startPadPlayOnlineActivity(Context context, List<ChannelInfo> channelInfos) {
        Intent intent = new Intent(context, PadPlayOnlineActivity.class);
        intent.putExtra("Key_device_info_list", (Serializable) channelInfos);
        context.startActivity(intent);
    }

    /**
     * Launches PadPlayOnlineActivity with no extras.
     */
    @RegMethod
    public void startPadPlayOnlineActivityAlone(Context context) {
        Intent intent = new Intent(context, PadPlayOnlineActivity.class);
        context.startActivity(intent);
    }

    @RegMethod
    public void startPlayBackActivityAlone(Context context) {
        Intent intent = new Intent(context, PlayBackActivity.class);
        context.startActivity(intent);
    }

    @RegMethod
    public void startPlayBackActivityByChannel(Context context, List<ChannelInfo> channelInfos) {
        Intent intent = new Intent(context, PlayBackActivity.class);
        if (channelInfos != null) {
            intent.putExtra("Key_device_info_list", (Serializable) channelInfos);
        }
        context.startActivity(intent);
    }

    /**
     * Both times and the share flag are stored even when the list is null; for example startTime
     * 1000 and endTime 2000 become Key_device_record_start_time 1000 and
     * Key_device_record_end_time 2000, as long extras.
     */
    @RegMethod
    public void startPlayBackActivityByChannelWithTime(Context context, List<ChannelInfo> channelInfos, long startTime, long endTime, boolean isFromVideoShare) {
        Intent intent = new Intent(context, PlayBackActivity.class);
        if (channelInfos != null) {
            intent.putExtra("Key_device_info_list", (Serializable) channelInfos);
        }
        intent.putExtra("Key_device_record_start_time", startTime);
        intent.putExtra("Key_device_record_end_time", endTime);
        intent.putExtra("Key_is_from_video_share", isFromVideoShare);
        context.startActivity(intent);
    }


    @RegMethod
    public void startPlayBackActivityByRecord(Context context, List<RecordInfo> recordInfos) {
        Intent intent = new Intent(context, PlayBackActivity.class);
        if (recordInfos != null) {
            intent.putExtra("Key_device_record_list", (Serializable) recordInfos);
        }
        context.startActivity(intent);
    }

    @RegMethod
    public void startPlayOnlineActivity(Context context, List<ChannelInfo> channelInfos) {
        Intent intent = new Intent(context, PlayOnlineActivity.class);
        if (channelInfos != null) {
            intent.putExtra("Key_device_info_list", (Serializable) channelInfos);
        }
        context.startActivity(intent);
    }

    @RegMethod
    public void startPlayOnlineActivityAlone(Context context) {
        Intent intent = new Intent(context, PlayOnlineActivity.class);
        context.startActivity(intent);
    }

    /**
     * No channel list is sent; max is stored under KEY_PLAY_WINDOW_COUNT as given, with no range
     * check, beside the two boolean switches.
     */
    @RegMethod
    public void startPlayOnlineActivityAloneWindowChange(Context context, final boolean selectChannelEnable, final boolean windowChangeEnable, final int max) {
        Intent intent = new Intent(context, PlayOnlineActivity.class);
        intent.putExtra("KEY_PLAY_SELECT_CHANNEL_ENABLE", selectChannelEnable);
        intent.putExtra("KEY_PLAY_WINDOW_CHANGE_ENABLE", windowChangeEnable);
        intent.putExtra("KEY_PLAY_WINDOW_COUNT", max);
        context.startActivity(intent);
    }

    /**
     * type is stored under KEY_PLAY_TYPE_MODE as given, with no channel list.
     */
    @RegMethod
    public void startPlayOnlineActivityAloneWithType(Context context, int type) {
        Intent intent = new Intent(context, PlayOnlineActivity.class);
        intent.putExtra("KEY_PLAY_TYPE_MODE", type);
        context.startActivity(intent);
    }


    /**
     * Key_is_from_video_share is always true here, whereas startPlayBackActivityByChannelWithTime
     * takes it from the caller.
     */
    @RegMethod
    public void startPlayOnlineActivityFromVideoShare(Context context, List<ChannelInfo> channelInfos) {
        Intent intent = new Intent(context, PlayOnlineActivity.class);
        if (channelInfos != null) {
            intent.putExtra("Key_device_info_list", (Serializable) channelInfos);
        }
        intent.putExtra("Key_is_from_video_share", true);
        context.startActivity(intent);
    }

    /**
     * Combines the optional channel list with the same three window extras that
     * startPlayOnlineActivityAloneWindowChange sets; the extras are put whether or not the list is
     * null.
     */
    @RegMethod
    public void startPlayOnlineActivityWindowChange(Context context, List<ChannelInfo> channelInfos, final boolean selectChannelEnable, final boolean windowChangeEnable, final int max) {
        Intent intent = new Intent(context, PlayOnlineActivity.class);
        if (channelInfos != null) {
            intent.putExtra("Key_device_info_list", (Serializable) channelInfos);
        }
        intent.putExtra("KEY_PLAY_SELECT_CHANNEL_ENABLE", selectChannelEnable);
        intent.putExtra("KEY_PLAY_WINDOW_CHANGE_ENABLE", windowChangeEnable);
        intent.putExtra("KEY_PLAY_WINDOW_COUNT", max);
        context.startActivity(intent);
    }

    /**
     * context is cast to Activity because the scene transition needs one; any other Context throws
     * ClassCastException before the Intent is started.
     */
    @RegMethod
    public void startPlayOnlineActivityWithShareElementAnim(Context context, List<ChannelInfo> channelInfos, View sharedElement) {
        Intent intent = new Intent(context, PlayOnlineActivity.class);
        // The transition name anim_share_element_play_window must also be set on the matching view
        // in the started activity for the shared element to animate between them; the options
        // reach startActivity as the Bundle from toBundle.
        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                (Activity) context, sharedElement, "anim_share_element_play_window");
        if (channelInfos != null) {
            intent.putExtra("Key_device_info_list", (Serializable) channelInfos);
        }
        context.startActivity(intent, activityOptions.toBundle());
    }

    /**
     * type is put under KEY_PLAY_TYPE_MODE whether or not the channel list is null.
     */
    @RegMethod
    public void startPlayOnlineActivityWithType(Context context, List<ChannelInfo> channelInfos, int type) {
        Intent intent = new Intent(context, PlayOnlineActivity.class);
        if (channelInfos != null) {
            intent.putExtra("Key_device_info_list", (Serializable) channelInfos);
        }
        intent.putExtra("KEY_PLAY_TYPE_MODE", type);
        context.startActivity(intent);
    }
}
