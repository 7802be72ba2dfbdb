package com.android.business.entity;

/**
 * The "load more" row of a tree: the parent being loaded and the last row shown.
 */
public class LoadDataInfo extends DataInfo {
    private DataInfo dataInfo;
    private DataInfo lastDataInfo;
    private boolean show;

    public DataInfo getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public DataInfo getLastDataInfo() {
        return lastDataInfo;
    }

    public void setLastDataInfo(DataInfo lastDataInfo) {
        this.lastDataInfo = lastDataInfo;
    }

    public boolean isShow() {
        return show;
    }


public void setIsShow(boolean show) {
    this.show = show;
}
}
