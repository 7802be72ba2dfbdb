/*
 * Shows a full-screen list of PTZ preset points for one channel and moves the camera to a preset
 * when the user taps it. The constructor inflates the layout and wires the ListView to a
 * PresetAdapter. setChannel then stores the channel and starts an asynchronous query whose handler
 * fills the adapter. Tapping a row sends a locate request for that preset through
 * ChannelModuleProxy, using the stored channel's UUID, so setChannel must be called before a row
 * is tapped. Both requests show a loading indicator and hide it when their handler runs.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.business.common.BaseHandler;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.playonline.PresetAdapter;
import com.talberel.uicommonlib.base.BasePopupWindow;

import java.util.List;

/**
 * 预置点列表
 */
public class PresetPopWindow2 extends BasePopupWindow {
    private ListView presetList;
    private View rootView;
    private Context context;
    /**
     * Set by setChannel; its UUID keys both the preset query and the locate request.
     */
    private ChannelInfo channel;
    private PresetAdapter presetAdapter;

    /**
     * Order matters: initWindow creates rootView, which bindViews needs in order to find the list.
     */
    PresetPopWindow2(Context context) {
        super(context);
        this.context = context;

        initWindow();
        bindViews();
    }

    private void setupAdapter() {
        presetAdapter = new PresetAdapter(context,true);
        presetList.setAdapter(presetAdapter);
    }

    private void bindItemClick() {
        presetList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PtzPrePointInfo prePointInfo = presetAdapter.getItem(position);
                // getItem may return null for a position with no preset, and such taps do nothing.
                if (prePointInfo != null)
                    locatePreset(prePointInfo);
            }
        });
    }


    private void initWindow() {
        rootView = LayoutInflater.from(context).inflate(R.layout.play_online_preset_ver_popwindow, null);
        setContentView(rootView);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // -1 is MATCH_PARENT, so the window covers the whole screen in both directions.
        setWidth(-1);
        setHeight(-1);
    }

    private void bindViews() {
        presetList = (ListView) rootView.findViewById(R.id.preset_list);

        setupAdapter();
        bindItemClick();
    }

    private void loadPresets() {
        showLoading();
        ChannelModuleProxy.getInstance().asynQueryPrePoint(channel.getUuid(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                hideLoading();
                // what == 1 marks success, with the preset list carried in obj.
                if (msg.what == 1) {
                    List<PtzPrePointInfo> presets = (List<PtzPrePointInfo>) msg.obj;
                    if (presets != null && presets.size() > 0) {
                        presetAdapter.setPresets(presets);
                        presetAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // Reached on failure and on a null or empty list alike: the old rows are cleared,
                // the window closes and a failure toast is shown.
                presetAdapter.clear();
                presetAdapter.notifyDataSetChanged();
                dismiss();
                showToast(R.string.play_module_ptz_preset_get_failed);
            }
        });
    }

    public static PresetPopWindow2 create(Context context) {
        return new PresetPopWindow2(context);
    }

    /**
     * presetAdapter is built in the constructor, so this guard passes for any window made by
     * create.
     */
    public void setChannel(ChannelInfo channel) {
        if (presetAdapter == null)
            return;

        this.channel = channel;
        loadPresets();
    }


    private void locatePreset(PtzPrePointInfo preset) {
        showLoading();
        ChannelModuleProxy.getInstance().asynOperatePrePoint(channel.getUuid(), PtzPrePointInfo.PtzPrePointOperation.locate, preset.getCode(), preset.getName(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                hideLoading();
                // Success needs both what == 1 and a true Boolean in obj; anything else shows the
                // failure toast.
                if (msg.what == 1 && (Boolean) msg.obj) {
                    showToast(R.string.play_module_ptz_preset_success);
                } else {
                    showToast(R.string.play_module_ptz_preset_failed);
                }
            }
        });
    }

}
