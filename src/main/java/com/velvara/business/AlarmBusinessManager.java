/*
 * Singleton front for alarm type queries. It forwards each call to the shared AlarmBusinessImpl
 * instance, which it fetches once in its constructor. It adds no caching or checks of its own, so
 * nulls and exceptions from the business layer reach callers unchanged.
 */
package com.velvara.business;

import com.android.business.entity.AlarmTypeInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public class AlarmBusinessManager {


    private AlarmBusiness business;

    public AlarmBusinessManager() {
        business = AlarmBusinessImpl.getInstance();
    }

    public static AlarmBusinessManager getInstance() {
        return ManagerHolder.instance;
    }

    public List<Integer> getAlarmTypeIds(String type) throws BusinessException {
        return business.getAlarmTypeIds(type);

    }

    public List<AlarmTypeInfo> getAlarmTypes(String type) throws BusinessException {
        return business.getAlarmTypes(type);

    }

    /**
     * The group id of an alarm type (the callers that pass an alarm type ask for this).
     */
    public String getAlarmTypes(int type) {
        return getGroupIdByType(type);
    }

    /**
     * Returns null when no loaded group lists this type id.
     */
    public String getGroupIdByType(int firstType) {
        return business.getGroupIdByType(firstType);
    }

    private static class ManagerHolder {
        static AlarmBusinessManager instance = new AlarmBusinessManager();
    }
}
