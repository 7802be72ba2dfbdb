/*
 * Adapts a SIP stack singleton to the business-layer SIP module interface. init copies server
 * settings into a settings object, serialises it to JSON, and hands it to the stack before
 * starting it and registering. Call actions forward a user or call id to the stack and always
 * return the constant 1. The stack reports back through this object's listener callbacks, which
 * log their arguments and fan notification objects out to every registered signal listener.
 * Because init installs this object as the stack's listener, callbacks only arrive after init;
 * uninit stops and destroys the stack.
 */
package com.talberel.sipmobilemodule

import android.content.Context
import com.velvara.logmodule.FileLogger
import com.talberel.business.adapter.SipModuleInterface
import com.talberel.sipmobilemodule.bean.SipMessageInfo
import com.talberel.sipmobilemodule.bean.SipMobileServerInfo
import com.google.gson.Gson
import com.mm.dahua.sipbaseadaptermodule.bean.ByeVtCallReq
import com.mm.dahua.sipbaseadaptermodule.bean.CancelVtCallReq
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallReq
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallResp
import com.mm.dahua.sipbaseadaptermodule.bean.RejectVtCallReq
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallReq
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallResp
import com.mm.dahua.sipbaseadaptermodule.bean.StopVtCallReq
import com.mm.dahua.sipbaseadaptermodule.info.AnswerNotifyInfo
import com.mm.dahua.sipbaseadaptermodule.info.ByteVtCallInfo
import com.mm.dahua.sipbaseadaptermodule.info.LiveStreamInfo
import com.mm.dahua.sipbaseadaptermodule.info.RingNotifyInfo
import com.mm.dahua.sipbaseadaptermodule.info.SipServerInfo
import com.mm.dahua.sipbaseadaptermodule.info.VtCallNotifyInfo
import sip.base.adapter.api.listener.EntranceListener
import sip.base.adapter.api.listener.ScsStatusListener
import sip.base.adapter.api.listener.SipSignalListener
import com.mm.sipStack.ISipListener
import com.mm.sipStack.SipComponent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Serves both directions: callers use the module interface, and the stack calls back through its
 * listener interface on the same object.
 */
class SipMobileModuleImp : SipModuleInterface, ISipListener {
    private val TAG = SipMobileModuleImp::class.java.simpleName

    // Registered on the main thread while the stack's thread notifies: a copy-on-write list lets
    // both go on.
    val mSipSignalListeners = CopyOnWriteArrayList<SipSignalListener>()

    /**
     * A plain mutable list; within this class it is only added to and removed from, never
     * notified.
     */
    val mScsStatusListeners = mutableListOf<ScsStatusListener>()

    override fun registerSipSignalListener(listener: SipSignalListener?) {
        if (listener == null) return
        // The contains check keeps a listener from being added twice, which would make it receive
        // every notification twice; a null listener is ignored.
        if (!mSipSignalListeners.contains(listener)) mSipSignalListeners.add(listener)
    }

    override fun unRegisterSipSignalListener(listener: SipSignalListener?) {
        if (listener == null) return
        // Removing a listener that is not registered, or passing null, does nothing.
        if (mSipSignalListeners.contains(listener)) mSipSignalListeners.remove(listener)
    }

    override fun getEntranceListener(): EntranceListener {
        // Each call returns a new helper object, not a shared one.
        return BusDataProviderHelper()
    }

    override fun onOutcallcallback(status: Int, cid: Int, liveStreamInfo: String?) {

    }

    override fun stopVtCall(req: StopVtCallReq?): Long {
        return 1L
    }

    override fun isCarryPAI(value: Int): Int {
        return 0
    }

