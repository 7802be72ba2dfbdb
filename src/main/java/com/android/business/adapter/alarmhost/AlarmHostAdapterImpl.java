/*
 * Sends alarm-host requests through the mobile API that DataAdapterExpressImpl provides and maps
 * the replies into business entities. Each public method wraps its arguments in a request bean
 * (except alarmHostSubInfo and the query calls) and sends it to one of the path fields. It unwraps
 * the reply with ResponseUnwrapper and throws BusinessException(1) when no reply object results.
 * Only the three configuration calls that can report server errors pass the reply's code through
 * filtration, which turns failure codes into business error codes. The query methods copy reply
 * fields into AlarmHostInfo, SubSystemsInfo and DefenceAreasInfo objects, and callers reach the
 * single shared instance through getInstance.
 */
package com.android.business.adapter.alarmhost;

import app.core.common.api.ResponseUnwrapper;

import com.android.business.adapter.DataAdapterExpressImpl;
import com.android.business.entity.alarmhost.AlarmHostInfo;
import com.android.business.entity.alarmhost.DefenceAreasInfo;
import com.android.business.entity.alarmhost.SubSystemsInfo;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostconfigAlarmOutputParam;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostconfigAlarmOutputResp;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostconfigAlarmStatusParam;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostconfigAlarmStatusResp;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostconfigDefenceAreaParam;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostconfigDefenceAreaResp;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostconfigParam;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostconfigResp;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostconfigSubSystemParam;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostconfigSubSystemResp;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostmoveDefenceAreaParam;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostmoveDefenceAreaResp;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostqueryResp;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostquerySubSystemResp;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostrefreshAlarmHostSubInfoParam;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostrefreshAlarmHostSubInfoResp;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostsubInfoResp;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostupdateSubSystemParam;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressalarmHostupdateSubSystemResp;

import java.util.ArrayList;
import java.util.List;

public class AlarmHostAdapterImpl implements AlarmHostAdapterInterface
{
    /**
     * Request paths used by the methods below; they are protected and not final, so a subclass or
     * same-package code can point a call at a different path.
     */
    protected String EXPRESS_ALARMHOST_CONFIG = "/OBMS/alarmHosts/config";
    protected String EXPRESS_ALARMHOST_ALARMOUTPUTCONTROL = "/OBMS/alarmHosts/alarmOutputControl";
    protected String EXPRESS_ALARMHOST_ALARMSTATUS = "/OBMS/alarmHosts/alarmStatus";
    protected String EXPRESS_ALARMHOST_DEFENCEAREASCONFIG = "/OBMS/alarmHosts/defenceAreas/config";
    protected String EXPRESS_ALARMHOST_SUBSYSTEMSCONFIG = "/OBMS/alarmHosts/subSystems/config";
    protected String EXPRESS_ALARMHOST_DEFENCEAREASMOVE = "/OBMS/alarmHosts/defenceAreas/move";
    /**
     * The %s is filled with the device id by String.format in alarmHostQuery; a null id is
     * formatted as the text "null", not rejected.
     */
    protected String EXPRESS_ALARMHOST_QUERY = "/OBMS/alarmHosts/%s";
    protected String EXPRESS_ALARMHOST_SUBSYSTEMSQUERY = "/OBMS/alarmHosts/subSystems/%s";
    protected String EXPRESS_ALARMHOST_SUBINFOREFRESH = "/OBMS/alarmHosts/subInfo/refresh";
    protected String EXPRESS_ALARMHOST_SUBINFO = "/OBMS/alarmHosts/subInfo";
    /**
     * Same template text as the subsystem query path, but it is passed to the update call, so the
     * two requests share a URL and differ only in the API method used.
     */
    protected String EXPRESS_ALARMHOST_SUBSYSTEMSUPDATE = "/OBMS/alarmHosts/subSystems/%s";

    /**
     * Returns the one instance created by the holder class, which is initialised on the first call
     * to this method rather than when AlarmHostAdapterImpl is loaded.
     */
    public static AlarmHostAdapterImpl getInstance()
    {
        return Instance.instance;
    }

