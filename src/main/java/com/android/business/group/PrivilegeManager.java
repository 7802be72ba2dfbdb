/*
 * Answers permission questions by testing bitmasks against the rights value of channels fetched
 * from the channel module. Device-level checks are built from a device's channel list. Most checks
 * turn an empty id, a failed lookup or a null channel into false; hasRightByChannelUuID,
 * hasDelDevPrivilege and getAuthorityUserList let lookup exceptions reach the caller. Share lists
 * and user roles come from the data adapter, and the latest role list is kept in userRoles.
 */
package com.android.business.group;

import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleInterface;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.ShareInfo;
import com.android.business.entity.UserRoleInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;

public class PrivilegeManager {

    /**
     * Holds the role list from the last getRoleInfo call; it is null until then.
     */
    private java.util.List<UserRoleInfo> userRoles = null;

    private DataAdapterInterface dataAdapterInterface = null;

    private ChannelModuleInterface chnnlInterface = null;

    private DeviceModuleInterface devInterface = null;

    /**
     * Collaborators are taken from their proxies once, when the singleton is built.
     */
    private PrivilegeManager() {
        dataAdapterInterface = DataAdapterImpl.getInstance();
        chnnlInterface = ChannelModuleProxy.getInstance().getBusiness();
        devInterface = DeviceModuleProxy.getInstance().getBusiness();
    }

    public static PrivilegeManager getInstance() {
        return Instance.instance;
    }

    private static class Instance {
        static PrivilegeManager instance = new PrivilegeManager();
    }

    /**
     * Resolves the channel, then its owning device, and asks the adapter for the share list keyed
     * by the device serial code and the channel index.
     */
    public java.util.List<ShareInfo> getAuthorityUserList(java.lang.String chnnluuid) throws BusinessException {
        ChannelInfo chnnl = chnnlInterface.getChannel(chnnluuid);
        DeviceInfo dev = devInterface.getDevice(chnnl.getDeviceUuid());
        return dataAdapterInterface.getAuthorityUserList(dev.getSnCode(), chnnl.getIndex());
    }

    public java.util.List<UserRoleInfo> getRoleInfo() throws BusinessException {
        userRoles = dataAdapterInterface.queryUserRole();
        return userRoles;
    }

    /**
     * True when every camera channel of the device has bit 0x20000 set. The loop stops at the
     * first channel without the bit, which leaves ii below the list size. A device with no camera
     * channels also gives true, since ii and the size are both 0. Example: camera rights 0x20001
     * and 0x20000 give true, while 0x20001 and 0x1 give false.
     */
    public boolean hasDelDevPrivilege(String devUuid) throws BusinessException {
        ArrayList<ChannelInfo> channels = chnnlInterface.getChannelList(devUuid);
        ArrayList<ChannelInfo> cameraChannelList = chnnlInterface.getCameraChannelList(channels);
        int ii = 0;
        for (; ii < cameraChannelList.size(); ii++) {
            if ((cameraChannelList.get(ii).getRights() & 0x20000L) == 0L) {
                break;
            }
        }
        if (ii == cameraChannelList.size()) {
            return true;
        }
        return false;
    }

    public boolean hasGroupPrivilege(java.lang.String groupUuid, int rights) {
        if (userRoles == null) {

        }
        return false;
    }

    /**
     * Returns false for an empty id, a lookup that throws or a missing channel. Otherwise it is
     * true when the channel's rights share any bit with rights; the int mask is widened to long
     * before the and. Example: rights 0x3 against channel rights 0x2 gives true, and against 0x4
     * gives false.
     */
    public boolean hasPrivilegeByChnlUuid(java.lang.String chnnluuid, int rights) throws BusinessException {
        if (TextUtils.isEmpty(chnnluuid)) {
            return false;
        }
        ChannelInfo channel = null;
        try {
            channel = chnnlInterface.getChannel(chnnluuid);
        } catch (Exception e) {
            return false;
        }
        if (channel == null) {
            return false;
        }
        if ((channel.getRights() & rights) == 0L) {
            return false;
        }

        return true;
    }

    /**
     * Same checks as hasPrivilegeByChnlUuid, without declaring BusinessException.
     */
    public boolean hasPrivilegeByChnlUuidNoAuthorize(java.lang.String chnnluuid, int rights) {
        if (TextUtils.isEmpty(chnnluuid)) {
            return false;
        }
        ChannelInfo channel = null;
        try {
            channel = chnnlInterface.getChannel(chnnluuid);
        } catch (Exception e) {
            return false;
        }
        if (channel == null) {
            return false;
        }
        if ((channel.getRights() & rights) == 0L) {
            return false;
        }

        return true;
    }