    override fun init(context: Context?, info: SipServerInfo?): Int {
        // If info is null, the run block is skipped, so the stack is neither configured nor
        // started, yet 1 is still returned.
        val sipMobileServerInfo = SipMobileServerInfo()
        info?.run {
            sipMobileServerInfo.account = callNumber
            sipMobileServerInfo.primarySipServer = sipIP
            sipMobileServerInfo.serverSipPort = sipPort
            // The local port is a fixed value, not taken from info.
            sipMobileServerInfo.localSipPort = 37070
            sipMobileServerInfo.userAgent = "APPClient"
            // Expire time and keep-alive time both take the same heartBeatDuration.
            sipMobileServerInfo.expireTime = heartBeatDuration
            sipMobileServerInfo.keepAliveTime = heartBeatDuration
            val json = Gson().toJson(sipMobileServerInfo)
            FileLogger.info(TAG, "sipinfo---$json")
            // Proxy info and the listener are set before start() and startRegister() in this
            // order.
            SipComponent.instance().setSipProxyInfo(json)
            // The qualified this is needed because inside info.run the plain receiver is the
            // SipServerInfo.
            SipComponent.instance().setSipListener(this@SipMobileModuleImp)
            SipComponent.instance().start()
            SipComponent.instance().startRegister()
            SipComponent.instance().setMobileLogLevel(1, "")
        }
        return 1
    }

    override fun uninit() {
        SipComponent.instance().stop()
        SipComponent.instance().destroyObject()
    }

    /**
     * resp is not filled in; only userId is dialled.
     */
    override fun startVtCall(startVtCallReq: StartVtCallReq, resp: StartVtCallResp?): Long {
        startVtCallReq.run {
            FileLogger.info(TAG, "startVtCall---$userId")
            SipComponent.instance().callingWithPhoneNumber(userId)
        }
        return 1
    }

    override fun hangUpVtCall(cancelVtCallReq: CancelVtCallReq): Long {
        cancelVtCallReq.run {
            FileLogger.info(TAG, "hangUpVtCall---$callId")
            SipComponent.instance().hangUpCallingWithCid(callId)
        }
        return 1
    }

    override fun rejectVtCall(rejectVtCallReq: RejectVtCallReq): Long {
        rejectVtCallReq.run {
            FileLogger.info(TAG, "rejectVtCall---$callId")
            // A dlgId of 0 picks rejectDisturbWithCid; any other value, such as 5, picks
            // rejectNoAuthWithCid for the same callId.
            if (rejectVtCallReq.dlgId == 0) {
                SipComponent.instance().rejectDisturbWithCid(callId)
            } else {
                SipComponent.instance().rejectNoAuthWithCid(callId)
            }
        }
        return 1
    }

    override fun inviteVtCall(inviteVtCallReq: InviteVtCallReq, resp: InviteVtCallResp?): Long {
        inviteVtCallReq.run {
            FileLogger.info(TAG, "inviteVtCall---$callId")
            SipComponent.instance().acceptCallingWithCid(callId)
        }
        return 1
    }

    override fun byeVtCall(req: ByeVtCallReq?): Long {
        return 1L
    }

    /**
     * result is only logged; each listener gets its own newly built VtCallNotifyInfo carrying cid
     * and the raw liveStreamInfo string.
     */
    override fun onCallingIncallback(result: Int, cid: Int, liveStreamInfo: String?) {
        FileLogger.info(TAG, "onCallingIncallback---result---$result")
        FileLogger.info(TAG, "onCallingIncallback---cid---$cid")
        FileLogger.info(TAG, "onCallingIncallback---liveStreamInfo---$liveStreamInfo")
        mSipSignalListeners.forEach {
            val vtCallNotifyInfo = VtCallNotifyInfo()
            vtCallNotifyInfo.run {
                callId = cid
                // The this qualifier selects the receiver's property, which the liveStreamInfo
                // parameter would otherwise shadow.
                this.liveStreamInfo = liveStreamInfo
            }
            it.onVtCallNotify(vtCallNotifyInfo)
        }
    }

