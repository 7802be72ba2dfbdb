/*
 * Gives UI code callback-style access to the door-access module. Each async method builds a
 * BaseRunnable with the caller's BaseHandler, makes the module call in doBusiness, and sends the
 * outcome to that handler as a message whose what is 1. Methods that only load data (refresh
 * person list, query detail) send a message with no object. The caller then reads the cached data
 * through the plain getters at the end of the class, which call the module directly and return at
 * once.
 */
package com.android.business.pec;

import android.text.TextUtils;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.AccessControlLogInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public class PecModuleProxy {
    /**
     * volatile so the double-checked creation in instance() publishes a fully built object.
     */
    private static volatile PecModuleProxy pecModuleProxy;
    private static byte[] pecModuleProxyLock = new byte[0];
    private PecModuleInterface pecModuleInterface;

    private PecModuleProxy() {
        pecModuleInterface = PecModuleImpl.getInstance();
    }

    /**
     * 单例模式对PecModuleProxy初始化
     *
     * @return 响应实体
     */
    public static PecModuleProxy instance() {
        // Same double-checked locking as PecManager.instance(): the lock is taken only while the
        // instance is still null.
        if (pecModuleProxy == null) {
            synchronized (pecModuleProxyLock) {
                if (pecModuleProxy == null) {
                    pecModuleProxy = new PecModuleProxy();
                }
            }
        }
        return pecModuleProxy;
    }

    /**
     * 是否成功对指定楼层进行呼叫
     *
     * @param floorNum       楼层号(“0”配置层,“1-99”配置电梯指定楼层)
     * @param pecModuleProxy 响应实体
     */
    public void asyncCallEleVator(String floorNum, BaseHandler pecModuleProxy) {
        // The handler parameter is named pecModuleProxy and hides the static field inside this
        // method. The Boolean from callEleVator becomes the message's obj.
        new BaseRunnable(pecModuleProxy) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = pecModuleInterface.callEleVator(floorNum);
                pecModuleProxy.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    /**
     * 返回通过所有配置门禁通道的列表
     *
     * @param pecModuleProxy 查询结果
     */
    public void asyncGetGlobalChannels(BaseHandler pecModuleProxy) {
        new BaseRunnable(pecModuleProxy) {
            @Override
            public void doBusiness() throws BusinessException {
                // The channel list from the module becomes the message's obj.
                List<String> result = pecModuleInterface.getGloblalChannels();
                pecModuleProxy.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    /**
     * 获取门禁设备的开门方式
     *
     * @param pecModuleProxy 查询结果
     */
    public void asyncGetGlobalOpen(BaseHandler pecModuleProxy) {
        new BaseRunnable(pecModuleProxy) {
            @Override
            public void doBusiness() throws BusinessException {
                // obj holds the open mode string returned by the module.
                String result = pecModuleInterface.getGloblalOpen();
                pecModuleProxy.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    /**
     * 根据门禁通道号查询配置设备列表
     *
     * @param chnCode        门禁通道号
     * @param pecModuleProxy 查询结果
     */
    public void asyncGetVideoIds(String chnCode, BaseHandler pecModuleProxy) {
        new BaseRunnable(pecModuleProxy) {
            @Override
            public void doBusiness() throws BusinessException {
                List<String> result = pecModuleInterface.getVideoIds(chnCode);
                pecModuleProxy.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    /**
     * 分页查找人员进出记录
     *
     * @param pageNo         查询页码
     * @param pageCount      每页的条目数
     * @param endTime        查询结束时间
     * @param beginTime      查询开始时间
     * @param pecModuleProxy 查询结果
     */
    public void asyncQueryDoorControlLog(int pageNo, int pageCount, String beginTime, String endTime, BaseHandler pecModuleProxy) {
        new BaseRunnable(pecModuleProxy) {
            @Override
            public void doBusiness() throws BusinessException {
                // Runs the full device and channel scan in PecManager.queryDoorControlLog. obj is
                // an empty list when no door channel exists.
                List<AccessControlLogInfo> result = pecModuleInterface.queryDoorControlLog(pageNo, pageCount, beginTime, endTime);
                pecModuleProxy.obtainMessage(1, result).sendToTarget();
            }
        };

    }

    /**
     * 分页查找人员进出记录
     *
     * @param pageNo         查询页码
     * @param pageCount      每页的条目数
     * @param endTime        查询结束时间
     * @param beginTime      查询开始时间
     * @param personId       人员编号
     * @param channelIds     通道列表
     * @param snCodes        设备列表
     * @param pecModuleProxy 查询结果
     */
    public void asyncQueryDoorControlLogByPersonNum(int pageNo, int pageCount, String beginTime
        , String endTime, String personId, List<String> channelIds,List<String> snCodes, BaseHandler pecModuleProxy) {
        new BaseRunnable(pecModuleProxy) {
            @Override
            public void doBusiness() throws BusinessException {
                // snCodes fills the same adapter slot that queryDoorControlLog fills with device
                // serial codes.
                List<AccessControlLogInfo> result = pecModuleInterface.queryDoorControlLogByPerson
                    (pageNo, pageCount, beginTime, endTime, personId, channelIds,snCodes);
                pecModuleProxy.obtainMessage(1, result).sendToTarget();
            }
        };

    }

    /**
     * 获取部门名称，本地没有时先查询部门列表再获取
     */
    public void getPersonDepartment(String mID, BaseHandler mRefreshHandler) throws BusinessException {
        new BaseRunnable(mRefreshHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Tries the cache first. An empty result means the department is unknown, so all
                // departments are loaded with an empty department ID and the lookup is repeated.
                // obj can still be an empty string if the reload does not contain that ID.
                String mDepartment = pecModuleInterface.getPersonDepartment(mID);
                if (mDepartment == null || TextUtils.isEmpty(mDepartment)) {
                    pecModuleInterface.queryDoorDepartment("");
                    mDepartment = pecModuleInterface.getPersonDepartment(mID);
                }
                mRefreshHandler.obtainMessage(1, mDepartment).sendToTarget();
            }
        };
    }

    /**
     * 分页查询人员信息(当需要下拉刷新的时候可以调用)
     *
     * @param pageNo         查询页码
     * @param pageCount      每页的条目数
     * @param personId       查询人员ID
     * @param pecModuleProxy 条目查询结果
     */
    public void asyncRefreshDoorPersonList(int pageNo, int pageCount, String personId, BaseHandler pecModuleProxy) {
        new BaseRunnable(pecModuleProxy) {
            @Override
            public void doBusiness() throws BusinessException {
                // Persons are stored first; then, on page 1, the department list is reloaded so
                // that names for the fresh list can be looked up. The message carries no data, and
                // the caller reads the persons with getDoorPersonInfos.
                pecModuleInterface.queryDoorPersonList(pageNo, pageCount, personId);
                if (pageNo == 1) {
                    pecModuleInterface.queryDoorDepartment("");
                }
                pecModuleProxy.obtainMessage(1).sendToTarget();
            }
        };
    }

    /**
     * 查询指定人的人员信息条目详情
     *
     * @param personId       查询人员Id
     * @param pecModuleProxy 查询的人员信息列表
     */
    public void asyncQueryPersonDetail(String personId, BaseHandler pecModuleProxy) {
        new BaseRunnable(pecModuleProxy) {
            @Override
            public void doBusiness() throws BusinessException {
                // Stores the detail in the cache. On receiving the message the caller fetches it
                // with getDoorPersonDetail, which throws code 5 if the adapter returned nothing.
                pecModuleInterface.queryDoorPersonDetail(personId);
                pecModuleProxy.obtainMessage(1).sendToTarget();
            }
        };
    }

    /**
     * 配置门禁指令
     *
     * @param channelId      门禁通道ID
     * @param doorCmd        配置指令
     * @param startDate      开始时间
     * @param endDate        结束时间
     * @param pecModuleProxy 判断该命令是否设置成功
     */
    public void asyncSetDoorCmd(String channelId, int doorCmd, long startDate, long endDate, BaseHandler pecModuleProxy) {
        new BaseRunnable(pecModuleProxy) {
            @Override
            public void doBusiness() throws BusinessException {
                // doorCmd is a DoorCmdType code forwarded without checks; obj is the Boolean
                // result.
                boolean result = pecModuleInterface.setDoorCmd(channelId, doorCmd, startDate, endDate);
                pecModuleProxy.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    /**
     * 为门禁设备列表分配开门方式
     *
     * @param channelIds     通道列表
     * @param mode           开门方式
     * @param pecModuleProxy 执行结果
     */
    public void asyncSetGlobalOpen(List<String> channelIds, String mode, BaseHandler pecModuleProxy) {
        new BaseRunnable(pecModuleProxy) {
            @Override
            public void doBusiness() throws BusinessException {
                // There is no result value, so the message only signals that setGlobalOpen
                // returned.
                pecModuleInterface.setGlobalOpen(channelIds, mode);
                pecModuleProxy.obtainMessage(1).sendToTarget();
            }
        };
    }

    /**
     * 根据人员ID列表，删除不关注的人员
     *
     * @param mPersonList 人员ID列表
     * @param pecModuleProxy  响应实体
     */
    public void deleteDoorPerson(List<String> mPersonList, BaseHandler pecModuleProxy) {
        new BaseRunnable(pecModuleProxy) {
            @Override
            public void doBusiness() throws BusinessException {
                // Removes the persons remotely and from the cache. The message carries no data
                // because the module's result is true whenever it returns.
                pecModuleInterface.deleteDoorPeople(mPersonList);
                pecModuleProxy.obtainMessage(1).sendToTarget();
            }
        };
    }

    /**
     * 获取根据关键字过滤的人员列表
     *
     * @param key 关键字
     * @return 人员信息列表
     */
    public List<DoorPersonInfo> getDoorPersonByKey(String key) throws BusinessException {
        // Synchronous; it only filters the cached persons, so asyncRefreshDoorPersonList has to
        // fill them first.
        return pecModuleInterface.getDoorPersonsByKey(key);
    }

    /**
     * 获取该设备下对应的所有人员列表
     *
     * @return 返回过滤后的信息
     */
    public List<DoorPersonInfo> getDoorPersonInfos() throws BusinessException {
        // Synchronous read of the cached persons, in the order they were loaded.
        return pecModuleInterface.getDoorPersonInfos();
    }

    /**
     * 查找指定人员详情
     *
     * @param personId 人员ID
     * @return 指定人员信息
     */
    public DoorPersonDetailInfo getDoorPersonDetail(String personId) throws BusinessException {
        // Synchronous cache read; throws code 10 for an empty ID and code 5 when
        // asyncQueryPersonDetail has not loaded that person.
        return pecModuleInterface.getDoorPeopleDetail(personId);
    }
}
