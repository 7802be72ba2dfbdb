/*
 * Hosts the face module's home screen: a view pager backed by a fragment list that holds a single
 * face-check fragment, and a tab bar bound to that pager. initView starts the module proxy before
 * it builds the pages, and onDestroy releases the proxy, so the two calls bracket the activity's
 * life. The first tab gets a custom view with a title and an icon. The whole bar is then hidden,
 * which leaves the pager as the visible content.
 */
package com.android.dahuatech.facehousecomponent.home

import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.android.dahuatech.facehousecomponent.R
import com.android.dahuatech.facehousecomponent.check.FaceCheckHomeFrg
import com.android.dahuatech.facehousemodule.FaceHouseModuleProxy
import com.talberel.uicommonlib.base.BaseActivity
import com.google.android.material.tabs.TabLayout

class FaceHomeActivity : BaseActivity() {
    /**
     * Pages owned by the adapter, in tab order. The adapter's count and lookups read this list
     * directly, so the list must be filled before the adapter is set.
     */
    private val mFrgList = ArrayList<Fragment>()
    override fun setContentView() {
        setContentView(R.layout.activity_face_home)
    }

    override fun initView() {
        FaceHouseModuleProxy.getInstance().init()
        mFrgList.add(FaceCheckHomeFrg())
        val viewpageAdapter = ViewPageAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.vp_face_action).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.vp_face_action).adapter = viewpageAdapter
        findViewById<TabLayout>(R.id.tb_face_action).setTabMode(TabLayout.MODE_FIXED)
        findViewById<TabLayout>(R.id.tb_face_action).setSelectedTabIndicatorHeight(0)
        findViewById<TabLayout>(R.id.tb_face_action).run {
            // setupWithViewPager creates tabs from the adapter, so the tab at index 0 only exists
            // after this call.
            setupWithViewPager(this@FaceHomeActivity.findViewById<ViewPager>(R.id.vp_face_action))
        }
        val mFaceCheckTab = findViewById<TabLayout>(R.id.tb_face_action).getTabAt(0)
        mFaceCheckTab?.setCustomView(R.layout.face_tab_item)
        mFaceCheckTab?.customView?.findViewById<TextView>(R.id.tv_tab_item_title)?.run {
            text = getString(R.string.str_face_check)
        }
        mFaceCheckTab?.customView?.findViewById<TextView>(R.id.tv_tab_item_title)
            ?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, R.drawable.selector_face_check),
                null,
                null
            )
        // The TabLayout is looked up through its HorizontalScrollView superclass to hide the whole
        // bar, so the custom tab set up above is not shown.
        findViewById<HorizontalScrollView>(R.id.tb_face_action).visibility = View.GONE
    }

    override fun initListener() {

    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        FaceHouseModuleProxy.getInstance().unInit()
    }

    inner class ViewPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            val view = item as View
            container.removeView(view)
            super.destroyItem(container, position, item)
        }

        override fun getCount(): Int {
            return mFrgList.size
        }

        override fun getItem(position: Int): Fragment {
            return mFrgList[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var index = position
            if (mFrgList.size <= index) {
                // Positions past the end of the list wrap round; for example, position 3 with one
                // fragment becomes 3 % 1 = 0.
                index %= mFrgList.size
            }
            return super.instantiateItem(container, index)
        }
    }
}
