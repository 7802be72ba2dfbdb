/*
 * Video-call operations shared by VtCallAdapter and the module classes it loads. They cover setup
 * and teardown, call control through request and response beans, and registration of status and
 * signal listeners.
 */
package com.talberel.business.adapter;

import sip.base.adapter.api.listener.EntranceListener;
import sip.base.adapter.api.listener.ScsStatusListener;
import sip.base.adapter.api.listener.SipSignalListener;

import android.content.Context;

import com.mm.dahua.sipbaseadaptermodule.bean.CancelVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallResp;
import com.mm.dahua.sipbaseadaptermodule.bean.RejectVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallResp;
import com.mm.dahua.sipbaseadaptermodule.bean.StopVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.info.SipServerInfo;

public interface VtCallService {

    EntranceListener getEntranceListener();

    long hangUpVtCall(CancelVtCallReq cancelVtCallReq);

    /**
     * VtCallAdapter returns -1 here when no module is loaded.
     */
    int init(Context context, SipServerInfo sipServerInfo);

    long inviteVtCall(InviteVtCallReq inviteVtCallReq, InviteVtCallResp inviteVtCallResp);

    /**
     * Each register method has a matching unregister method that takes the same listener type.
     */
    void registerScsStatusListener(ScsStatusListener iScsStatusListener);

    void registerSipSignalListener(SipSignalListener iSIpSigLstn);

    long rejectVtCall(RejectVtCallReq rejectVtCallReq);

    long startVtCall(StartVtCallReq startVtCallReq, StartVtCallResp startVtCallResp);

    long stopVtCall(StopVtCallReq stopVtCallReq);

    void unRegisterScsStatusListener(ScsStatusListener iScsStatusListener);

    void unRegisterSipSignalListener(SipSignalListener iSIpSigLstn);

    /**
     * Counterpart to init; the adapter ignores this call when no module is loaded.
     */
    void uninit();
}
