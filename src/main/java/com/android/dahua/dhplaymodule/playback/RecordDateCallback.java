package com.android.dahua.dhplaymodule.playback;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.business.exception.BusinessException;
import com.android.dahua.dhplaymodule.R;
import com.velvara.ui.dialog.calendardialog.CalendarDay;
import com.velvara.ui.widget.TipToastHelper;
import com.talberel.asyncbuilder.AsyncBuilder;

import java.util.List;

/**
 * 录像日期查询结果回调
 */
class RecordDateCallback implements AsyncBuilder.ResultCallback<boolean[]> {
    
    /**
     * Applies the month query result to the dialog's days, then refreshes the dialog.
     */
    private final CalendarDialogHandler handler;
    private final List calendarDays;
    
    RecordDateCallback(CalendarDialogHandler handler, List days) {
        this.handler = handler;
        this.calendarDays = days;
    }
    
    @Override
    public void onSuccess(boolean[] result) {
        // Loading is hidden before the checks, so it clears even when the fragment is detached or
        // the result is null.
        handler.playbackFragment.baseUiProxy.hideLoading();
        if (!handler.playbackFragment.isAdded() || result == null) {
            return;
        }
        
        // The result holds entries only for tagged days, in order. Untagged days, and tagged days
        // past the end of the result, are unavailable. For example, tags on days 2 and 3 with
        // result [true, false] leave only day 2 available.
        int arrayPos = 0;
        for (int day = 0; day < calendarDays.size(); day++) {
            CalendarDay calDay = (CalendarDay) calendarDays.get(day);
            boolean canBeClick = !TextUtils.isEmpty(calDay.getTag()) && arrayPos < result.length;
            
            if (canBeClick) {
                calDay.setAvailable(result[arrayPos]);
                arrayPos = arrayPos + 1;
            } else {
                calDay.setAvailable(false);
            }
        }
        handler.dialog.refresh();
    }
    
    @Override
    public void onError(BusinessException exception) {
        handler.playbackFragment.baseUiProxy.hideLoading();
        
        // Error code 16 shows the no-permission message. Any error disables every day.
        if (exception.errorCode == 16) {
            for (CalendarDay day : (List<CalendarDay>) calendarDays) {
                day.setAvailable(false);
            }
            TipToastHelper.showErrorRes(handler.playbackFragment.getActivity(), R.string.calendar_record_null_by_channel_no_right, Toast.LENGTH_SHORT).show();
        } else {
            for (CalendarDay day : (List<CalendarDay>) calendarDays) {
                day.setAvailable(false);
            }
            TipToastHelper.showErrorRes(handler.playbackFragment.getActivity(), R.string.calendar_record_is_null, Toast.LENGTH_SHORT).show();
        }
        handler.dialog.refresh();
    }
}
