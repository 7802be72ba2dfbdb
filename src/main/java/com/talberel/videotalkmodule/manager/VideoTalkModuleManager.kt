/*
 * Process-wide singleton that configures the SIP adapter and starts or stops the video talk
 * facade. connectSCSWithoutPort first asks for the port on a background coroutine, falling back to
 * 5080, then switches to the main thread. connectSCS skips that lookup and goes straight to the
 * configuration step. That step builds a SipServerInfo from the login info, local IP, call number
 * and user id, hands it to SipAdapterImpl and finally calls init to start the facade. mContext is
 * shared between the background connect and uninit.
 */
package com.talberel.videotalkmodule.manager

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.android.business.common.ErrorCodeParser
import com.android.business.exception.BusinessException
import com.talberel.videotalkmodule.VideoTalkFacade
import com.talberel.videotalkmodule.VideoTalkManagerImpl
import com.talberel.videotalkmodule.ability.VideoTalkModuleAbilityIndex
import com.talberel.videotalkmodule.adapter.SipAdapterConfig
import com.talberel.videotalkmodule.adapter.SipAdapterImpl
import com.talberel.videotalkmodule.util.NetworkUtils
import com.mm.dahua.sipbaseadaptermodule.info.SipServerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoTalkModuleManager {
    private var mContext: Context? = null

    companion object {
        @Volatile
        private var sInstance: VideoTalkModuleManager? = null

        /**
         * Double-checked locking: the lock is only taken while no instance exists, and the second
         * check stops two threads from each creating one. sInstance is only ever assigned a new
         * instance, so the nullable result is non-null after this call.
         */
        fun getInstance(): VideoTalkModuleManager? {
            if (sInstance == null) {
                synchronized(VideoTalkModuleManager::class.java) {
                    if (sInstance == null) {
                        sInstance = VideoTalkModuleManager()
                    }
                }
            }
            return sInstance
        }
    }

    fun uninit() {
        // A background connect still in flight reads mContext later, so clearing it here makes
        // that connect end without configuring the adapter.
        mContext = null
        SipAdapterImpl.getInstance().uninit()
        VideoTalkFacade.getInstance().stop()
    }

    fun init() {
        // connectScs calls this last, only after the adapter config has been set.
        VideoTalkFacade.getInstance().start()
    }

    fun connectSCSWithoutPort(context: Context) {
        connectScsWithoutPort(context)
    }

    fun connectSCS(context: Context?, port: Int) {
        connectScs(context,port)
    }

    private fun connectScsWithoutPort(context: Context) {
        //在子线程中做网络请求
        mContext = context
        // GlobalScope ties this work to no lifecycle, so it keeps running after the caller is
        // gone.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                // 后台线程去执行耗时的操作
                val port = VideoTalkManagerImpl.getInstance().serviceStatus
                // A status of "5060" gives port 5060. A null or empty status gives 5080.
                val serviceStatusint = if(!TextUtils.isEmpty(port)){
                    port.toInt()
                }else{
                    5080
                }
                // 通知主线程做ui操作
                withContext(Dispatchers.Main) {
                    // This reads the field, not the captured parameter, so an uninit in between
                    // passes null.
                    connectScs(mContext,serviceStatusint)
                }
            } catch (e: BusinessException) {
                withContext(Dispatchers.Main) {
                    // Only BusinessException is handled here: its code is mapped to text and shown
                    // as a long toast if a context is still set.
                    val errorDesc = ErrorCodeParser.getErrorDesc(e.errorCode)
                    mContext?.let { Toast.makeText(it, errorDesc, Toast.LENGTH_LONG).show() }
                }
            }
        }
    }

    private fun connectScs(context: Context?,port: Int) {
        try {
            val sipInfo = SipServerInfo()
            val userInfo  = VideoTalkModuleAbilityIndex.getUserLoginInfo()
            sipInfo.setSipIP(userInfo.ip)
            sipInfo.setSipPort(port)
            // Without a context nothing is configured; the NullPointerException thrown below is
            // caught at the end and only printed.
            if (context != null) {
                sipInfo.localIP = NetworkUtils.getLocalIp(context.applicationContext)
                sipInfo.callNumber=VideoTalkModuleAbilityIndex.getCallNumber()
                sipInfo.userId=VideoTalkModuleAbilityIndex.getUserInfo().getUserId();

                sipInfo.setHeartBeatDuration(30);

                // The builder receives the application context, the server info and a retry count
                // of 3. The built config is set on the adapter singleton before the facade starts.
                val adapterConfig = SipAdapterConfig.Builder()
                adapterConfig.setContext(context.applicationContext);
                adapterConfig.setServerInfo(sipInfo)
                adapterConfig.setRetryCount(3);
                val adapterConfigS = adapterConfig.build();
                SipAdapterImpl.getInstance().setConfig(adapterConfigS)

                VideoTalkModuleManager.getInstance()!!.init()
            } else {
                throw java.lang.NullPointerException();
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
