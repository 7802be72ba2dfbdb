/*
 * Binds GroupIdDao to the DoorGroupIdInfo table, so door-tree groups are stored per platform.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.entity.DoorGroupIdInfo;

public class DoorGroupDao extends GroupIdDao<DoorGroupIdInfo> {
    public DoorGroupDao(Context context) {
        super(context, DoorGroupIdInfo.class);
    }
}
