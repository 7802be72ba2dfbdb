/*
 * Shows a bottom-anchored live-view control panel for one channel, with capture, record and sound
 * buttons plus PTZ zoom, focus, aperture, preset locating and a sit-position toggle. All button
 * clicks go through one onClick dispatcher. It swaps between the control panels and the preset
 * list, keeps ptzMode, presetMode and sitPositionOn in step, and forwards each action to the
 * PtzControlListener set by the host. Holding the smaller or larger button sends a start call on
 * finger down and a stop call on finger up for the current mode. Preset points are queried in the
 * background through ChannelModuleImpl for the channel given to setChannelInfo, and tapping one
 * asks the device to move there. Recording, sound and size setters may run before the views or
 * window exist; their values are stored and applied in initViews and onStart.
 */
package com.android.dahua.dhplaymodule.common.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.business.device.ChannelModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.playonline.PresetAdapter;
import com.velvara.ui.widget.TipToastHelper;
import com.talberel.asyncbuilder.AsyncBuilder;
import com.talberel.uicommonlib.base.BaseDialogFragment;

import java.util.List;

public class PTZVerDialog extends BaseDialogFragment implements View.OnClickListener {

    private View rootView;
    private ImageView backButton, captureButton, recordButton, soundButton;
    private LinearLayout commonOperateLayout, controlOperateLayout;

    private ImageView zoomButton, focusButton, apertureButton, locateButton, sitPositionButton;
    private LinearLayout detailOperateLayout;
    private ImageView smallerButton, largerButton;
    private LinearLayout presetLayout;

    private TextView titleText, operationText;
    private ListView presetListView;
    private PresetAdapter presetAdapter;
    private PtzControlListener listener;

    /**
     * Mirrors the record button's selected state. A click toggles it locally, and the host can
     * overwrite it through setRecording.
     */
    private boolean recording = false;
    /**
     * Sound support flag: it decides whether the sound button is enabled and whether it gets a
     * click listener at all.
     */
    private boolean soundEnabled = false;
    /**
     * Current sound state; setSoundState forces it false whenever sound is unsupported.
     */
    private boolean soundOn = false;

    /**
     * Chooses what the smaller/larger hold buttons drive; in locate and sitPosition the touch
     * handlers send nothing.
     */
    enum PtzMode {
        zoom, focus, aperture, locate, sitPosition
    }