    override fun onCallingOutcallback(status: Int, cid: Int, liveStreamInfo: String?) {
        FileLogger.info(TAG, "onCallingOutcallback---status---$status")
        FileLogger.info(TAG, "onCallingOutcallback---cid---$cid")
        FileLogger.info(TAG, "onCallingOutcallback---liveStreamInfo---$liveStreamInfo")
        // Status constants are read from a fresh SipMessageInfo per comparison; trying and ringing
        // both map to a ring notification, and a status matching no branch is only logged.
        if (status == SipMessageInfo().SIP_MSG_VTCALL_TRYING ||
            status == SipMessageInfo().SIP_MSG_VTCALL_RINGING) {
            mSipSignalListeners.forEach {
                val ringNotifyInfo = RingNotifyInfo()
                ringNotifyInfo.callId = cid
                it.onRingNotify(ringNotifyInfo)
            }
        } else if (status == SipMessageInfo().SIP_MSG_VTCALL_BUSY) {
            mSipSignalListeners.forEach {
                it.onBusy()
            }
        } else if (status == SipMessageInfo().SIP_MSG_VTCALL_OK) {
            mSipSignalListeners.forEach {
                val answerNotifyInfo = AnswerNotifyInfo()
                answerNotifyInfo.run {
                    callId = cid
                    this.liveStreamInfo = liveStreamInfo
                }
                it.onAnswerNotify(answerNotifyInfo)
            }
        } else if (status == SipMessageInfo().SIP_MSG_VTCALL_Transfer) {
            run {
                // One thread is started per transfer callback, whatever the number of registered
                // listeners, so the transfer target is parsed and dialled once.
                // Parsing and dialling run off the callback thread.
                Thread(object : Runnable {
                    override fun run() {
                        // liveStreamInfo is parsed as LiveStreamInfo JSON, and its deviceID is
                        // dialled with the same call startVtCall uses.
                        val liveStreamInfoBeen: LiveStreamInfo = Gson().fromJson(liveStreamInfo, LiveStreamInfo::class.java)
                        FileLogger.info(TAG, "startVtCall---${liveStreamInfoBeen.deviceID}")
                        SipComponent.instance().callingWithPhoneNumber(liveStreamInfoBeen.deviceID)
                    }
                }).start()
            }
        }
    }

    override fun onCallingByecallback(result: Int, cid: Int, liveStreamInfo: String?) {
        FileLogger.info(TAG, "onCallingByecallback---result---$result")
        FileLogger.info(TAG, "onCallingByecallback---cid---$cid")
        FileLogger.info(TAG, "onCallingByecallback---liveStreamInfo---$liveStreamInfo")
        mSipSignalListeners.forEach {
            val byteVtCallInfo = ByteVtCallInfo()
            // The call id is passed on as text, so a cid of 7 becomes callerId "7".
            byteVtCallInfo.callerId = cid.toString()
            it.onByeVtCall(byteVtCallInfo)
        }
    }

    /**
     * Registration status is only logged; no listener is told.
     */
    override fun onRegisterStatus(status: Int) {
        FileLogger.info(TAG, "onRegisterStatus---$status")
    }

    override fun registerScsStatusListener(listener: ScsStatusListener?) {
        if(listener==null) return
        if(!mScsStatusListeners.contains(listener)) mScsStatusListeners.add(listener)
    }

    override fun unRegisterScsStatusListener(listener: ScsStatusListener?) {
        if(listener==null) return
        if(mScsStatusListeners.contains(listener)) mScsStatusListeners.remove(listener)
    }

    override fun setRecvAudioCallBack(callback: Long) {
    }

    /**
     * Each call builds a separate instance with its own empty listener lists, so it does not
     * return this object.
     */
    fun getInstance(): SipMobileModuleImp {
        return SipMobileModuleImp()
    }

    var mMapBusExtend = mutableMapOf<String,Any>()

    override fun setBusExtendData(mapBusExtend: MutableMap<String, Any>) {
        // The caller's map reference is stored as is, so later changes the caller makes to that
        // map show through getBusExtendData.
        mMapBusExtend = mapBusExtend
    }

    override fun getBusExtendData(): MutableMap<String,Any> {
        return mMapBusExtend
    }

}
