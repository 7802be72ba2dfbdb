/*
 * Describes a counting rule by id, name, remark and threshold, with a list of ChannelRule entries
 * that each hold a channel and its device rules. The whole rule can be serialized if the lists set
 * on it are serializable.
 */
package com.android.business.entity.passenger;

import java.io.Serializable;
import java.util.List;

/**
 * A passenger-flow or stay-number rule and the channels it counts.
 */
public class PassengerRuleInfo implements Serializable {
    /**
     * An int, so an unset id reads as 0.
     */
    private int ruleId;
    private String ruleName;
    private String remark;
    private String ruleThreshold;
    private List<ChannelRule> channelRules;
    /**
     * A plain flag carried with the rule that defaults to false.
     */
    private boolean select;

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRuleThreshold() {
        return ruleThreshold;
    }

    public void setRuleThreshold(String ruleThreshold) {
        this.ruleThreshold = ruleThreshold;
    }

    public List<ChannelRule> getChannelRules() {
        return channelRules;
    }

    public void setChannelRules(List<ChannelRule> channelRules) {
        this.channelRules = channelRules;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Static, so it needs no outer instance; its fields are public and have no accessors.
     */
    public static class ChannelRule implements Serializable {
        public String channelId;
        public String channelName;
        public List<DeviceChannelRuleInfo> deviceRules;
    }
}
