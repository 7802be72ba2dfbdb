/*
 * Shows one map channel point in a non-cancelable dialog docked at the bottom of the screen. It
 * displays the point's name, its group path and an expandable asset panel, plus buttons for live
 * view, playback and trajectory. The channel point must be set with setChannelPoint before the
 * view is created, because onCreateView reads its camera type and fills the fields through
 * updateViews. showChannel later swaps the point and refills the same views. Live view and
 * playback go to a registered listener when one is set; otherwise the fragment loads the channel
 * asynchronously, checks the user's right and opens the player itself.
 */
package com.android.dahua.map.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.android.business.group.PrivilegeModuleProxy;
import com.android.dahua.dhcommon.util.DeviceTypeUtil;
import com.android.dahua.map.R;
import com.android.dahua.map.ability.MapModuleAbilityIndex;
import com.android.dahua.map.trajectory.MapTrajectoryActivity;
import com.talberel.uicommonlib.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import util.GroupPathUtil;

/**
 * 类描述：地图底下显示设备详情的弹出框
 */
@SuppressLint("ValidFragment")
public class BottomDetailFragment extends BaseDialogFragment
{
    /**
     * Told each time the channel name is tapped, with the new selected state, which also decides
     * whether the asset panel is showing.
     */
    public interface SelectionListener
    {
        void onSelectedChanged(boolean selected);
    }

    /**
     * When set, takes over the live-view button, so the fragment neither loads the channel nor
     * starts playback itself.
     */
    public interface PreviewListener
    {
        void onPreviewClick(EMapChannelPoint channel);
    }

    /**
     * When set, takes over the playback button in place of the built-in channel load and right
     * check.
     */
    public interface PlayBackListener
    {
        void onPlayBackClick(EMapChannelPoint channel);
    }

    // data
    private EMapChannelPoint channelPoint;

    // view
    private Dialog dialog;
    private TextView channelName;
    private TextView channelGroup;
    private FrameLayout livePreviewContainer;
    private FrameLayout playBackContainer;
    private FrameLayout trajectoryContainer;

    /**
     * Panel that tapping the channel name shows or hides; it holds the device name, code, company,
     * type and organization fields.
     */
    private ConstraintLayout detailInfoContainer;
    private TextView deviceName;
    private TextView assetCode;
    private TextView assetCompany;
    private TextView assetType;
    private TextView assetOrg;

    /**
     * All three listeners are optional; each click handler checks for null before calling one.
     */
    private SelectionListener selectionListener;
    private PreviewListener previewListener;
    private PlayBackListener playBackListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Applies the bottom dialog theme; setStyle only takes effect when called before the
        // dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.map_bottom_dialog_style);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The dialog is kept so onStart can adjust its window; being non-cancelable, the back key
        // does not close it.
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View contentView = inflater.inflate(R.layout.layout_map_bottom_content, null, false);
        channelName = (TextView) contentView.findViewById(R.id.tx_channel_name);
        channelGroup = (TextView) contentView.findViewById(R.id.tx_channel_group);
        deviceName = (TextView) contentView.findViewById(R.id.tx_detail_device_name);
        detailInfoContainer = (ConstraintLayout) contentView.findViewById(R.id.container_detail_info);
        assetCode = (TextView) contentView.findViewById(R.id.tx_detail_asset_code);
        assetCompany = (TextView) contentView.findViewById(R.id.tx_detail_asset_company);
        assetType = (TextView) contentView.findViewById(R.id.tx_detail_asset_type);
        assetOrg = (TextView) contentView.findViewById(R.id.tx_detail_asset_org);
        livePreviewContainer = (FrameLayout) contentView.findViewById(R.id.container_live_preview);
        playBackContainer = (FrameLayout) contentView.findViewById(R.id.container_play_back);
        trajectoryContainer = (FrameLayout) contentView.findViewById(R.id.container_trajectory);

        // A camera type equal to the MDVR device type adds the trajectory button; the comparison
        // is made on the decimal string of the constant.
        if(String.valueOf(DeviceType.DEV_TYPE_MDVR).equals(channelPoint.getCameraType())){
            trajectoryContainer.setVisibility(View.VISIBLE);
        }
        // This check runs second, so for the transport standard type it decides: preview and
        // playback become INVISIBLE, which keeps their space in the layout, and only trajectory
        // stays usable.
        if(String.valueOf(DeviceType.DEVTYPE_TRANSPORT_STANDARD_DEV).equals(channelPoint.getCameraType())){
            livePreviewContainer.setVisibility(View.INVISIBLE);
            playBackContainer.setVisibility(View.INVISIBLE);
            trajectoryContainer.setVisibility(View.VISIBLE);
        }

