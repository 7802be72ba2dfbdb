package app.visitor.util

import android.view.View

// 以 View 的 tag 保存最后一次点击时间
var <T : View> T.lastClickTime: Long
    set(value) = setTag(1766613352, value)
    get() = getTag(1766613352) as? Long ?: 0
