package com.talberel.alarmhostcomponent.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.talberel.alarmhostcomponent.ui.AlarmHostActivity
import com.talberel.uicommonlib.base.BaseFragment

/**
 * 报警主机页面基类：由子类给出布局，页面在 AlarmHostActivity 的容器里逐级压栈
 */
abstract class BaseHostFragment : BaseFragment() {

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun initData() {
    }

    override fun initListener() {
    }

    /**
     * Back on the page that shows: an upper page goes back to the one below, the first page closes
     * the screen. Hidden pages leave it to the page above them.
     */
    override fun onBackPressed(): Boolean {
        if (isHidden) return false
        if (requireFragmentManager().backStackEntryCount > 0) {
            requireFragmentManager().popBackStack()
        } else {
            requireActivity().finish()
        }
        return true
    }

    fun alarmHostActivity(): AlarmHostActivity? = activity as? AlarmHostActivity

    /**
     * Hides this page and shows the next one above it; back pops it and shows this page again.
     */
    fun pushFragment(fragment: Fragment) {
        requireFragmentManager().beginTransaction()
            .hide(this)
            .add(alarmHostActivity()!!.getContainerId(), fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }
}
