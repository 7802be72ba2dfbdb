/*
 * Keeps a process-wide cache of passenger-flow rules and serves count queries. The single instance
 * registers itself as a push watcher. notify then applies add, delete and update pushes to the
 * cache under one lock and broadcasts each change. getRuleList2 refills the cache from the server
 * when forced and returns a copy, while the count methods call DataAdapterImpl directly.
 */
package com.talberel.dss.passengerflowmodule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.business.adapter.DataAdapterImpl;
import com.android.business.common.BroadCase;
import com.android.business.common.PushMessageCode;
import com.android.business.common.PushWatcher;
import com.android.business.entity.passenger.PassengerFlowInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;
import com.android.business.push.PushWatched;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PassengerFlowManager extends PushWatcher {

    /**
     * Every read and write of ruleList synchronizes on this object, including the reference swap
     * in getRuleList2.
     */
    private final byte[] lock = new byte[0];
    private List<PassengerRuleInfo> ruleList = new ArrayList<>();

    public PassengerFlowManager() {
        // Registration happens in the constructor, so the watcher is live as soon as the holder
        // creates the instance.
        PushWatched.getInstance().addWatcher(this);
    }

    public PassengerFlowInfo getCountsByChannels(String deviceCode, String date, List<String> channels) throws BusinessException {
        // Like getCountsByRule, this is a direct server call with no caching, and
        // BusinessException reaches the caller.
        return DataAdapterImpl.getInstance().getCountsDataByChannels(deviceCode, date, channels);
    }

    @Override
    public void notify(Context context, Intent intent, int what, String messageId, String data) throws BusinessException {
        Bundle b;
        if (what == PushMessageCode.CMD_ADD_PEOPLE_FLOW_RULE.getValue()) {
            // A null parse result ends handling with no broadcast. A rule whose id is already
            // cached is appended again rather than merged.
            PassengerRuleInfo rule = JSON.parseObject(data, PassengerRuleInfo.class);
            if (rule == null) {
                return;
            }
            synchronized (this.lock) {
                this.ruleList.add(rule);
            }
            b = new Bundle();
            b.putInt("ruleId", rule.getRuleId());
            BroadCase.send("PASSENGER_FLOW_ADD_PEOPLE_FLOW_RULE", b, context);
        } else if (what == PushMessageCode.CMD_DELETE_PEOPLE_FLOW_RULE.getValue()) {
            try {
                // The ids are collected first, so the broadcast below lists every id the push
                // named, whether or not it was cached.
                JSONArray array = new JSONObject(data).optJSONArray("ruleIds");
                ArrayList<Integer> rules = new ArrayList<>();
                int i = 0;
                while (i < array.length()) {
                    rules.add(Integer.valueOf(array.getInt(i)));
                    i++;
                }
                synchronized (this.lock) {
                    // Walks backwards so that removing index i does not shift entries still to be
                    // checked. For example, ids [3,5,5] with rules [5] give: i=2 removes, i=1
                    // removes, i=0 keeps, leaving [3].
                    for (i = this.ruleList.size() - 1; i >= 0; i--) {
                        if (rules.contains(this.ruleList.get(i).getRuleId())) {
                            this.ruleList.remove(i);
                        }
                    }
                }
                b = new Bundle();
                b.putIntegerArrayList("ruleIds", rules);
                BroadCase.send("PASSENGER_FLOW_DELETE_PEOPLE_FLOW_RULE", b, context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (what == PushMessageCode.CMD_UPDATE_PEOPLE_FLOW_RULE.getValue()) {
            PassengerRuleInfo info = JSON.parseObject(data, PassengerRuleInfo.class);
            if (info == null) {
                return;
            }
            synchronized (this.lock) {
                Iterator<PassengerRuleInfo> it = this.ruleList.iterator();
                while (it.hasNext()) {
                    PassengerRuleInfo info1 = it.next();
                    // Only the name, remark and channel rules are copied onto the first cached
                    // rule with this id. If none matches, the cache is unchanged but the broadcast
                    // still goes out.
                    if (info1.getRuleId() == info.getRuleId()) {
                        info1.setRuleName(info.getRuleName());
                        info1.setRemark(info.getRemark());
                        info1.setChannelRules(info.getChannelRules());
                        break;
                    }
                }
            }
            b = new Bundle();
            b.putInt("ruleId", info.getRuleId());
            BroadCase.send("PASSENGER_FLOW_UPDATE_PEOPLE_FLOW_RULE", b, context);
        }
    }

    public PassengerFlowInfo getCountsByRule(String deviceCode, String date, int ruleId) throws BusinessException {
        return DataAdapterImpl.getInstance().getCountsDataByRule(deviceCode, date, ruleId);
    }

    /**
     * Returns a copy of the cached list. The server fetch runs under the lock, so pushed
     * changes wait for it.
     */
    public List<PassengerRuleInfo> getRuleList2(int pageNo, int pageSize, boolean isForce, String ruleId) throws BusinessException {
        synchronized (this.lock) {
            if (isForce) {
                List<PassengerRuleInfo> list = DataAdapterImpl.getInstance().getRuleList(pageNo, pageSize, ruleId);
                if (list != null) {
                    // The fetched list becomes the cache itself, so the cache holds only the
                    // requested page, and a null result keeps the previous cache. For example, a
                    // forced call with pageNo 2 replaces a cached page 1 entirely.
                    this.ruleList = list;
                }
            }
            return new ArrayList<>(this.ruleList);
        }
    }

    public static PassengerFlowManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The JVM initializes this holder class on the first call to getInstance, which creates the
     * single instance lazily and only once.
     */
    private static class SingletonHolder {
        static PassengerFlowManager instance = new PassengerFlowManager();
    }
}
