/*
 * Call-log list fed by VideoTalkPushWatcher. loadRecords replaces the list with the watcher's
 * stored logs and re-enables its push listener. onCallInfo then adds each new call at the top,
 * merging it into the top row when number and end state match. Edit mode and hiding the fragment
 * disable the listener, and leaving them reloads from the watcher. A long press opens a menu that
 * deletes one row, and deleteSelected removes every row checked in the adapter. Both remove from
 * the watcher before the local list. refreshList reports the row count to the CheckListener and
 * redraws.
 */
package com.talberel.videotalkcomponent.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.device.DeviceFactory;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.VideoTalkInfo;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videotalkcomponent.R;
import com.talberel.videotalkcomponent.activity.VideoTalkCallOutActivity;
import com.talberel.videotalkcomponent.adapter.CallLogAdapter;
import com.talberel.videotalkcomponent.adapter.CheckListener;
import com.talberel.videotalkcomponent.adapter.ItemClickListener;
import com.talberel.videotalkcomponent.adapter.ItemLongClickListener;
import com.talberel.videotalkmodule.VideoTalkPushWatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//通话记录
public class VideoTalkCallRecordFragment extends BaseFragment implements ItemClickListener, VideoTalkPushWatcher.VideoTalkListener, ItemLongClickListener, View.OnClickListener {
    private List<VideoTalkInfo> records;
    private RecyclerView recyclerView;
    private CallLogAdapter adapter;
    private CheckListener listener;
    private VideoTalkInfo selectedRecord;
    private TextView titleView;
    private TextView deleteView;
    private AlertDialog menuDialog;

    /** 是否处于编辑中 */
    private boolean editMode;
    private String selectedSn;

    @Override
    protected void initData() {
        records = new ArrayList<>();
        adapter = new CallLogAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter.setItemClickListener(this);
        adapter.setItemLongClickListener(this);
        recyclerView.setAdapter(adapter);
        // records is handed to the adapter once here. Later changes edit this same list and then
        // only call notifyDataSetChanged.
        adapter.setData(records);
        // The adapter gets whatever listener is set at this moment, so setListener must run before
        // initData for the adapter to see it.
        adapter.setCheckListener(listener);
        // Registered here and cleared again in onDestroy.
        VideoTalkPushWatcher.getInstance().setListener(this);
    }

    @Override
    protected void initListener() {
        // deleteView comes from the dialog layout, so the dialog must be built before the click
        // listener is attached.
        initMenuDialog();
        deleteView.setOnClickListener(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_videotalk_callrecord, null);
        recyclerView = $(view, R.id.recyclerView);

        return view;
    }

    @Override
    public void onCallInfo(VideoTalkInfo videoTalkInfo) {
        // While editing, pushes are dropped here rather than kept. Leaving edit mode reloads the
        // full log from the watcher.
        if(editMode)
            return;


        // Merge example: the top row is number 8001 with end state "missed" and a push arrives for
        // 8001, also "missed". The top row takes the new times, type and id, and no row is added.
        // If the end state differs, the push becomes a new row at index 0.
        if(records.size() > 0){
            VideoTalkInfo lastRecord = records.get(0);
            if(TextUtils.equals(videoTalkInfo.getCallNumber(), lastRecord.getCallNumber())
                    && TextUtils.equals(videoTalkInfo.getEndState(), lastRecord.getEndState())){
                lastRecord.setCallNumber(videoTalkInfo.getCallNumber());
                lastRecord.setCallTime(videoTalkInfo.getCallTime());
                lastRecord.setTalkTime(videoTalkInfo.getTalkTime());
                lastRecord.setFormatTalkTime(videoTalkInfo.getFormatTalkTime());
                lastRecord.setCallType(videoTalkInfo.getCallType());
                lastRecord.setEndState(videoTalkInfo.getEndState());
                // The merged row now carries the newest log's id, so deleting it removes that log
                // from the watcher.
                lastRecord.setId(videoTalkInfo.getId());
            }
            else{
                records.add(0, videoTalkInfo);
            }
        }
        else{
            records.add(0, videoTalkInfo);
        }

        // Keeps at most 100 rows. When an insert goes past that, the oldest entry at the last
        // index is dropped. A merged call drops nothing.
        if(records.size() > 100){
            records.remove(records.size() - 1);
        }

        refreshList();
    }

    private void refreshList(){
        if(listener != null){
            // Reports the total number of rows, not how many are checked.
            listener.onSelectionChanged(records.size());
        }

        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position) {
        if(editMode)
            return;

        // The adapter position is used directly as an index into records.
        callDevice(getContext(), records.get(position).getCallNumber());
    }

    @Override
    public void onItemLongClick(int position) {
        if(editMode)
            return;

        // Kept so the menu's delete option knows which row to remove.
        selectedRecord = records.get(position);
        titleView.setText(selectedRecord.getCallNumber());
        menuDialog.show();
    }

