/*
 * Shows a call sheet for one device named in the fragment arguments, anchored to the bottom of the
 * screen, and starts an outgoing video talk call from it. onCreateDialog reads the device id and
 * number, and onCreateView looks the device up and picks which of its two buttons show by device
 * type. For one type it also searches all devices for a linked peer to call instead. onClick
 * routes both buttons to callDevice, which checks the device is known and online before opening
 * the call-out screen. A failed lookup in onCreateView only sets deviceMissing, and onStart turns
 * that into a toast and a dismiss.
 */
package com.talberel.videotalkcomponent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.business.device.Device;
import com.android.business.device.DeviceFactory;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.talberel.uicommonlib.base.BaseDialogFragment;
import com.talberel.videotalkcomponent.R;
import com.talberel.videotalkcomponent.activity.VideoTalkCallOutActivity;

import java.util.List;

public class VideoTalkDialog extends BaseDialogFragment implements View.OnClickListener{

    private String deviceId;
    private String deviceNumber;
    /**
     * peerCallNumber and peerSnCode are filled only when the peer search in onCreateView finds a
     * match, which also sets hasVtoPeer.
     */
    private String peerCallNumber;

    private String peerSnCode;
    private boolean hasVtoPeer;

    private Dialog dialog;

    private TextView nameView;
    private TextView videoCallButton;
    private TextView callButton;

    /**
     * Only the first entry is matched against the device list.
     */
    private List<String> vtoSipIds;
    /**
     * Set inside onCreateView's catch block and read in onStart, which runs later, once the dialog
     * is on screen.
     */
    private boolean deviceMissing;

    //视频对讲
    private void callDevice(Context context, String deviceId, String callNumber){
        // Returns quietly when no device has this serial code or the device has no data; an
        // offline device gets a toast and the dialog stays open.
        Device device = DeviceFactory.getInstance().getDeviceBySnCode(deviceId);
        if (device == null) {
            return;
        }
        DeviceInfo deviceInfo = device.mData;
        if (deviceInfo == null) {
            return;
        }
        if (deviceInfo.getState() == DeviceInfo.DeviceState.Offline){
            baseUiProxy.toast(R.string.videotalk_device_offline);
            return;
        }
        VideoTalkCallOutActivity.launch(context, deviceId, callNumber);
        // The dialog is dismissed only after the call screen has been launched, so a refused call
        // leaves the sheet up.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // The video button calls the linked peer when one was found and the device itself
        // otherwise; the plain call button always calls the device itself.
        if (v == videoCallButton){
            if (hasVtoPeer){
                callDevice(getContext(), peerSnCode, peerCallNumber);
            }
            else {
                callDevice(getContext(), deviceId, deviceNumber);
            }
        }
        else if (v == callButton){
            callDevice(getContext(), deviceId, deviceNumber);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments!=null){
            deviceId = arguments.getString("KEY_DEVICEID");
            arguments.getString("KEY_DEVICENAME");
            deviceNumber = arguments.getString("KEY_DEVICENUMBER");

        }
        dialog = super.onCreateDialog(savedInstanceState);
        // Together with setCanceledOnTouchOutside in onViewCreated, neither back nor an outside
        // tap closes the sheet; it closes only through dismiss.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (null != window){
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_videotalk, container, false);
        nameView = $(view, R.id.txt_name);
        videoCallButton = $(view, R.id.txt_videocall);
        callButton = $(view, R.id.txt_call);
        videoCallButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        // Any exception here, such as an unknown id leaving a null device or data, skips the rest
        // of the setup and is reported from onStart.
        try {
            DeviceInfo deviceInfo = DeviceFactory.getInstance().getDevice(deviceId).mData;
            int type = deviceInfo.getType().getValue();
            nameView.setText(deviceInfo.getName());
            // These two types show only the video button. A type matching none of the three
            // branches keeps both buttons at their layout visibility.
            if (type==DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue()||type==DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue()){
                videoCallButton.setVisibility(View.VISIBLE);
                callButton.setVisibility(View.GONE);
            }
            else if (type==DeviceType.DEV_TYPE_VIDEO_TALK_VTH.getValue()){
                vtoSipIds = deviceInfo.getVthRelatedConfirmVTOSipId();
                if (vtoSipIds == null || vtoSipIds.size() <= 0) {
                    videoCallButton.setVisibility(View.GONE);
                }
                else {
                    videoCallButton.setVisibility(View.VISIBLE);
                    List<DeviceInfo> allDeviceList = DeviceFactory.getInstance().getAllDeviceList().toInfoList();
                    for (DeviceInfo mDeviceInfo : allDeviceList) {
                        // The first device whose call number equals the first related id becomes
                        // the peer. Example: ids ["8001","8002"] and a known device with call
                        // number 8001 make that device the peer; a device numbered 8002 is never
                        // considered.
                        if (TextUtils.equals(mDeviceInfo.getCallNumber(), vtoSipIds.get(0))) {
                            peerSnCode = mDeviceInfo.getSnCode();
                            peerCallNumber = mDeviceInfo.getCallNumber();
                            if (mDeviceInfo.getState() == DeviceInfo.DeviceState.Offline){
                                // An offline peer leaves the video button visible but disabled.
                                videoCallButton.setEnabled(false);
                            }
                            hasVtoPeer = true;
                            break;
                        }
                    }
                    // A related id with no matching known device hides the video button just as an
                    // empty list does.
                    if (!hasVtoPeer){
                        videoCallButton.setVisibility(View.GONE);
                    }
                }
                callButton.setVisibility(View.VISIBLE);
            }
            else if (type==DeviceType.DEV_TYPE_VIDEO_VTS.getValue()){
                videoCallButton.setVisibility(View.GONE);
                callButton.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e){
            e.printStackTrace();
            deviceMissing = true;
        }


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window){
            WindowManager.LayoutParams params = window.getAttributes();
            // The window spans the full screen width and is only as tall as its content.
            params.width = baseUiProxy.getScreenWidth();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        if (deviceMissing){
            baseUiProxy.toast(R.string.videotalk_device_notexisttip);
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
    }
}
