package com.android.dahua.dhplaymodule.playback;

import android.widget.Toast;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.RecordInfo;
import com.android.dahua.dhplaymodule.R;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.dialog.calendardialog.CalendarDay;
import com.velvara.ui.dialog.calendardialog.CalendarDialog;
import com.velvara.ui.widget.TipToastHelper;
import com.talberel.asyncbuilder.AsyncBuilder;

import java.util.Calendar;
import java.util.List;

/**
 * 日历对话框处理器
 */
class CalendarDialogHandler implements CalendarDialog.CalendarDialogListener {
    
    /**
     * Connects a calendar dialog for one channel to the playback fragment, whose fields it reads
     * and updates directly.
     */
    final PlayBackFragment playbackFragment;
    final ChannelInfo channelInfo;
    final CalendarDialog dialog;
    
    CalendarDialogHandler(PlayBackFragment fragment, 
                          ChannelInfo channel, 
                          CalendarDialog dialog) {
        this.playbackFragment = fragment;
        this.channelInfo = channel;
        this.dialog = dialog;
    }
    
    @Override
    public void onMonthChanged(int year, int month, List<CalendarDay> days) {
        // 先检查通道是否在线
        RecordInfo.RecordResource resource = 
                playbackFragment.resolveRecordResource(channelInfo);
        // Only device-stored records are skipped for an offline channel. Other resources are still
        // queried.
        boolean isDeviceOffline = RecordInfo.RecordResource.Device.equals(resource) 
                && ChannelInfo.ChannelState.Offline.equals(channelInfo.getState());
        
        if (isDeviceOffline) {
            FileLogger.debug(PlayBackFragment.TAG, 
                "onMonthChanged : channelInfo Offline");
            
            for (CalendarDay day : days) {
                day.setAvailable(false);
            }
            dialog.refresh();
            
            TipToastHelper.showErrorRes(
                    playbackFragment.getActivity(), 
                    R.string.calendar_record_null_by_channel_offline, 
                    Toast.LENGTH_SHORT).show();
            return;
        }
        
        // 显示加载动画并查询录像日期
        playbackFragment.baseUiProxy.showLoading();
        
        // The subscription is tied to the fragment. The callback also checks isAdded before
        // touching the days.
        AsyncBuilder.create(new RecordDateQueryTask(this, year, month))
                .subscribe(playbackFragment, new RecordDateCallback(this, days));
    }
    
    @Override
    public void onDaySelected(CalendarDay selectedDay) {
        // 记录选择的通道
        playbackFragment.indexChannelMap.put(playbackFragment.playWindowController.getSelectedWindowIndex(), channelInfo);
        
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar = (Calendar) selectedCalendar.clone();
        // Only the date fields are replaced, so the time of day stays at the current time.
        selectedCalendar.set(selectedDay.getYear(), selectedDay.getMonth(), selectedDay.getDay());
        
        // 更新UI和状态
        playbackFragment.setChannelVisible(playbackFragment.playWindowController.getSelectedWindowIndex(), true);
        playbackFragment.setChannelSelected(playbackFragment.playWindowController.getSelectedWindowIndex(), true);
        playbackFragment.calendarMap.put(playbackFragment.playWindowController.getSelectedWindowIndex(), selectedCalendar);
        playbackFragment.refreshWindows();
        playbackFragment.playChannelAt(playbackFragment.playWindowController.getSelectedWindowIndex());
        
        PlayBackFragment.selectChannel(playbackFragment, channelInfo);
        
        // 关闭弹窗
        dialog.dismiss();
        
        // 隐藏树形视图
        if (playbackFragment.playbackTreeFragment != null && !playbackFragment.playbackTreeFragment.isHidden()) {
            try {
                playbackFragment.getActivity().getSupportFragmentManager()
                        .beginTransaction().hide(playbackFragment.playbackTreeFragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
