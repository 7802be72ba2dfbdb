/*
 * Presents a tabbed screen with three child selection pages, one each for door access, intercom
 * and entrance, and gathers their selections into the shared rightInfo. Checking a radio tab runs
 * selectTab, which either swaps the visible child through switchFragment or shows a placeholder
 * text when visitAddr or visitorplate is false. getVisitorConfig loads preselected items into
 * three lists, and each list is passed to its child only the first time that child is shown. A
 * title click collects every child's selected channels, writes their uuids into rightInfo and then
 * calls orgTreeInterface.onPageSelected(2). The caller must assign rightInfo and orgTreeInterface
 * before a title click or a config result arrives.
 */
package com.velvara.visitorcomponent.fragments

import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.business.common.BaseHandler
import com.android.business.device.ChannelModuleProxy
import com.android.business.device.DeviceModuleProxy
import com.android.business.entity.DataInfo
import com.android.business.entity.VisitorConfigInfo
import com.android.business.entity.VisitorRightInfo
import com.android.business.visitor.VisitorModuleProxy
import com.velvara.ui.title.CommonTitle
import com.velvara.ui.widget.CommonSearchView
import com.velvara.visitorcomponent.R
import com.velvara.visitorcomponent.interfaces.OrgTreeInterface
import com.velvara.visitorcomponent.interfaces.SearchCancelListener
import com.velvara.visitorcomponent.ability.VisitorComponentAbilityIndex
import com.talberel.uicommonlib.base.BaseFragment

class VisitAuthFragment : BaseFragment() {

    companion object {
        fun newInstance(): VisitAuthFragment {
            return VisitAuthFragment()
        }
    }

    /**
     * Id of the last checked radio button. It stays 0 until the first check, and 0 matches no tab,
     * so selectTab(0) from onHiddenChanged does nothing.
     */
    private
    var currentId = 0

    // 访客授权信息，保存各页面选中的通道和设备
    lateinit var rightInfo: VisitorRightInfo

    /**
     * Each flag records whether its preselected list has already been passed to its child.
     * saveSelectedChannels also reads the vto and entrance flags, so a tab that was never opened
     * leaves the ids taken from the config untouched in rightInfo.
     */
    private var doorFragmentHaveTrans = false
    private var vtoFragmentHaveTrans = false
    private var entranceFragmentHaveTrans = false

    //选择访客授权门禁
    private var doorBaseFragment: BaseFragment? = null

    //选择可视对讲机
    private var vtoBaseFragment: BaseFragment? = null

    // 选择门禁抬杆
    private var entranceBaseFragment: BaseFragment? = null

    // 当前页
    private var currentFragment: BaseFragment? = null

    /**
     * Must be assigned before the title is clicked, or the lateinit access throws.
     */
    lateinit var orgTreeInterface: OrgTreeInterface

    // 用于记录门禁选择页面到的数据
    val ascDataInfos: ArrayList<DataInfo> = ArrayList<DataInfo>()

    // 用于记录可视对讲选择页面到的数据
    val vtoDataInfos: ArrayList<DataInfo> = ArrayList<DataInfo>()

    // 用于记录门禁抬杆选择页面到的数据
    val entranceDataInfos: ArrayList<DataInfo> = ArrayList<DataInfo>()


    /**
     * These gate the intercom and entrance tabs. While a flag is false, its tab shows a
     * placeholder, search is ignored and its ids are not saved.
     */
    var visitAddr = false
    var visitorplate = false

    /**
     * All three children are built once per instance, so each keeps its own selection while the
     * user switches tabs. The same instances are the ones compared by identity in switchFragment.
     */
    init {
        doorBaseFragment =
            VisitorComponentAbilityIndex.getOrganizTreeFrameFragmentForSwitchPage(
                "key_visitor_door",
                "VIDEOANALYSE",
                true,
                null
            );

        vtoBaseFragment =
            VisitorComponentAbilityIndex.getOrganizTreeFrameFragmentForSwitchPage(
                "key_visitor_vto",
                "VIDEOANALYSE",
                true,
                null
            );

        entranceBaseFragment =
            VisitorComponentAbilityIndex.getOrganizTreeFrameFragmentForSwitchPage(
                "key_visitor_entrance",
                "ALARMTYPE_DEVICE",
                true,
                null
            );
    }


    /**
     * Undoes onSearchClick. It puts the current child back in mode 0 and shows the title and tab
     * bar again.
     */
    fun cancelSearch() {
        VisitorComponentAbilityIndex.switchPageWithFragment(currentFragment, 0)

        requireView().findViewById<RelativeLayout>(R.id.rl_title_hole)
            .setVisibility(View.VISIBLE)
        requireView().findViewById<LinearLayout>(R.id.ll_auth).setVisibility(View.VISIBLE)
    }


