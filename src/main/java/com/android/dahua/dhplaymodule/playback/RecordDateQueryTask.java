package com.android.dahua.dhplaymodule.playback;

import com.android.business.entity.RecordInfo;
import com.android.business.record.RecordModuleImpl;
import com.android.business.record.RecordModuleInterface;
import com.talberel.asyncbuilder.AsyncBuilder;

/**
 * 录像日期查询任务
 */
class RecordDateQueryTask implements AsyncBuilder.BackgroundTask<boolean[]> {
    
    /**
     * Background query for the days with records in one month of the handler's channel.
     */
    private final CalendarDialogHandler handler;
    private final int year;
    private final int month;
    
    RecordDateQueryTask(CalendarDialogHandler handler, int year, int month) {
        this.handler = handler;
        this.year = year;
        this.month = month;
    }
    
    @Override
    public boolean[] doInBackground() throws Exception {
        RecordModuleInterface recordModule = RecordModuleImpl.getInstance();
        String channelSn = handler.channelInfo.getChnSncode();
        // Resolves the record resource the same way the offline check does, and queries all event
        // types.
        RecordInfo.RecordResource resource = handler.playbackFragment.resolveRecordResource(handler.channelInfo);
        return recordModule.queryRecordDate(
                channelSn, resource, RecordInfo.RecordEventType.All, year, month);
    }
}
