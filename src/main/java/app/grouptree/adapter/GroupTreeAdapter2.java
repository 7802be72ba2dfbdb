/*
 * Binds channel and device search results into RecyclerView rows, each with an icon, a
 * keyword-highlighted title, a group-path subtitle and a check mark. The mode string from the
 * constructor picks which rows show the check mark and which taps are forwarded to the
 * DataInfoListener. The adapter never writes the checked flag: it reads extraKeyPrefix +
 * "KEY_ISCHECKED" on each bind and calls notifyDataSetChanged after forwarding. Icons and colors
 * come from the setters, and subtitles come from the group and device module singletons during
 * binding. Row taps go to the inherited click listener together with the row position.
 */
package app.grouptree.adapter;

import app.channel.listener.DataInfoListener;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.GroupPathUtil;

public class GroupTreeAdapter2 extends BaseRecyclerAdapter {

    private String keyword = "";
    private String extraKeyPrefix = "";
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied: changes the caller makes to this list show after
     * notifyDataSetChanged, and getItems returns this same list.
     */
    private List<DataInfo> items;
    private int halfSdIconRes;
    private int defaultCameraIconRes;
    private int ptzIconRes;
    /**
     * Set to the holder being bound at the start of each onBindGeneralHolder, so it refers to the
     * right row only during that call. The click handlers do not read it.
     */
    private ViewHolder viewHolder;
    private int checkIconRes;
    /**
     * Compared by exact string equality in every visibility and tap decision, so it must not be
     * null. A mode named nowhere leaves check marks hidden and their taps ignored.
     */
    private String mode;
    private boolean showCheckBox=false;
    private int onlineTextColor;
    private int onlineSubTextColor;
    private int offlineTextColor;
    private int backgroundColor;

    /**
     * Receives the channel or device whose check mark was tapped, but only in the modes the click
     * handlers list.
     */
    private DataInfoListener listener;

