/*
 * Renders a flattened organisation tree as RecyclerView rows and keeps a multi-selection of its
 * channels and devices. Each row is one DataInfo node, unwrapped from a LogicalInfo when needed.
 * Binding chooses the icons, text colours, checkbox visibility and indentation from the node type
 * (0 folder, 1 group, 2 device, 3 channel, 4 load-more), the online state and treeType. For the
 * preview and playback tree types it also fetches online and total counts asynchronously. A tap on
 * the checkbox runs toggleSelection, which flips the prefixed KEY_ISCHECKED attribute on the
 * nodes, updates selectedItems, enforces maxSelectCount, redraws every row and reports the new
 * count to selectionListener.
 */
package app.grouptree.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.channel.listener.ChannelPositionListener;
import app.channel.listener.TreeCallback;
import app.common.grouptree.loader.TreeDataLoader;

import com.android.business.common.BaseHandler;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LogicalInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.android.dahua.dhcommon.util.DisplayUtils;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The icon and colour fields below hold resource ids and colour ints supplied through setters.
 * They stay 0 until set, so the setters should run before the first bind.
 */
public class GroupTreeAdapter extends BaseRecyclerAdapter {
    private int offlineTextColor;
    private int itemBackgroundColor;
    private int onlineTextColor;
    private int onlinePathColor;
    private int rightIconRes;
    private int deviceOnlineIconRes;
    private int deviceOfflineIconRes;
    private int channelOnlineIconRes;
    private int channelOfflineIconRes;
    private int channelHalfSdOnlineIconRes;
    private int channelHalfSdOfflineIconRes;
    private int channelOtherOnlineIconRes;
    private int channelOtherOfflineIconRes;
    private int folderIconRes;
    private int groupIconRes;
    private Context context;
    /**
     * The rows to render, in display order. The adapter keeps the caller's list reference, so
     * changes the caller makes to that list show up on the next notify.
     */
    private List<DataInfo> dataList;
    private ChannelPositionListener selectionListener;
    /**
     * Scratch counters. Each statistics callback overwrites them before it writes them into its
     * own holder, so they only ever hold the most recently delivered result.
     */
    private int totalCount;
    private int onlineCount;
    private float density;
    /**
     * Put in front of "KEY_ISCHECKED" on every read and write of the check flag. Two adapters with
     * different prefixes can therefore keep separate check states on the same DataInfo objects.
     */
    private String keyPrefix = "";
    /**
     * -1 means the "load more" text has not been measured yet. measureLoadMoreWidth fills it in
     * once, in pixels.
     */
    private int loadMoreTextWidth = -1;
    /**
     * Mode string that drives the per-tree rules in onBindGeneralHolder, toggleSelection,
     * selectDeviceChannels and selectChannel. toggleSelection and the helpers call equals on it
     * directly, so it must be non-null before any selection.
     */
    private String treeType;
    /**
     * Cap on selectedItems for the tree types that are not exempt. When a selection would go past
     * it, selectionListener receives maxSelectCount + 1 instead of the real size.
     */
    private int maxSelectCount = 16;
    /**
     * When set, it replaces treeType (or defaultChannelTree) as the custom-tree key used to look
     * up a device's channels. The value "CROSSSTATISTIC" also limits selection to channels that
     * have the CrossStatistic capability bit.
     */
    private String customTreeKey;
    private String defaultChannelTree;
    private boolean videoTalkVisible = false;
    /**
     * Per-bind flag, set only for alarm-input channels. It makes the indentation 7dp narrower for
     * those rows and is reset at the start of every bind.
     */
    private boolean alarmInput;
    private boolean showAlarmDoorDevices = false;
    /**
     * Picks the door-status label shown on door channels in the ALARMDOOR tree: "0" hides it, "2"
     * shows the always-open text and "1" shows the always-close text. In that tree it also decides
     * whether the checkboxes of online devices and channels can appear.
     */
    private String doorStatusFilter = "0";
    /**
     * Channel sncodes whose door-status label is shown. The setter replaces the whole reference.
     */
    private List<String> selectedChannelSncodes = new ArrayList<>();
    private List<DataInfo> selectedItems; // 缓存用户选择的数据
    /**
     * The item view that was inflated most recently. Its measured width is used to centre the
     * "load more" text.
     */
    private View rootView;

    public GroupTreeAdapter(Context context, List<DataInfo> dataList, String treeType) {
        super(context);
        this.context = context;
        this.treeType = treeType;
        this.dataList = dataList;
        selectedItems = new ArrayList<>();
        // Cached once so the indentation code can turn dp into pixels without asking for the
        // density on every bind.
        density = DisplayUtils.getDensity(context);
    }

    public void setItemBackgroundColor(int itemBackgroundColor) {
        this.itemBackgroundColor = itemBackgroundColor;
    }

    public void setOfflineTextColor(int offlineTextColor) {
        this.offlineTextColor = offlineTextColor;
    }

    public void setGroupIconRes(int groupIconRes) {
        this.groupIconRes = groupIconRes;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Uses the hash of the node's uuid, so the id follows the node rather than its position.
        // Every node therefore needs a non-null uuid.
        return dataList.get(position).getUuid().hashCode();
    }

    public void setChannelHalfSdOnlineIconRes(int channelHalfSdOnlineIconRes) {
        this.channelHalfSdOnlineIconRes = channelHalfSdOnlineIconRes;
    }

    public void setChannelOtherOnlineIconRes(int channelOtherOnlineIconRes) {
        this.channelOtherOnlineIconRes = channelOtherOnlineIconRes;
    }

    public void setDeviceOfflineIconRes(int deviceOfflineIconRes) {
        this.deviceOfflineIconRes = deviceOfflineIconRes;
    }

    public void setDeviceOnlineIconRes(int deviceOnlineIconRes) {
        this.deviceOnlineIconRes = deviceOnlineIconRes;
    }

    public void setFolderIconRes(int folderIconRes) {
        this.folderIconRes = folderIconRes;
    }

    public void setChannelOtherOfflineIconRes(int channelOtherOfflineIconRes) {
        this.channelOtherOfflineIconRes = channelOtherOfflineIconRes;
    }

    public void setRightIconRes(int rightIconRes) {
        this.rightIconRes = rightIconRes;
    }

    public void setOnlineTextColor(int onlineTextColor) {
        this.onlineTextColor = onlineTextColor;
    }

