/*
 * Holds one device rule by id, code and name, all strings stored unchanged. It is Serializable, so
 * it can travel inside the deviceRules list of PassengerRuleInfo.ChannelRule.
 */
package com.android.business.entity.passenger;

import java.io.Serializable;

/**
 * A device rule behind a passenger-flow channel.
 */
public class DeviceChannelRuleInfo implements Serializable {
    private String id;
    private String deviceRuleCode;
    private String deviceRuleName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceRuleCode() {
        return deviceRuleCode;
    }

    public void setDeviceRuleCode(String deviceRuleCode) {
        this.deviceRuleCode = deviceRuleCode;
    }

    public String getDeviceRuleName() {
        return deviceRuleName;
    }

    public void setDeviceRuleName(String deviceRuleName) {
        this.deviceRuleName = deviceRuleName;
    }
}