    /**
     * Holder for lazy creation: the JVM runs a class initialiser once, so concurrent first calls
     * to getInstance all receive the same object.
     */
    static class Instance
    {
        static AlarmHostAdapterImpl instance = new AlarmHostAdapterImpl();
    }

    @Override
    public void alarmHostConfig(String body, String uuid) throws BusinessException {
        ExpressalarmHostconfigParam expressalarmHostconfigParam = new ExpressalarmHostconfigParam(body, uuid);
        // The unwrapped reply can be null, which the next check turns into error code 1 before any
        // of its fields are read.
        ExpressalarmHostconfigResp response= ResponseUnwrapper.unwrap(
                DataAdapterExpressImpl.getInstance().getiMobileApi().expressalarmHostconfig(EXPRESS_ALARMHOST_CONFIG,expressalarmHostconfigParam));
        if(response==null)
        {
            throw new BusinessException(1);
        }
        // Runs only after the null check because it reads response.code; a success code returns
        // silently, and any other code throws with the server's desc.
        filtration(response.code,response.desc);
    }

    @Override
    public void alarmHostConfigAlarmOutput(String body, String uuid) throws BusinessException {
        ExpressalarmHostconfigAlarmOutputParam expressalarmHostconfigAlarmOutputParam = new ExpressalarmHostconfigAlarmOutputParam(body, uuid);
        ExpressalarmHostconfigAlarmOutputResp response= ResponseUnwrapper.unwrap(
                DataAdapterExpressImpl.getInstance().getiMobileApi().expressalarmHostconfigAlarmOutput(EXPRESS_ALARMHOST_ALARMOUTPUTCONTROL,expressalarmHostconfigAlarmOutputParam));
        // Only a missing reply raises an error here; the reply's code is not passed through
        // filtration as it is for the config calls.
        if(response==null)
        {
            throw new BusinessException(1);
        }
    }

    @Override
    public void alarmHostConfigAlarmStatus(String body, String uuid) throws BusinessException {
        ExpressalarmHostconfigAlarmStatusParam expressalarmHostconfigAlarmStatusParam = new ExpressalarmHostconfigAlarmStatusParam(body, uuid);
        ExpressalarmHostconfigAlarmStatusResp response= ResponseUnwrapper.unwrap(
                DataAdapterExpressImpl.getInstance().getiMobileApi().expressalarmHostconfigAlarmStatus(EXPRESS_ALARMHOST_ALARMSTATUS,expressalarmHostconfigAlarmStatusParam));
        if(response==null)
        {
            throw new BusinessException(1);
        }
    }

    /**
     * Returns the ids the server listed as failed, or an empty list when the reply carries no data
     * or no failedIds.
     */
    @Override
    public List<String> alarmHostConfigDefenceArea(String body, String uuid) throws BusinessException {
        ExpressalarmHostconfigDefenceAreaParam expressalarmHostconfigDefenceAreaParam = new ExpressalarmHostconfigDefenceAreaParam(body, uuid);
        ExpressalarmHostconfigDefenceAreaResp response= ResponseUnwrapper.unwrap(
                DataAdapterExpressImpl.getInstance().getiMobileApi().expressalarmHostconfigDefenceArea(EXPRESS_ALARMHOST_DEFENCEAREASCONFIG,expressalarmHostconfigDefenceAreaParam));
        if(response==null)
        {
            throw new BusinessException(1);
        }
        filtration(response.code,response.desc);
        // A fresh list is built and filled, so the caller always gets a non-null list separate
        // from the reply bean's own list.
        List<String> failedIds= new ArrayList<String>();
        if(response.data!=null&&response.data.failedIds!=null)
        {
            failedIds.addAll(response.data.failedIds);
        }
        return failedIds;
    }