    public void setOnlinePathColor(int onlinePathColor) {
        this.onlinePathColor = onlinePathColor;
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself. The view
        // is also kept in rootView for the load-more width calculation.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_grouptree, parent, false);
        return new ItemHolder(rootView);
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // The click listener is added only when a row click listener exists. It captures the
        // position at bind time, which is why moving rows need a rebind to report the right index.
        if (null != mClickListener) {
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onRecyclerItemClick(position, mBindRecyclerId);
                }
            });
        }
        itemHolder.lineView.setBackgroundColor(itemBackgroundColor);

        itemHolder.rightIcon.setImageResource(rightIconRes);
        // 测量"加载更多"文字宽度
        measureLoadMoreWidth(itemHolder.nameView);
        final DataInfo ori_data = dataList.get(position);
        DataInfo data = ori_data;
        // A LogicalInfo wraps the real node. Rendering and selection both use the inner DataInfo,
        // so the check flag is stored on the wrapped object and not on the wrapper.
        if (data instanceof LogicalInfo) {
            data = ((LogicalInfo) data).getDataInfo();
        }
        final DataInfo info = data;
        // The checkbox icon, not the whole row, is what toggles selection. It passes the unwrapped
        // node, so the flag read back a few lines below is the same one toggleSelection changes.
        itemHolder.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(info);
            }
        });
        // Holders are recycled, so settings that a load-more or door row may have changed (centred
        // text, hidden left icon, visible door label) are reset before the branches below run.
        itemHolder.nameView.setGravity(Gravity.NO_GRAVITY);
        itemHolder.leftIcon.setVisibility(View.VISIBLE);
        itemHolder.doorStatusView.setVisibility(View.GONE);
        alarmInput = false;
        // A missing flag counts as unchecked. The cast assumes toggleSelection and the helpers are
        // the only writers of this key, and they always store a Boolean.
        if (null != info.getExtandAttributeValue(keyPrefix + "KEY_ISCHECKED")) {
            itemHolder.rightIcon.setSelected((Boolean) info.getExtandAttributeValue(keyPrefix + "KEY_ISCHECKED"));
        } else {
            itemHolder.rightIcon.setSelected(false);
        }
        // The path line is hidden for the first row and for any node whose KEY_ROOTNODEMAKE
        // attribute equals 0. Every other row shows it.
        if (position == 0 || (null != info.getExtandAttributeValue("KEY_ROOTNODEMAKE") && (int) info.getExtandAttributeValue("KEY_ROOTNODEMAKE") == 0)) {
            itemHolder.pathView.setVisibility(View.GONE);
        } else {
            itemHolder.pathView.setVisibility(View.VISIBLE);
        }
        // Node type 0: a folder-style node. Its label comes from the KEY_FAVROTENAME attribute,
        // and it never gets a checkbox.
        if (info.getNodeType() == 0) {
            itemHolder.leftIcon.setImageResource(folderIconRes);
            itemHolder.nameView.setText((String) info.getExtandAttributeValue("KEY_FAVROTENAME"));
            itemHolder.nameView.setTextColor(onlineTextColor);
            itemHolder.pathView.setText((String) info.getExtandAttributeValue("KEY_PARENTADDRESS"));
            itemHolder.pathView.setTextColor(onlinePathColor);
            itemHolder.rightIcon.setVisibility(View.GONE);

        } else if (info.getNodeType() == 1) {//分组
            itemHolder.leftIcon.setImageResource(groupIconRes);
            itemHolder.nameView.setText(((GroupInfo) info).getGroupName());
            itemHolder.nameView.setTextColor(onlineTextColor);
            itemHolder.pathView.setText((String) info.getExtandAttributeValue("KEY_PARENTADDRESS"));
            itemHolder.pathView.setTextColor(onlinePathColor);
            itemHolder.rightIcon.setVisibility(View.GONE);

        } else if (info.getNodeType() == 2) {//设备
            DeviceInfo device = (DeviceInfo) info;
            itemHolder.nameView.setText(device.getName());
            // In the VIDEOTALK tree the second line shows the device's call number instead of its
            // parent path.
            if (!TextUtils.equals(treeType, "VIDEOTALK")) {
                itemHolder.pathView.setText((String) info.getExtandAttributeValue("KEY_PARENTADDRESS"));
            } else {
                itemHolder.pathView.setText(device.getCallNumber());
            }
            //门禁设备显示门，在线状态的门禁设备左侧显示为门禁正常图标
            int value = device.getType().getValue();
            // Door controllers are detected by a range check on the DeviceType value, between the
            // BEGIN and END markers inclusive. The video-talk range further down is tested the
            // same way.
            if (DeviceType.DEV_TYPE_DOORCTRL_BEGIN.getValue() <= value
                    && value <= DeviceType.DEV_TYPE_DOORCTRL_END.getValue()) {
                itemHolder.rightIcon.setVisibility(View.VISIBLE);
                if (device.getState() == DeviceInfo.DeviceState.Online) {
                    itemHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_door_device_online);
                    itemHolder.rightIcon.setVisibility(View.VISIBLE);
                    itemHolder.nameView.setTextColor(onlineTextColor);
                    itemHolder.pathView.setTextColor(onlinePathColor);
                } else {
                    itemHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_door_device_offline);
                    // Offline devices get a checkbox only in the FACETREEYTYPE tree. The same rule
                    // comes back for offline devices and channels further down.
                    itemHolder.rightIcon.setVisibility(TextUtils.equals(treeType, "FACETREEYTYPE") ? View.VISIBLE : View.GONE);
                    itemHolder.nameView.setTextColor(offlineTextColor);
                    itemHolder.pathView.setTextColor(offlineTextColor);
                }
            } else if (DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.getValue() <= value
                    && value <= DeviceType.DEV_TYPE_VIDEO_TALK_END.getValue()) {
                if (device.getState() == DeviceInfo.DeviceState.Online) {
                    // Inside the video-talk range, the three VTO variants, the three VTH variants
                    // and VTS each have their own online icon. The offline branch below mirrors
                    // this with offline icons.
                    if (device.getType().getValue() == (DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue())
                            || device.getType().getValue() == (DeviceType.DEV_TYPE_VIDEO_VTO_CONFIRM.getValue())
                            || device.getType().getValue() == (DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue())) {
                        itemHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_vto_online);
                    } else if (device.getType().getValue() == (DeviceType.DEV_TYPE_VIDEO_TALK_VTH.getValue()) || device.getType().getValue() == (DeviceType.DEV_TYPE_VIDEO_VTH_LOCK.getValue())
                            || device.getType().getValue() == (DeviceType.DEV_TYPE_VIDEO_VTH_ANALOG.getValue())) {
                        itemHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_vth_online);
                    } else if (device.getType().getValue() == (DeviceType.DEV_TYPE_VIDEO_VTS.getValue())) {
                        itemHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_vts_online);
                    }
                    itemHolder.rightIcon.setVisibility(View.VISIBLE);
                    itemHolder.nameView.setTextColor(onlineTextColor);
                    itemHolder.pathView.setTextColor(onlinePathColor);
                } else {
                    if (device.getType().getValue() == (DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue())
                            || device.getType().getValue() == (DeviceType.DEV_TYPE_VIDEO_VTO_CONFIRM.getValue())
                            || device.getType().getValue() == (DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue())) {
                        itemHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_vto_offline);
                    } else if (device.getType().getValue() == (DeviceType.DEV_TYPE_VIDEO_TALK_VTH.getValue()) || device.getType().getValue() == (DeviceType.DEV_TYPE_VIDEO_VTH_LOCK.getValue())
                            || device.getType().getValue() == (DeviceType.DEV_TYPE_VIDEO_VTH_ANALOG.getValue())) {
                        itemHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_vth_offline);
                    } else if (device.getType().getValue() == (DeviceType.DEV_TYPE_VIDEO_VTS.getValue())) {
                        itemHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_vts_offline);
                    }
                    itemHolder.rightIcon.setVisibility(TextUtils.equals(treeType, "FACETREEYTYPE") ? View.VISIBLE : View.GONE);
                    itemHolder.nameView.setTextColor(offlineTextColor);
                    itemHolder.pathView.setTextColor(offlineTextColor);
                }
            } else {
                //NVR、IPC等
                if (device.getState() == DeviceInfo.DeviceState.Online) {
                    itemHolder.leftIcon.setImageResource(deviceOnlineIconRes);
                    itemHolder.nameView.setTextColor(onlineTextColor);
                    itemHolder.pathView.setTextColor(onlinePathColor);
                    itemHolder.rightIcon.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.leftIcon.setImageResource(deviceOfflineIconRes);
                    itemHolder.nameView.setTextColor(offlineTextColor);
                    itemHolder.pathView.setTextColor(offlineTextColor);
                    itemHolder.rightIcon.setVisibility(TextUtils.equals(treeType, "FACETREEYTYPE") ? View.VISIBLE : View.GONE);
                }
            }
        } else if (info.getNodeType() == 4) {

            // A load-more row hides both icons and the path line and shows only centred text. Its
            // padding is worked out further down so that the text stays centred.
            itemHolder.leftIcon.setVisibility(View.GONE);
            itemHolder.rightIcon.setVisibility(View.GONE);
            itemHolder.pathView.setVisibility(View.GONE);
            itemHolder.nameView.setText(R.string.organize_load_more);
            itemHolder.nameView.setTextColor(onlineTextColor);
            itemHolder.nameView.setGravity(Gravity.CENTER);
        } else if (info.getNodeType() == 3) {
            ChannelInfo channel = (ChannelInfo) info;
            itemHolder.nameView.setText(channel.getName());
            itemHolder.pathView.setText((String) info.getExtandAttributeValue("KEY_PARENTADDRESS"));
            // needBreak records whether any of the specialised channel branches below ran. When
            // none did, the generic channel fallback at the end is used. The branches run in order
            // and each one overwrites the icon, so for the left icon a door channel beats an alarm
            // input, which beats fisheye, which beats the camera-type icon.
            boolean needBreak = false;
            // Channels with camera input info get an icon chosen by camera type: Normal, HalfSD or
            // any other type. Only this branch and the fallback set the checkbox visibility for
            // channels.
            if (null != channel.getCameraInputInfo()) {
                if (channel.getState() == ChannelInfo.ChannelState.Online) {
                    if (channel.getCameraInputInfo().getCameraType().equals(ChannelInfo.CameraType.Normal)) {
                        itemHolder.leftIcon.setImageResource(channelOnlineIconRes);
                    } else if (channel.getCameraInputInfo().getCameraType().equals(ChannelInfo.CameraType.HalfSD)) {
                        itemHolder.leftIcon.setImageResource(channelHalfSdOnlineIconRes);
                    } else {
                        itemHolder.leftIcon.setImageResource(channelOtherOnlineIconRes);
                    }
                    itemHolder.nameView.setTextColor(onlineTextColor);
                    itemHolder.pathView.setTextColor(onlinePathColor);
                    itemHolder.rightIcon.setVisibility(View.VISIBLE);
                } else {
                    if (channel.getCameraInputInfo().getCameraType().equals(ChannelInfo.CameraType.Normal)) {
                        itemHolder.leftIcon.setImageResource(channelOfflineIconRes);
                    } else if (channel.getCameraInputInfo().getCameraType().equals(ChannelInfo.CameraType.HalfSD)) {
                        itemHolder.leftIcon.setImageResource(channelHalfSdOfflineIconRes);
                    } else {
                        itemHolder.leftIcon.setImageResource(channelOtherOfflineIconRes);
                    }
                    itemHolder.nameView.setTextColor(offlineTextColor);
                    itemHolder.pathView.setTextColor(offlineTextColor);
                    itemHolder.rightIcon.setVisibility(TextUtils.equals(treeType, "FACETREEYTYPE") ? View.VISIBLE : View.GONE);
                }
                needBreak = true;
            }
            // Fisheye is detected by ANDing the capability bitmask with the FishEyeFunction bit.
            // For example, if that bit is 4 and capability is 6, then 6 & 4 = 4, which is not 0,
            // so the fisheye icon is used.
            if ((channel.getCapability() & ChannelInfo.CameraFunction.FishEyeFunction.getValue()) != 0) {
                if (channel.getState() == ChannelInfo.ChannelState.Online) {
                    itemHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_channel_fisheye_online2);
                    itemHolder.nameView.setTextColor(onlineTextColor);
                    itemHolder.pathView.setTextColor(onlinePathColor);
                } else {
                    itemHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_channel_fisheye_offline2);
                    itemHolder.nameView.setTextColor(offlineTextColor);
                    itemHolder.pathView.setTextColor(offlineTextColor);
                }
                needBreak = true;
            }
            alarmInput = false;
            if (channel.getCategory() == ChannelInfo.ChannelCategory.alarmInputChannel) {//报警输入通道
                alarmInput = true;
                if (channel.getState() == ChannelInfo.ChannelState.Online) {
                    itemHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_alarm_input_n);
                    itemHolder.nameView.setTextColor(onlineTextColor);
                    itemHolder.pathView.setTextColor(onlinePathColor);
                } else {
                    itemHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_alarm_input_h);
                    itemHolder.nameView.setTextColor(offlineTextColor);
                    itemHolder.pathView.setTextColor(offlineTextColor);
                }
                needBreak = true;
            }
            // Door-channel icons, which show open or closed and online or offline, are used only
            // in the ALARMDOOR tree. In other trees a door channel falls through to the other
            // branches or to the fallback.
            if (channel.getCategory() == ChannelInfo.ChannelCategory.doorChannel && treeType.equals("ALARMDOOR")) {//门通道
                if (channel.getState() == ChannelInfo.ChannelState.Online) {
                    if (channel.getChannelDoorStatus() == ChannelInfo.ChannelDoorStatus.Open) {
                        itemHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_door_channel_openonline);
                    } else {
                        itemHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_door_channel_closeonline);
                    }
                    itemHolder.nameView.setTextColor(onlineTextColor);
                    itemHolder.pathView.setTextColor(onlinePathColor);
                } else {
                    if (channel.getChannelDoorStatus() == ChannelInfo.ChannelDoorStatus.Open) {
                        itemHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_door_channel_openoffline);
                    } else {
                        itemHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_door_channel_closeoffline);
                    }
                    itemHolder.nameView.setTextColor(offlineTextColor);
                    itemHolder.pathView.setTextColor(offlineTextColor);
                }
                // The door-status label appears only under filter "1" or "2", and only for
                // channels whose sncode is in selectedChannelSncodes. An empty or unknown filter
                // leaves the label as it was reset at the top of the bind.
                if (!TextUtils.isEmpty(doorStatusFilter)) {
                    if (doorStatusFilter.equals("0")) {
                        itemHolder.doorStatusView.setVisibility(View.GONE);
                    } else if (doorStatusFilter.equals("2")) {//置常开
                        if (selectedChannelSncodes.contains(channel.getChnSncode())) {
                            itemHolder.doorStatusView.setText(context.getString(R.string.organize_door_alwaysopen));
                            itemHolder.doorStatusView.setVisibility(View.VISIBLE);
                        } else {
                            itemHolder.doorStatusView.setVisibility(View.GONE);
                        }
                    } else if (doorStatusFilter.equals("1")) {//置常闭
                        if (selectedChannelSncodes.contains(channel.getChnSncode())) {
                            itemHolder.doorStatusView.setText(context.getString(R.string.organize_door_alwaysclose));
                            itemHolder.doorStatusView.setVisibility(View.VISIBLE);
                        } else {
                            itemHolder.doorStatusView.setVisibility(View.GONE);
                        }
                    }
                }
                needBreak = true;
            }
            // The fallback for plain channels: the online or offline channel icon, with the
            // checkbox shown when online and, when offline, only in FACETREEYTYPE.
            if (!needBreak) {
                if (channel.getState() == ChannelInfo.ChannelState.Online) {
                    itemHolder.leftIcon.setImageResource(channelOnlineIconRes);
                    itemHolder.rightIcon.setVisibility(View.VISIBLE);
                    itemHolder.nameView.setTextColor(onlineTextColor);
                    itemHolder.pathView.setTextColor(onlinePathColor);
                } else {
                    itemHolder.leftIcon.setImageResource(channelOfflineIconRes);
                    itemHolder.rightIcon.setVisibility(TextUtils.equals(treeType, "FACETREEYTYPE") ? View.VISIBLE : View.GONE);
                    itemHolder.nameView.setTextColor(offlineTextColor);
                    itemHolder.pathView.setTextColor(offlineTextColor);
                }
            }
        }

        // Per-tree overrides of the checkbox visibility. They run after the node-type rendering,
        // so they win over the visibility chosen above. Tree types not listed here keep what the
        // node-type branches decided.
        if (!TextUtils.isEmpty(treeType)) {
            switch (treeType) {
                // In the favourites tree, every device and channel gets a checkbox whatever its
                // online state.
                case "FAVORITETYPE":
                    if (info.getNodeType() == 3 || info.getNodeType() == 2) {
                        //FAVORITETYPE默认所有通道都可选择
                        itemHolder.rightIcon.setVisibility(View.VISIBLE);
                    }
                    break;
                case "ALARMTYPE":
                    if (info.getNodeType() == 2) {
                        //设备默认可勾选
                        itemHolder.rightIcon.setVisibility(View.VISIBLE);

                    } else if (info.getNodeType() == 3) {
                        itemHolder.rightIcon.setVisibility(View.VISIBLE);
                    }
                    break;
                case "ALARMDOOR":
                    // In the door-alarm tree, online devices and channels show a checkbox only
                    // when the filter is "0" and showAlarmDoorDevices is true. Any other non-empty
                    // filter hides it, and offline nodes always hide it.
                    if (info.getNodeType() == 2 && info instanceof DeviceInfo) {
                        if (((DeviceInfo) info).getState() == DeviceInfo.DeviceState.Online) {
                            if (!TextUtils.isEmpty(doorStatusFilter)) {
                                if (doorStatusFilter.equals("0")) {
                                    if (!showAlarmDoorDevices) {
                                        itemHolder.rightIcon.setVisibility(View.GONE);
                                    } else {
                                        itemHolder.rightIcon.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    itemHolder.rightIcon.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            itemHolder.rightIcon.setVisibility(View.GONE);
                        }

                    } else if (info.getNodeType() == 3 && info instanceof ChannelInfo) {
                        if (((ChannelInfo) info).getState() == ChannelInfo.ChannelState.Online) {
                            if (!TextUtils.isEmpty(doorStatusFilter)) {
                                if (doorStatusFilter.equals("0")) {
                                    if (!showAlarmDoorDevices) {
                                        itemHolder.rightIcon.setVisibility(View.GONE);
                                    } else {
                                        itemHolder.rightIcon.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    itemHolder.rightIcon.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            itemHolder.rightIcon.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "ALARMTYPE_DEVICE":
                    if (info.getNodeType() == 2) {
                        //设备默认可勾选
                        itemHolder.rightIcon.setVisibility(View.VISIBLE);

                    } else if (info.getNodeType() == 3) {
                        itemHolder.rightIcon.setVisibility(View.VISIBLE);
                    }
                    break;
                case "VIDEOANALYSE":
                case "FACERECONGNITION":
                case "FACERECONGNITION_SINGLEMODE":
                    if (info.getNodeType() == 3 || info.getNodeType() == 2) {
                        itemHolder.rightIcon.setVisibility(View.VISIBLE);
                    }
                    break;
                // In the video-talk tree, device checkboxes depend only on videoTalkVisible.
                // Channels keep the visibility the node-type branch gave them.
                case "VIDEOTALK":
                    //设备新增禁用条件
                    if (info.getNodeType() == 2) {
                        if (videoTalkVisible) {
                            itemHolder.rightIcon.setVisibility(View.VISIBLE);
                        } else {
                            itemHolder.rightIcon.setVisibility(View.GONE);
                        }

                    }
                    break;

                // The map and single-playback trees never show checkboxes on devices or channels,
                // so they are picked by row click rather than by toggleSelection.
                case "MAPTYPE":
                case "PLAYBACK":
                    if (info.getNodeType() == 3 || info.getNodeType() == 2) {
                        itemHolder.rightIcon.setVisibility(View.GONE);
                    }
                    break;

                case "FACETREEYTYPE":
                case "MULTIPLEPLAYBACK":
                    if (info.getNodeType() == 3 || info.getNodeType() == 2) {
                        itemHolder.rightIcon.setVisibility(View.VISIBLE);

                    }
                    break;

                case "SINGLEPREVIEWTYPE":
                    if (info.getNodeType() == 3 || info.getNodeType() == 2) {
                        itemHolder.rightIcon.setVisibility(View.GONE);
                    }
                    break;

                // In the preview tree, a device or channel gets a checkbox only while it is
                // online, which replaces the FACETREEYTYPE offline rule applied earlier.
                case "PREVIEWTYPE":
                    if (info.getNodeType() == 2 && info instanceof DeviceInfo) {
                        if (((DeviceInfo) info).getState() == DeviceInfo.DeviceState.Online) {
                            itemHolder.rightIcon.setVisibility(View.VISIBLE);
                        } else {
                            itemHolder.rightIcon.setVisibility(View.GONE);
                        }
                    }
                    if (info.getNodeType() == 3 && info instanceof ChannelInfo) {
                        if (((ChannelInfo) info).getState() == ChannelInfo.ChannelState.Online) {
                            itemHolder.rightIcon.setVisibility(View.VISIBLE);
                        } else {
                            itemHolder.rightIcon.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }

        //保持层级一致长度，层级最多五层
        if (info.getNodeType() == 4) {//加载更多布局内边距：层级一致+条目总长度约束
            // A node without KEY_NODELEVEL is treated as level 1.
            int nodeLevel = info.getExtandAttributeValue("KEY_NODELEVEL") != null ? (int) info.getExtandAttributeValue("KEY_NODELEVEL") : 1;
            int padding = nodeLevel * 10;
            if ((itemHolder.contentLayout.getMeasuredWidth() - padding * 2) < loadMoreTextWidth + 0) {
                padding = (rootView.getMeasuredWidth() - loadMoreTextWidth - 0) / 2;
            }
            itemHolder.contentLayout.setPadding(padding, 0, padding, 0);
        } else {
            //层级六层以上的，只能适配5层
            int nodeLevel = info.getExtandAttributeValue("KEY_NODELEVEL") != null ? (int) info.getExtandAttributeValue("KEY_NODELEVEL") : 1;
            // Indentation is capped at level 5, so rows at level 6 and deeper line up with level
            // 5.
            int realNodeLevel = nodeLevel > 5 ? 5 : nodeLevel;
            int padding = 0;
            if (alarmInput) {
                // The padding is level * 10dp, 7dp narrower for alarm inputs, and rounded by
                // adding 0.5 before truncating. Example at density 2 and level 7: the level is
                // capped to 5, giving 5 * 10 * 2 = 100px, or 100 - 14 = 86px for an alarm input.
                padding = (int) ((realNodeLevel * 10 * density - 7 * density) + 0.5f);
            } else {
                padding = (int) ((realNodeLevel * 10 * density) + 0.5f);
            }
            // Only the left side is padded, so deeper rows shift right but keep their right edge.
            itemHolder.contentLayout.setPadding(padding, 0, 0, 0);
        }


        //统计功能
        itemHolder.statisticsLayout.setVisibility(View.GONE);
        // Online/total statistics exist only for the preview, single-preview and playback trees.
        // Every other tree keeps the layout hidden as set just above.
        if (TextUtils.equals(treeType, "PREVIEWTYPE") || TextUtils.equals(treeType, "SINGLEPREVIEWTYPE") || TextUtils.equals(treeType, "PLAYBACK")) {
            //为每个项加载统计，将统计赋值给holder
            this.onlineCount = 0;
            // Before any load, the counters show 0/0 and the tag is cleared. A recycled holder
            // therefore never shows the previous node's numbers, and a late callback for the old
            // node fails the tag check.
            this.totalCount = 0;
            itemHolder.statisticsLayout.setTag(null);
            itemHolder.onlineCountView.setText("" + onlineCount);
            itemHolder.totalCountView.setText("" + totalCount);

            //logo展示的样式 默认为不展示
            if (info.getNodeType() == 1) {
                itemHolder.statisticsLayout.setVisibility(View.VISIBLE);
            } else if (info.getNodeType() == 2) {
                itemHolder.statisticsLayout.setVisibility(View.VISIBLE);
            } else if (info.getNodeType() == 0) {
                if (null != info.getExtandAttributeValue("KEY_NODELEVEL")) {
                    itemHolder.statisticsLayout.setVisibility(View.VISIBLE);
                }
            } else {
                itemHolder.statisticsLayout.setVisibility(View.GONE);
            }

            itemHolder.onlineCountView.setTextColor(onlineTextColor);
            itemHolder.divisionView.setTextColor(onlinePathColor);
            itemHolder.totalCountView.setTextColor(onlinePathColor);

            //统计信息加载
            if (info.getNodeType() == 0) {
                if (null != info.getExtandAttributeValue("KEY_NODELEVEL")) {
                    int nodeLevel = (int) info.getExtandAttributeValue("KEY_NODELEVEL");
                    if (nodeLevel == 0) {
                        final String uuid = info.getUuid();
                        // The uuid is stored as the layout's tag so that the asynchronous callback
                        // can check the holder still shows this node before it writes.
                        itemHolder.statisticsLayout.setTag(uuid);
                        TreeDataLoader treeDataLoader = TreeDataLoader.getInstance();
                        //加载根目录，所有设备在线/总数
                        treeDataLoader.getStatisticsLoader().loadAllDeviceCount(new BaseHandler() {
                            @Override
                            public void handleBusiness(Message message) {
                                // Only message.what == 1 is handled, with arg1 read as the total
                                // and arg2 as the online count. Any other result leaves the 0/0
                                // placeholders in place.
                                if (message.what == 1) {
                                    //这里更新view中的内容
                                    totalCount = message.arg1;
                                    onlineCount = message.arg2;

                                    //防止view回收时，写入错误的数据
                                    if (TextUtils.equals(uuid, (String) itemHolder.statisticsLayout.getTag())) {
                                        itemHolder.onlineCountView.setText("" + onlineCount);
                                        itemHolder.totalCountView.setText("" + totalCount);
                                    }
                                }
                            }
                        });
                    } else if (nodeLevel == 1) {
                        final String uuid = info.getUuid();
                        itemHolder.statisticsLayout.setTag(uuid);
                        //加载设备组的设备在线情况
                        TreeDataLoader treeDataLoader = TreeDataLoader.getInstance();
                        treeDataLoader.getStatisticsLoader().loadDirDeviceCount(info, new BaseHandler() {
                            @Override
                            public void handleBusiness(Message message) {
                                if (message.what == 1) {
                                    totalCount = message.arg1;
                                    onlineCount = message.arg2;

                                    //防止view回收时，写入错误的数据
                                    if (TextUtils.equals(uuid, (String) itemHolder.statisticsLayout.getTag())) {
                                        itemHolder.onlineCountView.setText("" + onlineCount);
                                        itemHolder.totalCountView.setText("" + totalCount);
                                    }
                                }
                            }
                        });
                    }
                }
            } else if (info.getNodeType() == 1) {
                final String uuid = info.getUuid();
                itemHolder.statisticsLayout.setTag(uuid);
                //加载分组的设备在线情况
                TreeDataLoader treeDataLoader = TreeDataLoader.getInstance();
                // Group counts are requested by the group's uuid, with the fixed arguments 1 and
                // false that the statistics loader defines.
                treeDataLoader.getStatisticsLoader().loadGroupDeviceCount(1, info.getUuid(), false, new BaseHandler() {
                    @Override
                    public void handleBusiness(Message message) {
                        if (message.what == 1) {
                            totalCount = message.arg1;
                            onlineCount = message.arg2;

                            //防止view回收时，写入错误的数据
                            if (TextUtils.equals(uuid, (String) itemHolder.statisticsLayout.getTag())) {
                                itemHolder.onlineCountView.setText("" + onlineCount);
                                itemHolder.totalCountView.setText("" + totalCount);
                            }
                        }
                    }
                });
            } else if (info.getNodeType() == 2) {
                final String uuid = info.getUuid();
                itemHolder.statisticsLayout.setTag(uuid);
                //加载设备的通道在线情况
                TreeDataLoader treeDataLoader = TreeDataLoader.getInstance();
                // A device row counts that device's channels rather than devices, so for a device
                // node the numbers shown are online and total channels.
                treeDataLoader.getStatisticsLoader().loadDeviceChannelCount(info.getUuid(), new BaseHandler() {
                    @Override
                    public void handleBusiness(Message message) {
                        if (message.what == 1) {
                            totalCount = message.arg1;
                            onlineCount = message.arg2;

                            //防止view回收时，写入错误的数据
                            if (TextUtils.equals(uuid, (String) itemHolder.statisticsLayout.getTag())) {
                                itemHolder.onlineCountView.setText("" + onlineCount);
                                itemHolder.totalCountView.setText("" + totalCount);
                            }
                        }
                    }
                });
            }

        }

    }

    /**
     * Read only by the ALARMDOOR checkbox rule in onBindGeneralHolder. Changing it needs a rebind
     * before it shows.
     */
    public void setShowAlarmDoorDevices(boolean showAlarmDoorDevices) {
        this.showAlarmDoorDevices = showAlarmDoorDevices;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    /**
     * Entry point for a checkbox tap. A device selects or deselects its channels through
     * selectDeviceChannels, and a channel goes through selectChannel. Going past maxSelectCount is
     * reported as maxSelectCount + 1 and changes nothing further. selectionListener must be set,
     * because it is called on every path.
     */
    public void toggleSelection(DataInfo ori_data) {
        // In the VIDEOTALK and ALARMTYPE_DEVICE trees, a device is toggled as a single item: only
        // its own flag and its place in selectedItems change, and its channels are not touched.
        // Keeping the other flags consistent is left to the caller.
        boolean isCustomChannelType = treeType.equals("VIDEOTALK") || treeType.equals("ALARMTYPE_DEVICE");
        if (isCustomChannelType && ori_data.getNodeType() == 2) {
            //这部分类型树结构采用其他逻辑处理，单独处理
            //需要外部保证其他勾选项的状态
            if (ori_data.getExtandAttributeValue(keyPrefix + "KEY_ISCHECKED") == null) {
                ori_data.setExtandAttributeValue(keyPrefix + "KEY_ISCHECKED", true);
                if (!selectedItems.contains(ori_data)) {
                    selectedItems.add(ori_data);
                }
            } else {
                boolean isChecked = !(boolean) ori_data.getExtandAttributeValue(keyPrefix + "KEY_ISCHECKED");
                ori_data.setExtandAttributeValue(keyPrefix + "KEY_ISCHECKED", isChecked);
                if (isChecked) {
                    if (!selectedItems.contains(ori_data)) {
                        selectedItems.add(ori_data);
                    }
                } else {
                    // remove relies on DataInfo equality, so an equal object that is not the same
                    // instance would also be removed.
                    selectedItems.remove(ori_data);
                }

            }
            notifyDataSetChanged();
            selectionListener.onPositionChanged(selectedItems.size());
            return;
        }
        DataInfo info = ori_data;
        //筛选通道类型
        List<ChannelInfo.ChannelCategory> channelCategories = new ArrayList<>();
        // Channel categories that count as selectable in each tree. They are used only on the
        // default lookup path in selectDeviceChannels, where channels are listed by category.
        switch (treeType) {
            case "ALARMTYPE":
            case "ALARMTYPE_DEVICE":
                //所有类型（包括所有输入，输出通道）
                channelCategories.add(ChannelInfo.ChannelCategory.videoInputChannel);
                channelCategories.add(ChannelInfo.ChannelCategory.videoOutputChannel);
                channelCategories.add(ChannelInfo.ChannelCategory.alarmInputChannel);
                channelCategories.add(ChannelInfo.ChannelCategory.alarmOutputChannel);
                channelCategories.add(ChannelInfo.ChannelCategory.doorChannel);
                channelCategories.add(ChannelInfo.ChannelCategory.picInputChannel);
                channelCategories.add(ChannelInfo.ChannelCategory.mixInputChannel);
                break;

            case "ALARMDOOR":
                channelCategories.add(ChannelInfo.ChannelCategory.doorChannel);
                break;
            default:
                channelCategories.add(ChannelInfo.ChannelCategory.videoInputChannel);
                channelCategories.add(ChannelInfo.ChannelCategory.mixInputChannel);
                channelCategories.add(ChannelInfo.ChannelCategory.picInputChannel);
                break;
        }
        //判断是否有选中标识
        if (info.getExtandAttributeValue(keyPrefix + "KEY_ISCHECKED") == null) {
            if (info.getNodeType() == 2) {
                // The favourites, video-analyse, both face-recognition and alarm trees are exempt
                // from maxSelectCount here. The same exemption list is repeated in each limit
                // check below.
                if (!treeType.equals("FAVORITETYPE") && !treeType.equals("VIDEOANALYSE") && !treeType.equals("FACERECONGNITION") && !treeType.equals("FACERECONGNITION_SINGLEMODE") && !treeType.equals("ALARMTYPE")) {
                    //单通道限制，如果已经到达最大数，再选需要提示超过限制
                    if (selectedItems.size() == maxSelectCount && (info.getExtandAttributeValue(keyPrefix + "KEY_ISCHECKED") == null || (!(boolean) info.getExtandAttributeValue(keyPrefix + "KEY_ISCHECKED")))) {
                        selectionListener.onPositionChanged(maxSelectCount + 1);
                        return;
                    }
                }
                // Under FACERECONGNITION_SINGLEMODE this first drops selections that belong to any
                // other device, which keeps the selection on a single device. Other trees are
                // unaffected.
                clearOtherDeviceSelections(info);

                // The device flag is not set here. selectDeviceChannels sets it only once every
                // online channel has ended up checked.
                selectDeviceChannels(info, channelCategories, true);

            } else if (info.getNodeType() == 3) {
                boolean overflow = false;
                if (!treeType.equals("FAVORITETYPE")
                        && !treeType.equals("VIDEOANALYSE")
                        && !treeType.equals("FACERECONGNITION")
                        && !treeType.equals("FACERECONGNITION_SINGLEMODE")
                        && !treeType.equals("ALARMTYPE")) {
                    if (selectedItems.size() == maxSelectCount) {
                        overflow = true;
                    }
                }
                if (overflow) {
                    //如果超出限制，提示发生变化
                    selectionListener.onPositionChanged(maxSelectCount + 1);
                    return;
                }
                clearOtherDeviceSelections(info);
                // The flag is set before selectChannel runs, so that selectChannel's device
                // roll-up sees this channel as checked. If the channel turns out to be a
                // duplicate, selectChannel resets the flag.
                info.setExtandAttributeValue(keyPrefix + "KEY_ISCHECKED", true);
                selectChannel((ChannelInfo) info, true, null);
            }
        } else {
            if (info.getNodeType() == 2) {
                boolean overflow = false;
                if (!treeType.equals("FAVORITETYPE") && !treeType.equals("VIDEOANALYSE") && !treeType.equals("FACERECONGNITION") && !treeType.equals("FACERECONGNITION_SINGLEMODE") && !treeType.equals("ALARMTYPE")) {
                    //单通道限制，如果已经到达最大数，再选需要提示超过限制
                    if (selectedItems.size() == maxSelectCount && (info.getExtandAttributeValue(keyPrefix + "KEY_ISCHECKED") == null || (!(boolean) info.getExtandAttributeValue(keyPrefix + "KEY_ISCHECKED")))) {
                        overflow = true;
                    }
                }
                if (overflow) {
                    //如果超出限制，提示发生变化
                    selectionListener.onPositionChanged(maxSelectCount + 1);

                    return;
                }
                clearOtherDeviceSelections(info);
                // Deselecting a checked device clears the flag of each of its channels. Selecting
                // an unchecked device adds channels until the limit stops it.
                selectDeviceChannels(info, channelCategories, !(boolean) info.getExtandAttributeValue(keyPrefix + "KEY_ISCHECKED"));


            } else if (info.getNodeType() == 3) {
                boolean overflow = false;
                // The limit applies only when this channel is currently unchecked, so deselecting
                // is always allowed even at the cap.
                if (selectedItems.size() == maxSelectCount && !(boolean) info.getExtandAttributeValue(keyPrefix + "KEY_ISCHECKED") && (!treeType.equals("FAVORITETYPE") && !treeType.equals("VIDEOANALYSE") && !treeType.equals("FACERECONGNITION") && !treeType.equals("FACERECONGNITION_SINGLEMODE") && !treeType.equals("ALARMTYPE"))) {
                    overflow = true;
                }
                if (overflow) {
                    //如果超出限制，提示发生变化
                    selectionListener.onPositionChanged(maxSelectCount + 1);
                    return;
                }
                clearOtherDeviceSelections(info);
                // The flag is flipped before selectChannel reads it back, so selectChannel
                // receives the new state.
                info.setExtandAttributeValue(keyPrefix + "KEY_ISCHECKED", !(boolean) info.getExtandAttributeValue(keyPrefix + "KEY_ISCHECKED"));
                selectChannel((ChannelInfo) info, (boolean) info.getExtandAttributeValue(keyPrefix + "KEY_ISCHECKED"), (String) info.getExtandAttributeValue("KEY_PARENTID"));
            }
        }
        // Selecting or deselecting a device changes flags on many rows, and a channel change can
        // change its parent device's flag, so every row is redrawn instead of a single item.
        notifyDataSetChanged();
        selectionListener.onPositionChanged(selectedItems.size());
    }

    /**
     * Returns the live list rather than a copy, so callers that modify it change the adapter's
     * selection directly.
     */
    public List<DataInfo> getSelectedItems() {
        return selectedItems;
    }

    /**
     * 清除上一个设备相关选中信息
     */
    private void clearOtherDeviceSelections(DataInfo info) {
        if (treeType.equals("FACERECONGNITION_SINGLEMODE")) {
            String uuid = "";
            String lastUuid = "";
            if (info instanceof DeviceInfo) {
                uuid = info.getUuid();
            } else if (info instanceof ChannelInfo) {
                uuid = ((ChannelInfo) info).getDeviceUuid();
            }
            //清除已有勾选其他设备信息
            for (int i = selectedItems.size() - 1; i >= 0; i--) {
                DataInfo info_select = selectedItems.get(i);
                if (info_select instanceof ChannelInfo) {
                    ChannelInfo channelInfo = (ChannelInfo) info_select;
                    if (!TextUtils.equals(channelInfo.getDeviceUuid(), uuid)) {
                        info_select.setExtandAttributeValue(keyPrefix + "KEY_ISCHECKED", false);
                        selectedItems.remove(i);
                        lastUuid = channelInfo.getDeviceUuid();
                    }
                } else if (info_select instanceof DeviceInfo) {
                    if (!TextUtils.equals(info_select.getUuid(), uuid)) {
                        info_select.setExtandAttributeValue(keyPrefix + "KEY_ISCHECKED", false);
                        selectedItems.remove(i);
                        lastUuid = info_select.getUuid();
                    }
                }
            }
            // The device record of the last removed entry is looked up again and unchecked, so
            // that device's own row stops showing as checked. A BusinessException from the lookup
            // is only printed.
            try {
                DataInfo infoInfo = DeviceModuleProxy.getInstance().getDevice(lastUuid);
                if (infoInfo != null) {
                    infoInfo.setExtandAttributeValue(keyPrefix + "KEY_ISCHECKED", false);
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a device's channels to selectedItems or removes them, and keeps the device's own flag
     * in step. On uncheck the device flag is cleared at once. On check it is set only at the end,
     * and only if every online channel is then checked.
     */
    private void selectDeviceChannels(DataInfo item, List<ChannelInfo.ChannelCategory> channelCategories, boolean isChecked) {
        if(!isChecked){
            item.setExtandAttributeValue(keyPrefix + "KEY_ISCHECKED", isChecked);
        }
        //设置下级通道的选中标识
        try {
            List<? extends DataInfo> channelList = null;
            // Channels come from a custom tree for the alarm and analysis trees, keyed by
            // customTreeKey when it is set, otherwise by defaultChannelTree or treeType. All other
            // trees list the device's channels filtered by category.
            switch (treeType) {
                case "ALARMTYPE":
                case "ALARMTYPE_DEVICE":
                    if (TextUtils.isEmpty(customTreeKey)) {
                        channelList = GroupModuleProxy.getInstance().getCustomTreeChannelListOfDev(defaultChannelTree, item.getUuid());
                    } else {
                        channelList = GroupModuleProxy.getInstance().getCustomTreeChannelListOfDev(customTreeKey, item.getUuid());
                    }
                    break;
                case "VIDEOANALYSE":
                case "FACERECONGNITION":
                case "FACERECONGNITION_SINGLEMODE":
                case "FACETREEYTYPE":
                    String treeTypeKey = treeType;
                    if (!TextUtils.isEmpty(customTreeKey)) {
                        treeTypeKey = customTreeKey;
                    }
                    channelList = GroupModuleProxy.getInstance().getCustomTreeChannelListOfDev(treeTypeKey, item.getUuid());
                    break;

                default:
                    channelList = ChannelModuleProxy.getInstance().getChannelListByCategory(item.getUuid(), channelCategories);
                    break;

            }
            if (channelList != null) {
                //计算当前设备在线通道个数
                int sumNum = 0;
                if(isChecked){
                    for (DataInfo data : channelList) {
                        if(data!=null){
                            ChannelInfo channelInfo=(ChannelInfo)data;
                            if(channelInfo.getState() == ChannelInfo.ChannelState.Online){
                                sumNum+=1;
                            }
                        }
                    }
                }
                boolean isAlreadyToast = false;
                // The label lets the inner loops skip straight to the next channel of the device.
                FOR:for (DataInfo data : channelList) {
                    if (isChecked) {
                        boolean needContinue = false;
                        // A channel whose sncode is already in selectedItems with
                        // KEY_FAVORITECHANNEL set to true is skipped and keeps its current flag.
                        // Only one toast is shown per call, however many channels are skipped this
                        // way.
                        for (DataInfo dataInfo : selectedItems) {
                            if (((ChannelInfo) dataInfo).getChnSncode().equals(((ChannelInfo) data).getChnSncode())) {
                                if (null != dataInfo.getExtandAttributeValue("KEY_FAVORITECHANNEL") &&
                                        (boolean) dataInfo.getExtandAttributeValue("KEY_FAVORITECHANNEL")) {
                                    if (!isAlreadyToast) {
                                        Toast.makeText(context, R.string.organize_channel_has_select, Toast.LENGTH_SHORT).show();
                                        isAlreadyToast = true;
                                    }
                                    needContinue = true;
                                }
                            }
                        }
                        if (needContinue) {
                            continue FOR;
                        }
                    }
                    if (isChecked) {
                        ChannelInfo channelInfo = (ChannelInfo) data;
                        // Channels that are already checked are skipped, so checking a device a
                        // second time adds no duplicates.
                        if (channelInfo.getExtandAttributeValue(keyPrefix + "KEY_ISCHECKED") != null && (boolean) channelInfo.getExtandAttributeValue(keyPrefix + "KEY_ISCHECKED")) {
                            continue FOR;
                        } else {
                            //先搜索下已有的列表，有超过的则立马提示,并不新加
                            if (selectedItems.size() == maxSelectCount && !treeType.equals("FAVORITETYPE") && !treeType.equals("VIDEOANALYSE") && !treeType.equals("FACERECONGNITION") && !treeType.equals("FACERECONGNITION_SINGLEMODE") && !treeType.equals("ALARMTYPE_DEVICE")&& !treeType.equals("ALARMTYPE")) {
                                //如果超出限制，提示发生变化
                                //如果在线通道都已选中，那么需要保持设备选中
                                int currentDeviceSelectedNum=0;
                                for(DataInfo info:channelList){
                                    if(info!=null){
                                        ChannelInfo channelInfo1=(ChannelInfo) info;
                                        if(channelInfo1.getState() == ChannelInfo.ChannelState.Online&& channelInfo1.getExtandAttributeValue(keyPrefix+"KEY_ISCHECKED")!=null
                                                && (boolean) channelInfo1.getExtandAttributeValue(keyPrefix+"KEY_ISCHECKED"))
                                            currentDeviceSelectedNum+=1;
                                    }
                                }
                                if(sumNum==currentDeviceSelectedNum){
                                    item.setExtandAttributeValue(keyPrefix+ "KEY_ISCHECKED", isChecked);
                                }
                                selectionListener.onPositionChanged(maxSelectCount + 1);
                                return;
                            }
                            if (!selectedItems.contains(channelInfo)) {
                                //只有在线状态，或者部分树类型支持离线通道的选中
                                if (channelInfo.getState() == ChannelInfo.ChannelState.Online || treeType.equals("FAVORITETYPE")
                                        || treeType.equals("VIDEOANALYSE") || treeType.equals("FACERECONGNITION") || treeType.equals("FACETREEYTYPE") || treeType.equals("MULTIPLEPLAYBACK") || treeType.equals("FACERECONGNITION_SINGLEMODE")
                                        || treeType.equals("ALARMTYPE_DEVICE")|| treeType.equals("ALARMTYPE")) {
                                    // Under the CROSSSTATISTIC key, only channels with the
                                    // CrossStatistic capability bit are added.
                                    if (!TextUtils.isEmpty(customTreeKey) && customTreeKey.equals("CROSSSTATISTIC")) {
                                        if ((channelInfo.getCapability() & ChannelInfo.CameraFunction.CrossStatistic.getValue()) != 0) {
                                            selectedItems.add(channelInfo);
                                        }
                                    } else {
                                        selectedItems.add(channelInfo);

                                    }
                                }
                            }
                        }
                    } else {
                        selectedItems.remove(data);
                    }
                    ((ChannelInfo) data).setExtandAttributeValue(keyPrefix + "KEY_ISCHECKED", isChecked);
                }
                // Worked case: a device has 4 channels, 3 of them online. If all 3 online channels
                // are now checked, the count is 3, which equals sumNum, so the device becomes
                // checked. The offline channel's flag does not matter.
                if(isChecked){
                    int currentDeviceSelectedNum=0;
                    for(DataInfo info:channelList){
                        if(info!=null){
                            ChannelInfo channelInfo1=(ChannelInfo) info;
                            if(channelInfo1.getState() == ChannelInfo.ChannelState.Online&& channelInfo1.getExtandAttributeValue(keyPrefix+"KEY_ISCHECKED")!=null
                                    && (boolean) channelInfo1.getExtandAttributeValue(keyPrefix+"KEY_ISCHECKED"))
                                currentDeviceSelectedNum+=1;
                        }
                    }
                    if(sumNum==currentDeviceSelectedNum){
                        item.setExtandAttributeValue(keyPrefix + "KEY_ISCHECKED", isChecked);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a channel to selectedItems or removes it, then recomputes whether its parent device
     * counts as checked, using the same channel source that selectDeviceChannels uses for this
     * tree.
     */
    public void selectChannel(ChannelInfo channel, boolean isChecked, String devBaseUuid) {
        //添加/删除记录
        if (isChecked) {
            //判断是否已经有相同通道添加到选择列表中
            for (DataInfo dataInfo : selectedItems) {
                if (dataInfo instanceof ChannelInfo && ((ChannelInfo) dataInfo).getChnSncode().equals(channel.getChnSncode())) {
                    Toast.makeText(context, R.string.organize_channel_has_select, Toast.LENGTH_SHORT).show();
                    channel.setExtandAttributeValue(keyPrefix + "KEY_ISCHECKED", false);
                    return;
                }
            }
            selectedItems.add(channel);
        } else {
            selectedItems.remove(channel);
        }
        //更新父级设备的选中标识
        try {
            // The parent device is found from the channel's uuid. If it cannot be found, the
            // access below throws and is caught at the end.
            DataInfo deViceInfo = ChannelModuleProxy.getInstance().getDevicByChnlID(channel.getUuid());
            List<? extends DataInfo> channelList = null;
            List<ChannelInfo.ChannelCategory> channelCategories = new ArrayList<>();

            switch (treeType) {
                case "ALARMTYPE":
                case "ALARMTYPE_DEVICE":
                    //所有类型（包括所有输入，输出通道）
                    channelCategories.add(ChannelInfo.ChannelCategory.videoInputChannel);
                    channelCategories.add(ChannelInfo.ChannelCategory.videoOutputChannel);
                    channelCategories.add(ChannelInfo.ChannelCategory.alarmInputChannel);
                    channelCategories.add(ChannelInfo.ChannelCategory.alarmOutputChannel);
                    channelCategories.add(ChannelInfo.ChannelCategory.doorChannel);
                    channelCategories.add(ChannelInfo.ChannelCategory.picInputChannel);
                    channelCategories.add(ChannelInfo.ChannelCategory.mixInputChannel);
                    break;

                case "ALARMDOOR":
                    channelCategories.add(ChannelInfo.ChannelCategory.doorChannel);
                    break;
                default:
                    channelCategories.add(ChannelInfo.ChannelCategory.videoInputChannel);
                    channelCategories.add(ChannelInfo.ChannelCategory.mixInputChannel);
                    channelCategories.add(ChannelInfo.ChannelCategory.picInputChannel);
                    break;
            }
            switch (treeType) {
                case "ALARMTYPE":
                case "ALARMTYPE_DEVICE":
                    if (TextUtils.isEmpty(customTreeKey)) {
                        channelList = GroupModuleProxy.getInstance().getCustomTreeChannelListOfDev(defaultChannelTree, deViceInfo.getUuid());
                    } else {
                        channelList = GroupModuleProxy.getInstance().getCustomTreeChannelListOfDev(customTreeKey, deViceInfo.getUuid());
                    }
                    break;
                case "VIDEOANALYSE":
                case "FACERECONGNITION":
                case "FACERECONGNITION_SINGLEMODE":
                case "FACETREEYTYPE":
                    String treeTypeKey = treeType;
                    if (!TextUtils.isEmpty(customTreeKey)) {
                        treeTypeKey = customTreeKey;
                    }
                    channelList = GroupModuleProxy.getInstance().getCustomTreeChannelListOfDev(treeTypeKey, deViceInfo.getUuid());
                    break;

                default:
                    channelList = ChannelModuleProxy.getInstance().getChannelListByCategory(deViceInfo.getUuid(), channelCategories);
                    break;

            }
            // When checking, the device starts as checked. Any channel whose flag is false
            // unchecks it and stops the scan. A channel with no flag also unchecks it but the scan
            // goes on. Example: flags [true, null, true] leave the device unchecked.
            if (isChecked) {
                deViceInfo.setExtandAttributeValue(keyPrefix+"KEY_ISCHECKED", true);
                if (channelList != null) {
                    for (DataInfo dataInfo : channelList) {
                        if (dataInfo.getExtandAttributeValue(keyPrefix+"KEY_ISCHECKED") != null) {
                            if (!(boolean) dataInfo.getExtandAttributeValue(keyPrefix+"KEY_ISCHECKED")) {
                                deViceInfo.setExtandAttributeValue(keyPrefix+"KEY_ISCHECKED", false);
                                return;
                            }
                        } else {
                            deViceInfo.setExtandAttributeValue(keyPrefix+"KEY_ISCHECKED", false);
                        }
                    }
                }
            } else {
                // Unchecking any single channel always unchecks its parent device.
                deViceInfo.setExtandAttributeValue(keyPrefix+"KEY_ISCHECKED", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The width comes from getTextBounds in the view's paint, in pixels. It is measured only while
     * loadMoreTextWidth is still negative, so a later change to text size or locale is not picked
     * up.
     */
    private void measureLoadMoreWidth(TextView loadMoreTextView) {
        if (loadMoreTextWidth < 0) {
            Rect bounds = new Rect();
            String loadMore = context.getString(R.string.organize_load_more);
            loadMoreTextView.getPaint().getTextBounds(loadMore, 0, loadMore.length(), bounds);
            loadMoreTextWidth = bounds.width();//约束条目总长度，最小保持居中显示
        }
    }

    public void setTreeCallback(TreeCallback callback) {
    }

    public void setSelectionListener(ChannelPositionListener listener) {
        selectionListener = listener;
    }

    public void setOrganizeCompleteListener(OrganizTreeCompleteInterface organizeCompleteListener) {
    }

    public void setCustomTreeKey(String customTreeKey) {
        this.customTreeKey = customTreeKey;
    }

    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    public void setDefaultChannelTree(String defaultChannelTree) {
        this.defaultChannelTree = defaultChannelTree;
    }

    /**
     * The values that onBindGeneralHolder understands are "0", "1" and "2". Rows pick up the
     * change only on their next bind.
     */
    public void setDoorStatusFilter(String doorStatusFilter) {
        this.doorStatusFilter = doorStatusFilter;
    }

    public void setChannelOnlineIconRes(int channelOnlineIconRes) {
        this.channelOnlineIconRes = channelOnlineIconRes;
    }

    public void setChannelOfflineIconRes(int channelOfflineIconRes) {
        this.channelOfflineIconRes = channelOfflineIconRes;
    }

    /**
     * Returns the live list, so adding or removing sncodes changes which door channels show their
     * status label on the next bind.
     */
    public List<String> getSelectedChannelSncodes() {
        return selectedChannelSncodes;
    }

    public void setVideoTalkVisible(boolean videoTalkVisible) {
        this.videoTalkVisible = videoTalkVisible;
    }

    public void setSelectedChannelSncodes(List<String> selectedChannelSncodes) {
        this.selectedChannelSncodes = selectedChannelSncodes;
    }

    public void setChannelHalfSdOfflineIconRes(int channelHalfSdOfflineIconRes) {
        this.channelHalfSdOfflineIconRes = channelHalfSdOfflineIconRes;
    }

    /**
     * Looks up each child view of item_grouptree once, when the view is inflated. A recycled
     * holder reuses these references, which is why onBindGeneralHolder resets visibility and
     * gravity on every bind.
     */
    class ItemHolder extends BaseViewHolder {
        private LinearLayout contentLayout;
        private ImageView leftIcon;
        private ImageView rightIcon;
        private TextView nameView;
        private TextView pathView;
        private ImageView lineView;
        private LinearLayout statisticsLayout;
        private TextView onlineCountView;
        private TextView divisionView;
        private TextView totalCountView;
        private TextView doorStatusView;

        public ItemHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.lly_content);
            leftIcon = itemView.findViewById(R.id.iv_left);
            rightIcon = itemView.findViewById(R.id.iv_right);
            nameView = itemView.findViewById(R.id.txt_name);
            pathView = itemView.findViewById(R.id.txt_path);
            lineView = itemView.findViewById(R.id.iv_line);
            statisticsLayout = itemView.findViewById(R.id.lly_statistics);
            onlineCountView = itemView.findViewById(R.id.txt_online);
            divisionView = itemView.findViewById(R.id.txt_div);
            totalCountView = itemView.findViewById(R.id.txt_total);
            doorStatusView = itemView.findViewById(R.id.txt_door_status);

        }
    }

}
