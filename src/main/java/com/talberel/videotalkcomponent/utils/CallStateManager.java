/*
 * Holds the data of one video talk call in a single shared instance and sends the SIP requests
 * that end it. Callers store, through the setters, either the outgoing call's start request, start
 * response, ring info and user id, or the incoming call's notify info and invite response. The end
 * and reject methods then build stop, cancel or reject requests from that stored data. The state
 * field, 2 or 3, chooses which kind of request each method sends, and hangUpPending decides in
 * dispatchHangUp whether an incoming call is ended or rejected.
 */
package com.talberel.videotalkcomponent.utils;

import android.text.TextUtils;

import com.talberel.videotalkmodule.adapter.SipAdapterImpl;
import com.mm.dahua.sipbaseadaptermodule.bean.CancelVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallResp;
import com.mm.dahua.sipbaseadaptermodule.bean.RejectVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallResp;
import com.mm.dahua.sipbaseadaptermodule.bean.StopVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.info.RingNotifyInfo;
import com.mm.dahua.sipbaseadaptermodule.info.VtCallNotifyInfo;

public class CallStateManager {
    /**
     * Read only by endCall in mode 3; the incoming-call paths take the call id from notifyInfo.
     */
    private int callId;

    //通话模式，2 或 3，决定挂断/拒接时发送的请求
    private int state = 3;

    private StartVtCallReq startReq;
    private StartVtCallResp startResp;
    private RingNotifyInfo ringInfo;
    private VtCallNotifyInfo notifyInfo;
    private String userId;
    private InviteVtCallResp inviteResp;
    /**
     * Set from outside; endCall, dispatchHangUp and rejectWithCallId clear it.
     */
    private boolean hangUpPending = false;

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public void setState(int state) {
        this.state = state;
    }

    //挂断主叫
    public void endCall(){
        if (state == 2){
            // Mode 2 with no user id sends nothing and keeps the stored start data.
            if (TextUtils.isEmpty(userId)){
                return;
            }
            if (startReq != null && startResp != null){
                // Without ring info the stop request carries a call id and dialog id of 0.
                int callId = ringInfo==null?0:ringInfo.getCallId();
                int dlgId = ringInfo==null?0:ringInfo.getDlgId();
                StopVtCallReq stopVtCallReq = new StopVtCallReq();
                stopVtCallReq.setHandle(startResp.getHandle());
                stopVtCallReq.setAudioSessionId(startReq.getAudioSessionID());
                stopVtCallReq.setVideoSessionId(startReq.getVideoSessionID());
                stopVtCallReq.setCallId(callId);
                stopVtCallReq.setDlgId(dlgId);
                stopVtCallReq.setUserId(userId);
                SipAdapterImpl.getInstance().stopVtCall(stopVtCallReq);
            }
            // Stored outgoing data is cleared even when no stop request was sent, so a second
            // endCall in mode 2 sends nothing.
            startReq = null;
            ringInfo = null;
            startResp = null;
        }
        else if (state == 3){
            CancelVtCallReq req = new CancelVtCallReq();
            req.setCallId(callId);
            SipAdapterImpl.getInstance().hangUpVtCall(req);
        }
        hangUpPending = false;
    }

    public String getUserId() {
        return userId;
    }

    public VtCallNotifyInfo getNotifyInfo() {
        return notifyInfo;
    }

    public InviteVtCallResp getInviteResp(){
        // Created on first call so callers can fill it in. endIncomingCall in mode 2 only sends a
        // stop request after this has run at least once.
        if (inviteResp==null){
            inviteResp = new InviteVtCallResp();
        }
        return inviteResp;
    }

    public StartVtCallReq getStartReq() {
        return startReq;
    }

    public StartVtCallResp getStartResp() {
        return startResp;
    }

