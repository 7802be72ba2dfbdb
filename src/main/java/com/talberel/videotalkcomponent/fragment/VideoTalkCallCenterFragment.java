/*
 * Dial-pad screen that keeps the typed call number and dims or brightens the call button by
 * whether that number is empty. Tapping the button looks up the device with that call number and
 * opens the outgoing-call activity with its serial code. initView binds the views, so initData,
 * initListener and setNumber all rely on it having run first. The keyboard callbacks have empty
 * bodies, so the number changes only through setNumber.
 */
package com.talberel.videotalkcomponent.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.business.device.DeviceFactory;
import com.android.business.entity.DeviceInfo;
import com.velvara.ui.keyboard.KeyboardKey;
import com.velvara.ui.keyboard.KeyboardView;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videotalkcomponent.R;
import com.talberel.videotalkcomponent.activity.VideoTalkCallOutActivity;

import java.util.List;

//本地呼叫中心
public class VideoTalkCallCenterFragment extends BaseFragment implements View.OnClickListener, KeyboardView.KeyboardClickListener {
    private TextView numberView;
    private String number;
    private Button callButton;
    private KeyboardView keyboardView;
    private String snCode;

    @Override
    public void setNumber(String number){
        this.number = number;
        numberView.setText(number);

        // A null or empty number gives white with alpha 0x4d (77 of 255, about 30%), the same dim
        // state initData sets. Any other number gives opaque white.
        if(TextUtils.isEmpty(number))
            callButton.setTextColor(Color.parseColor("#4dffffff"));
        else
            callButton.setTextColor(Color.parseColor("#ffffff"));
    }

    /** 点击呼叫 */
    private void callDevice(Context mContext, final String mNumberCall){
        // Any failure in the device lookup or the launch is printed and shown to the user as a
        // short message.
        try{
            // The whole device list is fetched and scanned on every tap.
            List<DeviceInfo> mDevices = DeviceFactory.getInstance().getAllDeviceList().toInfoList();

            boolean isFind = false;
            boolean isOnline = false;
            // The first device whose call number equals the dialled one wins, and its serial code
            // is kept in snCode.
            for (DeviceInfo device: mDevices) {
                if(TextUtils.equals(device.getCallNumber(), mNumberCall)){
                    isFind = true;
                    snCode = device.getSnCode();
                    // isOnline ends up true only when the matched device is in the Offline state,
                    // which leads to the offline message below.
                    if(device.getState() == DeviceInfo.DeviceState.Offline)
                        isOnline = true;
                    break;
                }
            }

            // Unknown number: show the not-found message. Known but offline: show the offline
            // message. Either way no call starts.
            if(!isFind){
                baseUiProxy.showToast(R.string.videotalk_number_message);
                return;
            }
            else if(isOnline){
                baseUiProxy.showToast(R.string.videotalk_device_offline);
                return;
            }

            // Only reached for a matched device that is not Offline.
            VideoTalkCallOutActivity.launch(mContext, snCode, mNumberCall);
        }
        catch (Exception ex){
            ex.printStackTrace();
            baseUiProxy.showToastText(ex.toString());
        }
    }

    @Override
    protected void initData() {
        callButton.setTextColor(Color.parseColor("#4dffffff"));
    }

    @Override
    protected void initListener() {
        callButton.setOnClickListener(this);
        keyboardView.setKeyboardClickListener(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_videotalk_callcenter, null);
        numberView = $(view, R.id.txt_number);
        callButton = $(view, R.id.btn_call);
        keyboardView = $(view, R.id.keyboardView);

        return view;
    }

    @Override
    public void onClick(View v) {
        // An empty number is ignored without any device lookup or message.
        if(v == callButton){
            if(TextUtils.isEmpty(number))
                return;

            callDevice(getContext(), number);
        }
    }

    @Override
    public void onKeyDown(KeyboardKey key) {

    }

    @Override
    public void onBackspace() {

    }

    @Override
    public void onSubmit(String number) {

    }
}
