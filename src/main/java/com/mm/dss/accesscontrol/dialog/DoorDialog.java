/*
 * Bottom-anchored dialog fragment for one door. The door's id and name come from the KEY_DOORID
 * and KEY_DOORNAME arguments, read in onCreateDialog before onCreateView displays the name. Open
 * and close send command 5 or 6 through PecModuleProxy and dismiss at once without waiting, and a
 * failed reply only shows a toast. Video first fetches the channel ids linked to the door, then
 * keeps the online video or mixed input channels and starts online playback for them. The dialog
 * is not cancelable and ignores outside touches, so only its buttons close it.
 */
package com.mm.dss.accesscontrol.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.business.common.BaseHandler;
import com.android.business.common.ErrorCodeParser;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.pec.PecModuleProxy;
import com.velvara.logmodule.FileLogger;
import com.talberel.uicommonlib.base.BaseDialogFragment;
import com.mm.dss.accesscontrol.R;
import com.mm.dss.accesscontrol.ability.AccessComponentAbilityIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog to open or close a door, or to play the video channels linked to it.
 **/
public class DoorDialog extends BaseDialogFragment implements  View.OnClickListener {

    /**
     * Tag for FileLogger entries.
     */
    private static final String TAG = DoorDialog.class.getSimpleName();
    private TextView openView;
    private TextView closeView;
    private TextView videoView;
    private TextView nameView;
    /**
     * Stays null when no arguments were set, and setDoorStatus then does nothing.
     */
    private String doorId;
    private String doorName;
    private Dialog dialog;
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.txt_access_opendoor) {
            // The dialog closes before the command's reply arrives; the reply is handled by the
            // handler inside setDoorStatus.
            setDoorStatus(doorId,5);
            dismiss();
        } else if(v.getId() == R.id.txt_access_closedoor) {
            setDoorStatus(doorId,6);
            dismiss();
        } else if(v.getId() == R.id.txt_access_video) {
            // The progress dialog stays up until the handler runs. On success msg.what is 1 and
            // msg.obj carries the linked id list.
            baseUiProxy.showProgressDialog();
            FileLogger.info(TAG, "get related video start");
            PecModuleProxy.instance().asyncGetVideoIds(doorId, new BaseHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    baseUiProxy.dismissProgressDialog();
                    if (msg.what == 1) {
                        FileLogger.info(TAG, "get related video end");
                        // A cast or playback error is only printed, and the dialog still closes.
                        // On failure the dialog stays open and toasts the error text for msg.arg1.
                        try {
                            List<String> linkIds = (List<String>) msg.obj;
                            openVideoChannels(linkIds);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                        dismiss();
                    } else {
                        FileLogger.info(TAG, "get related video error");
                        baseUiProxy.toast(ErrorCodeParser.getErrorDesc(msg.arg1));
                    }
                }
            });
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle info = this.getArguments();
        if(info != null) {
            doorId = info.getString("KEY_DOORID");
            doorName = info.getString("KEY_DOORNAME");
        }
        // Arguments are read here because this runs before onCreateView, which needs doorName.
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_door, container, false);
        openView = mView.findViewById(R.id.txt_access_opendoor);
        closeView = mView.findViewById(R.id.txt_access_closedoor);
        videoView = mView.findViewById(R.id.txt_access_video);
        nameView = mView.findViewById(R.id.txt_name);
        nameView.setText(doorName);
        openView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        videoView.setOnClickListener(this);
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is set in onStart, when the dialog window exists, to the full screen width;
        // the height wraps the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width =baseUiProxy.getScreenWidth();
            params.height =WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * index counts ids that are unknown, offline, or not video or mixed input channels. For
     * example, with 4 ids and 1 offline, index is 1, the partial warning toast shows and three
     * channels play. If every id is rejected, or the list is empty so 0 equals 0, the tip2 toast
     * shows and nothing starts.
     */
    private void openVideoChannels(List<String> channelIds) {
        try {
            List<ChannelInfo> channelInfos = new ArrayList<>();
            int index = 0;
            for(String id: channelIds) {
                ChannelInfo info = ChannelModuleProxy.getInstance().getChannelBySn(id);
                if(info != null && info.getState() == ChannelInfo.ChannelState.Online
                        && (info.getCategory() == ChannelInfo.ChannelCategory.videoInputChannel
                        || info.getCategory() == ChannelInfo.ChannelCategory.mixInputChannel)) {
                    channelInfos.add(info);
                } else {
                    index++;
                }
            }
            if(index == channelIds.size()) {
                baseUiProxy.toast(getString(R.string.access_dialog_tip2));
                return;
            }
            if(index > 0) {
                baseUiProxy.toast(getString(R.string.access_dialog_tip));
            }
            AccessComponentAbilityIndex.startPlayOnlineActivity(getActivity(), channelInfos);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null id sends nothing and shows no progress dialog. Success shows no message. On failure
     * state 6 toasts close-failed, and any other state toasts open-failed.
     */
    private void setDoorStatus(String selectDid, int state) {
        if (selectDid != null) {
            baseUiProxy.showProgressDialog();
            FileLogger.info(TAG, "set door status");
            PecModuleProxy.instance().asyncSetDoorCmd(selectDid, state, 0L, 0L, new BaseHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    baseUiProxy.dismissProgressDialog();
                    if (msg.what != 1) {
                        if (state == 6) {
                            baseUiProxy.toast(R.string.access_close_failed);
                        } else {
                            baseUiProxy.toast(R.string.access_open_failed);
                        }
                    }
                }
            });
        }
    }
}
