package com.talberel.business.adapter;

import sip.adapter.module.api.listener.IEntranceListener;
import sip.adapter.module.api.listener.IScsStatusListener;
import sip.adapter.module.api.listener.ISipSignalListener;

import android.content.Context;

import com.mm.dahua.sipbaseadaptermodule.bean.CancelVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallResp;
import com.mm.dahua.sipbaseadaptermodule.bean.RejectVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallResp;
import com.mm.dahua.sipbaseadaptermodule.bean.StopVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.info.SipServerInfo;

/**
 * Contract shared by VtCallAdapter and the SIP modules it loads by class name. A loaded class must
 * return an object of this type from getInstance, or the cast in loadModule fails.
 */
public interface VtCallService {

    IEntranceListener getEntranceListener();

    /**
     * VtCallAdapter returns -1 from the long and int calls while no module is loaded.
     */
    long hangUpVtCall(CancelVtCallReq cancelVtCallReq);

    int init(Context context, SipServerInfo sipServerInfo);

    long inviteVtCall(InviteVtCallReq inviteVtCallReq, InviteVtCallResp inviteVtCallResp);

    void registerScsStatusListener(IScsStatusListener iScsStatusListener);

    void registerSipSignalListener(ISipSignalListener iSIpSigLstn);

    long rejectVtCall(RejectVtCallReq rejectVtCallReq);

    long startVtCall(StartVtCallReq startVtCallReq, StartVtCallResp startVtCallResp);

    long stopVtCall(StopVtCallReq stopVtCallReq);

    void unRegisterScsStatusListener(IScsStatusListener iScsStatusListener);

    void unRegisterSipSignalListener(ISipSignalListener iSIpSigLstn);

    void uninit();
}
