/*
 * Forwards each door-access, personnel, department, access-log and elevator request unchanged to
 * the PecModuleInterface taken from PecModuleImpl.getInstance() when the manager is constructed,
 * adding no checks or logic of its own. Callers normally go through getInstance(), which creates
 * one shared manager lazily with double-checked locking. Any BusinessException from the
 * implementation reaches the caller unchanged. The void query methods only trigger the call and
 * hand nothing back here.
 */
package com.android.business.pec.logic;

import com.android.business.entity.AccessControlLogInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.exception.BusinessException;
import com.android.business.pec.PecModuleImpl;
import com.android.business.pec.PecModuleInterface;

import java.util.List;

public class PecModuleManager {
    
    /**
     * volatile is what makes the double-checked lock in getInstance work: without it another
     * thread could see a non-null reference to a manager whose pecModuleInterface field is not yet
     * visible.
     */
    private static volatile PecModuleManager instance = null;
    private final PecModuleInterface pecModuleInterface;
    
    /**
     * The constructor is public, so extra managers can still be created besides the shared one;
     * each captures whatever PecModuleImpl.getInstance() returns at that moment.
     */
    public PecModuleManager() {
        pecModuleInterface = PecModuleImpl.getInstance();
    }
    
    public static PecModuleManager getInstance() {
        // The outer check avoids locking once the instance exists; the inner check, under the
        // class lock, stops two threads that both saw null from each building a manager.
        if (instance == null) {
            synchronized (PecModuleManager.class) {
                if (instance == null) {
                    instance = new PecModuleManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 呼叫电梯
     */
    public boolean callEleVator(String unit_code) throws BusinessException {
        return pecModuleInterface.callEleVator(unit_code);
    }
    
    /**
     * 删除门禁联系人
     */
    public boolean deleteDoorPeople(List<String> ids) throws BusinessException {
        return pecModuleInterface.deleteDoorPeople(ids);
    }
    
    /**
     * 获取人员详细信息
     */
    public DoorPersonDetailInfo getDoorPeopleDetail(String ucode) throws BusinessException {
        return pecModuleInterface.getDoorPeopleDetail(ucode);
    }
    
    /**
     * 获取门禁人员信息（列表）
     */
    public List<DoorPersonInfo> getDoorPersonInfos() throws BusinessException {
        return pecModuleInterface.getDoorPersonInfos();
    }
    
    /**
     * 获取人员
     */
    public List<DoorPersonInfo> getDoorPersonsByKey(String key) throws BusinessException {
        return pecModuleInterface.getDoorPersonsByKey(key);
    }
    
    /**
     * 获取人员所在部门
     */
    public String getPersonDepartment(String ucode) throws BusinessException {
        return pecModuleInterface.getPersonDepartment(ucode);        
    }
    
    /**
     * 门禁开关记录
     */
    public List<AccessControlLogInfo> queryDoorControlLog(int start, int count, String btime, String etime) throws BusinessException {
        // start, count and the two time strings are passed through as given; no range or format
        // check happens here.
        return pecModuleInterface.queryDoorControlLog(start, count, btime, etime);
    }
    
    /**
     * 获取门禁部门结构
     */
    public void queryDoorDepartment(String deptCde) throws BusinessException {
        // No result comes back from this call; the method only forwards the department code.
        pecModuleInterface.queryDoorDepartment(deptCde);     
    }
    
    /**
     * 根据人员ucode获取人员详细信息
     */
    public void queryDoorPersonDetail(String ucode) throws BusinessException {
        pecModuleInterface.queryDoorPersonDetail(ucode);
    }

    /**
     * 获取人员列表
     * @param deptCode 所在的部门ucode
     */
    public void queryDoorPersonList(int start, int count, String deptCode) throws BusinessException {
        // As with the other void queries, the person list is not returned here; deptCode picks the
        // department and start/count the slice.
        pecModuleInterface.queryDoorPersonList(start, count, deptCode);
    }
    
    /**
     * 远程开关门命令
     */
    public boolean setDoorCmd(String deviceCode, int channelCode, long type, long eventType) throws BusinessException {
        return pecModuleInterface.setDoorCmd(deviceCode, channelCode, type, eventType);
    }
    
}