    /**
     * Same flow as alarmHostConfigDefenceArea but against the subsystem config path; for example,
     * a reply with code 0 and failedIds ["a","b"] returns ["a","b"].
     */
    @Override
    public List<String> alarmHostConfigSubSystem(String body, String uuid) throws BusinessException {
        ExpressalarmHostconfigSubSystemParam expressalarmHostconfigSubSystemParam = new ExpressalarmHostconfigSubSystemParam(body, uuid);
        ExpressalarmHostconfigSubSystemResp response= ResponseUnwrapper.unwrap(
                DataAdapterExpressImpl.getInstance().getiMobileApi().expressalarmHostconfigSubSystem(EXPRESS_ALARMHOST_SUBSYSTEMSCONFIG,expressalarmHostconfigSubSystemParam));
        if(response==null)
        {
            throw new BusinessException(1);
        }
        filtration(response.code,response.desc);
        List<String> failedIds= new ArrayList<String>();
        if(response.data!=null&&response.data.failedIds!=null)
        {
            failedIds.addAll(response.data.failedIds);
        }
        return failedIds;
    }

    @Override
    public void alarmHostMoveDefenceArea(String body, String uuid) throws BusinessException {
        ExpressalarmHostmoveDefenceAreaParam expressalarmHostmoveDefenceAreaParam = new ExpressalarmHostmoveDefenceAreaParam(body, uuid);
        ExpressalarmHostmoveDefenceAreaResp response=ResponseUnwrapper.unwrap(
                DataAdapterExpressImpl.getInstance().getiMobileApi().expressalarmHostmoveDefenceArea(EXPRESS_ALARMHOST_DEFENCEAREASMOVE,expressalarmHostmoveDefenceAreaParam));
        if(response==null)
        {
            throw new BusinessException(1);
        }
    }

    /**
     * The device id goes into the URL rather than a request body; a reply with no data object
     * fails with code 1.
     */
    @Override
    public AlarmHostInfo alarmHostQuery(String deviceId) throws BusinessException {
        ExpressalarmHostqueryResp response=ResponseUnwrapper.unwrap(
                DataAdapterExpressImpl.getInstance().getiMobileApi().expressalarmHostquery(String.format(EXPRESS_ALARMHOST_QUERY,deviceId)));
        if(response==null||response.data==null)
        {
            throw new BusinessException(1);
        }
        // Copies the thirteen status fields one for one; defence-area and subsystem lists are not
        // filled by this query.
        AlarmHostInfo alarmHostInfo = new AlarmHostInfo();
        alarmHostInfo.setAlarmInChannelCount(response.data.alarmInChannelCount);
        alarmHostInfo.setAlarmOutChannelCount(response.data.alarmOutChannelCount);
        alarmHostInfo.setAlarmOutputControl(response.data.alarmOutputControl);
        alarmHostInfo.setAlarmStatus(response.data.alarmStatus);
        alarmHostInfo.setBatteryStatus(response.data.batteryStatus);
        alarmHostInfo.setChargePercent(response.data.chargePercent);
        alarmHostInfo.setDeviceCode(response.data.deviceCode);
        alarmHostInfo.setDeviceName(response.data.deviceName);
        alarmHostInfo.setDeviceStatus(response.data.deviceStatus);
        alarmHostInfo.setDeviceTime(response.data.deviceTime);
        alarmHostInfo.setEncoderChannelCount(response.data.encoderChannelCount);
        alarmHostInfo.setPowerStatus(response.data.powerStatus);
        alarmHostInfo.setSoftVersion(response.data.softVersion);
        return alarmHostInfo;
    }

