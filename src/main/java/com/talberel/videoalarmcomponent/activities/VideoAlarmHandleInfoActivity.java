/*
 * Shows the handling records of the alarm currently held in AlarmCacheManager as a vertical list.
 * initView finds the views first. initData then takes the cached alarm and its cached records,
 * sets the layout manager and calls loadHandleInfos. loadHandleInfos shows any cached records at
 * once and asks MessageModuleProxy for the alarm's procedures. On success the fetched records
 * replace the list contents and are written back onto the cached alarm. Tapping the title bar
 * closes the page.
 */
package com.talberel.videoalarmcomponent.activities;

import app.alarm.adapter.AlarmHandleAdapter;

import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.videoalarmcomponent.common.AlarmCacheManager;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

public class VideoAlarmHandleInfoActivity extends BaseActivity {

    private CommonTitle titleBar;
    private RecyclerView recyclerView;
    private AlarmHandleAdapter adapter;

    private List<AlarmHandleInfo> handleInfos;
    private AlarmMessageInfo alarmMessageInfo;

    /**
     * The progress dialog appears only when the alarm had no cached records; with cached records
     * the list shows them at once and the request only refreshes them. The adapter is bound to the
     * same list object that the callback later clears and refills, so notifyDataSetChanged is
     * enough to show new data.
     */
    private void loadHandleInfos(){
        if(handleInfos==null){
            handleInfos = new ArrayList<>();
            baseUiProxy.showProgressDialog(R.string.alarm_handle_info_waiting);
        }
        adapter = new AlarmHandleAdapter(this,handleInfos);
        recyclerView.setAdapter(adapter);

        MessageModuleProxy.instance().getAlarmProcedures(alarmMessageInfo.getAlarmId(), new BaseHandler() {
            @Override
            public void handleBusiness(Message message) {
                // Returns before touching the dialog or the list once the activity is finishing.
                if(isFinishing()){
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                // Only what == 1 is taken as success; any other value just closes the dialog and
                // leaves the shown records unchanged.
                if(message.what==1){
                    handleInfos.clear();
                    handleInfos.addAll((List<AlarmHandleInfo>) message.obj);
                    // Stores the refreshed records on the cached alarm, so the next visit for this
                    // alarm starts from them and shows no dialog.
                    alarmMessageInfo.setAlarmHandleInfos(handleInfos);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        alarmMessageInfo = AlarmCacheManager.getInstance().getCurrentAlarm();
        handleInfos = alarmMessageInfo.getAlarmHandleInfos();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        loadHandleInfos();
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitle) findViewById(R.id.title_alarm_infos);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_handle_info);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_history_handle_infos);
    }
}
