/*
 * People-count rule list. Each rule carries an int id, a name, a remark and channel rules, and
 * each channel rule lists device rules that have an id, code and name.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class ExpressPeopleCountGetRulesResp {
    public DataBean data;

    public static class DataBean {
        public List<PageDataBean> pageData;

        public static class PageDataBean {
            /**
             * This is an int, unlike the String ids at the nested levels.
             */
            public int ruleId;
            public List<ChannelRulesBean> channelRules;
            public String ruleName;
            public String remark;

            public static class ChannelRulesBean {
                public String channelName;
                public String channelId;
                public List<DeviceRulesBean> deviceRules;

                public static class DeviceRulesBean {
                    public String deviceRuleId;
                    public String deviceRuleCode;
                    public String deviceRuleName;
                }
            }
        }
    }
}
