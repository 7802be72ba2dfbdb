/*
 * Computes, for each group in the cached group tree, which custom device and channel filters match
 * something in that group or in any group below it, and keeps one record per group with at least
 * one match. build() takes copies of the filter maps and then walks the tree depth first from the
 * starting group. Children are asked first, the keys they already matched are removed, and only
 * the remaining filters are tested against the group's own devices and channels. The singleton's
 * mGroupList gathers records across the whole walk and is written to the database in one call, and
 * each build starts from an empty list.
 */
package com.android.business.groupsource.builder;

import com.android.business.cusfilter.CustomFilterSources;
import com.android.business.cusfilter.CustomFiltersGroupParser;
import com.android.business.cusfilter.GroupFilter;
import com.android.business.device.GroupChannelIdRelation;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.entity.CustomFilterGroupIdInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.groupsource.cache.Group;
import com.android.business.groupsource.cache.GroupCacheManager;
import com.android.business.groupsource.persistence.GroupDBOprMgr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomGroupBuilder {

    /**
     * Device and channel filter maps keyed by filter key, reassigned by each build() and read by
     * filterDevs and filterChannels during the walk.
     */
    private Map<String, GroupFilter> filterDevMap;
    private Map<String, GroupFilter> filterChannelMap;
    /**
     * Records from one walk; a group's record is appended only after its children return, so
     * descendants come before their parent.
     */
    private List<CustomFilterGroupIdInfo> mGroupList = new ArrayList<>();

    private static class Instance {
        private static CustomGroupBuilder instance = new CustomGroupBuilder();
    }

    public static CustomGroupBuilder getInstance() {
        return Instance.instance;
    }

    /**
     * The maps must be assigned before checkGroups because the recursion reads them, and the
     * database write runs only after the whole tree is walked; a BusinessException from the walk
     * propagates and skips the write.
     */
    public void build() throws BusinessException {
        mGroupList.clear();
        filterDevMap = CustomFilterSources.getInstance().getDevFilterMap();
        filterChannelMap = CustomFilterSources.getInstance().getChlFilterMap();
        checkGroups();
        writeToDB();
    }

    private void checkGroups() throws BusinessException {
        // The group returned for a null id is the starting point of the walk.
        Group group = GroupCacheManager.getInstance().getGroup(null);
        getGroupFilterResult(group.getId());
    }

    /**
     * Returns the union of filter keys matched in this group's subtree, and stores a record only
     * when that union is non-empty. Example: children matched device key A, the filters are A and
     * B, and a device here matches B, so the result and the stored JSON carry both A and B.
     */
    private FilterResult getGroupFilterResult(String groupsn) throws BusinessException {
        Group group = GroupCacheManager.getInstance().getGroup(groupsn);
        FilterResult filterResultOfThisGroup = new FilterResult();
        filterResultOfThisGroup.add(checkChildGroups(group));
        // Works on a copy, because filterDevs removes matched keys from the set it is given;
        // removing from the map's key view would delete the filters themselves.
        Set<String> devKeySet = new LinkedHashSet<String>(filterDevMap.keySet());
        if (!filterResultOfThisGroup.isDevKeysEmpty()) {
            // Keys already matched below need no retest, which also keeps the merged key lists
            // free of duplicates.
            devKeySet.removeAll(filterResultOfThisGroup.devKey);
        }
        if (!devKeySet.isEmpty()) {
            Set<String> devSet = filterDevs(group.mData.getGroupId(), devKeySet);
            filterResultOfThisGroup.addDevs(devSet);
        }

        Set<String> channelKeySet = new LinkedHashSet<String>(filterChannelMap.keySet());
        if (!filterResultOfThisGroup.isChlKeysEmpty()) {
            channelKeySet.removeAll(filterResultOfThisGroup.chlKey);
        }
        // Unlike the device branch, this runs even when no keys are left, and filterChannels then
        // returns an empty set.
        Set<String> chlSet = filterChannels(group.mData.getGroupId(), channelKeySet);
        filterResultOfThisGroup.addChls(chlSet);

        if (!filterResultOfThisGroup.isEmpty()) {
            // The record holds the group id, its parent id and both key lists serialized to JSON.
            CustomFilterGroupIdInfo customFilterGroupIdInfo = new CustomFilterGroupIdInfo(group.getId(), group.mData.getGroupParentId(),
                    CustomFiltersGroupParser.keyListToJson(filterResultOfThisGroup.devKey, filterResultOfThisGroup.chlKey));
            mGroupList.add(customFilterGroupIdInfo);
        }

        return filterResultOfThisGroup;
    }

    /**
     * Recurses into each child and merges the keys they matched. Returns null when the group has
     * no child list, which add() ignores. A child whose lookup throws is logged and left out, so
     * its subtree contributes no keys.
     */
    private FilterResult checkChildGroups(Group group) {
        List<GroupInfo> list = group.getChildGroupInfo();
        if (list == null) {
            return null;
        }
        FilterResult filterResultOfChildGroup = new FilterResult();
        // Linked sets drop keys matched by more than one child while keeping first-seen order.
        Set<String> devKeySet = new LinkedHashSet<String>();
        Set<String> chlKeySet = new LinkedHashSet<String>();
        for (GroupInfo groupInfo : list) {
            try {
                FilterResult newFilterResult = getGroupFilterResult(groupInfo.getUuid());
                if (!newFilterResult.isDevKeysEmpty()) {
                    devKeySet.addAll(newFilterResult.devKey);
                }
                if (!newFilterResult.isChlKeysEmpty()) {
                    chlKeySet.addAll(newFilterResult.chlKey);
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
        filterResultOfChildGroup.addChls(chlKeySet);
        filterResultOfChildGroup.addDevs(devKeySet);

        return filterResultOfChildGroup;
    }

    private void writeToDB(){
        GroupDBOprMgr.getInstance().writeCustomGroup(mGroupList);
    }

    /**
     * 
     * @param groupId
     * @param devKeySet
     * @return matched filter devKeySet
     */
    Set<String> filterDevs(String groupId, Set<String> devKeySet) {
        // Tests each device of the group against every filter not yet matched. A matching filter
        // is removed from devKeySet so later devices skip it, and the loop stops once every filter
        // has matched. Example: keys A and B, d1 matches A and d2 matches B, so after d2 the count
        // reaches 2 and no further devices are examined.
        int filterCount = devKeySet.size();
        List<String> devlist = GroupDeviceIdRelation.instance().getDevices(groupId);

        // Collects the key each matching filter reports; the caller's set loses those entries
        // through the iterator.
        Set<String> matchKeySet = new HashSet<>();
        for (String devSn : devlist) {
            Iterator<String> iterator = devKeySet.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                GroupFilter filter = filterDevMap.get(key);
                if (filter.getMatcher().isDeviceMatch(devSn)) {
                    matchKeySet.add(filter.getKey());
                    iterator.remove();
                }
            }
            if (matchKeySet.size() == filterCount) {
                break;
            }
        }
        return matchKeySet;
    }

    /**
     * 
     * @param groupId
     * @param chlKeySet
     * @return matched filter chlKeySet
     */
    Set<String> filterChannels(String groupId, Set<String> chlKeySet) {
        // Same scheme as filterDevs, run over the group's channel list. With an empty key set,
        // filterCount is 0, so the loop stops after the first channel and returns an empty set.
        int filterCount = chlKeySet.size();
        List<String> chlList = GroupChannelIdRelation.instance().get(groupId);

        Set<String> matchKeySet = new HashSet<>();
        for (String chlSn : chlList) {
            Iterator<String> iterator = chlKeySet.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                GroupFilter filter = filterChannelMap.get(key);
                if (filter.getMatcher().isChannelMatch(chlSn)) {
                    matchKeySet.add(filter.getKey());
                    iterator.remove();
                }
            }
            if (matchKeySet.size() == filterCount) {
                break;
            }
        }
        return matchKeySet;
    }

    /**
     * Holds the matched device and channel keys for one subtree. Both lists stay null until a
     * non-empty collection is added, so callers test them through the isEmpty helpers.
     */
    private static class FilterResult {
        List<String> devKey;
        List<String> chlKey;

        /**
         * To add&merge things
         * @param filterResultOfChildGroup
         */
        void add(FilterResult filterResultOfChildGroup) {
            // A null result, which comes from a group with no child list, leaves this one
            // unchanged.
            if (filterResultOfChildGroup == null){
                return;
            }
            addAll(filterResultOfChildGroup.devKey, filterResultOfChildGroup.chlKey);
        }

        void addAll(List<String> devKeySet, List<String> chlKeySet) {
            addDevs(devKeySet);
            addChls(chlKeySet);
        }

        void addChls(Collection<String> keys) {
            // Empty input returns early, so a list is created only when it gains at least one key.
            if (keys == null || keys.isEmpty()){
                return;
            }
            if (chlKey == null) {
                chlKey = new ArrayList<>();
            }
            chlKey.addAll(keys);
        }

        void addDevs(Collection<String> keys) {
            if (keys == null || keys.isEmpty()){
                return;
            }
            if (devKey == null) {
                devKey = new ArrayList<>();
            }
            devKey.addAll(keys);
        }

        public boolean isChlKeysEmpty() {
            return chlKey == null || chlKey.isEmpty();
        }

        public boolean isDevKeysEmpty() {
            return devKey == null || devKey.isEmpty();
        }

        public boolean isEmpty() {
            return isChlKeysEmpty() && isDevKeysEmpty();
        }
    }
}
