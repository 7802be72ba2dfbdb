/*
 * People-count result by rule, with the same shape as the by-channel result, field for field:
 * parallel String lists plus two String totals.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class ExpressPeopleCountCountByRuleResp {
    public DataBean data;

    public static class DataBean {
        public List<String> enteredSubtotalList;
        public List<String> exitedSubtotalList;
        public List<String> holdTotalList;
        public List<String> dateList;
        public List<String> recordDateList;
        public List<String> channelNames;
        public String enteredTotal;
        public String exitedTotal;
    }
}
