/*
 * Runs a screen with three bottom tabs and a title bar, and switches the child fragment shown in
 * fl_content as tabs are tapped. initData first builds the tabs, then wires their clicks, then
 * passes the shared rightInfo to two children, and finally shows passFragment. Each tap calls
 * changeState to set the tab highlight and animation, changes the title text, and calls
 * switchFragmentByBottom, which tracks the visible child in currentFragment. onPageSelected
 * toggles addrFragment or authFragment in their own containers, and onMessageCallback routes
 * broadcast keys to the matching child.
 */
package com.velvara.visitorcomponent.fragments

import android.text.TextUtils
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.airbnb.lottie.LottieAnimationView
import com.android.business.entity.VisitorInfo
import com.android.business.entity.VisitorRightInfo
import com.android.business.visitor.VisitorDictsValue
import com.android.dahua.dhcommon.util.ActivityUtils
import com.android.dahua.visitorcomponent.fragments.VisitorPassFragment
import com.android.dahua.visitorcomponent.fragments.VisitorRecordsFragment
import com.velvara.ui.title.CommonTitle
import com.velvara.visitorcomponent.R
import com.velvara.visitorcomponent.interfaces.OrgTreeInterface
import com.velvara.visitorcomponent.interfaces.SearchCancelListener
import com.talberel.uicommonlib.base.BaseFragment
import app.event.ExtraStore

/**
 * Registered in initListener as orgTreeInterface on passFragment, addrFragment and authFragment,
 * so those children call back into onPageSelected.
 */
class VisitorFragment : BaseFragment(), OrgTreeInterface, SearchCancelListener {

    // 访客通行页面
    private var passFragment: VisitorPassFragment = VisitorPassFragment.newInstance()

    // 访客设置
    private var settingFragment: VisitorSettingFragment = VisitorSettingFragment.newInstance()

    // 访客记录
    private var recordsFragment: VisitorRecordsFragment = VisitorRecordsFragment.newInstance()

    // 组织架构
    private var addrFragment: VisitAddrFragment = VisitAddrFragment.newInstance()

    // 授权页面
    private var authFragment: VisitAuthFragment = VisitAuthFragment.newInstance()

    // 当前的访客页面
    private var currentFragment: Fragment? = null

    // 当前的tab
    private var currentIndex = 0

    // 访客权限信息
    private var rightInfo = VisitorRightInfo()

    // tab数组
    private var tabViews: MutableList<View> = ArrayList()

    companion object {
        fun create(): VisitorFragment {
            return VisitorFragment()
        }
    }

