/*
 * Gives callers one entry point to the device module. Plain methods forward straight to the module
 * singleton, while the asyn methods wrap the work in a BaseRunnable bound to a BaseHandler and
 * report back through that handler. Each asyn method builds its runnable inside its own call and
 * keeps no reference to it, and doBusiness may throw BusinessException out to BaseRunnable.
 * Results travel as messages whose what is 1 with the result as obj, while refresh reports 1 or 2
 * with no payload. Several methods take a device uuid but query the module by that device's serial
 * code, found through getDevice first.
 */
package com.android.business.device;

import android.os.Message;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.velvara.logmodule.FileLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class DeviceModuleProxy {
    /**
     * Bound once in the private constructor to the DeviceModuleImpl singleton; every method here
     * goes through it.
     */
    private DeviceModuleInterface deviceModule = null;

    private DeviceModuleProxy() {
        deviceModule = DeviceModuleImpl.getInstance();
    }

    private static class Instance {
        static DeviceModuleProxy instance = new DeviceModuleProxy();
    }

    public static DeviceModuleProxy getInstance() {
        return Instance.instance;
    }

    /**
     * Lets callers reach module operations the proxy does not wrap, such as the load and filter
     * methods.
     */
    public DeviceModuleInterface getBusiness() {
        return deviceModule;
    }

    public void asynInit(final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = deviceModule.Init();
                // what 1 carries the Boolean result of Init as obj. A BusinessException from Init
                // leaves doBusiness before any message is sent.
                Message message = handler.obtainMessage(1
                        , result);
                message.sendToTarget();
            }
        };
    }

    public void asynUninit(final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = deviceModule.Uninit();
                Message message = handler.obtainMessage(1
                        , result);
                message.sendToTarget();
            }
        };
    }
    
    public void init()throws BusinessException{
        // Starts the device manager through addWatcher, which the module's Init does not do.
        deviceModule.addWatcher();
    }
    
    public void clearCacheDevices(){
        try {
            deviceModule.destroyAllDevice();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // The all-loaded flag is cleared even when destroying the devices threw, because that
        // exception is only printed.
        deviceModule.setAllDevLoadFinished(false);
    }
    

    public DeviceInfo getDevice(String devUuid) throws BusinessException {
        return deviceModule.getDevice(devUuid);
    }

    public DeviceInfo getDeviceBySnCode(String snCode)throws
                                                                     BusinessException{
        return deviceModule.getDeviceBySnCode(snCode);
    }

    public String getDeviceUuidBySnCode(String snCode)throws BusinessException{
        // Expects the serial code to match a known device; a null lookup result throws
        // NullPointerException here instead of returning null.
        return deviceModule.getDeviceBySnCode(snCode).getUuid();
    }

    public ArrayList<DeviceInfo> getAllDeviceList() throws BusinessException {
        FileLogger.debug(DeviceModuleProxy.class.getSimpleName(), "getAllDeviceList");
        return deviceModule.getAllDeviceList();
    }

    public int getAllDeviceCount() throws BusinessException {
        return deviceModule.getAllDeviceCount();
    }

    public int getDeviceCountByType(DeviceType deviceType) throws BusinessException {
        return deviceModule.getDeviceCountByType(deviceType);
    }

    public boolean isMultiChannel(String devUuid) throws BusinessException {
        return deviceModule.isMultiChannel(devUuid);
    }

    public void asynGetMediaVKs(final String devUuid, final long
            resIndexBeforeUTCSec, final long resIndexAfterUTCSec, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The uuid is only used to find the device; the media key query is made with its
                // serial code.
                DeviceInfo deviceInfo = getDevice(devUuid);
                List<VictoryKey> result = deviceModule.getMediaVKs(deviceInfo.getSnCode(),
                        resIndexBeforeUTCSec,
                        resIndexAfterUTCSec);
                Message message = handler.obtainMessage(1
                        , result);
                message.sendToTarget();
            }
        };
    }

    public void asynRefreshDevice(final String snCode, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The argument goes to refreshDevice unchanged, which the module treats as a
                // device uuid.
                boolean isSuccess = deviceModule.refreshDevice(snCode);
                if (isSuccess) {
                    // what 1 means the refresh succeeded and what 2 means it did not; neither
                    // message carries the device.
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        };
    }

    public void asynGetCurrentMediaVK(final String devUuid, final BaseHandler
            handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceInfo deviceInfo = getDevice(devUuid);
                VictoryKey result = deviceModule.
                        getCurrentMediaVK(deviceInfo.getSnCode());
                Message message = handler.obtainMessage(1
                        , result);
                message.sendToTarget();
            }
        };
    }

    public void asynGetDeviceInfo(final String devUuid, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceInfo deviceInfo = deviceModule.asynGetDeviceInfo(devUuid);
                Message message = handler.obtainMessage(1
                        , deviceInfo);
                message.sendToTarget();
            }
        };
    }


    public void asynWaitOnline(final String devicesnCode, final BaseHandler
            handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Polls every two seconds while the handler still allows running. For example, a
                // device that comes online on the third check is reported after about four seconds
                // of sleeping. If canRun turns false first, the loop ends and no message is sent.
                while (handler.canRun()) {
                    boolean result = deviceModule.isOnline(devicesnCode);
                    if (result == false) {
                        try {
                            Thread.sleep(2 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        handler.sendEmptyMessage(1);
                        break;
                    }
                }
            }
        };
    }

    public void asynIsOnline(final String devicesnCode, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean isOnline = deviceModule.isOnline(devicesnCode);
                Message message = handler.obtainMessage(1
                        , isOnline);
                message.sendToTarget();
            }
        };
    }

    public void asynGetCurrentMediaVKs(final List<String> devUuids,
            final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Keyed by the uuid given, so a uuid listed twice yields one entry holding the
                // later result.
                Map<String, VictoryKey> deviceAndVk = new HashMap<String, VictoryKey>();
                for (String deviceId : devUuids) {
                    VictoryKey vk = null;
                    DeviceInfo deviceInfo = getDevice(deviceId);
                    // Any exception here leaves doBusiness, so one failing device means no map is
                    // sent for the whole batch.
                    vk = deviceModule.getCurrentMediaVK(deviceInfo.getSnCode());
                    deviceAndVk.put(deviceId, vk);
                }
                Message message = handler.obtainMessage(1
                        , deviceAndVk);
                message.sendToTarget();
            }
        };
    }
}
