/*
 * Binds GroupIdDao to the RealGroupIdInfo table, so live-tree groups are stored per platform.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.entity.RealGroupIdInfo;

public class RealGroupDao extends GroupIdDao<RealGroupIdInfo> {
    public RealGroupDao(Context context) {
        super(context, RealGroupIdInfo.class);
    }
}
