/*
 * Shows a side list of a channel's PTZ preset points and moves the camera to the one that is
 * tapped. showForChannel stores the channel and fetches its presets asynchronously. A non-empty
 * result fills the adapter; an empty list or a failure clears the list, closes the pop-up and
 * shows a failure toast. Tapping a row sends a locate operation for that preset on the stored
 * channel and toasts success or failure.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.business.common.BaseHandler;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.dahua.dhcommon.util.DisplayUtils;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.playonline.PresetAdapter;
import com.talberel.uicommonlib.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 预置点弹框
 */
public class PresetPopWindow extends BasePopupWindow {
    private View popupView;
    private ListView presetList;
    private PresetAdapter adapter;
    private Context context;
    private ArrayList<String> prePointList = new ArrayList<>();
    private ChannelInfo channel;

    PresetPopWindow(Context context) {
        super(context);
        this.context = context;
        initPopup();
        initViews();
    }

    private void setupAdapter() {
        adapter = new PresetAdapter(context, false);
        presetList.setAdapter(adapter);
    }

    private void setupItemClick() {
        presetList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adp, View view, int pos, long id) {
                // Rows without an item are ignored. locatePreset relies on channel having been set
                // earlier by showForChannel.
                PtzPrePointInfo presetInfo = adapter.getItem(pos);
                if (presetInfo != null) {
                    locatePreset(presetInfo);
                }
            }
        });
    }


    private void initPopup() {
        popupView = LayoutInflater.from(context).inflate(R.layout.play_online_preset_hor_popwindow, null);
        setContentView(popupView);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //宽度&高度
        int width = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? DisplayUtils.getScreenWidth(context) : DisplayUtils.getScreenHeight(context);
        // The width is a third of the screen width in portrait and a third of the screen height
        // otherwise. The height fills the parent.
        setWidth(width / 3);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initViews() {
        presetList = (ListView) popupView.findViewById(R.id.preset_list);
        setupAdapter();
        setupItemClick();
    }

    /**
     * 获取预置点列表
     */
    private void requestPresets() {
        showLoading();
        ChannelModuleProxy.getInstance().asynQueryPrePoint(channel.getUuid(),
                new BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        // what == 1 means success with a List of presets in obj. Only a non-empty
                        // list is kept.
                        hideLoading();
                        if (msg.what == 1) {
                            List<PtzPrePointInfo> list = (List<PtzPrePointInfo>) msg.obj;// 获取预置点列表
                            if (list != null && list.size() > 0) {
                                adapter.setPresets(list);// 设置预置点
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                        // 无数据和失败都刷新列表
                        adapter.clear();// 清空列表
                        adapter.notifyDataSetChanged();
                        // With nothing to pick, the pop-up is closed after the list is emptied.
                        dismiss();
                        showToast(R.string.play_module_ptz_preset_get_failed);
                    }
                });
    }

    /**
     * 初始化popwindow
     */
    public static PresetPopWindow create(Context context) {
        // Builds the pop-up with an empty list. Call showForChannel to load presets.
        return new PresetPopWindow(context);
    }

    /**
     * 查询指定通道的预置点
     */
    public void showForChannel(ChannelInfo channel) {
        if (adapter == null) {
            return;
        }

        this.channel = channel;

        requestPresets();
    }

    /**
     * 定位到预置点
     */
    private void locatePreset(PtzPrePointInfo presetInfo) {
        showLoading();

        // Sends the preset's code and name with the locate operation on the stored channel.
        // Success needs what == 1 and a true Boolean in obj; any other reply shows the failure
        // toast.
        ChannelModuleProxy.getInstance().asynOperatePrePoint(channel.getUuid(),
                PtzPrePointInfo.PtzPrePointOperation.locate, presetInfo.getCode(),
                presetInfo.getName(), new BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        hideLoading();
                        if (msg.what == 1) {
                            boolean ret = ((Boolean) msg.obj).booleanValue();
                            if (ret) {
                                showToast(R.string.play_module_ptz_preset_success);
                                return;
                            }
                        }
                        showToast(R.string.play_module_ptz_preset_failed);
                    }
                });
    }
}
