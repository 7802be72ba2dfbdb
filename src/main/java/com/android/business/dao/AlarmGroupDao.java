/*
 * Binds GroupIdDao to the AlarmGroupIdInfo table, so alarm-tree groups are stored per platform.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.entity.AlarmGroupIdInfo;

public class AlarmGroupDao extends GroupIdDao<AlarmGroupIdInfo> {
    public AlarmGroupDao(Context context) {
        super(context, AlarmGroupIdInfo.class);
    }
}
