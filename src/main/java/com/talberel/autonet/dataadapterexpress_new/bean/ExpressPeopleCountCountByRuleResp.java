package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressPeopleCountCountByRuleResp {
    public DataBean data;

    public static class DataBean {
        public String enteredSubtotalList;
        public String exitedSubtotalList;
        public String holdTotalList;
        public String dateList;
        public String recordDateList;
        public String channelNames;
        public String enteredTotal;
        public String exitedTotal;
    }
}
