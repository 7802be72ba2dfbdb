/*
 * Passes each handled message to a callback held only weakly, so once the callback is garbage
 * collected, messages are dropped silently.
 */
package com.android.business.common

import android.os.Message
import java.lang.ref.WeakReference

class SafeBaseHandler(baseHandlerCallBack: BaseHandlerCallBack) : BaseHandler() {
    private var weakReference: WeakReference<BaseHandlerCallBack> = WeakReference(baseHandlerCallBack)


    override fun handleBusiness(message: Message) {
        weakReference.get()?.handleMessage(message)
    }

    interface BaseHandlerCallBack {
        fun handleMessage(message: Message)
    }
}
