/*
 * Keeps one process-wide registry of custom filters, each a GroupFilter stored under its key.
 * Callers register filters with addFilter. They read them back one at a time with getFilter and
 * isShowDev, or as filtered copies split into channel and device sets. Every read and write of the
 * shared map happens while holding threadLock, so calls from different threads do not interleave
 * inside the ArrayMap.
 */
package com.android.business.cusfilter;

import androidx.collection.ArrayMap;

import com.android.business.exception.BusinessException;

import java.util.Iterator;
import java.util.Map;

public class CustomFilterSources{
    private CustomFilterSources() {}

    /**
     * Holder class: the JVM creates the singleton the first time getInstance touches this class,
     * and class initialization makes that creation happen once even under concurrent calls.
     */
    private static class Instance {
        private static CustomFilterSources instance = new CustomFilterSources();
    }

    public static CustomFilterSources getInstance() {
        return Instance.instance;
    }

    /**
     * Lock object for filterArrayMap; ArrayMap itself is not synchronized.
     */
    byte[] threadLock = new byte[0];
    private ArrayMap<String,GroupFilter> filterArrayMap = new ArrayMap<>();

    /**
     * Registering a key again replaces the earlier filter. This overload leaves filterOrg and
     * devHasChild at GroupFilter's initial values.
     */
    public void addFilter(String filterKey,boolean showDev, ICustomMatcher matcher){
        GroupFilter groupFilter = new GroupFilter();
        groupFilter.setKey(filterKey);
        groupFilter.setShowDev(showDev);
        groupFilter.setMatcher(matcher);

        synchronized (threadLock) {
            filterArrayMap.put(filterKey, groupFilter);
        }
    }

    public void addFilter(String filterKey,boolean filterOrg,boolean showDev,boolean showDevChildren,ICustomMatcher matcher){
        GroupFilter groupFilter = new GroupFilter();
        groupFilter.setKey(filterKey);
        groupFilter.setFilterOrg(filterOrg);
        groupFilter.setShowDev(showDev);
        groupFilter.setMatcher(matcher);
        groupFilter.setDevHasChild(showDevChildren);

        synchronized (threadLock) {
            filterArrayMap.put(filterKey, groupFilter);
        }
    }

    /**
     * Returns a new map holding the registered filters with filterOrg set and showDev clear; the
     * map is new but holds the same GroupFilter objects. A filter with filterOrg clear is in
     * neither this map nor the one from getDevFilterMap.
     */
    public Map<String,GroupFilter> getChlFilterMap(){
        ArrayMap<String,GroupFilter> reFilter = new ArrayMap<>();
        synchronized (threadLock){
            Iterator<Map.Entry<String, GroupFilter>> iterator = filterArrayMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, GroupFilter> entry = iterator.next();
                GroupFilter value = entry.getValue();
                if (value.isFilterOrg() && !value.isShowDev()) {
                    reFilter.put(value.getKey(), value);
                }
            }

        }

        return  reFilter;
    }

    public Map<String,GroupFilter> getDevFilterMap(){
        ArrayMap<String,GroupFilter> reFilter = new ArrayMap<>();
        synchronized (threadLock){
            Iterator<Map.Entry<String, GroupFilter>> iterator = filterArrayMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, GroupFilter> entry = iterator.next();
                GroupFilter value = entry.getValue();
                if (value.isFilterOrg() && value.isShowDev()) {
                    reFilter.put(value.getKey(), value);
                }
            }

        }
        return  reFilter;

    }

    /**
     * Throws BusinessException with code 5 when no filter is registered under key, so callers
     * never get null.
     */
    public GroupFilter getFilter(String key)throws BusinessException{

        synchronized (threadLock){
            GroupFilter groupFilter = filterArrayMap.get(key);
            if (groupFilter == null){
                throw new BusinessException(5,key+" not found");
            }
            return groupFilter;
        }
    }

    public boolean isShowDev(String key)throws BusinessException{
        GroupFilter groupFilter = getFilter(key);
        return  groupFilter.isShowDev();
    }

}
