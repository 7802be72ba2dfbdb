/*
 * Declares the business-layer calls for passenger-flow counts, fetched either for a list of
 * channels or for one counting rule, and for a paged, name-filtered list of those rules; each may
 * throw BusinessException.
 */
package com.android.business.adapter.passengerflow;

import com.android.business.entity.passenger.PassengerFlowInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * Passenger-flow counts by channel or rule, and the counting rules.
 */
public interface PassengerFlowInterface {

    PassengerFlowInfo getCountsDataByChannels(String countType, String date, List<String> channelIds) throws BusinessException;

    PassengerFlowInfo getCountsDataByRule(String countType, String date, int ruleId) throws BusinessException;

    List<PassengerRuleInfo> getRuleList(int page, int pageSize, String ruleName) throws BusinessException;
}