    //主叫来电挂断后，直接结束被叫呼叫，不需要点接听回复
    public void endIncomingCall(){
        if (state == 2) {
            // If notify info, invite response or a nonzero handle is missing, the call is rejected
            // by its notify ids instead, and nothing is sent when notifyInfo itself is null.
            if (notifyInfo==null || inviteResp==null||notifyInfo.getHandle()==0) {
                if (notifyInfo!=null){
                    reject(notifyInfo);
                }
                return;
            }
            // 若是主叫断开，被叫需要使用callkey+StopVtCall方式断开
            StopVtCallReq req = new StopVtCallReq();
            // Ids come from the incoming notify info, while sessions and handle come from the
            // invite response.
            req.setUserId(notifyInfo.getUserId());
            req.setAudioSessionId(inviteResp.getAudioSessionID());
            req.setVideoSessionId(inviteResp.getVideoSessionID());
            req.setCallId(notifyInfo.getCallId());
            req.setDlgId(notifyInfo.getDlgId());
            req.setHandle(inviteResp.getHandle());
            SipAdapterImpl.getInstance().stopVtCall(req);
        }

        else if (state == 3) {
            CancelVtCallReq req = new CancelVtCallReq();
            req.setCallId(this.notifyInfo.getCallId());
            SipAdapterImpl.getInstance().hangUpVtCall(req);
        }
    }

    //被叫拒接来电
    public void rejectCall(){
        // Mode 2 sends a full reject with user, dialog and transaction ids, while mode 3 sends the
        // call id alone.
        if (state == 2) {
            if (notifyInfo==null) {
                return;
            }
            reject(notifyInfo);
        }
        else if (state == 3){ //被叫拒接振铃
            RejectVtCallReq rejectVtCallReq = new RejectVtCallReq();
            rejectVtCallReq.setCallId(notifyInfo.getCallId());
            SipAdapterImpl.getInstance().rejectVtCall(rejectVtCallReq);
        }
    }

    /**
     * Rejects the call that info describes, by its call, user, dialog and transaction ids.
     */
    public static void reject(VtCallNotifyInfo info) {
        // Reads no stored state; every id comes from the given info.
        RejectVtCallReq rejectVtCallReq = new RejectVtCallReq();
        rejectVtCallReq.setCallId(info.getCallId());
        rejectVtCallReq.setUserId(info.getUserId());
        rejectVtCallReq.setDlgId(info.getDlgId());
        rejectVtCallReq.settId(info.getTid());
        SipAdapterImpl.getInstance().rejectVtCall(rejectVtCallReq);
    }

    public void dispatchHangUp(){
        // A pending hang-up goes to endIncomingCall and anything else to rejectCall; the flag is
        // cleared either way.
        if (hangUpPending){
            endIncomingCall();
        }
        else {
            rejectCall();
        }
        hangUpPending = false;
    }

    public void rejectWithCallId(){
        RejectVtCallReq rejectVtCallReq = new RejectVtCallReq();
        // notifyInfo must be stored before this is called.
        rejectVtCallReq.setCallId(notifyInfo.getCallId());
        rejectVtCallReq.setDlgId(notifyInfo.getCallId());
        SipAdapterImpl.getInstance().rejectVtCall(rejectVtCallReq);
        hangUpPending = false;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStartReq(StartVtCallReq startReq) {
        this.startReq = startReq;
    }

    public void setStartResp(StartVtCallResp startResp) {
        this.startResp = startResp;
    }

    public void setRingInfo(RingNotifyInfo ringInfo) {
        this.ringInfo = ringInfo;
    }

    public void setNotifyInfo(VtCallNotifyInfo notifyInfo) {
        this.notifyInfo = notifyInfo;
    }

    public void setHangUpPending(boolean hangUpPending) {
        this.hangUpPending = hangUpPending;
    }

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final CallStateManager INSTANCE = new CallStateManager();
    private CallStateManager(){

    }

    public static CallStateManager getInstance(){
        return INSTANCE;
    }
}
