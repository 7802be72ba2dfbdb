/*
 * Shows the disposal records of the alarm held as current in AlarmDataManager, in a vertical list.
 * initData takes that alarm and shows any records it already carries. It then asks
 * MessageModuleProxy for fresh records by alarm id. A successful reply replaces the list in place,
 * is written back onto the alarm object and refreshes the adapter. Tapping the title bar closes
 * the screen.
 */
package com.talberel.alarm.activity;

import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.velvara.ui.title.CommonTitle;
import com.talberel.alarm.R;
import com.talberel.alarm.adapter.HandleInfoAdapter;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.uicommonlib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 告警处置信息界面
 */
public class AlarmHandleInfoActivity extends BaseActivity {

    private CommonTitle titleBar;
    private RecyclerView recyclerView;
    private HandleInfoAdapter adapter;
    /**
     * 处置信息集
     */
    private List<AlarmHandleInfo> alarmHandleInfos;
    /**
     * 告警信息
     */
    private AlarmMessageInfo alarmMessageInfo;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_history_handle_infos);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_alarm_infos);
        recyclerView = findViewById(R.id.recycler_handle_info);
    }

    @Override
    protected void initData() {
        // The current alarm must be set before this screen opens, because its records are read on
        // the next line.
        alarmMessageInfo = AlarmDataManager.getInstance().getCurrentAlarm();
        alarmHandleInfos = alarmMessageInfo.getAlarmHandleInfos();
        //设置LayoutManager为LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        loadAlarmProcedures();
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                AlarmHandleInfoActivity.this.finish();
            }
        });
    }

    private void loadAlarmProcedures() {
        // With no cached records an empty list is used and a waiting message is shown; cached
        // records appear at once, and the query below runs in both cases.
        if (alarmHandleInfos == null) {
            alarmHandleInfos = new ArrayList<>();
            baseUiProxy.showProgressMessage(R.string.alarm_handle_info_waiting);
        }

        // The adapter keeps this same list object, so the clear and addAll in the callback change
        // what it shows.
        adapter = new HandleInfoAdapter(this, alarmHandleInfos);
        recyclerView.setAdapter(adapter);

        MessageModuleProxy.instance().getAlarmProcedures(alarmMessageInfo.getAlarmId(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The reply can arrive after the screen has begun closing; returning then keeps it
                // from touching a finishing activity.
                if (isFinishing()) {
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                // Only what == 1 counts as success; any other reply just dismisses the progress
                // and leaves the earlier records shown.
                if (msg.what == 1) {
                    alarmHandleInfos.clear();
                    alarmHandleInfos.addAll((List<AlarmHandleInfo>) msg.obj);
                    //  更新当前告警对象
                    alarmMessageInfo.setAlarmHandleInfos(alarmHandleInfos);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
