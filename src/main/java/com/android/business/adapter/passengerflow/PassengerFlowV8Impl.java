/*
 * Fetches people-count statistics and rule pages from server paths under /brms/API/bi/people-count
 * and turns the reply beans into app entities. Each of the two count methods fills a request bean
 * with a count type, a date, and either channel ids or a rule id. It sends the bean through the
 * shared mobile API and copies six series and two totals into a new PassengerFlowInfo, returning
 * null when the reply or its data block is missing. getRuleList walks one page of rules and
 * rebuilds each rule's channels and device rules as PassengerRuleInfo objects. No state is kept
 * between calls besides the three path fields, and one instance is shared through getInstance.
 */
package com.android.business.adapter.passengerflow;

import app.core.common.api.ResponseUnwrapper;

import com.android.business.adapter.DataAdapterExpressImpl;
import com.android.business.entity.passenger.DeviceChannelRuleInfo;
import com.android.business.entity.passenger.PassengerFlowInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressPeopleCountCountByChannelParam;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressPeopleCountCountByChannelResp;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressPeopleCountCountByRuleParam;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressPeopleCountCountByRuleResp;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressPeopleCountGetRulesResp;

import java.util.ArrayList;
import java.util.List;

public class PassengerFlowV8Impl implements PassengerFlowInterface {
    /**
     * Relative request paths passed as the first argument of each mobile API call; they are
     * instance fields rather than static constants.
     */
    protected String EXPRESS_PEOPLECOUNT_GETRULES= "/brms/API/bi/people-count/rule/page";
    protected String EXPRESS_PEOPLECOUNT_COUNTBYRULE ="/brms/API/bi/people-count/report/count-by-rule";
    protected String EXPRESS_PEOPLECOUNT_COUNTBYCHANNEL="/brms/API/bi/people-count/report/count-by-channel";


    /**
     * Holder class: the shared instance is created on the first getInstance call, and class
     * initialization runs that creation once.
     */
    private static class Instance {
        static PassengerFlowV8Impl instance = new PassengerFlowV8Impl();
    }

    public static PassengerFlowV8Impl getInstance() {
        return Instance.instance;
    }

    @Override
    public PassengerFlowInfo getCountsDataByChannels(String countType,String date,List<String> channelIds) throws BusinessException {
        ExpressPeopleCountCountByChannelParam expressPeopleCountCountByChannelParam = new ExpressPeopleCountCountByChannelParam();
        expressPeopleCountCountByChannelParam.setChannelIds(channelIds);
        expressPeopleCountCountByChannelParam.setCountType(countType);
        expressPeopleCountCountByChannelParam.setDate(date);
        ExpressPeopleCountCountByChannelResp expressPeopleCountCountByChannelResp =ResponseUnwrapper.unwrap( DataAdapterExpressImpl.getInstance().getiMobileApi().expressPeopleCountCountByChannel(EXPRESS_PEOPLECOUNT_COUNTBYCHANNEL,expressPeopleCountCountByChannelParam));
        // Both the unwrapped reply and its data block must be present; if either is null, the
        // method returns null instead of throwing.
        if(expressPeopleCountCountByChannelResp!=null && expressPeopleCountCountByChannelResp.data!=null) {
            PassengerFlowInfo passengerFlowInfo =new PassengerFlowInfo();
            // Series are copied first and the two totals last; each setter gets the reply value
            // unchanged, with no summing or reformatting here.
            passengerFlowInfo.setEnteredSubtotalList(expressPeopleCountCountByChannelResp.data.enteredSubtotalList);
            passengerFlowInfo.setExitedSubtotalList(expressPeopleCountCountByChannelResp.data.exitedSubtotalList);
            passengerFlowInfo.setHoldTotalList(expressPeopleCountCountByChannelResp.data.holdTotalList);
            passengerFlowInfo.setDateList(expressPeopleCountCountByChannelResp.data.dateList);
            passengerFlowInfo.setRecordDateList(expressPeopleCountCountByChannelResp.data.recordDateList);
            // The reply field is named channelNames, while the entity setter is
            // setChannelNameList.
            passengerFlowInfo.setChannelNameList(expressPeopleCountCountByChannelResp.data.channelNames);
            passengerFlowInfo.setEnteredTotal(expressPeopleCountCountByChannelResp.data.enteredTotal);
            passengerFlowInfo.setExitedTotal(expressPeopleCountCountByChannelResp.data.exitedTotal);
            return passengerFlowInfo;
        }
        return null;
    }

