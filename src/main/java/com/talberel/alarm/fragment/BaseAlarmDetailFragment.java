/*
 * Base for alarm detail screens. It loads the signed-in user's name and draws the handling
 * section, meaning the handler name and the handling note, from alarmInfo. Subclasses must assign
 * alarmInfo and the view fields before calling refreshHandleInfo, which dereferences them without
 * checks. Subclasses override refreshButtons and report through isAlarmStatusChanged whether the
 * alarm changed while shown.
 */
package com.talberel.alarm.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.ability.MessageModuleAbilityIndex;
import com.talberel.alarm.R;
import com.talberel.uicommonlib.base.BaseFragment;

public abstract class BaseAlarmDetailFragment extends BaseFragment
{

    /**
     * Set by subclasses once a handling screen reports a change, and read back through
     * isAlarmStatusChanged.
     */
    protected boolean alarmStatusChanged;

    protected AlarmMessageInfo alarmInfo;

    protected TextView handleUserView;
    protected TextView handleContentView;

    protected TextView dealTitleView;

    protected RelativeLayout handleInfoLayout;

    protected ImageView moreHandleInfoView;

    protected TextView handleStatusView;

    protected String userName;

    @Override
    protected void initData()
    {
        try
        {
            // On any failure the exception is printed and userName stays null, so later
            // comparisons against the handler treat the current user as unknown.
            userName = MessageModuleAbilityIndex.getUserInfo().getName();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public void refreshHandleInfo()
    {
        // The handling section is hidden only when the alarm is still unprocessed and has no note.
        // Any note, or any later status, shows it.
        if (TextUtils.isEmpty(alarmInfo.getMessage()) && alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED)
        {
            dealTitleView.setVisibility(View.GONE);
            handleInfoLayout.setVisibility(View.GONE);
        }
        else
        {
            handleUserView.setVisibility(View.VISIBLE);
            handleUserView.setText(getString(R.string.alarm_handle_user) + alarmInfo.getHandleUser());
            String content = alarmInfo.getMessage();
            if (!TextUtils.isEmpty(content) && content.contains("$forward$"))
            {
                if (content.lastIndexOf("$") == content.length())
                {
                    content = "";
                }
                else
                {
                    // Keeps only the text after the last dollar sign. For "x$forward$" the last
                    // '$' is at index 9 of 10 characters, so substring(10) is empty and the
                    // dispatch label below is used.
                    content = content.substring(content.lastIndexOf("$") + 1);
                }
                if (TextUtils.isEmpty(content))
                {
                    content = getString(R.string.alarm_handle_dispatch);
                }
            }
            content = TextUtils.isEmpty(content) ? "" : content;
            handleContentView.setText(content);
            dealTitleView.setVisibility(View.VISIBLE);
            handleInfoLayout.setVisibility(View.VISIBLE);
        }

    }

    public void refreshButtons()
    {

    }

    public abstract boolean isAlarmStatusChanged();
}
