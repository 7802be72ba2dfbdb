/*
 * Implements PecModuleInterface by handing each call one to one to the shared PecManager, with
 * some method names differing between the two. It adds no state or logic of its own.
 */
package com.android.business.pec;

import com.android.business.entity.AccessControlLogInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public class PecModuleImpl implements PecModuleInterface {

    private PecManager pecManager;

    private PecModuleImpl() {
        pecManager = PecManager.instance();
    }

    /**
     * Holder class: the JVM creates the instance the first time getInstance reads this field, and
     * class initialization makes that creation happen once even under concurrent calls.
     */
    private static class Instance {
        static PecModuleImpl instance = new PecModuleImpl();
    }

    public static PecModuleImpl getInstance() {
        return Instance.instance;
    }

    @Override
    public boolean callEleVator(String floor) throws BusinessException {
        return pecManager.callEleVator(floor);
    }

    @Override
    public boolean deleteDoorPeople(List<String> personIds) throws BusinessException {
        // Returns true whenever no exception escapes, since PecManager.deleteDoorPerson has no
        // path that returns false.
        return pecManager.deleteDoorPerson(personIds);
    }

    @Override
    public List<String> getGloblalChannels() throws BusinessException {
        return pecManager.getGloblalChannels();
    }

    @Override
    public String getGloblalOpen() throws BusinessException {
        return pecManager.getGloblalOpen();
    }

    @Override
    public DoorPersonDetailInfo getDoorPeopleDetail(String personId) throws BusinessException {
        // Reads the cache only, so it throws unless queryDoorPersonDetail has already loaded this
        // person.
        return pecManager.getDoorPersonDetail(personId);
    }

    @Override
    public String getPersonDepartment(String departmentId) throws BusinessException {
        // Declared to throw, but the manager's lookup returns an empty string for unknown IDs
        // instead of throwing.
        return pecManager.getDoorPeopleDepartment(departmentId);
    }

    @Override
    public List<String> getVideoIds(String chnCode) throws BusinessException {
        return pecManager.getVideoIds(chnCode);
    }

    @Override
    public List<AccessControlLogInfo> queryDoorControlLog(int pageNo, int pageSize, String beginTime, String endTime) throws BusinessException {
        // pageSize is passed on as the manager's pageCount.
        return pecManager.queryDoorControlLog(pageNo, pageSize, beginTime, endTime);
    }

    @Override
    public List<AccessControlLogInfo> queryDoorControlLogByPerson(int pageNo, int pageSize, String beginTime, String endTime, String personId, List<String> channelIds, List<String> deviceIds) throws BusinessException {
        return pecManager.queryDoorControlLogByPerson(pageNo, pageSize, beginTime, endTime, personId, channelIds,deviceIds);
    }

    @Override
    public void queryDoorDepartment(String departmentId) throws BusinessException {
        pecManager.queryDoorPeopleDepartment(departmentId);
    }

    @Override
    public void queryDoorPersonDetail(String personId) throws BusinessException {
        pecManager.queryDoorPersonDetail(personId);
    }

    @Override
    public void queryDoorPersonList(int pageNo, int pageSize, String personId) throws BusinessException {
        // Page 1 with results replaces the cached persons; other pages merge into them.
        pecManager.queryDoorPersonList(pageNo, pageSize, personId);
    }

    @Override
    public boolean setDoorCmd(String channelId, int doorCmd, long startTime, long endTime) throws BusinessException {
        return pecManager.setDoorCmd(channelId, doorCmd, startTime, endTime);
    }

    @Override
    public void setGlobalOpen(List<String> channelIds, String mode) throws BusinessException {
        pecManager.setGlobalOpen(channelIds, mode);
    }

    /**
     * A fresh list in the order persons were cached; it is empty until queryDoorPersonList has
     * stored a page.
     */
    @Override
    public List<DoorPersonInfo> getDoorPersonInfos() throws BusinessException {
        return pecManager.getDoorPersonList();
    }

    @Override
    public List<DoorPersonInfo> getDoorPersonsByKey(String key) throws BusinessException {
        return pecManager.getDoorPersonsByKey(key);
    }
}
