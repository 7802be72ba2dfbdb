/*
 * Base for alarm detail screens: it holds the handling-info views, the current alarm and the
 * signed-in user's name, and renders the handling section from the alarm's message and handling
 * state. Subclasses must bind these views and set alarmMessageInfo before updateHandleInfo runs,
 * because it reads both without null checks. initData here only fills userName, so overriding
 * subclasses call super first.
 */
package com.talberel.videoalarmcomponent.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex;
import com.mm.dss.alarmmsg.R;

/**
 * 报警详情基础页
 */
public abstract class BaseAlarmDetailFragment extends BaseFragment {
    
    /** 处理信息布局 */
    protected RelativeLayout handleInfoLayout;
    
    /** 处理人标题 */
    protected TextView dealTitle;
    
    /** 处理人 */
    protected TextView dealUsername;
    
    /** 处理内容 */
    protected TextView dealContent;
    
    /** 更多处理信息操作图标 */
    protected ImageView moreHandleInfoImage;
    
    /** 处理状态 */
    protected TextView handleStatus;
    
    /** 当前用户名 */
    protected String userName;
    
    /** 当前报警信息 */
    protected AlarmMessageInfo alarmMessageInfo;
    
    /** 报警处理区是否可以操作 */
    public abstract boolean isHandleEnabled();
    
    /** 报警状态是否变更 */
    protected boolean alarmStatusChanged;
    
    /**
     * Reports whether a subclass recorded an alarm status change; it stays false until a subclass
     * sets the flag.
     */
    public boolean isAlarmStatusChanged() {
        return alarmStatusChanged;
    }
    
    /** 更新操作按钮显示状态 */
    public void refreshActionButtons() {}
    
    /** 绑定报警信息 */
    public abstract void bindAlarmInfo(AlarmMessageInfo alarmInfo);
    
    // 报警类型名称
    public abstract String getAlarmTypeName();
    
    @Override
    protected void initData() {
        try {
            // If the user lookup throws, the error is only printed and userName stays null, so
            // later comparisons with the handler name fail unless that name is also null.
            userName = VideoAlarmComponentAbilityIndex.getUserInfo().getName();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /*** 更新报警处理信息 */
    public void updateHandleInfo() {
        // The title and info layout are hidden only when the alarm is unprocessed and has no
        // message; every other combination shows the section.
        if (TextUtils.isEmpty(alarmMessageInfo.getMessage()) && alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
            // 消息为空且是未处理状态则不显示
            dealTitle.setVisibility(View.GONE);
            handleInfoLayout.setVisibility(View.GONE);
        } else {
            dealUsername.setVisibility(View.VISIBLE);
            dealUsername.setText(getString(R.string.alarm_handle_user) + alarmMessageInfo.getHandleUser());
            String message = alarmMessageInfo.getMessage();
            // Forwarded messages carry a $forward$ marker and only the text after the last dollar
            // sign is shown, e.g. "$forward$Check door" becomes "Check door", while "$forward$"
            // leaves empty text that falls back to the dispatch label.
            if (!TextUtils.isEmpty(message) && message.contains("$forward$")) {
                if (message.lastIndexOf("$") == message.length()) {
                    message = "";
                } else {
                    message = message.substring(message.lastIndexOf("$") + 1);
                }
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.alarm_handle_dispatch);
                }
            }
            dealContent.setText(TextUtils.isEmpty(message) ? "" : message);
            dealTitle.setVisibility(View.VISIBLE);
            handleInfoLayout.setVisibility(View.VISIBLE);
        }
    
    }
}
