/*
 * Keeps a map from group ids to lists of child ids, and takes every read and write under a single
 * lock object. put replaces a group's list with the caller's own list, while addToGroupValueList
 * appends to it and creates the list on first use. get and getAllValues return copies of what is
 * stored, while getValueNotCopy hands out the stored list itself.
 */
package com.android.business.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GroupBaseChildIdRelation {

    private HashMap<String, List<String>> mGroupChildMap = new HashMap<String, List<String>>();

    /**
     * Zero-length array used only as the monitor for the map. Any new method touching
     * mGroupChildMap must synchronize on it too.
     */
    byte[] threadLock = new byte[0];

    public boolean addToGroupValueList(String key, String value) {
        synchronized (threadLock) {
            List<String> vList = mGroupChildMap.get(key);
            if (vList == null) {
                vList = new ArrayList<String>();
            }
            // Appends without checking for duplicates, so adding the same child twice stores it
            // twice.
            vList.add(value);
            // Needed when the list was just created; for an existing list it stores the same
            // object again.
            mGroupChildMap.put(key, vList);
        }

        return false;
    }

    public boolean addToGroupValueList(String groupId, List<String> childList) {
        // Null adds nothing. An empty list still creates an empty entry for a group that had none.
        if (childList == null) {
            return false;
        }
        synchronized (threadLock) {
            List<String> vList = mGroupChildMap.get(groupId);
            if (vList == null) {
                vList = new ArrayList<String>();
            }
            vList.addAll(childList);
            mGroupChildMap.put(groupId, vList);
        }

        return false;
    }

    public void clear() {
        synchronized (threadLock) {
            mGroupChildMap.clear();
        }
    }

    public boolean containValueElement(String groupId, String childId) {
        synchronized (threadLock) {
            List<String> vList = mGroupChildMap.get(groupId);
            if (vList != null) {
                return vList.contains(childId);
            }
        }

        return false;
    }


    public boolean containsKey(String key) {
        synchronized (threadLock) {
            return mGroupChildMap.containsKey(key);
        }
    }

    /**
     * 删除值列表元素
     *
     * @param key
     * @param value
     * @return boolean
     */
    public boolean delGroupValueListElement(String key, String value) {
        synchronized (threadLock) {
            List<String> vList = mGroupChildMap.get(key);
            if (vList != null) {
                // Removes only the first matching entry, and the group keeps its list even when
                // that list becomes empty.
                return vList.remove(value);
            }
        }

        return false;
    }

    public List<String> get(String key) {
        // Returns a copy, which is empty for an unknown group, so callers can change it without
        // touching the map.
        List<String> list = new ArrayList<String>();

        List<String> mapList = null;
        synchronized (threadLock) {
            mapList = mGroupChildMap.get(key);

            if (mapList != null) {
                list.addAll(mapList);
            }
        }
        return list;
    }

    public List<String> getAllValues() {
        List<String> allList = new LinkedList<String>();

        List<String> tmpList;
        synchronized (threadLock) {
            for (Map.Entry<String, List<String>> entry : mGroupChildMap.entrySet()) {
                tmpList = entry.getValue();
                allList.addAll(tmpList);
            }
        }

        return allList;
    }

    /**
     * Scans groups in HashMap order and returns the first one holding the child, so a child in two
     * groups may match either one. With no match, the result is an empty string.
     */
    public String getGroupIdByValueElement(String childId) {
        synchronized (threadLock) {
            for (Map.Entry<String, List<String>> entry : mGroupChildMap.entrySet()) {
                if (entry.getValue().contains(childId)) {
                    return entry.getKey();
                }
            }
        }

        return "";
    }

    /**
     * Counts children over all groups, duplicates included; for example, groups with 2 and 3
     * children give 5.
     */
    public int getSize() {
        int size = 0;
        synchronized (threadLock) {
            for (Map.Entry<String, List<String>> entry : mGroupChildMap.entrySet()) {
                size += entry.getValue().size();
            }
        }
        return size;
    }

    /**
     * @param key
     * @return List<String>
     */
    public List<String> getValueNotCopy(String key) {
        // Hands back the stored list itself, or null for an unknown group, so changes to it change
        // the map's contents.
        synchronized (threadLock) {
            return mGroupChildMap.get(key);
        }

    }

    /**
     * @param maxSize
     * @return boolean
     */
    public boolean isTotalLargeElements(int maxSize) {
        int totalSize = 0;
        synchronized (threadLock) {
            for (Map.Entry<String, List<String>> entry : mGroupChildMap.entrySet()) {
                totalSize += entry.getValue().size();
                // Stops at the first group that pushes the running total past maxSize. For
                // example, with lists of 3 and 4, maxSize 6 gives true and maxSize 7 gives false.
                if (totalSize > maxSize) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean put(String groupId, List<String> childIdList) {
        // An empty or null group id, or a null or empty child list, leaves the map unchanged.
        if (TextUtils.isEmpty(groupId) || childIdList == null || childIdList.size() == 0) {
            return false;
        }
        synchronized (threadLock) {
            // Replaces any earlier list for the group and keeps the caller's list object, so later
            // changes to that list show up here.
            mGroupChildMap.put(groupId, childIdList);
        }

        return true;
    }

    public boolean remove(String groupId) {
        synchronized (threadLock) {
            if (mGroupChildMap.remove(groupId) != null) {
                return true;
            }
        }

        return false;
    }

}
