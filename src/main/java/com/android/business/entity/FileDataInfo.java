/*
 * Describes one local file entry through plain accessors. The modify time is kept as preformatted
 * text rather than a number, so any ordering by time must compare or parse that text. itemType and
 * headerId are int tags whose meanings are not fixed in this class.
 */
package com.android.business.entity;

/**
 * A local file (picture or video) of the local-file screens.
 */
public class FileDataInfo {
    private String strFileName;
    private String strFilePath;
    private String strModifyTime;
    private int itemType;
    private int headerId;

    public String getStrFileName() {
        return strFileName;
    }

    public void setStrFileName(String strFileName) {
        this.strFileName = strFileName;
    }

    public String getStrFilePath() {
        return strFilePath;
    }

    public void setStrFilePath(String strFilePath) {
        this.strFilePath = strFilePath;
    }

    public String getStrModifyTime() {
        return strModifyTime;
    }

    public void setStrModifyTime(String strModifyTime) {
        this.strModifyTime = strModifyTime;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }
}
