/*
 * Rebuilds six per-view group lists (real, playback, video, alarm, door, video talk) from the
 * cached group tree. Each view keeps only the groups that contain, directly or below them, a
 * device or channel passing that view's checker. filterGroup walks the tree depth first and merges
 * the rights bubbled up from children. It checks the group's own members only when the children
 * have not already supplied every right, and appends each qualifying child to the matching list
 * under its parent's id. After the base lists are written, the custom filter groups are rebuilt,
 * and then the listener and a broadcast announce completion.
 */
package com.android.business.groupsource.builder;

import android.content.Context;

import com.android.business.common.BroadCase;
import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleInterface;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.device.GroupChannelIdRelation;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.entity.AlarmGroupIdInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DoorGroupIdInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.PlaybackGroupIdInfo;
import com.android.business.entity.RealGroupIdInfo;
import com.android.business.entity.VideoGroupIdInfo;
import com.android.business.entity.VideoTalkGroupIdInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.PrivilegeModuleInterface;
import com.android.business.group.PrivilegeModuleProxy;
import com.android.business.groupsource.cache.Group;
import com.android.business.groupsource.cache.GroupCacheManager;
import com.android.business.groupsource.persistence.GroupDBWriter;

import java.util.ArrayList;
import java.util.List;

public class GroupBuilder {
    public interface GroupBuildListener{
        public void groupBuildFinishedNotify();
    };
    /**
     * A single listener that each setListener call replaces; when it is null, only the broadcast
     * is sent.
     */
    private GroupBuildListener mListener;

    protected int right = -1;
    private List<RealGroupIdInfo> realGroupList = new ArrayList<>();
    private List<PlaybackGroupIdInfo> playBackGroupList = new ArrayList<>();
    private List<VideoGroupIdInfo> videoGroupList = new ArrayList<>();
    private List<AlarmGroupIdInfo> alarmGroupList = new ArrayList<>();
    private List<DoorGroupIdInfo> doorGroupList = new ArrayList<>();
    private List<VideoTalkGroupIdInfo> videoTalkGroupIdInfoList = new ArrayList<>();
    /**
     * Extra module codes checked alongside the base rights; only code 5 is acted on, by
     * hasAllRight and the checkExtraModule methods.
     */
    private List<Integer> mGroupExtraModules = new ArrayList<>();

    private ChannelModuleInterface mChannelMduInterface;
    private DeviceModuleInterface mDevMduInterface;
    private PrivilegeModuleInterface mPrivilegeMduInterface;

    private Context envApplication;

    private static class Instance {
        static GroupBuilder instance = new GroupBuilder();
    }

    public static GroupBuilder instance() {
        return Instance.instance;
    }

