package com.talberel.business.adapter;

import com.mm.dahua.sipbaseadaptermodule.bean.ByeVtCallReq;

import java.util.Map;

/**
 * A SIP module that VtCallAdapter loads: the call service, plus what such a module offers beyond
 * it.
 */
public interface SipModuleInterface extends VtCallService {

    long byeVtCall(ByeVtCallReq req);

    int isCarryPAI(int value);

    void setRecvAudioCallBack(long callback);

    void setBusExtendData(Map<String, Object> mapBusExtend);

    Map<String, Object> getBusExtendData();
}