    /**
     * Starts at zoom, so the hold buttons drive zoom until another mode is picked.
     */
    private PtzMode ptzMode = PtzMode.zoom;
    /**
     * True only while the preset list is shown; it makes the back button return to the control
     * panel instead of dismissing.
     */
    private boolean presetMode = false;
    /**
     * Whether the listener was last told sit position is on. Every mode switch and the dismiss
     * path turn it off and notify, so the listener is not left in that state.
     */
    private boolean sitPositionOn = false;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_play_online_ptz_back_dialog) {
            // presetMode is set true only by the locate branch, which also sets ptzMode to locate.
            // Back from the preset list therefore reaches the default case and replays a zoom
            // click, which restores the control panels.
            if (presetMode) {
                titleText.setText(getString(R.string.play_online_control_cloud));
                switch (ptzMode) {
                    case zoom:
                        onClick(zoomButton);
                        break;
                    case focus:
                        onClick(focusButton);
                        break;
                    case aperture:
                        onClick(apertureButton);
                        break;
                    case sitPosition:
                        onClick(sitPositionButton);
                        break;
                    default:
                        onClick(zoomButton);
                        break;
                }
            } else {
                dismiss();
            }
        } else if (view.getId() == R.id.iv_play_online_ptz_capture_dialog) {
            if (listener != null) {
                listener.onCapture();
            }
        } else if (view.getId() == R.id.iv_play_online_ptz_record_dialog) {
            // The local state flips before the listener is told. onRecord carries no value, so the
            // host keeps its own state and can correct the button through setRecording.
            recording = !recording;
            recordButton.setSelected(recording);
            if (listener != null) {
                listener.onRecord();
            }
        } else if (view.getId() == R.id.iv_play_online_ptz_sound_dialog) {
            // Reachable only once sound is supported, because the click listener is attached only
            // in that case.
            soundOn = !soundOn;
            soundButton.setSelected(soundOn);
            if (listener != null) {
                listener.onSound(soundOn);
            }
        } else if (view.getId() == R.id.iv_play_online_ptz_zoom_dialog) {
            // Zoom, focus and aperture share one pattern: set the mode, leave preset mode, set the
            // label, select only their own button, show the detail, control and common layouts,
            // hide the presets, and switch sit position off if it was on.
            ptzMode = PtzMode.zoom;
            presetMode = false;
            operationText.setText(R.string.play_module_ptz_zoom);
            zoomButton.setSelected(true);
            focusButton.setSelected(false);
            apertureButton.setSelected(false);
            sitPositionButton.setSelected(false);
            detailOperateLayout.setVisibility(View.VISIBLE);
            controlOperateLayout.setVisibility(View.VISIBLE);
            commonOperateLayout.setVisibility(View.VISIBLE);
            presetLayout.setVisibility(View.GONE);
            // sitPositionOn can only become true while a listener exists, so the listener check
            // here never leaves a stale true behind.
            if (null != listener && sitPositionOn) {
                sitPositionOn = false;
                listener.onSitPositionToggle(sitPositionOn);
            }
        } else if (view.getId() == R.id.iv_play_online_ptz_focus_dialog) {
            ptzMode = PtzMode.focus;
            presetMode = false;
            operationText.setText(R.string.play_module_ptz_focus);
            zoomButton.setSelected(false);
            focusButton.setSelected(true);
            apertureButton.setSelected(false);
            sitPositionButton.setSelected(false);
            detailOperateLayout.setVisibility(View.VISIBLE);
            controlOperateLayout.setVisibility(View.VISIBLE);
            commonOperateLayout.setVisibility(View.VISIBLE);
            presetLayout.setVisibility(View.GONE);
            if (null != listener && sitPositionOn) {
                sitPositionOn = false;
                listener.onSitPositionToggle(sitPositionOn);
            }
        } else if (view.getId() == R.id.iv_play_online_ptz_aperture_dialog) {
            ptzMode = PtzMode.aperture;
            presetMode = false;
            operationText.setText(R.string.play_module_ptz_aperture);
            zoomButton.setSelected(false);
            focusButton.setSelected(false);
            apertureButton.setSelected(true);
            sitPositionButton.setSelected(false);
            detailOperateLayout.setVisibility(View.VISIBLE);
            controlOperateLayout.setVisibility(View.VISIBLE);
            commonOperateLayout.setVisibility(View.VISIBLE);
            presetLayout.setVisibility(View.GONE);
            if (null != listener && sitPositionOn) {
                sitPositionOn = false;
                listener.onSitPositionToggle(sitPositionOn);
            }
        } else if (view.getId() == R.id.iv_play_online_ptz_locate_dialog) {
            // Locate hides all three control layouts and shows only the preset list. The mode
            // buttons' selection is left unchanged.
            ptzMode = PtzMode.locate;
            presetMode = true;
            titleText.setText(getString(R.string.play_online_preset_ver));
            detailOperateLayout.setVisibility(View.GONE);
            controlOperateLayout.setVisibility(View.GONE);
            commonOperateLayout.setVisibility(View.GONE);
            presetLayout.setVisibility(View.VISIBLE);
            // Presets load only when a channel is set and the list is empty. A failed or empty
            // load leaves the count at 0, so the next open retries.
            if (channelInfo != null && presetAdapter != null && presetAdapter.getCount() == 0) {
                loadPresetPoints();
            }
            if (null != listener && sitPositionOn) {
                sitPositionOn = false;
                listener.onSitPositionToggle(sitPositionOn);
            }
        } else if (view.getId() == R.id.iv_play_online_ptz_sit_position_dialog) {
            // Sit position hides the detail layout, which holds the smaller/larger buttons, and
            // keeps the others visible. Each tap flips sitPositionOn, so tapping twice turns it on
            // and then off. Without a listener the state never changes.
            ptzMode = PtzMode.sitPosition;
            presetMode = false;
            zoomButton.setSelected(false);
            focusButton.setSelected(false);
            apertureButton.setSelected(false);
            sitPositionButton.setSelected(true);
            detailOperateLayout.setVisibility(View.GONE);
            controlOperateLayout.setVisibility(View.VISIBLE);
            commonOperateLayout.setVisibility(View.VISIBLE);
            presetLayout.setVisibility(View.GONE);
            if (listener != null) {
                sitPositionOn = !sitPositionOn;
                listener.onSitPositionToggle(sitPositionOn);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        if(getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        float density = dm.density;
        int width = dm.widthPixels;
        int height = dm.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the layout is inflated. The dialog is not
        // cancelled by outside touches, and FLAG_NOT_TOUCH_MODAL lets touches outside its window
        // reach the windows behind it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }
        // Inflated without a parent. The window size comes from applySize in onStart rather than
        // from the layout root.
        rootView = inflater.inflate(R.layout.play_online_ptz_ver_dialog, null);
        initViews();
        return rootView;
    }

    /**
     * Binds the views, reapplies state stored before the view existed, wires the listeners and
     * creates the empty preset adapter. It must run after rootView is inflated.
     */
    private void initViews() {
        backButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_back_dialog);
        titleText = (TextView) rootView.findViewById(R.id.tv_play_online_ptz_title_dialog);

        // 通用操作
        commonOperateLayout = (LinearLayout) rootView.findViewById(R.id.lly_play_online_ptz_common_operate_dialog);
        captureButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_capture_dialog);
        recordButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_record_dialog);
        // Picks up a value passed to setRecording before the view existed.
        recordButton.setSelected(recording);

        soundButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_sound_dialog);
        soundButton.setSelected(soundOn);
        soundButton.setEnabled(soundEnabled);

        // 云台控制操作
        controlOperateLayout = (LinearLayout) rootView.findViewById(R.id.lly_play_online_ptz_control_operate_dialog);
        RelativeLayout zoomLayout = (RelativeLayout) rootView.findViewById(R.id.rly_play_online_ptz_zoom_dialog);
        RelativeLayout focusLayout = (RelativeLayout) rootView.findViewById(R.id.rly_play_online_ptz_focus_dialog);
        RelativeLayout apertureLayout = (RelativeLayout) rootView.findViewById(R.id.rly_play_online_ptz_aperture_dialog);
        RelativeLayout locateLayout = (RelativeLayout) rootView.findViewById(R.id.rly_play_online_ptz_locate_dialog);
        RelativeLayout sitPositionLayout = (RelativeLayout) rootView.findViewById(R.id.rly_play_online_ptz_sit_position_dialog);

        zoomButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_zoom_dialog);
        focusButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_focus_dialog);
        apertureButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_aperture_dialog);
        locateButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_locate_dialog);
        sitPositionButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_sit_position_dialog);

        detailOperateLayout = (LinearLayout) rootView.findViewById(R.id.lly_play_online_ptz_detail_operate_dialog);
        smallerButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_smaller_dialog);
        largerButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_larger_dialog);
        operationText = (TextView) rootView.findViewById(R.id.tv_play_online_ptz_operation_dialog);
        presetLayout = (LinearLayout) rootView.findViewById(R.id.lly_play_online_ptz_preset_dialog);
        presetListView = (ListView) rootView.findViewById(R.id.lv_play_online_ptz_preset_dialog);
        // A tap on a preset row asks the device to move to that preset.
        presetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PtzPrePointInfo prePointInfo = presetAdapter.getItem(position);
                if (prePointInfo != null) {
                    locatePrePoint(prePointInfo);
                }
            }
        });

        // 添加点击事件
        backButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        // If support arrives later, setSoundState attaches this listener instead.
        if (soundEnabled) {
            soundButton.setOnClickListener(this);
        }
        zoomButton.setOnClickListener(this);
        focusButton.setOnClickListener(this);
        apertureButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        sitPositionButton.setOnClickListener(this);
        smallerButton.setOnClickListener(this);
        largerButton.setOnClickListener(this);

        // Finger down sends a start with type 0 for the current mode, and finger up sends the
        // matching stop; ptzMode is read again on each event. Returning false leaves the event
        // unconsumed, so the view's normal pressed handling still runs.
        smallerButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventAction = event.getAction();
                switch (eventAction) {
                    case MotionEvent.ACTION_DOWN:   // 按下时开始
                        if (listener != null) {
                            switch (ptzMode) {
                                case zoom:
                                    listener.onZoom(0, false);
                                    break;
                                case focus:
                                    listener.onFocus(0, false);
                                    break;
                                case aperture:
                                    listener.onAperture(0, false);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:     // 抬起时停止
                        if (listener != null) {
                            switch (ptzMode) {
                                case zoom:
                                    listener.onZoom(0, true);
                                    break;
                                case focus:
                                    listener.onFocus(0, true);
                                    break;
                                case aperture:
                                    listener.onAperture(0, true);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                }
                return false;
            }
        });

        // Same start/stop protocol as the smaller button, with type 1.
        largerButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventAction = event.getAction();
                switch (eventAction) {
                    case MotionEvent.ACTION_DOWN:   // 按下时开始
                        if (listener != null) {
                            switch (ptzMode) {
                                case zoom:
                                    listener.onZoom(1, false);
                                    break;
                                case focus:
                                    listener.onFocus(1, false);
                                    break;
                                case aperture:
                                    listener.onAperture(1, false);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:     // 抬起时停止
                        if (listener != null) {
                            switch (ptzMode) {
                                case zoom:
                                    listener.onZoom(1, true);
                                    break;
                                case focus:
                                    listener.onFocus(1, true);
                                    break;
                                case aperture:
                                    listener.onAperture(1, true);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                }
                return false;
            }
        });

        operationText.setOnClickListener(this);

        // 预设点列表
        initData();
    }

    private void initData() {
        // The adapter starts empty; loadPresetPoints fills it the first time the preset panel
        // opens.
        presetAdapter = new PresetAdapter(getContext(), true);
        presetListView.setAdapter(presetAdapter);
    }

    /**
     * Shows a progress dialog and runs the query off the main thread. Results are delivered
     * through subscribe with this fragment as the owner. Both callbacks dismiss the progress
     * first. A non-empty list replaces the adapter data, while an empty list or an error clears
     * it; an error also shows a failure toast.
     */
    private void loadPresetPoints() {
        showProgressDialog();

        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<List<PtzPrePointInfo>>() {
            @Override
            public List<PtzPrePointInfo> doInBackground() throws Exception {
                // Callers check that channelInfo is non-null before starting this load.
                return ChannelModuleImpl.getInstance().queryPtzPrePoints(channelInfo.getUuid());
            }
        }).subscribe(this, new AsyncBuilder.ResultCallback<List<PtzPrePointInfo>>() {
            @Override
            public void onSuccess(List<PtzPrePointInfo> ptzPrePointInfos) {
                dismissProgressDialog();

                if (ptzPrePointInfos != null && ptzPrePointInfos.size() > 0) {
                    presetAdapter.setPresets(ptzPrePointInfos);
                } else {
                    presetAdapter.clear();
                }
                presetAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BusinessException error) {
                dismissProgressDialog();
                TipToastHelper.showErrorRes(getActivity(), R.string.play_module_ptz_preset_get_failed, 0).show();
                presetAdapter.clear();
                presetAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Must be called before the preset panel is opened, or the preset list is never loaded.
     */
    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    /**
     * 录制按钮选中状态，用于外触发录制或暂停，需要设置按钮的选中状态
     * @param recording 录制,true 录制中
     */
    public void setRecording(boolean recording) {
        // recordButton is null until initViews runs; the stored value is applied there instead.
        this.recording = recording;

        if(recordButton != null) {
            recordButton.setSelected(this.recording);
        }
    }

    /**
     * Sends a locate operation for the chosen preset on the channel. A return code of 0 shows a
     * success toast. Any other code, or a BusinessException, shows a failure toast.
     */
    private void locatePrePoint(final PtzPrePointInfo prePoint) {
        showProgressDialog();
        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<Integer>() {
            @Override
            public Integer doInBackground() throws Exception {
                return ChannelModuleImpl.getInstance().operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation.locate, channelInfo.getUuid(),
                        prePoint.getCode(), prePoint.getName());
            }
        }).subscribe(this, new AsyncBuilder.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                dismissProgressDialog();
                if (integer == 0) {
                    TipToastHelper.showSuccessRes(getActivity(), R.string.play_module_ptz_preset_success, 0).show();
                } else {
                    TipToastHelper.showErrorRes(getActivity(), R.string.play_module_ptz_preset_failed, 0).show();
                }
            }

            @Override
            public void onError(BusinessException e) {
                dismissProgressDialog();
                TipToastHelper.showErrorRes(getActivity(), R.string.play_module_ptz_preset_failed, 0).show();
            }
        });
    }

    private ChannelInfo channelInfo;

    /**
     * Zero means no size was set. applySize uses explicit values only when both are nonzero, so
     * setDialogSize(1080, 0) still gives full width with wrapped height.
     */
    private int width = 0;
    private int height = 0;

    /**
     * Stores the size and applies it at once if the dialog window already exists; otherwise
     * onStart applies it.
     */
    public void setDialogSize(int width, int height) {
        this.height = height;
        this.width = width;
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            applySize(lp);
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //解决透明带灰
        layoutParams.dimAmount = 0f;
        // Runs on each start, so a size stored earlier through setDialogSize takes effect here.
        applySize(layoutParams);
        window.setAttributes(layoutParams);
    }

    private void applySize(WindowManager.LayoutParams layoutParams) {
        if(width != 0 && height != 0) {
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (null != listener && sitPositionOn) {
            sitPositionOn = false;
            listener.onSitPositionToggle(sitPositionOn);
        }

        if (listener != null) {
            listener.onClosed();
        }
    }

    /**
     * Sound counts as on only when it is also supported: setSoundState(false, true) leaves soundOn
     * false. The click listener is attached only when sound is supported.
     */
    public void setSoundState(boolean isSupport, boolean isSoundOn) {
        this.soundEnabled = isSupport;
        this.soundOn = this.soundEnabled & isSoundOn;
        if (soundButton != null) {
            soundButton.setSelected(this.soundOn);
            soundButton.setEnabled(this.soundEnabled);
            if (this.soundEnabled) {
                soundButton.setOnClickListener(this);
            }
        }
    }

    /**
     * Every callback is null-checked, so the dialog works without a listener but reports nothing.
     */
    public void setListener(PtzControlListener listener) {
        this.listener = listener;
    }

    public interface PtzControlListener {

        void onCapture();

        void onRecord();

        void onSound(boolean enable);

        void onZoom(int type, boolean stop);    // type: 0 缩小; 1 扩大; stop: true 停止; false 开始

        void onFocus(int type, boolean stop);   // type: 0 缩小; 1 扩大; stop: true 停止; false 开始

        void onAperture(int type, boolean stop);    // type: 0 缩小; 1 扩大; stop: true 停止; false 开始

        /**
         * Receives the new sit-position state after each toggle or forced switch-off.
         */
        void onSitPositionToggle(boolean start);

        void onClosed();

    }

}
