/*
 * Static helpers for the alarm screens, keeping no state between calls. Most map an alarm level, a
 * channel kind or a handling status to an Android resource id, with a fallback for unknown input.
 * The rest build a pending-handling confirmation from an alarm, rewrite an FTP server record so
 * that its URL carries an explicit port, name an alarm from its device or channel through the
 * device and channel proxies, and wrap an image address for Glide with the REST token when there
 * is one.
 */
package com.talberel.videoalarmcomponent.common;

import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.TokenGlideUrl;
import com.bumptech.glide.load.model.GlideUrl;
import com.velvara.logmodule.FileLogger;
import com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmUtils
{

    /**
     * 根据报警等级获取对应报警等级的图标
     */
    public static int getAlarmLevelIcon(int alarmLevel)
    {
        // Only three icons are used: level 2 takes the level 3 icon, level 3 takes the level 5
        // icon, and any other level, including 0 or negatives, falls back to the level 1 icon.
        int icon = 0;
        switch (alarmLevel)
        {
            case 1: {
                icon = R.mipmap.icon_alarm_level_1;
                break;
            }
            case 2: {
                icon = R.mipmap.icon_alarm_level_3;
                break;
            }
            case 3: {
                icon = R.mipmap.icon_alarm_level_5;
                break;
            }

            default: {
                icon = R.mipmap.icon_alarm_level_1;
                break;
            }
        }
        return icon;
    }

    /**
     * 根据报警等级获取对应报警等级的文字
     */
    public static int getAlarmLevelText(int alarmLevel)
    {
        // Unlike the icon and colour lookups, a level outside 1 to 3 gets its own "unknown" text
        // instead of being shown as level 1.
        int text = 0;
        switch (alarmLevel)
        {
            case 1: {
                text = R.string.alarm_list_lv_high;
                break;
            }
            case 2: {
                text = R.string.alarm_list_lv_medium;
                break;
            }
            case 3: {
                text = R.string.alarm_list_lv_low;
                break;
            }
            default: {
                text = R.string.alarm_list_lv_unknown;
                break;
            }
        }
        return text;
    }

    /**
     * 根据报警等级获取对应报警等级的颜色
     */
    public static int getAlarmLevelColor(int alarmLevel)
    {
        // A level outside 1 to 3 shares the level 1 colour, which matches the icon fallback.
        int text = 0;
        switch (alarmLevel)
        {
            case 1: {
                text = R.color.C10;
                break;
            }
            case 2: {
                text = R.color.C13;
                break;
            }
            case 3: {
                text = R.color.C9;
                break;
            }
            default: {
                text = R.color.C10;
                break;
            }
        }
        return text;
    }

    /**
     * 根据人脸报警等级获取对应等级的图标
     */
    public static int getFaceAlarmLevelIcon(int alarmLevel)
    {
        // Any level other than 2 or 3 gets the level 1 face icon.
        int icon = 0;
        switch (alarmLevel)
        {
            case 1: {
                icon = R.mipmap.icon_face_alarm_level1;
                break;
            }
            case 2: {
                icon = R.mipmap.icon_face_alarm_level2;
                break;
            }
            case 3: {
                icon = R.mipmap.icon_face_alarm_level3;
                break;
            }

            default: {
                icon = R.mipmap.icon_face_alarm_level1;
                break;
            }
        }
        return icon;
    }

    /**
     * The type is checked first: alarm input and alarm output share the input icons, and doors get
     * door icons. Every other channel is treated as a camera. In each branch, only the Online
     * state picks the online icon, and any other state picks the offline one. channelInfo must be
     * non-null.
     */
    public static int getChannelIcon(ChannelInfo channelInfo)
    {
        int resId;
        if (channelInfo.getType() == ChannelInfo.ChannelType.AlarmIn || channelInfo.getType() == ChannelInfo.ChannelType.AlarmOut)
        {
            // 报警输入 报警输出
            resId = channelInfo.getState() == ChannelInfo.ChannelState.Online
                    ? R.mipmap.icon_grouptree_alarm_input_n : R.mipmap.icon_grouptree_alarm_input_h;
        }
        else if (channelInfo.getType() == ChannelInfo.ChannelType.Door)
        {
            // 门禁
            resId = channelInfo.getState() == ChannelInfo.ChannelState.Online
                    ? R.mipmap.icon_grouptree_door_channel_closeonline
                    : R.mipmap.icon_grouptree_door_channel_closeoffline;
        }
        else
        {
            // With no camera input info, only the channel type can tell a PTZ camera apart. When
            // the info is present, its camera type decides between PTZ, half-dome and normal.
            if (null == channelInfo.getCameraInputInfo())
            {
                if (channelInfo.getType() == ChannelInfo.ChannelType.PtzCamera)
                {
                    // Returns at once, skipping the shared return below; the result is the same as
                    // assigning resId.
                    return channelInfo.getState() == ChannelInfo.ChannelState.Online
                            ? R.mipmap.icon_grouptree_channel_ptz_online2 : R.mipmap.icon_grouptree_channel_ptz_offline2;
                }
                resId = channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.mipmap.icon_grouptree_channel_normal_online2
                        : R.mipmap.icon_grouptree_channel_normal_offline2;
            }
            else
            {
                if (channelInfo.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.CameraPtz)
                {
                    // 球机信息
                    resId = channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.mipmap.icon_grouptree_channel_ptz_online2
                            : R.mipmap.icon_grouptree_channel_ptz_offline2;
                }
                else if (channelInfo.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.HalfSD)
                {
                    // 半球
                    resId = channelInfo.getState() == ChannelInfo.ChannelState.Online
                            ? R.mipmap.icon_grouptree_channel_halfbool_online2
                            : R.mipmap.icon_grouptree_channel_halfbool_offline2;
                }
                else
                {
                    // 普通
                    resId = channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.mipmap.icon_grouptree_channel_normal_online2
                            : R.mipmap.icon_grouptree_channel_normal_offline2;
                }
            }
        }
        return resId;
    }

    public static int getDealwithStatusText(AlarmDealwithType dealwithType)
    {
        int resId = 0;
        // Statuses are compared through their int codes, so any value whose code matches a known
        // status is treated as that status.
        int type = AlarmDealwithType.parseToInt(dealwithType);
        if (type == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE))
        {
            resId = R.string.event_list_has_handled;
        }
        else if (type == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED))
        {
            resId = R.string.event_list_has_not_handled;
        }
        else if (type == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING))
        {
            // Pending reuses the same not-handled text that getDealwithStatusTitle uses for both
            // unprocessed and pending.
            resId = R.string.event_list_has_not_handled_t;
        }
        else if (type == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED))
        {
            resId = R.string.event_list_error_msg;
        }
        else if (type == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED))
        {
            resId = R.string.event_list_ignore_handle;
        }
        else
        {
            // An unknown code falls back to the "all" string instead of failing.
            resId = R.string.alarm_all;
        }
        return resId;
    }

    public static AlarmConfirmInfo buildAlarmConfirmInfo(AlarmMessageInfo alarmMessageInfo)
    {
        AlarmConfirmInfo alarmConfirmInfo = new AlarmConfirmInfo();
        alarmConfirmInfo.alarmId = alarmMessageInfo.getAlarmId();
        alarmConfirmInfo.alarmSrcDevId = alarmMessageInfo.getAlarmSourceId();
        alarmConfirmInfo.alarmType = alarmMessageInfo.getAlarmType();
        // A confirmation built here is always marked pending, whatever the alarm's current
        // handling status.
        alarmConfirmInfo.dealWith = AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING);
        alarmConfirmInfo.alarmOccurTime = alarmMessageInfo.getTime();
        // Seconds rather than milliseconds, truncated by integer division: 12345 ms gives 12.
        alarmConfirmInfo.confirmTime = System.currentTimeMillis() / 1000;
        try
        {
            // If the user lookup throws, handleUser keeps its default and the rest of the
            // confirmation is still returned.
            alarmConfirmInfo.handleUser = VideoAlarmComponentAbilityIndex.getUserInfo().getName();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return alarmConfirmInfo;
    }

    /**
     * Differs from getDealwithStatusText only in the resolved and unprocessed cases; unprocessed
     * and pending give the same title here.
     */
    public static int getDealwithStatusTitle(AlarmDealwithType dealwithType)
    {
        int resId = 0;
        int type = AlarmDealwithType.parseToInt(dealwithType);
        if (type == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE))
        {
            resId = R.string.event_list_has_handled_t;
        }
        else if (type == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED))
        {
            resId = R.string.event_list_has_not_handled_t;
        }
        else if (type == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING))
        {
            resId = R.string.event_list_has_not_handled_t;
        }
        else if (type == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED))
        {
            resId = R.string.event_list_error_msg;
        }
        else if (type == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED))
        {
            resId = R.string.event_list_ignore_handle;
        }
        else
        {
            resId = R.string.alarm_all;
        }
        return resId;
    }

    public static List<AlarmDealwithType> getDefaultDealwithTypes()
    {
        // A new list on each call, so callers may change it. The order is pending, resolved,
        // ignored.
        List<AlarmDealwithType> defaultHandleType = new ArrayList<>();
        defaultHandleType.add(AlarmDealwithType.ALARM_DEALWITH_PENDING);
        defaultHandleType.add(AlarmDealwithType.ALARM_DEALWITH_RESOLVE);
        defaultHandleType.add(AlarmDealwithType.ALARM_DEALWITH_IGNORED);
        return defaultHandleType;
    }

    public static FtpServerInfo parseFtpServerInfo(FtpServerInfo ftpServerInfo) throws Exception
    {
        FtpServerInfo info = new FtpServerInfo();
        // Returns null for a missing record or a URL lacking either a ":" or a "/". The info
        // object created above is then discarded.
        if (ftpServerInfo == null || TextUtils.isEmpty(ftpServerInfo.url) || !ftpServerInfo.url.contains(":") || !ftpServerInfo.url.contains(
                "/"))
        {
            return null;
        }

        // Matches "ftps" anywhere in the URL, not only in the scheme.
        boolean ftps = ftpServerInfo.url.contains("ftps");

        //  url must like ftps://192.168.215.82:990/media/sd0/ or ftps://192.168.215.82/media/sd0/
        boolean isPortEnable = ftpServerInfo.url.indexOf(":") != ftpServerInfo.url.lastIndexOf(":");

        // The host starts two characters after the first "/", skipping "//". It ends at the port
        // colon, or at the next "/" when there is no port. Both examples give "host".
        int hostStart = 2 + ftpServerInfo.url.indexOf("/");
        // This substring is outside the try. If a URL has no port and no "/" after the host,
        // indexOf returns -1 and the exception leaves this method.
        String ip = ftpServerInfo.url.substring(hostStart,
                isPortEnable ? ftpServerInfo.url.lastIndexOf(":") : ftpServerInfo.url.indexOf("/", hostStart));

        try
        {
            // The port is the text between the last colon and the next "/", so "h:990/x/" gives
            // 990. With no port, 990 is used.
            info.port = isPortEnable
                    ? Integer.valueOf(
                    ftpServerInfo.url.substring(ftpServerInfo.url.lastIndexOf(":") + 1,
                            ftpServerInfo.url.indexOf("/", ftpServerInfo.url.lastIndexOf(":"))))
                    : 990;
        }
        catch (Exception e)
        {
            // On a bad port string, or no "/" after the port, the error is only logged and
            // info.port keeps its default value.
            FileLogger.error("FTP port String to int exception ", e.getMessage());
        }
        String serverUrl = isPortEnable ? ftpServerInfo.url : ftpServerInfo.url.substring(0, hostStart + ip.length()) + ":990"
                + ftpServerInfo.url.substring(hostStart + ip.length());
        String userName = ftpServerInfo.userName;
        String password = ftpServerInfo.password;

        info.isFtps = ftps;
        info.ip = ip;
        info.url = serverUrl;
        info.userName = userName;
        // The user name is copied unchanged, but the password is passed through
        // DeflateStringCodec.inflateBase64WithHeader before it is stored.
        info.password = DeflateStringCodec.inflateBase64WithHeader(password);
        return info;
    }

    public static String buildAlarmPath(String imgOrigin, String imgUrl)
    {
        // Plain concatenation with no separator added, so imgOrigin must carry its own trailing
        // "/" for "alarm/" to join cleanly.
        return imgOrigin + "alarm/" + imgUrl;
    }

    public static void fillAlarmName(AlarmMessageInfo alarmMessageInfo)
    {
        // An existing name is never overwritten.
        if (!TextUtils.isEmpty(alarmMessageInfo.getName()))
        {
            return;
        }
        String alarmName = "";
        try
        {
            // Only an alarm whose non-empty source id equals its device id is named after the
            // device. Any other alarm, including one with an empty source id, is looked up as a
            // channel by its source id.
            if (!TextUtils.isEmpty(alarmMessageInfo.getAlarmSourceId()) && TextUtils.equals(alarmMessageInfo.getAlarmSourceId(),
                    alarmMessageInfo.getDeviceId()))
            {
                DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(alarmMessageInfo.getDeviceId());
                if (device != null)
                {
                    alarmName = device.getName();
                }
            }
            else
            {
                ChannelInfo channel = ChannelModuleProxy.getInstance().getChannel(alarmMessageInfo.getAlarmSourceId());
                if (channel != null)
                {
                    alarmName = channel.getName();
                }
            }
            // If neither lookup finds anything, the name is set to an empty string. If a lookup
            // throws BusinessException, this line is skipped and the name stays unchanged.
            alarmMessageInfo.setName(alarmName);
        }
        catch (BusinessException e)
        {
            e.printStackTrace();
        }
    }

    public static GlideUrl createImageUrl(String url)
    {
        String token = null;
        try
        {
            // A failed lookup leaves token null, which takes the same plain-URL path as an empty
            // token.
            token = CommonModuleProxy.getInstance().getEnvironmentInfo().getRestToken();
        }
        catch (BusinessException e)
        {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(token))
        {
            return new GlideUrl(url);
        }
        // The token is appended as a "?token=" query in the second argument, whatever query the
        // url may already have; the first argument is the bare url.
        return new TokenGlideUrl(url, url + "?token=" + token);
    }
}