    /**
     * The !! throws if the base class passes a null inflater.
     */
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): View {
        return inflater!!.inflate(
                com.velvara.visitorcomponent.R.layout.visitor_fragment_visitor,
                container, false)
    }

    override fun initData() {
        // Clearing first keeps exactly three entries if initData runs again, so the 0..2 loop in
        // changeState reaches only this view's tabs.
        tabViews.clear()
        var tabView = requireView().findViewById<View>(com.velvara.visitorcomponent.R.id.tab_visitor_pass)
        // getTab fills in the view it is given and returns that same view, so the reassignment
        // keeps the same reference.
        tabView = getTab(tabView, 0, getString(com.velvara.visitorcomponent.R.string.visitor_title_pass),
                "lottie_tab_anim_visitor.json")
        tabViews.add(tabView)
        tabView = requireView().findViewById(com.velvara.visitorcomponent.R.id.tab_visitor_record)
        tabView = getTab(tabView, 1, getString(com.velvara.visitorcomponent.R.string.visitor_record),
                "lottie_tab_anim_visitor_record.json")
        tabViews.add(tabView)
        tabView = requireView().findViewById(com.velvara.visitorcomponent.R.id.tab_visitor_setting)
        tabView = getTab(tabView, 2, getString(com.velvara.visitorcomponent.R.string.visitor_setting),
                "lottie_tab_anim_visitor_setup.json")
        tabViews.add(tabView)

        /**
         * 访客通行点击
         */
        requireView().findViewById<View>(com.velvara.visitorcomponent.R.id.tab_visitor_pass)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // changeState must run before the switch so that the highlight, title and
                        // content all change together; the other two click handlers follow the
                        // same order.
                        changeState(0)
                        requireView().findViewById<CommonTitle>(com.velvara.visitorcomponent.R.id.title_visitor).setText(R.string.visitor_title_pass)
                        switchFragmentByBottom(currentFragment, passFragment)
                    }
                })

        /**
         * 访客记录点击
         */
        requireView().findViewById<View>(com.velvara.visitorcomponent.R.id.tab_visitor_record)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        changeState(1)
                        requireView().findViewById<CommonTitle>(com.velvara.visitorcomponent.R.id.title_visitor).setText(R.string.visitor_record)
                        switchFragmentByBottom(currentFragment, recordsFragment)
                    }
                })

        /**
         * 用户设置点击
         */
        requireView().findViewById<View>(com.velvara.visitorcomponent.R.id.tab_visitor_setting)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        changeState(2)
                        requireView().findViewById<CommonTitle>(com.velvara.visitorcomponent.R.id.title_visitor).setText(R.string.visitor_setting)
                        switchFragmentByBottom(currentFragment, settingFragment)
                    }
                })
        // activity!! throws if the fragment is not attached when initData runs.
        VisitorDictsValue.init(activity!!.applicationContext)
        passFragment.rightInfo = rightInfo
        authFragment.rightInfo = rightInfo
        authFragment.getVisitorConfig(this)
        // On the first call currentFragment is null, so nothing is hidden and passFragment is
        // added to fl_content.
        switchFragmentByBottom(currentFragment, passFragment)
    }

    override fun initListener() {
        requireView().findViewById<CommonTitle>(
                com.velvara.visitorcomponent.R.id.title_visitor).setOnTitleClickListener(
                object : CommonTitle.OnTitleClickListener {
                    override fun onCommonTitleClick(index: Int) {
                        ActivityUtils.beforeFinish(activity)

                        // The settings config is saved only when that tab is visible, and this
                        // happens before the activity finishes.
                        if (!settingFragment.isHidden) {
                            settingFragment.setVisitorConfig()
                        }
                        activity!!.finish()
                    }
                })
        passFragment.orgTreeInterface = this
        addrFragment.orgTreeInterface = this
        authFragment.orgTreeInterface = this
    }

    /**
     * Positions other than 1 and 2 are ignored. Each call toggles the overlay, so a second call
     * with the same position hides what the first call showed.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            1 -> {
                passFragment.setAuth(passFragment.getVisitorAddr())
                showFragmentInContainer(com.velvara.visitorcomponent.R.id.fly_container_addr, addrFragment)

            }
            2 -> {

                // The address and plate are copied before authFragment is shown, so they reflect
                // what passFragment holds at that moment.
                authFragment.visitAddr = passFragment.getVisitorAddr()
                authFragment.visitorplate = passFragment.getVisitorPlate()
                passFragment.setAuth(passFragment.getVisitorAddr())
                showFragmentInContainer(com.velvara.visitorcomponent.R.id.fly_container_auth, authFragment)

            }

        }
    }

    override fun onSearchCancelled() {
        passFragment.setAuth(false)
    }

    override fun isUseBrocast(): Boolean {
        return true
    }

    /**
     * Keys are checked in order and only the first match is handled. For example, a message that
     * carries both visitor_invite_again and key_visitor_refresh only re-opens the pass tab.
     */
    override fun onMessageCallback(messageEvent: ExtraStore) {
        super.onMessageCallback(messageEvent)
        if (messageEvent.hasKey("visitor_invite_again")) {
            // The cast throws ClassCastException if the stored value is not a VisitorInfo.
            val visitorInfo = messageEvent.get("visitor_invite_again") as VisitorInfo
            // This takes the same three steps as tapping the pass tab, and only then loads the
            // visitor into passFragment.
            changeState(0)
            requireView().findViewById<CommonTitle>(com.velvara.visitorcomponent.R.id.title_visitor).setText(R.string.visitor_title_pass)
            switchFragmentByBottom(currentFragment, passFragment)
            passFragment.initData(visitorInfo)
        } else if (messageEvent.hasKey("key_visitor_refresh")) {
            recordsFragment.upDateData(true)
        } else if (messageEvent.hasKey("VIDEOTALK")) {
            val data = messageEvent.getString("VIDEOTALK")
            // A value equal to "VIDEOTALK" cancels the address search; any other value is passed
            // to passFragment as a channel selection.
            if (TextUtils.equals(data, "VIDEOTALK")) {
                addrFragment.cancelSearch()
            } else {
                passFragment.setSelectChnByEventBus(data)
            }
        } else if (messageEvent.hasKey("key_visitor_door")) {
            val data = messageEvent.getString("key_visitor_door")
            authCancelSearch(data)

        } else if (messageEvent.hasKey("key_visitor_vto")) {
            val data = messageEvent.getString("key_visitor_vto")
            authCancelSearch(data)
        } else if (messageEvent.hasKey("key_visitor_entrance")) {
            val data = messageEvent.getString("key_visitor_entrance")
            authCancelSearch(data)
        }
    }

    /**
     * KEY_CANCEL and KEY_CONFIRM both end the auth search; any other value does nothing.
     */
    private fun authCancelSearch(data: String) {
        if (TextUtils.equals(data, "KEY_CANCEL")) {
            authFragment.cancelSearch()
        } else if (TextUtils.equals(data, "KEY_CONFIRM")) {
            authFragment.cancelSearch()
        }
    }

    /**
     * description；获取自定义底部导航栏
     */
    private fun getTab(view: View, index: Int, name: String, assetName: String): View {
        val tvTabTitle = view.findViewById<TextView>(
                com.velvara.visitorcomponent.R.id.tx_tab)
        val lottieTab = view.findViewById<LottieAnimationView>(
                com.velvara.visitorcomponent.R.id.tab_anim)
        tvTabTitle.text = name
        // A color state list is used, so the text color follows the tab view's selected state that
        // changeState sets.
        tvTabTitle.setTextColor(ContextCompat.getColorStateList(context!!,
                R.drawable.common_home_tab_textcolor))
        lottieTab.setAnimation(assetName)
        // Only tab 0 starts selected and playing, which matches the initial currentIndex of 0.
        if (0 == index) {
            lottieTab.isSelected = true
            lottieTab.playAnimation()
            view.isSelected = true
        }
        return view
    }

    private fun changeState(index: Int) {
        if (currentIndex == index) {
            return
        }
        // Example: tapping tab 1 while on tab 0 selects tab 1 and plays its animation. Tabs 0 and
        // 2 are deselected, their animations are cancelled and reset to progress 0, and
        // currentIndex becomes 1.
        for (i in 0..2) {
            val tabView = tabViews[i]
            val lottieView = tabView.findViewById<LottieAnimationView>(
                    R.id.tab_anim)
            if (i == index) {
                tabView.setSelected(true)
                lottieView.playAnimation()
            } else {
                tabView.setSelected(false)
                lottieView.cancelAnimation()
                lottieView.progress = 0f
            }
        }
        currentIndex = index
    }


    /**
     * A null fragment is ignored. The first call puts the fragment into containerId with replace;
     * after that, calls alternate between hide and show. For example, three calls with
     * authFragment add it, then hide it, then show it.
     */
    private fun showFragmentInContainer(containerId: Int, fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        val fm = activity!!.supportFragmentManager
        val transaction: FragmentTransaction = fm.beginTransaction()
        transaction.setCustomAnimations(R.anim.anim_activity_left_in, R.anim.anim_fragment_right_out)
        if (!fragment.isAdded) {
            // replace removes any other fragment already in that container before adding this one.
            transaction.replace(containerId, fragment)
        } else {
            if (!fragment.isHidden) {
                transaction.hide(fragment)
            } else {
                transaction.show(fragment)
            }
        }

        transaction.commit()
    }

    /**
     * Does nothing when the target is already current, for example when the user taps the active
     * tab again. Otherwise it records the target first, hides the old fragment if it is added, and
     * adds or shows the target in fl_content.
     */
    private fun switchFragmentByBottom(from: Fragment?, to: Fragment) {
        if (currentFragment != to) {
            currentFragment = to
            val fragmentManager = activity!!.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            if (from != null && from.isAdded) {

                //隐藏当前的fragment
                transaction.hide(from)
            }
            //如果to没添加进去，则添加到Activity中
            if (!to.isAdded) {
                // The first add uses commit, which throws if the activity state is already saved,
                // while a later show uses commitAllowingStateLoss, which does not.
                transaction.add(com.velvara.visitorcomponent.R.id.fl_content, to).commit()

            } else {
                transaction.show(to).commitAllowingStateLoss()
            }
        }
    }

    /**
     * 访客配置
     */
    fun setRegData(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards the activity result untouched, so settingFragment receives the caller's request
        // and result codes.
        settingFragment.onActivityResult(requestCode, resultCode, data)
    }

}
