/*
 * Keeps alarm groups fetched from DataAdapterImpl in memory: a map from group id to
 * AlarmGroupEntry and a reverse map from each alarm type id to its group id. loadAlarmTypes
 * queries the types for the current language, sorts the groups by numeric id and rebuilds the
 * group map, also filling AlarmNameCache and the reverse map. Until that succeeds, group and type
 * lookups find nothing. groupLock guards the group map and typeLock guards the reverse map.
 * Because typeLock is taken inside groupLock while storing, no code may take groupLock while it
 * holds typeLock.
 */
package com.velvara.business.data;

import androidx.collection.ArrayMap;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.LanguageUtil;
import com.android.dahua.dhcommon.util.ListUtil;
import com.velvara.business.accessfilter.ChannelFilter;
import com.velvara.business.config.AlarmConfigLoader;
import com.velvara.business.names.AlarmNameCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CachedAlarmDataSource implements AlarmDataSource {
    /**
     * A LinkedHashMap, so iteration follows insertion order, which after the sort is ascending
     * group id.
     */
    private HashMap<String, AlarmGroupEntry> groupsById;
    /**
     * Never cleared: type ids from earlier loads keep their last group id.
     */
    private ArrayMap<Integer, String> groupIdByTypeId;
    private byte[] groupLock = new byte[0];
    private byte[] typeLock = new byte[0];

    public CachedAlarmDataSource() {
        groupsById = new LinkedHashMap<>();
        groupIdByTypeId = new ArrayMap<>();
    }


    private AlarmGroupEntry findGroup(String groupId) {
        AlarmGroupEntry entry = null;
        synchronized (groupLock) {
            entry = groupsById.get(groupId);
        }
        return entry;
    }

    @Override
    public void loadAlarmTypes() throws BusinessException {
        fetchAlarmTypes();
    }

    @Override
    public List<MsgGroupInfo> getAllGroups() {
        List<MsgGroupInfo> groups = new ArrayList<>();

        synchronized (groupLock) {
            Set<Map.Entry<String, AlarmGroupEntry>> entries = groupsById.entrySet();
            for (Map.Entry<String, AlarmGroupEntry> entry : entries) {
                AlarmGroupEntry groupEntry = entry.getValue();
                if (groupEntry == null) {
                    continue;
                }
                groups.add(groupEntry.getGroupInfo());
            }
        }
        return groups;

    }

    @Override
    public List<MsgGroupInfo> getFilteredGroups() {
        List<String> groupDisable = AlarmConfigLoader.getInstance().getDisabledGroupIds();
        List<MsgGroupInfo> groups = new ArrayList<>();
        synchronized (groupLock) {
            Set<Map.Entry<String, AlarmGroupEntry>> entries = groupsById.entrySet();
            for (Map.Entry<String, AlarmGroupEntry> entry : entries) {
                AlarmGroupEntry groupEntry = entry.getValue();
                if (groupEntry == null) {
                    continue;
                }
                // Exact string match against the disabled ids from the config loader.
                if (groupDisable != null && groupDisable.contains(groupEntry.getGroupId()))
                    continue;
                groups.add(groupEntry.getGroupInfo());
            }
        }
        return groups;
    }

    @Override
    public boolean isValidGroup(String groupType) {
        // Depends only on the type string, not on loaded data; a null type throws
        // NullPointerException.
        return !groupType.equals(AlarmGroupType.DEVICE)
                && !groupType.equals(AlarmGroupType.EMERGENCY);
    }

    @Override
    public String getGroupIdByType(int firstType) {
        return findGroupIdByType(firstType);
    }

    /**
     * The language code is zh_CN or pt_BR when the UI language matches, else en_US. A failed query
     * is printed and leaves the cache as it was.
     */
    private void fetchAlarmTypes() {
        String lang = "en_US";
        if (LanguageUtil.isChinese()) {
            lang = "zh_CN";
        } else if (LanguageUtil.isPortuguese()) {
            lang = "pt_BR";
        }
        List<AlarmTypeGroupInfo> groupTypes = null;
        try {
            groupTypes = DataAdapterImpl.getInstance().queryAlarmTyps(lang);
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        if (groupTypes == null) {
            return;
        }
        Collections.sort(groupTypes, new Comparator<AlarmTypeGroupInfo>() {
            @Override
            public int compare(AlarmTypeGroupInfo lhs, AlarmTypeGroupInfo rhs) {
                // Compares ids as numbers, so "2" sorts before "10" (10 - 2 = 8 puts "10" after).
                // A non-numeric group id throws NumberFormatException.
                return Integer.valueOf(lhs.getGroupId()) - Integer.valueOf(rhs.getGroupId());
            }
        });
        storeGroups(groupTypes);
    }

    @Override
    public MsgGroupInfo getGroupInfo(String groupType) {
        AlarmGroupEntry groupEntry = findGroup(groupType);
        if (groupEntry == null) {
            return null;
        }
        return groupEntry.groupInfo;
    }

    private void storeGroups(List<AlarmTypeGroupInfo> groupTypes) {
        // Clears and refills the map in one locked block, so readers see either the old groups or
        // the new ones, never a partial set.
        synchronized (groupLock) {
            groupsById.clear();
            for (AlarmTypeGroupInfo groupType : groupTypes) {
                AlarmNameCache.cacheAlarmNames(groupType.getAlarmTypeInfoList());
                // If one type id appears in several groups, the reverse map ends with the group
                // that comes last in sorted order.
                indexAlarmTypes(groupType.getAlarmTypeInfoList(), groupType.getGroupId());
                groupsById.put(groupType.getGroupId(), createGroupEntry(groupType));
            }
        }

    }

    @Override
    public List<AlarmTypeInfo> getAlarmTypes(String type) {
        AlarmGroupEntry groupEntry = findGroup(type);
        if (groupEntry == null) {
            return null;
        }
        // Builds a new list on each call, so callers can change it without touching the cache,
        // though the AlarmTypeInfo objects are shared. Returns an empty list when the group has no
        // type list, and null when the group is unknown.
        List<AlarmTypeInfo> src = groupEntry.getAlarmTypes();
        List<AlarmTypeInfo> alarmTypes = new ArrayList<>();
        if (src != null) {
            alarmTypes.addAll(src);
        }
        return alarmTypes;
    }

    @Override
    public List<Integer> getAlarmTypeIds(String type) {
        AlarmGroupEntry groupEntry = findGroup(type);
        if (groupEntry == null) {
            return null;
        }
        // Null for an unknown group, and also for a known group without a type list.
        return groupEntry.getAlarmTypeIds();
    }

    private void indexAlarmTypes(List<AlarmTypeInfo> alarmTypeInfoList, String groupId) {
        if (ListUtil.isEmpty(alarmTypeInfoList)) {
            return;
        }
        synchronized (typeLock) {
            for (AlarmTypeInfo alarmTypeInfo : alarmTypeInfoList) {
                groupIdByTypeId.put(alarmTypeInfo.getAlarmTypeId(), groupId);
            }
        }
    }

    private String findGroupIdByType(int firstType) {
        synchronized (typeLock) {
            // Returns null when the id is unknown.
            return groupIdByTypeId.get(Integer.valueOf(firstType));
        }
    }

    private AlarmGroupEntry createGroupEntry(AlarmTypeGroupInfo alarmTypeGroupInfo) {
        if (alarmTypeGroupInfo == null) {
            return null;
        }
        AlarmGroupEntry entry = new AlarmGroupEntry();
        MsgGroupInfo groupInfo = new MsgGroupInfo(alarmTypeGroupInfo.getGroupId(), alarmTypeGroupInfo.getGroupName());
        entry.setGroupInfo(groupInfo);
        entry.setAlarmTypes(alarmTypeGroupInfo.getAlarmTypeInfoList());
        ChannelFilter groupConfig = AlarmConfigLoader.getInstance().getGroupConfig(alarmTypeGroupInfo.getGroupId());
        entry.setGroupConfig(groupConfig);
        return entry;
    }

}
