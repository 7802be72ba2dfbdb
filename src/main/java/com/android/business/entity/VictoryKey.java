package com.android.business.entity;

/**
 * A media key of a device (id, value and when it was made).
 */
public class VictoryKey {
    private String vkId;
    private String vkValue;
    private String createDate;

    public String getVkId() {
        return vkId;
    }

    public void setVkId(String vkId) {
        this.vkId = vkId;
    }

    public String getVkValue() {
        return vkValue;
    }

    public void setVkValue(String vkValue) {
        this.vkValue = vkValue;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