    /** 设置适配器是否处于全选状态 */
    public void setAdapterSelectable(boolean selectable){
        if(adapter != null){
            // Checks or unchecks every row at once.
            adapter.setAllChecked(selectable);
        }
    }

    /** 设置是否处于编辑中 */
    public void setEditMode(boolean edit){
        // Entering edit mode turns on multi-select and pauses pushes. Leaving it turns
        // multi-select off and reloads from the watcher.
        this.editMode = edit;
        if(adapter != null){
            adapter.setMultiSelect(edit);
        }

        if(editMode){
            pauseRecords();
        }
        else{
            loadRecords();
        }
    }

    /** 暂停记录 */
    private void pauseRecords(){
        // Only disables delivery. The fragment stays registered until onDestroy clears it.
        VideoTalkPushWatcher.getInstance().setListenerEnabled(false);
    }

    @Override
    public void onDestroy() {
        // Clears the watcher's listener so pushes stop reaching this fragment once it is
        // destroyed.
        VideoTalkPushWatcher.getInstance().clearListener();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden: pause pushes. Shown again: reload, except during edit mode, which keeps its
        // paused list.
        if(hidden){
            pauseRecords();
        }
        else{
            if(!editMode)
                loadRecords();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!editMode)
            loadRecords();
    }

    /** 获取记录 */
    private void loadRecords(){
        // Clearing first means the list is then exactly the watcher's stored logs, in the order it
        // returns them.
        records.clear();

        List<VideoTalkInfo> localRecords = VideoTalkPushWatcher.getInstance().getCallLogs();
        records.addAll(0, localRecords);
        refreshList();

        // Re-enabled only after the list is rebuilt, so later pushes are applied on top of the
        // fresh list.
        VideoTalkPushWatcher.getInstance().setListenerEnabled(true);
    }

    /** 初始化更多功能 */
    private void initMenuDialog(){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_videotalk_menu, null);

        titleView = view.findViewById(R.id.txt_moretitle);
        deleteView = view.findViewById(R.id.txt_moredelete);
        menuDialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
        // The menu closes on back or an outside tap, and selectedRecord keeps its last value.
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.setCancelable(true);
    }

    /** 点击呼叫 */
    private void callDevice(Context mContext, final String mNumberCall){
        try{
            // Same lookup as the dial pad: the first device with a matching call number supplies
            // the serial code in selectedSn.
            List<DeviceInfo> mDevices = DeviceFactory.getInstance().getAllDeviceList().toInfoList();

            boolean isFind = false;
            boolean isOnline = false;
            for (DeviceInfo device: mDevices) {
                if(TextUtils.equals(device.getCallNumber(), mNumberCall)){
                    isFind = true;
                    selectedSn = device.getSnCode();
                    // isOnline is set only for an Offline device and triggers the offline message
                    // below.
                    if(device.getState() == DeviceInfo.DeviceState.Offline)
                        isOnline = true;
                    break;
                }
            }

            if(!isFind){
                baseUiProxy.showToast(R.string.videotalk_number_message);
                return;
            }
            else if(isOnline){
                baseUiProxy.showToast(R.string.videotalk_device_offline);
                return;
            }

            VideoTalkCallOutActivity.launch(mContext, selectedSn, mNumberCall);
        }
        catch (Exception ex){
            ex.printStackTrace();
            baseUiProxy.showToastText(ex.toString());
        }
    }

    /**
     * Takes effect for the adapter only if called before initData. refreshList uses the latest
     * value.
     */
    public void setListener(CheckListener callback){
        this.listener = callback;
    }

    /** 删除选中的记录 */
    public void deleteSelected(){
        if(adapter != null){
            List<String> ids = adapter.getCheckedIds();
            // With nothing checked, nothing is removed and no refresh happens.
            if(ids == null || ids.size() == 0){
                return;
            }

            // Stored logs are removed first, so a later loadRecords does not bring them back.
            VideoTalkPushWatcher.getInstance().removeCallLogs(ids);

            Iterator<VideoTalkInfo> iterator = records.iterator();
            while (iterator.hasNext()){
                VideoTalkInfo item = iterator.next();
                // Removing through the iterator avoids a ConcurrentModificationException. Every
                // row whose id is in the list is removed.
                if(ids.contains(item.getId())){
                    iterator.remove();
                }
            }
            refreshList();
        }
    }

    @Override
    public void onClick(View v) {
        if(v == deleteView){
            menuDialog.dismiss();
            if(adapter != null){
                List<String> ids = new ArrayList<>();
                // Builds a one-element id list from the long-pressed row.
                ids.add(selectedRecord.getId());

                VideoTalkPushWatcher.getInstance().removeCallLogs(ids);

                Iterator<VideoTalkInfo> iterator = records.iterator();
                while (iterator.hasNext()){
                    VideoTalkInfo item = iterator.next();
                    if(ids.contains(item.getId())){
                        iterator.remove();
                        // Stops at the first matching row, so at most one row leaves the local
                        // list.
                        break;
                    }
                }
                refreshList();
            }
        }
    }
}
