/*
 * People-count query by rule: countType, date and an int ruleId. ruleId reads 0 until setRuleId is
 * called.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressPeopleCountCountByRuleParam {
    public String countType;
    public String date;
    public int ruleId;

    public void setCountType(String countType) {
        this.countType = countType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }
}
