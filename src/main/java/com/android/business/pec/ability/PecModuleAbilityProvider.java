/*
 * Exposes the module's door, person, log and elevator operations as thin pass-throughs to
 * PecModuleManager.getInstance(), each marked @RegMethod. Arguments and return values are
 * forwarded unchanged. A BusinessException from the manager propagates to the caller, which for
 * framework calls is the matching invoke_ method of the transfer class.
 */
package com.android.business.pec.ability;

import com.android.business.entity.AccessControlLogInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.exception.BusinessException;
import com.android.business.pec.logic.PecModuleManager;
import com.velvara.ability.annotation.RegMethod;

import java.util.List;

public class PecModuleAbilityProvider {
    private static volatile PecModuleAbilityProvider instance = null;

    /**
     * Double-checked lazy creation over the volatile field; the transfer class builds its own
     * instance with new instead, which behaves the same because this class has no instance fields.
     */
    public static PecModuleAbilityProvider getInstance() {
        if (instance == null) {
            synchronized (PecModuleAbilityProvider.class) {
                if (instance == null) {
                    instance = new PecModuleAbilityProvider();
                }
            }
        }

        return instance;
    }

    @RegMethod
    public boolean setDoorCmd(String controlID, int cmd, long para1, long para2) throws BusinessException {
        return PecModuleManager.getInstance().setDoorCmd(controlID, cmd, para1, para2);
    }

    @RegMethod
    public void queryDoorPersonList(int index, int pageSize, String key) throws BusinessException {
        PecModuleManager.getInstance().queryDoorPersonList(index, pageSize, key);
    }

    @RegMethod
    public boolean deleteDoorPeople(List<String> devIDs) throws BusinessException {
        return PecModuleManager.getInstance().deleteDoorPeople(devIDs);
    }

    @RegMethod
    public void queryDoorDepartment(String devId) throws BusinessException {
        PecModuleManager.getInstance().queryDoorDepartment(devId);
    }

    @RegMethod
    public String getPersonDepartment(String devId) throws BusinessException {
        return PecModuleManager.getInstance().getPersonDepartment(devId);
    }

    @RegMethod
    public void queryDoorPersonDetail(String devId) throws BusinessException {
        PecModuleManager.getInstance().queryDoorPersonDetail(devId);
    }

    @RegMethod
    public DoorPersonDetailInfo getDoorPeopleDetail(String devId) throws BusinessException {
        return PecModuleManager.getInstance().getDoorPeopleDetail(devId);
    }

    @RegMethod
    public List<DoorPersonInfo> getDoorPersonInfos() throws BusinessException {
        return PecModuleManager.getInstance().getDoorPersonInfos();
    }

    @RegMethod
    public List<DoorPersonInfo> getDoorPersonsByKey(String key) throws BusinessException {
        return PecModuleManager.getInstance().getDoorPersonsByKey(key);
    }

    @RegMethod
    public boolean callEleVator(String devID) throws BusinessException {
        return PecModuleManager.getInstance().callEleVator(devID);
    }

    @RegMethod
    public List<AccessControlLogInfo> queryDoorControlLog(int page, int pageSize, String condition, String time) throws
            BusinessException {
        return PecModuleManager.getInstance().queryDoorControlLog(page, pageSize, condition, time);
    }
}