    override fun initListener() {
        requireView().findViewById<CommonTitle>(R.id.title_visit_auth)
            .setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
                override fun onCommonTitleClick(vid: Int) {
                    // Saves before changing page, so rightInfo holds the current selections when
                    // page 2 opens.
                    saveSelectedChannels()
                    orgTreeInterface.onPageSelected(2)
                }

            })

        requireView().findViewById<RadioGroup>(R.id.rg_tab_auth)
            .setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                    selectTab(checkedId)
                    currentId = checkedId
                }
            })

        requireView().findViewById<CommonSearchView>(R.id.tx_visitor_search_auth)
            .setSearchClickListener(object : CommonSearchView.OnSearchClickListener {
                override fun onSearchClick() {
                    // && binds tighter than ||, so the door tab always allows search, while
                    // intercom needs visitAddr and entrance needs visitorplate. Example: with
                    // currentId equal to rb_vto and visitAddr false, nothing happens.
                    if (currentId == R.id.rb_door_asc || currentId == R.id.rb_vto && visitAddr || currentId == R.id.rb_entrance && visitorplate) {
                        requireView().findViewById<RelativeLayout>(R.id.rl_title_hole)
                            .setVisibility(View.GONE)
                        requireView().findViewById<LinearLayout>(R.id.ll_auth)
                            .setVisibility(View.GONE)
                        VisitorComponentAbilityIndex.switchPageWithFragment(currentFragment, 1)
                    }
                }
            })


    }


    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): View {
        // The inflater is asserted non-null, so a null inflater throws here.
        return inflater!!.inflate(R.layout.visitor_fragment_auth, container, false)
    }


    override fun initData() {
        // 稍作延迟后默认选中门禁页签
        Thread {
            Thread.sleep(200)
            activity?.runOnUiThread {
                requireView().findViewById<RadioGroup>(R.id.rg_tab_auth)
                    .check(R.id.rb_door_asc)
            }
        }.start()
    }


    /**
     * Queries the config asynchronously. Only when enableDefaultRight equals "1" does it resolve
     * the ids into DataInfo objects, add them to the three lists, copy the id lists into rightInfo
     * and notify visitorGetConfig. The lists are never cleared, so a second call adds duplicate
     * entries.
     */
    fun getVisitorConfig(visitorGetConfig: SearchCancelListener) {
        VisitorModuleProxy.getInstance()
            .asyncQueryVisitorConfigInfo(object : BaseHandler() {
                override fun handleBusiness(msg: Message?) {
                    try {
                        // If obj is null or of another type, the cast throws and the outer catch
                        // swallows it, so the listener is not called.
                        val info: VisitorConfigInfo = msg?.obj as VisitorConfigInfo
                        if (TextUtils.equals(info.enableDefaultRight, "1")) {
                            val acsChannelIds =
                                info.acsChannelIds
                            val vtoChannelIds =
                                info.vtoChannelIds
                            val entranceDeviceCodes =
                                info.entranceDeviceCodes
                            // 处理几类ID带过来自动选中
                            try {
                                // If one lookup throws, the rest of that list and all later lists
                                // are skipped. rightInfo below still receives the full id lists.
                                ascDataInfos.run {
                                    for (id in acsChannelIds) {
                                        add(ChannelModuleProxy.getInstance().getChannel(id))
                                    }
                                }

                                vtoDataInfos.run {
                                    for (id in vtoChannelIds) {
                                        add(ChannelModuleProxy.getInstance().getChannel(id))
                                    }
                                }

                                entranceDataInfos.run {
                                    for (id in entranceDeviceCodes) {
                                        add(DeviceModuleProxy.getInstance().getDevice(id))
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            try {
                                // An uninitialized rightInfo throws here. The exception is caught,
                                // and onSearchCancelled is then skipped.
                                rightInfo.setAcsChannelIds(acsChannelIds)
                                rightInfo.setVtoChannelIds(vtoChannelIds)
                                rightInfo.setEntranceDeviceCodes(entranceDeviceCodes)
                                visitorGetConfig.onSearchCancelled()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, it reapplies the current tab, so changes to visitAddr
        // or visitorplate made while it was hidden take effect.
        if (!hidden) {
            selectTab(currentId)
        }
    }

    /**
     * The door tab always shows its child. The other two tabs show their child only when their
     * flag is true, and otherwise show a placeholder message.
     */
    private fun selectTab(id: Int) {
        if (id == R.id.rb_door_asc) {
            requireView().findViewById<FrameLayout>(R.id.fl_visit_auth)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.tv_null_page)
                .setVisibility(View.GONE)
            switchFragment(currentFragment, doorBaseFragment!!)
        } else if (id == R.id.rb_vto) {

            if (visitAddr) {
                requireView().findViewById<FrameLayout>(R.id.fl_visit_auth)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.tv_null_page)
                    .setVisibility(View.GONE)
                switchFragment(currentFragment, vtoBaseFragment!!)
            } else {
                // currentFragment is not changed here, so the previous child stays attached behind
                // the invisible frame, and later switches still hide it.
                requireView().findViewById<FrameLayout>(R.id.fl_visit_auth)
                    .setVisibility(View.INVISIBLE)
                requireView().findViewById<TextView>(R.id.tv_null_page)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(
                    R.id.tv_null_page
                ).text = getString(R.string.visitor_set_addr_first)
            }

        } else if (id == R.id.rb_entrance) {

            if (visitorplate) {
                requireView().findViewById<FrameLayout>(R.id.fl_visit_auth)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.tv_null_page)
                    .setVisibility(View.GONE)
                switchFragment(currentFragment, entranceBaseFragment!!)
            } else {
                requireView().findViewById<FrameLayout>(R.id.fl_visit_auth)
                    .setVisibility(View.INVISIBLE)
                requireView().findViewById<TextView>(R.id.tv_null_page)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(
                    R.id.tv_null_page
                ).text = getString(R.string.visitor_set_plate_first)
            }
        }
    }

    /**
     * Reads the selection from all three children. A null result leaves that id list empty.
     */
    private fun saveSelectedChannels() {
        val doorChannels = VisitorComponentAbilityIndex.getSelectedChannelsWithFragment(
            doorBaseFragment
        )
        val vtoChannels = VisitorComponentAbilityIndex.getSelectedChannelsWithFragment(
            vtoBaseFragment
        )
        val entranceChannels = VisitorComponentAbilityIndex.getSelectedChannelsWithFragment(
            entranceBaseFragment
        )

        val ascIds: MutableList<String> = ArrayList()
        val vtoIds: MutableList<String> = ArrayList()
        val entranceIds: MutableList<String> = ArrayList()

        if (doorChannels != null) {
            for (ch in doorChannels) {
                val id: String = ch.uuid
                ascIds.add(id)
            }
        }


        if (vtoChannels != null) {
            for (ch in vtoChannels) {
                val id: String = ch.uuid
                vtoIds.add(id)
            }
        }


        if (entranceChannels != null) {
            for (ch in entranceChannels) {
                val id: String = ch.uuid
                entranceIds.add(id)
            }
        }

        // Door ids are always overwritten, even with an empty list. Intercom and entrance ids are
        // written only when their tab is enabled and their child has been shown at least once.
        // Otherwise the values already in rightInfo, for example from the config, are kept.
        rightInfo.setAcsChannelIds(ascIds)
        if (visitAddr && vtoFragmentHaveTrans == true) {
            rightInfo.setVtoChannelIds(vtoIds)
        }

        if (visitorplate && entranceFragmentHaveTrans) {
            rightInfo.setEntranceDeviceCodes(entranceIds)
        }

    }

    /**
     * Does nothing when toFragment is already current. Otherwise it hides the previous child if it
     * is attached, then adds or shows the target inside fl_visit_auth.
     */
    private fun switchFragment(
        fromFragment: BaseFragment?, toFragment: BaseFragment
    ) {
        if (currentFragment != toFragment) {
            currentFragment = toFragment

            // 保证toFragment添加过，并且第一次再传数据当前页
            val transaction = childFragmentManager.beginTransaction()

            if (fromFragment != null) {
                if (fromFragment.isAdded) {
                    transaction.hide(fromFragment)
                }
            }

            if (!toFragment.isAdded) {
                // commitNow runs the transaction synchronously, so the child is attached before
                // the calls below configure it.
                transaction.add(R.id.fl_visit_auth, toFragment).commitNow()
            } else {
                transaction.show(toFragment).commitNowAllowingStateLoss()
            }


            VisitorComponentAbilityIndex.setTitleBottomShowWithFragment(
                toFragment, false, false
            )

            // The list is pushed only once per child. Later visits keep the child's own edited
            // selection instead of resetting it to the config items.
            if (currentFragment == doorBaseFragment && !doorFragmentHaveTrans) {
                doorFragmentHaveTrans = true
                VisitorComponentAbilityIndex.setSelectedListWithFragment(
                    doorBaseFragment,
                    ascDataInfos
                )
            }

            if (currentFragment == vtoBaseFragment && !vtoFragmentHaveTrans) {
                vtoFragmentHaveTrans = true
                VisitorComponentAbilityIndex.setSelectedListWithFragment(vtoBaseFragment, vtoDataInfos)
            }

            if (currentFragment == entranceBaseFragment && !entranceFragmentHaveTrans) {
                entranceFragmentHaveTrans = true
                VisitorComponentAbilityIndex.setSelectedListWithFragment(
                    entranceBaseFragment,
                    entranceDataInfos
                )
            }
        }
    }
}