    public GroupTreeAdapter2(Context context,String mode,List<DataInfo> items,List<ChannelInfo> allLs) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mode =mode;
        this.items = items;
    }
    public void setHalfSdIconRes(int halfSdIconRes) {
        this.halfSdIconRes = halfSdIconRes;
    }
    public void setDefaultIconRes(int defaultCameraIconRes) {
        this.defaultCameraIconRes = defaultCameraIconRes;
    }
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setPtzIconRes(int ptzIconRes) {
        this.ptzIconRes = ptzIconRes;
    }

    /**
     * Builds a row in three stages. First the mode sets check-mark visibility. Then a channel or
     * device branch, picked by node type, sets icon, title, subtitle, colors, checked state and
     * tap handler. Last comes the row click. Null items, and items of any other node type, get
     * only the first and last stages plus the divider color and check icon.
     */
    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder, final int position) {
        viewHolder = (ViewHolder) holder;
        final DataInfo info = items.get(position);
        // First pass at check-mark visibility: visible only for these eight modes. VIDEOTALK then
        // follows showCheckBox, and PREVIEWTYPE is decided per channel by online state, so device
        // rows in PREVIEWTYPE keep the mark hidden.
        if(mode.equals("FAVORITETYPE")||mode.equals("VIDEOANALYSE")||mode.equals("FACERECONGNITION")||mode.equals("MULTIPLEPLAYBACK")||mode.equals("FACETREEYTYPE")||mode.equals("FACERECONGNITION_SINGLEMODE")||mode.equals("ALARMTYPE_DEVICE")||mode.equals("ALARMTYPE")){
            viewHolder.checkView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.checkView.setVisibility(View.GONE);
        }
        if(mode.equals("VIDEOTALK")){
            if(!showCheckBox){
                viewHolder.checkView.setVisibility(View.GONE);
            }else {
                viewHolder.checkView.setVisibility(View.VISIBLE);

            }
        }
        viewHolder.divider.setBackgroundColor(backgroundColor);// 设置分割线颜色
        // Visibility and images are set on every bind because rows are recycled and may still
        // carry another item's state.
        viewHolder.checkView.setImageResource(checkIconRes);
        // 1. 设置图标

        if (info != null && info.getNodeType() == 3) {
            // Node type 3 is cast straight to ChannelInfo, so any item reporting that type must be
            // a ChannelInfo.
            final ChannelInfo channel = (ChannelInfo) info;
            // 替换监控设备类型图标
            boolean iconReplace = false;
            // Icon choice is a chain where later checks overwrite earlier ones: camera type first,
            // then the fisheye capability bit, then the alarm-input and door categories. An
            // alarm-input channel that also has camera input info therefore ends with the
            // alarm-input icon.
            if (channel.getCameraInputInfo() != null) {
                if (channel.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.CameraPtz) {
                    viewHolder.iconView.setImageResource(ptzIconRes);
                } else if (channel.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.HalfSD) {
                    viewHolder.iconView.setImageResource(halfSdIconRes);
                } else {
                    viewHolder.iconView.setImageResource(defaultCameraIconRes);
                }
                iconReplace = true;
            }
            // Capability is a bit mask. ANDing it with the fisheye value is nonzero only when that
            // bit is set, whatever other bits are present.
            if ((channel.getCapability() & ChannelInfo.CameraFunction.FishEyeFunction.getValue()) != 0) {
                viewHolder.iconView.setImageResource(R.drawable.selector_grouptree_channel_fisheye2);
            }
            if (channel.getCategory() == ChannelInfo.ChannelCategory.alarmInputChannel) {
                // Alarm-input and door channels get separate online and offline images instead of
                // relying on the selected state set below.
                if (channel.getState() == ChannelInfo.ChannelState.Online) {
                    viewHolder.iconView.setImageResource(R.mipmap.icon_grouptree_alarm_input_n);
                } else {
                    viewHolder.iconView.setImageResource(R.mipmap.icon_grouptree_alarm_input_h);
                }
                iconReplace = true;
            }
            if (channel.getCategory() == ChannelInfo.ChannelCategory.doorChannel) {
                if (channel.getState() == ChannelInfo.ChannelState.Online) {
                    viewHolder.iconView.setImageResource(R.mipmap.icon_grouptree_door_channel_closeonline);
                } else {
                    viewHolder.iconView.setImageResource(R.mipmap.icon_grouptree_door_channel_closeoffline);
                }
                iconReplace = true;
            }
            // Reached when the channel has no camera input info and is neither alarm input nor
            // door.
            if (iconReplace == false) {
                viewHolder.iconView.setImageResource(defaultCameraIconRes);
            }
            // Selected state carries online status, so state-aware drawables such as the fisheye
            // selector can show either look.
            viewHolder.iconView.setSelected(channel.getState() == ChannelInfo.ChannelState.Online);
            viewHolder.titleView.setText(highlightKeyword(channel.getName(), keyword));
            // A missing flag counts as unchecked, so unlike CheckableChannelAdapter these items
            // need not carry the flag.
            if (channel.getExtandAttributeValue(extraKeyPrefix + "KEY_ISCHECKED") != null) {
                viewHolder.checkView.setSelected((boolean) channel.getExtandAttributeValue(extraKeyPrefix + "KEY_ISCHECKED"));
            } else {
                viewHolder.checkView.setSelected(false);
            }
            viewHolder.checkView.getParent().requestDisallowInterceptTouchEvent(true);
            // Runs after the mode-based pass, so it has the final say for PREVIEWTYPE channel
            // rows.
            if(mode.equals("PREVIEWTYPE")){
                // 预览页面设置在线才能选择
                if (channel.getState() == ChannelInfo.ChannelState.Online) {
                    viewHolder.checkView.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.checkView.setVisibility(View.GONE);
                }
            }
            viewHolder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each listed mode forwards the channel and redraws, even with no listener
                    // set. The shown state changes only if the listener updates the flag, since
                    // the rebind reads it back. VIDEOTALK and ALARMTYPE_DEVICE have no case, so a
                    // channel check-mark tap does nothing in those modes.
                    switch (mode){
                        case "PREVIEWTYPE":
                            if(listener!=null){
                                listener.onDataInfoReceived(channel);
                            }
                            notifyDataSetChanged();
                            break;
                        case "FAVORITETYPE":
                            if(listener!=null){
                                listener.onDataInfoReceived(channel);
                            }
                            notifyDataSetChanged();
                            break;
                        case "VIDEOANALYSE":
                        case "FACERECONGNITION":
                        case "FACERECONGNITION_SINGLEMODE":
                        case "ALARMTYPE":
                            if(listener!=null){
                                listener.onDataInfoReceived(channel);
                            }
                            notifyDataSetChanged();
                            break;
                        case "MULTIPLEPLAYBACK":
                            if(listener!=null){
                                listener.onDataInfoReceived(channel);
                            }
                            notifyDataSetChanged();
                            break;
                        case "FACETREEYTYPE":
                            if(listener!=null){
                                listener.onDataInfoReceived(channel);
                            }
                            notifyDataSetChanged();
                            break;
                    }

                }
            });


            // Online uses separate title and subtitle colors; offline uses one color for both.
            if (channel.getState() == ChannelInfo.ChannelState.Online) {
                viewHolder.titleView.setTextColor(onlineTextColor);
                viewHolder.subtitleView.setTextColor(onlineSubTextColor);
            } else {
                viewHolder.titleView.setTextColor(offlineTextColor);
                viewHolder.subtitleView.setTextColor(offlineTextColor);
            }

            // Read on every bind, so the subtitle follows the current setting. With device nodes
            // shown it is "group path>device name": path P and device name D give "P>D". Otherwise
            // it is the channel's own group path, looked up by getChnSncode().
            boolean showDevice = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
            try {
                if (showDevice){
                    // If a lookup throws BusinessException, the error is logged and the
                    // subtitle is cleared.
                    DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDevice(channel.getDeviceUuid());
                    viewHolder.subtitleView.setText(String.format("%s>%s",
                            GroupPathUtil.joinPath(GroupModuleProxy.getInstance().getDevChannelGroupNamePathes(deviceInfo)),deviceInfo.getName()));
                }else {
                    viewHolder.subtitleView.setText(GroupPathUtil.joinPath(GroupModuleProxy.getInstance().getChannelGroupNamePathes(channel.getChnSncode())));
                }
            } catch (BusinessException e) {
                viewHolder.subtitleView.setText("");
                e.printStackTrace();
            }
        } else if (info != null && info.getNodeType() == 2) {

            // Node type 2 is cast to DeviceInfo. Its numeric type is tested against two inclusive
            // ranges, the DOORCTRL range and then the VIDEO_TALK range; any other type gets the
            // generic device icon.
            DeviceInfo deviceInfo = (DeviceInfo) info;
            int deviceType = deviceInfo.getType().getValue();
            if(deviceType>=DeviceType.DEV_TYPE_DOORCTRL_BEGIN.getValue() && deviceType<=DeviceType.DEV_TYPE_DOORCTRL_END.getValue()){
                // 门禁类设备
                if (deviceInfo.getState() == DeviceInfo.DeviceState.Online) {
                    viewHolder.iconView.setImageResource(R.mipmap.icon_grouptree_door_device_online);
                    viewHolder.titleView.setTextColor(onlineTextColor);
                    viewHolder.subtitleView.setTextColor(onlineSubTextColor);
                } else {
                    viewHolder.iconView.setImageResource(R.mipmap.icon_grouptree_door_device_offline);
                    viewHolder.titleView.setTextColor(offlineTextColor);
                    viewHolder.subtitleView.setTextColor(offlineTextColor);
                }
            }else if(deviceType>= DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.getValue() && deviceType<=DeviceType.DEV_TYPE_VIDEO_TALK_END.getValue()){
                // 可视对讲设备
                if (deviceInfo.getState() == DeviceInfo.DeviceState.Online) {
                    // Inside the VIDEO_TALK range three groups pick the icon: VTO, VTO_CONFIRM and
                    // FENCE_VTO share one, VTH, VTH_LOCK and VTH_ANALOG share another, and VTS has
                    // its own. The offline branch mirrors this with offline images.
                    if(deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue()
                            || deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTO_CONFIRM.getValue()
                            || deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue()){
                        viewHolder.iconView.setImageResource(R.mipmap.icon_grouptree_vto_online);
                    }else if(deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_TALK_VTH.getValue()
                            || deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTH_LOCK.getValue()
                            || deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTH_ANALOG.getValue()){
                        viewHolder.iconView.setImageResource(R.mipmap.icon_grouptree_vth_online);
                    }else if(deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTS.getValue()){
                        viewHolder.iconView.setImageResource(R.mipmap.icon_grouptree_vts_online);
                    }
                    viewHolder.titleView.setTextColor(onlineTextColor);
                    viewHolder.subtitleView.setTextColor(onlineSubTextColor);
                } else {
                    if(deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue()
                            || deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTO_CONFIRM.getValue()
                            || deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue()){
                        viewHolder.iconView.setImageResource(R.mipmap.icon_grouptree_vto_offline);
                    }else if(deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_TALK_VTH.getValue()
                            || deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTH_LOCK.getValue()
                            || deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTH_ANALOG.getValue()){
                        viewHolder.iconView.setImageResource(R.mipmap.icon_grouptree_vth_offline);
                    }else if(deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTS.getValue()){
                        viewHolder.iconView.setImageResource(R.mipmap.icon_grouptree_vts_offline);
                    }
                    viewHolder.titleView.setTextColor(offlineTextColor);
                    viewHolder.subtitleView.setTextColor(offlineTextColor);
                }
            } else {

                if (deviceInfo.getState() == DeviceInfo.DeviceState.Online) {
                    viewHolder.iconView.setImageResource(R.mipmap.icon_grouptree_device_online2);
                    viewHolder.titleView.setTextColor(onlineTextColor);
                    viewHolder.subtitleView.setTextColor(onlineSubTextColor);
                } else {
                    viewHolder.iconView.setImageResource(R.mipmap.icon_grouptree_device_offline2);
                    viewHolder.titleView.setTextColor(offlineTextColor);
                    viewHolder.subtitleView.setTextColor(offlineTextColor);
                }
            }
            // Same null-as-unchecked rule as for channels.
            if (info.getExtandAttributeValue(extraKeyPrefix + "KEY_ISCHECKED") != null) {
                viewHolder.checkView.setSelected((boolean) info.getExtandAttributeValue(extraKeyPrefix + "KEY_ISCHECKED"));
            } else {
                viewHolder.checkView.setSelected(false);
            }
            viewHolder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Device taps are forwarded only in VIDEOTALK with showCheckBox on, or in
                    // ALARMTYPE_DEVICE. Mode can match at most one of the two checks, and in every
                    // other mode the tap neither calls the listener nor redraws.
                    if(mode.equals("VIDEOTALK") && showCheckBox){
                        if(listener!=null){
                            listener.onDataInfoReceived(info);
                        }
                        notifyDataSetChanged();
                    }
                    if(mode.equals("ALARMTYPE_DEVICE")){
                        if(listener!=null){
                            listener.onDataInfoReceived(info);
                        }
                        notifyDataSetChanged();
                    }

                }
            });

            // VIDEOTALK shows the call number as subtitle and other modes show the group path. Any
            // exception is logged and clears the subtitle.
            try {
                // The title is highlighted the same way in both modes; only the subtitle source
                // differs.
                if(!TextUtils.equals(mode,"VIDEOTALK")){
                    viewHolder.titleView.setText(highlightKeyword(deviceInfo.getName(), keyword));
                    viewHolder.subtitleView.setText(String.format("%s", GroupPathUtil.joinPath(GroupModuleProxy.getInstance().getDevChannelGroupNamePathes(deviceInfo))));
                }else {
                    viewHolder.titleView.setText(highlightKeyword(deviceInfo.getName(), keyword));
                    viewHolder.subtitleView.setText(deviceInfo.getCallNumber());
                }

            } catch (Exception e) {
                viewHolder.subtitleView.setText("");
                e.printStackTrace();
            }
        }

        // Attached only when a click listener exists at bind time. It reports the position
        // captured at bind and mBindRecyclerId from the base class.
        if (mClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onRecyclerItemClick(position, mBindRecyclerId);
                }
            });
        }
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int type) {
        // With a null root, the layout's root layout attributes are not applied; the RecyclerView
        // gives the view default layout params when it adds it.
        View view = inflater.inflate(R.layout.item_grouptree_search, null, false);
        return new ViewHolder(view);
    }

    /**
     * Takes effect on the next bind; rows already on screen are re-highlighted only after
     * notifyDataSetChanged.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Must match the prefix under which the checked flags are written, or this adapter reads a
     * different key.
     */
    public void setExtraKeyPrefix(String extraKeyPrefix) {
        this.extraKeyPrefix = extraKeyPrefix;
    }

    public void setCheckIconRes(int checkIconRes) {
        this.checkIconRes = checkIconRes;
    }

    public void setOnlineTextColor(int onlineTextColor) {
        this.onlineTextColor = onlineTextColor;
    }

    public void setOnlineSubTextColor(int onlineSubTextColor) {
        this.onlineSubTextColor = onlineSubTextColor;
    }

    /**
     * Read only for VIDEOTALK check box visibility and for device taps in VIDEOTALK.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setOfflineTextColor(int offlineTextColor) {
        this.offlineTextColor = offlineTextColor;
    }

    public List<DataInfo> getItems(){
        return items;
    }

    /**
     * Looks up the row views once at creation; onBindGeneralHolder reads them through the shared
     * viewHolder field.
     */
    class ViewHolder extends BaseViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView subtitleView;


        private ImageView checkView;
        private View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) findViewById(R.id.organiz_leftimag);
            titleView = (TextView) findViewById(R.id.organiz_title);
            subtitleView = (TextView) findViewById(R.id.beyond_txt);

            checkView = (ImageView) findViewById(R.id.files_choice);
            divider = findViewById(R.id.iv_line);
        }
    }

    public void setSelectListener(DataInfoListener listener){
        this.listener = listener;
    }

    /**
     * Colors every non-overlapping, case-sensitive occurrence of keyword in origin with C_T3 and
     * returns the spanned text. For origin "Gate Gate2" and keyword "Gate", spans cover 0–4 and
     * 5–9.
     */
    private SpannableStringBuilder highlightKeyword(String origin, String keyword){
        SpannableStringBuilder ssb = new SpannableStringBuilder(origin);
        // the keyword is matched literally, not as a regular expression
        java.util.regex.Pattern regex = Pattern.compile(Pattern.quote(keyword), 0);
        Matcher m = regex.matcher(origin);
        while (m.find()){
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing when text is inserted at its
            // edges.
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.C_T3)), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