    /**
     * Reads configuration once at construction: whether the tree shows device nodes (which picks
     * device-based or channel-based checks), the module interfaces, and the application context
     * for the broadcast. If the context lookup fails, the context stays null and construction
     * continues.
     */
    GroupBuilder() {
        mbShowGroupTreeDevNode = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
        mChannelMduInterface = ChannelModuleProxy.getInstance().getBusiness();
        mDevMduInterface = DeviceModuleProxy.getInstance().getBusiness();
        mPrivilegeMduInterface = PrivilegeModuleProxy.getInstance().getBusiness();
        try {
            envApplication = CommonModuleProxy.getInstance().getEnvironmentInfo().getApplication();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // 5: door extra module
        mGroupExtraModules.add(5);
        // Gives the device-module checker its channel category list, which includes door channels
        // only if the door module was configured when this ran.
        setDevModuleChannelCategory();
    }

    /**
     * The lists are singleton fields, so they are cleared first or the previous build's entries
     * would be written again.
     */
    private void buildBaseGroups() {
        realGroupList.clear();
        playBackGroupList.clear();
        videoGroupList.clear();
        alarmGroupList.clear();
        doorGroupList.clear();
        videoTalkGroupIdInfoList.clear();
        // Walks the whole tree; the result is discarded because the root is added to every list
        // unconditionally below.
        filterGroup(null);
        try {
            // The root entry, with a null parent, is appended after all descendants, so each list
            // ends with it; if this lookup throws, the lists are written without a root.
            Group newRoot = GroupCacheManager.getInstance().getGroup(null);
            realGroupList.add(new RealGroupIdInfo(newRoot.mData.getGroupId(), null));
            playBackGroupList.add(new PlaybackGroupIdInfo(newRoot.mData.getGroupId(), null));
            videoGroupList.add(new VideoGroupIdInfo(newRoot.mData.getGroupId(), null));
            alarmGroupList.add(new AlarmGroupIdInfo(newRoot.mData.getGroupId(), null));
            doorGroupList.add(new DoorGroupIdInfo(newRoot.mData.getGroupId(), null));
            videoTalkGroupIdInfoList.add(new VideoTalkGroupIdInfo(newRoot.mData.getGroupId(), null));
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        GroupDBWriter.getInstance().writeRealGroup(realGroupList);
        GroupDBWriter.getInstance().writePlaybackGroup(playBackGroupList);
        GroupDBWriter.getInstance().writeVideoGroup(videoGroupList);
        GroupDBWriter.getInstance().writeAlarmGroup(alarmGroupList);
        GroupDBWriter.getInstance().writeDoorGroup(doorGroupList);
        GroupDBWriter.getInstance().writeVideoTalkGroup(videoTalkGroupIdInfoList);
    }

    /**
     * Failures in the custom build are logged and do not stop the notification that build() sends
     * next.
     */
    private void buildCustomGroups() {
        try {
            CustomGroupBuilder.getInstance().build();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flags for the views the current subtree qualifies for; during a walk they are only ever set
     * to true, never cleared.
     */
    private class GroupRight {
        boolean real = false;
        boolean playback = false;
        boolean device = false;
        boolean alarm = false;
        boolean door = false;
        boolean videotalk = false;

        /**
         * True when the five base flags are set and, if the door module is configured, door as
         * well; callers use it to stop scanning early. When door is not configured, the door flag
         * is ignored.
         */
        boolean hasAllRight() {
            boolean ret = real && playback && device && alarm && videotalk;
            if (!ret) {
                return false;
            }        

            for (Integer extraModule : mGroupExtraModules) {
                if (extraModule == 5) {
                    if (isCheckDoor()) {
                        ret = ret && door;
                        if (!ret) {
                            return false;
                        }                    
                    }
                }
            }
            return ret;
        }
    }

    /**
     * Returns the rights of the subtree rooted at groupSn, and as a side effect appends qualifying
     * children to the view lists. If the group lookup throws, every flag in the result is false,
     * which drops that subtree from every view.
     */
    private GroupRight filterGroup(String groupSn) {
        GroupRight right = new GroupRight();
        try {
            Group group = GroupCacheManager.getInstance().getGroup(groupSn);
            right = checkChildGroupsRight(group, right);

            if (right.hasAllRight()) {
                return right;
            }

            // The tree-display setting picks the member source: device membership when device
            // nodes are shown, channel membership otherwise.
            if (mbShowGroupTreeDevNode) {
                right = checkGroupDevsRight(group.mData.getGroupId(), right);
            } else {
                right = checkGroupChannelsRight(group.mData.getGroupId(), right);
            }
        } catch (BusinessException e) {
        }
        return right;
    }

    /**
     * Merges child rights into the parent's flags with OR, and adds each child to every list whose
     * right it has, under strParent. The recursion finishes before the child is added, so
     * grandchildren precede their parent. Example: a child whose subtree holds only playback
     * channels is added to the playback list alone and sets only right.playback here.
     */
    private GroupRight checkChildGroupsRight(Group group, GroupRight right) {
        List<GroupInfo> list = group.getChildGroupInfo();
        String strParent = group.mData.getGroupId();    
        for (GroupInfo groupInfo : list) {
            GroupRight newRight = filterGroup(groupInfo.getUuid());
            if (newRight.real) {
                right.real = true;
                realGroupList.add(new RealGroupIdInfo(groupInfo.getGroupId(), strParent));
            }
            if (newRight.playback) {
                right.playback = true;
                playBackGroupList.add(new PlaybackGroupIdInfo(groupInfo.getGroupId(),strParent));
            }
            if (newRight.alarm) {
                right.alarm = true;
                alarmGroupList.add(new AlarmGroupIdInfo(groupInfo.getGroupId(),strParent));
            }
            if (newRight.device) {
                right.device = true;
                videoGroupList.add(new VideoGroupIdInfo(groupInfo.getGroupId(),strParent));
            }
            if (newRight.door) {
                right.door = true;
                doorGroupList.add(new DoorGroupIdInfo(groupInfo.getGroupId(),strParent));
            }
            if (newRight.videotalk) {
                right.videotalk = true;
                videoTalkGroupIdInfoList.add(new VideoTalkGroupIdInfo(groupInfo.getGroupId(), strParent));
            }
        }
        return right;
    }

    /**
     * Scans the group's devices until every right is found. Each checker is skipped once its flag
     * is set, and a device whose lookup throws is logged and skipped.
     */
    private GroupRight checkGroupDevsRight(String groupId, GroupRight right) {
        List<String> devlist = GroupDeviceIdRelation.instance().get(groupId);
        for (String devSn : devlist) {
            try {
                DeviceInfo dev = mDevMduInterface.getDeviceBySnCode(devSn);
                // A live or playback right also sets device and alarm, so the checkers for those
                // two are skipped on later devices.
                if (!right.real) {
                    if (RealGroupChecker.getInstance().devHasRight(dev)) {
                        right.real = true;
                        right.device = true;
                        right.alarm = true;
                    }
                }
                if (!right.playback) {
                    if (PlayBackGroupChecker.getInstance().devHasRight(dev)) {
                        right.playback = true;
                        right.device = true;
                        right.alarm = true;
                    }
                }
                if (!right.alarm) {
                    if (VideoAlarmMduGroupChecker.getInstance().devHasRight(dev)) {
                        right.alarm = true;
                    }
                }
                if (!right.videotalk) {
                    if (VideoTalkGroupChecker.getInstance().devHasRight(dev)) {
                        right.videotalk = true;
                    }
                }

                // Door is only checked through the extra-module list, and only while the door
                // module is configured.
                checkExtraModuleDevRight(right, dev);

                if (!right.device) {
                    if (DeviceModuleGroupChecker.getInstance().devHasRight(dev)) {
                        right.device = true;
                    }
                }
                // Exits once hasAllRight holds, so the remaining devices are never looked up.
                if (right.hasAllRight()) {
                    break;
                }
            } catch (BusinessException e) {
                e.printStackTrace();
                continue;
            }
        }
        return right;
    }

    /**
     * Channel counterpart of checkGroupDevsRight, with the same check order and the same flags set
     * together; a channel whose lookup throws is skipped without logging.
     */
    private GroupRight checkGroupChannelsRight(String groupId, GroupRight right) {
        List<String> chlList = GroupChannelIdRelation.instance().get(groupId);
        for (String channelSn : chlList) {
            try {
                ChannelInfo chl = mChannelMduInterface.getChannelBySN(channelSn);
                if (!right.real) {
                    if (RealGroupChecker.getInstance().channelHasRight(chl)) {
                        right.real = true;
                        right.device = true;
                        right.alarm = true;
                    }
                }
                if (!right.playback) {
                    if (PlayBackGroupChecker.getInstance().channelHasRight(chl)) {
                        right.playback = true;
                        right.device = true;
                        right.alarm = true;
                    }
                }
                if (!right.alarm) {
                    if (VideoAlarmMduGroupChecker.getInstance().channelHasRight(chl)) {
                        right.alarm = true;
                    }
                }
                if (!right.videotalk) {
                    if (VideoTalkGroupChecker.getInstance().channelHasRight(chl)) {
                        right.videotalk = true;
                    }
                }

                checkExtraModuleChlRight(right, chl);

                if (!right.device) {
                    if (DeviceModuleGroupChecker.getInstance().channelHasRight(chl)) {
                        right.device = true;
                    }
                }
                if (right.hasAllRight()) {
                    break;
                }
            } catch (BusinessException e) {
                continue;
            }
        }
        return right;
    }
        
    /**
     * For code 5, asks DoorGroupChecker only while door is unset and the door module is
     * configured; other codes do nothing.
     */
    private void checkExtraModuleChlRight(GroupRight right, ChannelInfo chl) {
        for (Integer extraModule : mGroupExtraModules) {
            if (extraModule == 5) {
                if (isCheckDoor() && !right.door){
                    if (DoorGroupChecker.getInstance().channelHasRight(chl)) {
                        right.door = true;
                    }
                }
            }
        }
    }

    private void checkExtraModuleDevRight(GroupRight right, DeviceInfo dev) {
        for (Integer extraModule : mGroupExtraModules) {
            if (extraModule == 5) {
                if (isCheckDoor() && !right.door){
                    if (DoorGroupChecker.getInstance().devHasRight(dev)) {
                        right.door = true;
                    }
                }
            }
        }
    }

    /**
     * Queried on every call, whereas the category list is fixed in the constructor.
     */
    private boolean isCheckDoor() {
        return CommonModuleProxy.getInstance().isConfigDoorModule(); 
    }

    /**
     * The listener runs before the broadcast, and a failing broadcast is logged; envApplication is
     * null here if the constructor's lookup failed.
     */
    private void notifyListener(){
        if (null != mListener){
            mListener.groupBuildFinishedNotify();
        }
        try {
            BroadCase.send("GROUP_ACTION_PUSH_MODIFY_GROUP", null, envApplication);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    private void setDevModuleChannelCategory() {
        List<ChannelInfo.ChannelCategory> categories = new ArrayList<ChannelInfo.ChannelCategory>();

        if (CommonModuleProxy.getInstance().isConfigDoorModule()) {
            categories.add(ChannelInfo.ChannelCategory.doorChannel);
        }

        DeviceModuleGroupChecker.getInstance().setChannelCategoryList(categories);
    }

    /**
     * Base lists are written before the custom groups are built, and the notification fires only
     * after both steps have run.
     */
    public void build() {
        buildBaseGroups();
        buildCustomGroups();
        notifyListener();
    }
    public void setListener(GroupBuildListener listener){
        mListener = listener;
    }

    /**
     * Assigned in the constructor; because it has no initializer, its position after the
     * constructor does not reset it.
     */
    private boolean mbShowGroupTreeDevNode;
}