    /**
     * A reply whose defenceAreas list is null fails with code 1, whereas alarmHostSubInfo treats a
     * null list as empty.
     */
    @Override
    public SubSystemsInfo alarmHostQuerySubSystem(String subSystemId) throws BusinessException {
        ExpressalarmHostquerySubSystemResp response=ResponseUnwrapper.unwrap(
                DataAdapterExpressImpl.getInstance().getiMobileApi().expressalarmHostquerySubSystem(String.format(EXPRESS_ALARMHOST_SUBSYSTEMSQUERY,subSystemId)));
        if(response==null||response.data==null||response.data.defenceAreas==null)
        {
            throw new BusinessException(1);
        }
        SubSystemsInfo subSystemsInfo = new SubSystemsInfo();
        subSystemsInfo.setId(response.data.id);
        subSystemsInfo.setSubSystemName(response.data.subSystemName);
        subSystemsInfo.setStatus(response.data.status);
        List<DefenceAreasInfo> defenceAreasInfoList = new ArrayList<DefenceAreasInfo>();
        // Each reply bean becomes a new DefenceAreasInfo, keeping the server's order; an empty
        // list yields a subsystem with no areas.
        for(ExpressalarmHostquerySubSystemResp.DataBean.DefenceAreasBean defenceAreasBean:response.data.defenceAreas)
        {
            DefenceAreasInfo defenceAreasInfo= new DefenceAreasInfo();
            defenceAreasInfo.setId(defenceAreasBean.id);
            defenceAreasInfo.setChannelId(defenceAreasBean.channelId);
            defenceAreasInfo.setDefenceAreaName(defenceAreasBean.defenceAreaName);
            defenceAreasInfo.setStatus(defenceAreasBean.status);
            defenceAreasInfoList.add(defenceAreasInfo);
        }
        subSystemsInfo.setDefenceAreasInfos(defenceAreasInfoList);
        return subSystemsInfo;
    }

    /**
     * Takes only a body and no uuid, unlike the config calls.
     */
    @Override
    public void alarmHostRefreshAlarmHostSubInfo(String body) throws BusinessException {
        ExpressalarmHostrefreshAlarmHostSubInfoParam expressalarmHostrefreshAlarmHostSubInfoParam= new ExpressalarmHostrefreshAlarmHostSubInfoParam(body);
        ExpressalarmHostrefreshAlarmHostSubInfoResp response=ResponseUnwrapper.unwrap(
                DataAdapterExpressImpl.getInstance().getiMobileApi().expressalarmHostrefreshAlarmHostSubInfo(EXPRESS_ALARMHOST_SUBINFOREFRESH,expressalarmHostrefreshAlarmHostSubInfoParam));
        if(response==null)
        {
            throw new BusinessException(1);
        }
    }

    /**
     * The body string is passed directly to the API call without being wrapped in a parameter
     * bean.
     */
    @Override
    public AlarmHostInfo alarmHostSubInfo(String body) throws BusinessException {
        ExpressalarmHostsubInfoResp response=ResponseUnwrapper.unwrap(
                DataAdapterExpressImpl.getInstance().getiMobileApi().expressalarmHostsubInfo(EXPRESS_ALARMHOST_SUBINFO,body));
        if(response==null||response.data==null)
        {
            throw new BusinessException(1);
        }
        // Only the defence-area and subsystem lists are set on this AlarmHostInfo; the status
        // fields filled by alarmHostQuery stay unset.
        AlarmHostInfo alarmHostInfoInfo = new AlarmHostInfo();
        List<DefenceAreasInfo> defenceAreasInfoList = new ArrayList<DefenceAreasInfo>();
        // A null top-level area list leaves defenceAreasInfoList empty instead of failing, so the
        // host always gets a non-null list.
        if(response.data.defenceAreas!=null)
        for(ExpressalarmHostsubInfoResp.DataBean.DefenceAreasBean defenceAreasBean:response.data.defenceAreas)
        {
            DefenceAreasInfo defenceAreasInfo= new DefenceAreasInfo();
            defenceAreasInfo.setId(defenceAreasBean.id);
            defenceAreasInfo.setChannelId(defenceAreasBean.channelId);
            defenceAreasInfo.setDefenceAreaName(defenceAreasBean.defenceAreaName);
            defenceAreasInfo.setStatus(defenceAreasBean.status);
            defenceAreasInfoList.add(defenceAreasInfo);
        }
        alarmHostInfoInfo.setDefenceAreasInfos(defenceAreasInfoList);
        List<SubSystemsInfo> subSystemsInfoList = new ArrayList<SubSystemsInfo>();
        // Subsystems are mapped in reply order; a null list gives an empty subsystem list.
        if(response.data.subSystems!=null)
        for(ExpressalarmHostsubInfoResp.DataBean.SubSystemsBean subSystemsBean:response.data.subSystems)
        {
            SubSystemsInfo subSystemsInfo= new SubSystemsInfo();
            subSystemsInfo.setId(subSystemsBean.id);
            subSystemsInfo.setSubSystemName(subSystemsBean.subSystemName);
            subSystemsInfo.setStatus(subSystemsBean.status);
            // When a subsystem has no area list, setDefenceAreasInfos is not called for it, so its
            // areas stay at whatever SubSystemsInfo holds by default.
            if(subSystemsBean.defenceAreas!=null)
            {
                List<DefenceAreasInfo> dafenceAreas = new ArrayList<DefenceAreasInfo>();
                for(ExpressalarmHostsubInfoResp.DataBean.SubSystemsBean.DefenceAreasBean defenceAreasBean:subSystemsBean.defenceAreas)
                {
                    DefenceAreasInfo defenceAreasInfo= new DefenceAreasInfo();
                    defenceAreasInfo.setId(defenceAreasBean.id);
                    defenceAreasInfo.setChannelId(defenceAreasBean.channelId);
                    defenceAreasInfo.setDefenceAreaName(defenceAreasBean.defenceAreaName);
                    defenceAreasInfo.setStatus(defenceAreasBean.status);
                    dafenceAreas.add(defenceAreasInfo);
                }
                subSystemsInfo.setDefenceAreasInfos(dafenceAreas);
            }
            // Every subsystem bean is added, including one with no areas.
            subSystemsInfoList.add(subSystemsInfo);
        }
        alarmHostInfoInfo.setSubSystemsInfos(subSystemsInfoList);
        return alarmHostInfoInfo;
    }