    /**
     * Uses the device's channel list: no channels gives false, and several channels give true when
     * any one shares a bit with rights. Exactly one channel is checked again by its uuid through
     * hasPrivilegeByChnlUuid. Any exception while listing, including one from a null list, gives
     * false.
     */
    public boolean hasPrivilegeByDevUuid(java.lang.String devUid, int rights) throws BusinessException {
        if (TextUtils.isEmpty(devUid)) {
            return false;
        }
        ChannelInfo channelinfo = null;
        try {
            ArrayList<ChannelInfo> chns = chnnlInterface.getChannelList(devUid);
            if (chns.isEmpty()) {
                return false;
            }
            if (chns.size() != 1) {
                return anyChannelHasRights(chns, rights);
            }
            channelinfo = chns.get(0);
        } catch (Exception e) {
            return false;
        }
        return hasPrivilegeByChnlUuid(channelinfo.getUuid(), rights);

    }

    /**
     * Same rules as hasPrivilegeByDevUuid, ending in the NoAuthorize channel check.
     */
    public boolean hasPrivilegeByDevUuidNoAuthorize(java.lang.String devUid, int rights) throws BusinessException {
        if (TextUtils.isEmpty(devUid)) {
            return false;
        }
        ChannelInfo channelinfo = null;
        try {
            ArrayList<ChannelInfo> chns = chnnlInterface.getChannelList(devUid);
            if (chns.isEmpty()) {
                return false;
            }
            if (chns.size() != 1) {
                return anyChannelHasRights(chns, rights);
            }
            channelinfo = chns.get(0);
        } catch (Exception e) {
            return false;
        }
        return hasPrivilegeByChnlUuidNoAuthorize(channelinfo.getUuid(), rights);
    }

    /**
     * Null entries are skipped rather than failing the whole check.
     */
    private boolean anyChannelHasRights(java.util.List<ChannelInfo> channels, int rights) {
        for (ChannelInfo info : channels) {
            if (info != null && (info.getRights() & rights) != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks the given uuid up as a channel id and applies the same bit test as
     * hasPrivilegeByChnlUuid.
     */
    public boolean hasPrivilegeByDeviceUuid(java.lang.String devUuid, int rights) throws BusinessException {
        if (TextUtils.isEmpty(devUuid)) {
            return false;
        }
        ChannelModuleProxy.getInstance().getDevicByChnlID(devUuid);
        ChannelInfo channel = null;
        try {
            channel = chnnlInterface.getChannel(devUuid);
        } catch (Exception e) {
            return false;
        }
        if (channel == null) {
            return false;
        }
        if ((channel.getRights() & rights) == 0L) {
            return false;
        }
        return true;
    }

    /**
     * There is no empty check. Lookup exceptions and a null channel return false. Only Camera and
     * PtzCamera channels with bit 0x01 pass.
     */
    public boolean hasPrivilegePlayRealStreamByChnlUuid(java.lang.String chnluuid) throws BusinessException {
        ChannelInfo channel = null;
        try {
            channel = chnnlInterface.getChannel(chnluuid);
        } catch (Exception e) {
            return false;
        }
        if (channel == null) {
            return false;
        }
        if (channel.getType() != ChannelInfo.ChannelType.Camera && channel.getType() != ChannelInfo.ChannelType.PtzCamera) {
            return false;
        }
        long mask = 0x01;
        if ((mask & channel.getRights()) == 0L) {
            return false;
        }
        return true;

    }

    /**
     * No empty-id check and no catch: lookup exceptions reach the caller, and only a null channel
     * returns false.
     */
    public boolean hasRightByChannelUuID(java.lang.String channelid, int right) throws BusinessException {

        ChannelInfo channel = chnnlInterface.getChannel(channelid);
        if (channel == null) {
            return false;
        }
        return ((right & channel.getRights()) != 0L);
    }

    /**
     * True when any channel of the device has any bit of right. An empty id, an empty list or any
     * exception, including one from a null list, gives false.
     */
    public boolean hasRightByDevUuID(java.lang.String devUuid, int right) throws BusinessException {
        if (TextUtils.isEmpty(devUuid)) {
            return false;
        }
        try {
            ArrayList<ChannelInfo> chnnlinfos = chnnlInterface.getChannelList(devUuid);
            for (ChannelInfo info : chnnlinfos) {
                if ((info.getRights() & right) != 0L) {
                    return true;
                }
            }

        } catch (Exception e) {
            return false;
        }
        return false;
    }

}
