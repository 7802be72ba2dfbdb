/*
 * Holds a stay-number rule's stayNumber and ruleThreshold as plain ints, both 0 until set.
 * queryAlarmStayNumberRuleInfo fills it from the server's data by Gson, which matches these field
 * names.
 */
package com.android.business;

import java.io.Serializable;

/**
 * A stay-number (people count) alarm rule.
 */
public class AlarmStayNumberRuleInfo implements Serializable {
    private int stayNumber;
    private int ruleThreshold;

    public int getStayNumber() {
        return stayNumber;
    }

    public void setStayNumber(int stayNumber) {
        this.stayNumber = stayNumber;
    }

    public int getRuleThreshold() {
        return ruleThreshold;
    }

    public void setRuleThreshold(int ruleThreshold) {
        this.ruleThreshold = ruleThreshold;
    }
}