    /**
     * The subsystem id fills the path template and the body travels in the parameter bean.
     */
    @Override
    public void alarmHostUpdateSubSystem(String subSystemId, String body) throws BusinessException {
        ExpressalarmHostupdateSubSystemParam expressalarmHostupdateSubSystemParam = new ExpressalarmHostupdateSubSystemParam(body);
        ExpressalarmHostupdateSubSystemResp response=ResponseUnwrapper.unwrap(
                DataAdapterExpressImpl.getInstance().getiMobileApi().expressalarmHostupdateSubSystem(String.format(EXPRESS_ALARMHOST_SUBSYSTEMSUPDATE,subSystemId),expressalarmHostupdateSubSystemParam));
        if(response==null)
        {
            throw new BusinessException(1);
        }
    }

    /**
     * Never returns normally for a failure code, so callers can read response.data afterwards
     * knowing the server reported success.
     */
    private void filtration(int code,String desc) throws BusinessException{
        // 0 and 1000 mean success; every other server code is mapped to a business error code and thrown
        if(code==0||code==1000)
        {
            return;
        }
        int responseCode;
        switch (code)
        {
            // Example: a server code of 2001 becomes BusinessException(2011, desc).
            case 2001:
                responseCode=2011;
                break;
            case 2002:
                responseCode=2008;
                break;
            case 2003:
                responseCode=2009;
                break;
            case 2004:
                responseCode=2019;
                break;
            case 2005:
                responseCode=2020;
                break;
            case 2006:
                responseCode=2021;
                break;
            case 2144:
                responseCode=2217;
                break;
            case 2179:
                responseCode=2218;
                break;
            // This server code is passed through unchanged as the business code.
            case 2216:
                responseCode=2216;
                break;
            case 6004:
                responseCode=17002;
                break;
            case 6118:
                responseCode=2026;
                break;
            case 6133:
                responseCode=2027;
                break;
            case 6140:
                responseCode=17004;
                break;
            case 6146:
                responseCode=17005;
                break;
            case 6150:
                responseCode=17001;
                break;
            case 6151:
                responseCode=17003;
                break;
            case 8043:
                responseCode=11001;
                break;
            case 8044:
                responseCode=17006;
                break;
            // Any failure code not listed, for example 5000, becomes the generic code 1, which is
            // also used for a missing reply.
            default:
                responseCode=1;
                break;
        }
        // Every branch assigns responseCode before this throw, and the server's desc travels with
        // the mapped code.
        throw new BusinessException(responseCode, desc);
    }
}