        channelName.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each tap flips the selected state, and the panel visibility, the animation
                // direction and the listener value are all read back from it.
                channelName.setSelected(!channelName.isSelected());
                detailInfoContainer.setVisibility(channelName.isSelected() ? View.VISIBLE : View.GONE);
                // The scale runs from 1 to 0 on both axes when the name becomes selected, and from
                // 0 to 1 when it is cleared.
                detailInfoContainer.startAnimation(new ScaleAnimation(channelName.isSelected() ? 1.f : 0.f, channelName.isSelected() ? 0.f : 1.f,  channelName.isSelected() ? 1.f : 0.f, channelName.isSelected() ? 0.f : 1.f));

                if(selectionListener != null)
                {
                    selectionListener.onSelectedChanged(channelName.isSelected());
                }
            }
        });

        trajectoryContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The point is wrapped in a Bundle stored under the same key as the extra, so the
                // trajectory screen has to read the Bundle first and then the serializable point
                // from it.
                Intent intent = new Intent(getActivity(), MapTrajectoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Key_Map_ChannelEntity", channelPoint);
                intent.putExtra("Key_Map_ChannelEntity", bundle);
                startActivity(intent);
            }
        });

        livePreviewContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(previewListener != null)
                {
                    previewListener.onPreviewClick(channelPoint);
                }
                else
                {
                    // Without a listener, the channel id is passed on as the sync code for loading
                    // the channel.
                    startOnlinePlay(channelPoint.getChannelId());
                }
            }
        });

        playBackContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(playBackListener != null)
                {
                    playBackListener.onPlayBackClick(channelPoint);
                }
                else
                {
                    startPlayBack(channelPoint.getChannelId());
                }
            }
        });

        // Fills the text fields now that every view reference is bound; updateViews writes to them
        // directly.
        updateViews();
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window setup waits for onStart because the dialog window is in place by then; the dialog
        // is the one stored in onCreateDialog.
        Window window = dialog.getWindow();
        window.setGravity( Gravity.BOTTOM);
        window.getAttributes().windowAnimations = R.style.dialog_anim_translate;
        // A transparent background and zero dim leave the map behind the dialog fully visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setDimAmount(0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Assigning the flag, rather than OR-ing it in, drops every other flag the window had.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // to click outside
        // The width comes from the base class UI helper so the dialog spans the screen, while the
        // height follows the content.
        lp.width = baseUiProxy.getScreenWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void updateViews()
    {
        // Each later block has its own try, so a failure in one field still lets the others be
        // filled.
        channelName.setText(channelPoint.getName());

        // 资产信息
        try
        {
            // The first company guess comes from the device's manufacturer code. "1" and "2" each
            // pick a named company string, and any other value keeps the other-company string. If
            // the device lookup throws, the name and company keep their previous text.
            DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDevice(channelPoint.getDeviceCode());
            deviceName.setText(deviceInfo.getName());
            String sCompany = getString(R.string.map_company_other);
            if(TextUtils.equals("1", deviceInfo.getManufacturer()))
            {
                sCompany = getString(R.string.map_company_dahua);
            }
            else if(TextUtils.equals("2", deviceInfo.getManufacturer()))
            {
                sCompany = getString(R.string.map_company_hk);
            }
            assetCompany.setText(sCompany);
        }
        catch (BusinessException e)
        {
            e.printStackTrace();
        }

        assetCode.setText(channelPoint.getDeviceCode());

        try
        {
            // Integer.valueOf throws on a null or non-numeric camera type; the catch then leaves
            // the type text unchanged.
            assetType.setText(DeviceTypeUtil.getInstance().getDeviceTypeName(Integer.valueOf(channelPoint.getCameraType())));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        //组织名称
        boolean isShowDev = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
        try {
            List<String> groupNames;
            // When the group tree shows device nodes, the path ends in the device name: groups A
            // and B with device D show the joined path of A and B followed by ">D". Otherwise the
            // channel's own group path is shown.
            if (isShowDev) {
                DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDevice(channelPoint.getDeviceCode());
                groupNames = GroupModuleProxy.getInstance().getDevChannelGroupNamePathes(deviceInfo);
                channelGroup.setText(String.format("%s>%s",GroupPathUtil.joinPath(groupNames), deviceInfo.getName()));
            } else {
                groupNames = GroupModuleProxy.getInstance().getChannelGroupNamePathes(channelPoint.getChannelId());
                channelGroup.setText(GroupPathUtil.joinPath(groupNames));
            }
            // The last path element becomes the organization; an empty list leaves the
            // organization text as it was.
            if ( groupNames.size()>0 ) {
                assetOrg.setText(groupNames.get(groupNames.size() - 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //所属公司不为空
        if(!TextUtils.isEmpty(channelPoint.getAssetCompany())){
            String sCompany =  String.valueOf(channelPoint.getAssetCompany());
            String company =sCompany;
            if (sCompany.lastIndexOf(".")>=0){
                String s=sCompany.substring(sCompany.lastIndexOf(".")+1,sCompany.length());
                if (s.contains("DAHUA")){
                    company=getString(R.string.map_company_dahua);
                }else if (s.contains("HIKVISION")){
                    company=getString(R.string.map_company_hk);
                }else if (s.contains("other")){
                    company=getString(R.string.map_company_other);
                }
            }
            assetCompany.setText(company);
        }

    }

    /**
     * Call only after onCreateView, since updateViews writes straight into the bound views.
     */
    public void showChannel(EMapChannelPoint channelPoint)
    {
        this.channelPoint = channelPoint;
        updateViews();
    }

    /**
     * Only stores the point and refreshes nothing, so call it before the view is created, or use
     * showChannel afterwards.
     */
    public void setChannelPoint(EMapChannelPoint channel)
    {
        this.channelPoint = channel;
    }

    public void setSelectionListener(SelectionListener selectionListener)
    {
        this.selectionListener = selectionListener;
    }

    public void setPreviewListener(PreviewListener previewListener)
    {
        this.previewListener = previewListener;
    }

    public void setPlayBackListener(PlayBackListener playBackListener)
    {
        this.playBackListener = playBackListener;
    }

    private void startOnlinePlay(String chlSyncCode)
    {
        // The progress dialog opened here is closed in the handler once the load result arrives.
        baseUiProxy.showProgressDialog();
        ChannelModuleProxy.getInstance().asynLoadChannelBySn(chlSyncCode, new BaseHandler()
        {
            @Override
            public void handleBusiness(Message msg)
            {
                // The result may arrive after the fragment is detached; the handler then returns
                // at once without touching the UI or the progress dialog.
                if(!isAdded())
                {
                    return;
                }

                baseUiProxy.dismissProgressDialog();
                // A what of 1 is handled as a loaded channel in obj; any other value shows the
                // error text looked up from arg1.
                if(msg.what == 1)
                {
                    ChannelInfo chl = (ChannelInfo) msg.obj;
                    // Only an online channel goes on to the right check; an offline one gets a
                    // toast.
                    if (chl.getState() == ChannelInfo.ChannelState.Online)
                    {
                        try
                        {
                            // Right code 1 is checked before live view, and a lookup failure is
                            // treated the same as having no right.
                            if(!PrivilegeModuleProxy.getInstance().hasRightByChannelUuId(chl.getUuid(), 1))
                            {
                                baseUiProxy.showToast(R.string.map_play_online_monitor_no_right);
                                return;
                            }
                        }
                        catch (BusinessException e)
                        {
                            e.printStackTrace();
                            baseUiProxy.showToast(R.string.map_play_online_monitor_no_right);
                            return;
                        }

                        // The player takes a list, so the single channel is wrapped in one.
                        List<ChannelInfo> chlList = new ArrayList<>();
                        chlList.add(chl);
                        try
                        {
                            MapModuleAbilityIndex.startPlayOnlineActivity(getActivity(), chlList);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        baseUiProxy.showToast(R.string.common_channel_not_online);
                    }
                }
                else
                {
                    baseUiProxy.showToast(ErrorCodeParser.getErrorDesc(msg.arg1));
                }
            }
        });

    }

    private void startPlayBack(String chlSyncCode)
    {
        // Same flow as startOnlinePlay, except there is no online check, the right code is 2 and a
        // failed load shows no message.
        baseUiProxy.showProgressDialog();
        ChannelModuleProxy.getInstance().asynLoadChannelBySn(chlSyncCode, new BaseHandler()
        {
            @Override
            public void handleBusiness(Message msg)
            {
                if(!isAdded())
                {
                    return;
                }

                baseUiProxy.dismissProgressDialog();
                if(msg.what == 1)
                {
                    ChannelInfo chl = (ChannelInfo) msg.obj;

                    try
                    {
                        if(!PrivilegeModuleProxy.getInstance().hasRightByChannelUuId(chl.getUuid(), 2))
                        {
                            baseUiProxy.showToast(R.string.map_play_online_playback_no_right);
                            return;
                        }
                    }
                    catch (BusinessException e)
                    {
                        e.printStackTrace();
                        baseUiProxy.showToast(R.string.map_play_online_playback_no_right);
                        return;
                    }

                    List<ChannelInfo> chlList = new ArrayList<>();
                    chlList.add(chl);
                    try
                    {
                        MapModuleAbilityIndex.startPlayBackActivityByChannel(getActivity(), chlList);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

}