    @Override
    public PassengerFlowInfo getCountsDataByRule(String countType, String date, int ruleId) throws BusinessException {
        ExpressPeopleCountCountByRuleParam expressPeopleCountCountByRuleParam = new ExpressPeopleCountCountByRuleParam();
        expressPeopleCountCountByRuleParam.setCountType(countType);
        expressPeopleCountCountByRuleParam.setDate(date);
        expressPeopleCountCountByRuleParam.setRuleId(ruleId);
        ExpressPeopleCountCountByRuleResp expressPeopleCountCountByRuleResp =ResponseUnwrapper.unwrap( DataAdapterExpressImpl.getInstance().getiMobileApi().expressPeopleCountCountByRule(EXPRESS_PEOPLECOUNT_COUNTBYRULE,expressPeopleCountCountByRuleParam));
        // A missing reply or data block yields null, so callers must check the result before
        // reading counts.
        if(expressPeopleCountCountByRuleResp!=null && expressPeopleCountCountByRuleResp.data!=null) {
            PassengerFlowInfo passengerFlowInfo =new PassengerFlowInfo();
            passengerFlowInfo.setEnteredSubtotalList(expressPeopleCountCountByRuleResp.data.enteredSubtotalList);
            passengerFlowInfo.setExitedSubtotalList(expressPeopleCountCountByRuleResp.data.exitedSubtotalList);
            passengerFlowInfo.setHoldTotalList(expressPeopleCountCountByRuleResp.data.holdTotalList);
            passengerFlowInfo.setDateList(expressPeopleCountCountByRuleResp.data.dateList);
            passengerFlowInfo.setRecordDateList(expressPeopleCountCountByRuleResp.data.recordDateList);
            passengerFlowInfo.setChannelNameList(expressPeopleCountCountByRuleResp.data.channelNames);
            passengerFlowInfo.setEnteredTotal(expressPeopleCountCountByRuleResp.data.enteredTotal);
            passengerFlowInfo.setExitedTotal(expressPeopleCountCountByRuleResp.data.exitedTotal);
            return passengerFlowInfo;
        }
        return null;
    }

    @Override
    public List<PassengerRuleInfo> getRuleList(int page, int pageSzie, String ruleName) throws BusinessException {
        ExpressPeopleCountGetRulesResp expressPeopleCountGetRulesResp =ResponseUnwrapper.unwrap( DataAdapterExpressImpl.getInstance().getiMobileApi().expressPeopleCountGetRules(EXPRESS_PEOPLECOUNT_GETRULES,page,pageSzie,ruleName));
        // A reply without data raises BusinessException with no code, so a call that returns
        // always gives a list, never null.
        if(expressPeopleCountGetRulesResp.data==null)
            throw new BusinessException();
        // Keeps the server's order: one PassengerRuleInfo per pageData entry, so a page of three
        // rules gives a list of three.
        List<PassengerRuleInfo>  passengerRuleInfoList =new ArrayList<>();
        for (ExpressPeopleCountGetRulesResp.DataBean.PageDataBean pageDataBean : expressPeopleCountGetRulesResp.data.pageData) {
            PassengerRuleInfo passengerRuleInfo =new PassengerRuleInfo();
            passengerRuleInfo.setRuleId(pageDataBean.ruleId);
            // Each channel of the rule becomes a ChannelRule in reply order, holding its name, its
            // id and, when present, its device rules.
            List<PassengerRuleInfo.ChannelRule> channelRules =new ArrayList<>();

            for (ExpressPeopleCountGetRulesResp.DataBean.PageDataBean.ChannelRulesBean channelRulesBean : pageDataBean.channelRules) {
                PassengerRuleInfo.ChannelRule channelRule =new PassengerRuleInfo.ChannelRule();
                channelRule.channelName=channelRulesBean.channelName;
                channelRule.channelId=channelRulesBean.channelId;
                // Device rules are optional. When the reply has none, this code does not assign
                // channelRule.deviceRules.
                if(channelRulesBean.deviceRules!=null) {
                    List<DeviceChannelRuleInfo> deviceChannelRuleInfoList =new ArrayList<>();
                    for (ExpressPeopleCountGetRulesResp.DataBean.PageDataBean.ChannelRulesBean.DeviceRulesBean deviceRulesBean : channelRulesBean.deviceRules) {
                        DeviceChannelRuleInfo deviceChannelRuleInfo =new DeviceChannelRuleInfo();
                        // deviceRuleId is stored through setId, next to the device rule's code and
                        // name.
                        deviceChannelRuleInfo.setId(deviceRulesBean.deviceRuleId);
                        deviceChannelRuleInfo.setDeviceRuleCode(deviceRulesBean.deviceRuleCode);
                        deviceChannelRuleInfo.setDeviceRuleName(deviceRulesBean.deviceRuleName);
                        deviceChannelRuleInfoList.add(deviceChannelRuleInfo);
                    }
                    channelRule.deviceRules=deviceChannelRuleInfoList;
                }
                channelRules.add(channelRule);
            }
            // The rule's channel list, name and remark are set before the entity is added, so
            // every list entry is complete when the method returns.
            passengerRuleInfo.setChannelRules(channelRules);
            passengerRuleInfo.setRuleName(pageDataBean.ruleName);
            passengerRuleInfo.setRemark(pageDataBean.remark);
            passengerRuleInfoList.add(passengerRuleInfo);
        }
        return passengerRuleInfoList;
    }
}
