/*
 * Builds a home page with four areas: a grid of module shortcuts, a horizontal row of favorite
 * folders, a grid of recently played channels, and a card for the latest alarm message. initData
 * connects the three RecyclerViews to adapters that share this fragment's own lists, then loads
 * modules and favorites. Resuming or becoming visible reloads history and favorites. Each refresh
 * runs its query as an AsyncBuilder background task, and its onSuccess clears and refills the
 * shared list before notifying the adapter. Module choices and last-used order are kept in
 * PreferenceStore under keys prefixed by mUserSPKey, which initData must set before
 * getSelectModuleList or inputLastUsedModuleInfo reads it.
 */
package com.talberel.mainpagemodule.mainpage

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.WorkerThread
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.business.common.CommonModuleProxy
import com.android.business.device.ChannelModuleProxy
import com.android.business.device.DeviceModuleProxy
import com.android.business.entity.AlarmMessageInfo
import com.android.business.entity.ChannelInfo
import com.android.business.entity.DeviceInfo
import com.android.business.exception.BusinessException
import com.android.business.favorite.FavoriteDBProxy
import com.android.business.message.MessageModuleProxy
import com.android.dahua.dhcommon.util.DateUtil
import com.android.dahua.dhcommon.util.PermissionUtil
import com.android.dahua.dhcommon.util.PreferenceStore
import com.velvara.business.names.AlarmNameCache
import com.velvara.ui.widget.CommonSearchView
import com.talberel.asyncbuilder.AsyncBuilder
import com.talberel.dssdecouplelibrary.entity.ComponentEntity
import com.talberel.dssdecouplelibrary.entity.ComponentMode
import com.talberel.mainpagemodule.R
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex
import com.talberel.mainpagemodule.mainpage.adapter.BrowseHistoryAdapter
import com.talberel.mainpagemodule.mainpage.adapter.MainFavoriteAdapter
import com.talberel.mainpagemodule.mainpage.adapter.MainPageModuleAdapter
import com.talberel.uicommonlib.base.BaseFragment
import com.talberel.uicommonlib.base.BaseRecyclerAdapter
import app.event.ExtraStore
import permission.ui.PermissionHelper
import permission.group.PermissionGroups
import java.util.Arrays

/**
 * Serves as the click listener for the scan button, the alarm card, the module grid, the favorite
 * row and the history grid, so each callback below branches by view id or by position.
 */
class MainFragment : BaseFragment(), BrowseHistoryAdapter.OnHistoryChannelClickListener,
    View.OnClickListener, BaseRecyclerAdapter.OnRecyclerItemClickListener, MainFavoriteAdapter.OnMainFavoriteClickListener {
    /**
     * 模块适配器
     */
    private var mAdapterModule: MainPageModuleAdapter? = null

    /**
     * 常用适配器
     */
    private var mAdapterFavorite: MainFavoriteAdapter? = null

    /**
     * 历史适配器
     */
    private var mAdapterHistory: BrowseHistoryAdapter? = null

    private lateinit var mUserSPKey: String

    /**
     * Latest alarm taken from a new-message broadcast. It stays null until onReceive finds the
     * message, and refreshAlarmInfo does nothing while it is null.
     */
    private var mCurrentAlarm: AlarmMessageInfo? = null

    /**
     * Passed when opening alarm detail from the card; onActivityResult matches it to redraw the
     * card.
     */
    private val REQUEST_CODE_ALARM_DETAIL = 0x0001

    /**
     * 模块数据
     */
    private val mMainModules = ArrayList<MainPageModuleAdapter.MainPageModuleItemData>()

    /**
     * 播放历史
     */
    private val mHistoryChannelList = ArrayList<ChannelInfo>()
    /**
     * Backing list shared with MainFavoriteAdapter, holding at most four folders as built by
     * getFavoriteInfos. onItemClick treats a position equal to its size as the entry that opens
     * the full folder list.
     */
    private val mFavoriteInfos = ArrayList<MainFavoriteAdapter.MainFavoriteInfo>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code redraws the card, so the read state set in onClick before launching is
        // shown on return.
        if(requestCode == REQUEST_CODE_ALARM_DETAIL){
            refreshAlarmInfo()
        }
    }

    override fun onClick(v: View) {
        when {
            // Camera permission is requested with a rationale. The scanner opens only when the
            // permission is granted, and any exception from starting it is printed rather than
            // thrown.
            v.id === R.id.img_main_scan -> {
                PermissionHelper(object : PermissionHelper.PermissionCallback {
                    override fun onPermissionGranted() {
                        try {
                            MainPageComponentAbilityIndex.startScanMainActivity(activity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onPermissionSetting(isQuitSetting: Boolean) {}

                    override fun onPermissionDenied() {
                        baseUiProxy.showToastResId(R.string.main_no_camera_permission)
                    }
                }).requestWithRationale(
                    activity,
                    PermissionUtil.getRationaleText(),
                    PermissionGroups.cameraPermissions,
                    ""
                )
            }
            v.id === R.id.layout_main_alarm -> {
                // The alarm is marked read locally before detail opens, so refreshAlarmInfo hides
                // the unread sign when onActivityResult runs.
                mCurrentAlarm?.readType = AlarmMessageInfo.ReadType.Readed
                val msgGroupId = mCurrentAlarm?.msgGroupInfo!!.id

                MainPageComponentAbilityIndex.startNewAlarmDetailActivityForResultByFragment(
                    this,
                    msgGroupId, mCurrentAlarm?.alarmId, REQUEST_CODE_ALARM_DETAIL
                )
            }
        }
    }

    override fun onMessageEvent(messageEvent: ExtraStore) {
        super.onMessageEvent(messageEvent)

        // Rebuilds the module grid only when the event carries the module refresh flag set to
        // true.
        if (messageEvent.getBoolean("Key_Event_Bus_Main_Module_Refresh")) {
            initMainModules();
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Handles the three actions that createBroadCast registers. Role and group changes only
        // reload play history.
        if (TextUtils.equals(intent.action, "USER_ROLE_CHANGED") ||
            TextUtils.equals(intent.action, "GROUP_ACTION_PUSH_MODIFY_GROUP")
        ) {
            refreshPlayHistory()
        } else if (TextUtils.equals(
                intent.action,
                "MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE"
            )
        ) {
            // A new message is looked up by group id and alarm code. Only a message that is found
            // replaces the shown alarm; otherwise the card keeps its previous content.
            val alarmId = intent.getStringExtra("Key_ALARM_CODE")
            val msgGroupId = intent.getStringExtra("msgGroupId")
            val alarm = MessageModuleProxy.instance().getMsgById(msgGroupId, alarmId)
            if(alarm != null){
                mCurrentAlarm = alarm

                // The bounce animation plays only when the card goes from not visible to visible;
                // later messages just update its text.
                if(requireView().findViewById<CardView>(R.id.layout_main_alarm).visibility != View.VISIBLE) {
                    requireView().findViewById<CardView>(R.id.layout_main_alarm)
                        .startAnimation(
                            AnimationUtils.loadAnimation(
                                context,
                                R.anim.anim_bounce_in
                            )
                        )
                    requireView().findViewById<CardView>(R.id.layout_main_alarm).visibility =
                        View.VISIBLE
                }

                refreshAlarmInfo()
            }
        }
    }

    /** 模块点击 */
    override fun onRecyclerItemClick(position: Int, recyclerViewId: Int) {
        // Only clicks from the module grid are handled. The More item appended in initMainModules
        // uses the MODULE_MORE string as its route. Clicking it stores Key_New_Module = 1 the
        // first time, so the new tag stays off, and then opens module settings.
        if (recyclerViewId === R.id.recycler_module) {
            val itemUid = mMainModules[position].route
            if (itemUid == getString(R.string.MODULE_MORE)) {
                if (mAdapterModule!!.isShowNewTag) {
                    PreferenceStore.getInstance(context)
                        .putInt("Key_New_Module", 1)
                    mAdapterModule!!.isShowNewTag = false
                    mAdapterModule!!.notifyDataSetChanged()
                }
                startActivity(Intent(activity,
                    ModuleSettingActivity::class.java))
            } else {
                try {
                    // Any other route is looked up as a component entity whose callback opens the
                    // module. Its key then moves to the front of the last-used list. A null entity
                    // does nothing, and exceptions are printed.
                    val componentEntity =
                        MainPageComponentAbilityIndex.getComponentEntityInfo(itemUid)
                    componentEntity?.let {
                        componentEntity.onModuleLinstener.onCallback(activity)
                        var moduleKey = componentEntity.moduleKey
                        inputLastUsedModuleInfo(moduleKey)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun createBroadCast(): IntentFilter {
        // Lists the same three actions that onReceive branches on.
        val intentFilter = IntentFilter()
        intentFilter.addAction("USER_ROLE_CHANGED")
        intentFilter.addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")
        intentFilter.addAction("GROUP_ACTION_PUSH_MODIFY_GROUP")
        return intentFilter
    }

    override fun onResume() {
        super.onResume()
        // Favorites and history reload on every resume, so changes made on other screens appear on
        // return.
        refreshPlayHistory()
        refreshFavorites()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Also redraws the alarm card. The isAdded and activity checks skip calls made before the
        // fragment is attached.
        if (isVisibleToUser && isAdded && activity != null) {
            refreshPlayHistory()
            refreshFavorites()
            refreshAlarmInfo()
        }
    }

    override fun isUseBrocast(): Boolean {
        return true
    }

    override fun initData() {
        // The preference prefix is built first, because initMainModules at the end of this method
        // reads it through getSelectModuleList. An exception here is only printed, and mUserSPKey
        // is then left unset.
        try {
            val serverIp = CommonModuleProxy.getInstance().environmentInfo.serverIp
            val userInfo = MainPageComponentAbilityIndex.getUserInfo()
            mUserSPKey = serverIp + userInfo.name
        } catch (e: Exception) {
            e.printStackTrace()
        }
        /*模块相关*/
        val layoutManager = GridLayoutManager(context, 4)
        // Modules appear in a 4-column grid. The adapter is given the same column count.
        requireView().findViewById<RecyclerView>(R.id.recycler_module).layoutManager = layoutManager
        mAdapterModule = MainPageModuleAdapter(context, 4, mMainModules)
        // The new tag shows while the stored Key_New_Module value is below 1; the More click
        // stores 1.
        mAdapterModule?.setShowNewTag(
            PreferenceStore.getInstance(context).getInt("Key_New_Module") < 1
        )
        mAdapterModule?.setOnRecyclerItemClickListener(
            requireView().findViewById<RecyclerView>(
                R.id.recycler_module
            ).id, this
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_module).adapter = mAdapterModule

        /*模块相关*/
        /*最爱相关*/
        val fayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_main_favorite).layoutManager = fayoutManager
        mAdapterFavorite = MainFavoriteAdapter(context, mFavoriteInfos)
        mAdapterFavorite?.setOnMainFavoriteClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_main_favorite).adapter =
            mAdapterFavorite
        // The spacing is 8 dp converted to pixels, e.g. a density of 2.75 gives (22.0).toInt() =
        // 22 px.
        requireView().findViewById<RecyclerView>(R.id.recycler_main_favorite).addItemDecoration(
            LeftSpacingDecoration((8 * baseUiProxy.screenDensity).toInt())
        )
        /*最爱相关*/
        /*播放历史*/
        //历史播放网格布局
        val glayoutManager = GridLayoutManager(context, 3)
        // SpanSizeLookup gives position 0 the full width of 3 columns and each later position one
        // column.
        glayoutManager.spanSizeLookup = SpanSizeLookup()
        requireView().findViewById<RecyclerView>(R.id.recycler_main_history).layoutManager = glayoutManager
        // With nested scrolling off, this grid does not scroll by itself and moves with its
        // scrolling parent.
        requireView().findViewById<RecyclerView>(R.id.recycler_main_history).isNestedScrollingEnabled = false
        mAdapterHistory = BrowseHistoryAdapter(context, mHistoryChannelList)
        mAdapterHistory?.setOnChannelClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_main_history).adapter = mAdapterHistory
        /*播放历史*/
        initMainModules()
        //收藏列表
        refreshFavorites();
    }

    override fun initListener() {
        requireView().findViewById<CommonSearchView>(R.id.tx_main_search).innerEditText.setHint(R.string.common_search_hint)
        // Search opens ModuleSearchActivity, while the scan icon and the alarm card send their
        // clicks to onClick.
        requireView().findViewById<CommonSearchView>(R.id.tx_main_search).setSearchClickListener(object : CommonSearchView.SearchClickListener {
            override fun onSearchClick() {
                startActivity(Intent(context, ModuleSearchActivity()::class.java))
            }
        })
        requireView().findViewById<ImageView>(R.id.img_main_scan).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.layout_main_alarm).setOnClickListener(this)
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): View {
        // Inflated with a null root, so the root view's layout params from the XML are not
        // resolved against container.
        return inflater!!.inflate(R.layout.fragment_main_page, null, false)
    }

    /**
     * 获取模块数据
     *
     * @return
     */
    @WorkerThread
    private fun getModuleData(): List<MainPageModuleAdapter.MainPageModuleItemData> {
        // For each selected key, in saved order, keeps the component entities with that module key
        // that are shown and pass hasMenuRight. Each one is mapped to an item with its ICON image
        // (0 when missing), its name and its module key. The output follows the selection order,
        // e.g. a saved "b;a" yields b's items before a's. It is called from initMainModules'
        // background task.
        val select_modules = getSelectModuleList()
        val result = ArrayList<MainPageModuleAdapter.MainPageModuleItemData>()
        for (moudelKey in select_modules) {
            // When getComponentEntities returns null, the key adds nothing to the result.
            if (MainPageComponentAbilityIndex.getComponentEntities() != null) {
                val entries: MutableList<ComponentEntity> =
                    MainPageComponentAbilityIndex.getComponentEntities()
                val filterStyles: MutableList<ComponentEntity> = java.util.ArrayList()
                for (entrie in entries) {
                    var isRight = false
                    //有菜单权限
                    if (TextUtils.equals(moudelKey, entrie.moduleKey) && entrie.isShow
                    ) {
                        isRight = MainPageComponentAbilityIndex.hasMenuRight(
                            entrie.componentKey, entrie.moduleKey
                        )
                    }
                    if (isRight) {
                        filterStyles.add(entrie)
                    }
                }
                var items: MutableList<MainPageModuleAdapter.MainPageModuleItemData> = ArrayList(filterStyles.size)
                for (m in filterStyles) {
                    items.add(
                        MainPageModuleAdapter.MainPageModuleItemData(
                            m.imageMap[ComponentMode.ICON.toString()] ?: 0,
                            m.name,
                            m.moduleKey
                        )
                    )
                }
                for (item in items) {
                    result.add(item)
                }
            }
        }
        return result
    }

    /**
     * 获取收藏列表
     */
    private fun getFavoriteInfos(): List<MainFavoriteAdapter.MainFavoriteInfo> {
        val folders =
            FavoriteDBProxy.getInstance().getFolders()
        // Takes at most four folders: more than three folders gives subList(0, 4), otherwise all
        // of them, e.g. 7 folders give 4 and 2 give 2.
        val endIndex = folders.size > 3
        val tempList =
            folders.subList(0, if (endIndex) 4 else folders.size)
        val infos = ArrayList<MainFavoriteAdapter.MainFavoriteInfo>()

        for (folder in tempList) {
            val info = MainFavoriteAdapter.MainFavoriteInfo()
            info.name = folder.folderName
            val channels =
                FavoriteDBProxy.getInstance().getChannels(folder)
            // count is the full number of channels, while covers are taken from the first four
            // channels only, e.g. a folder of 9 channels has count 9 but 4 cover paths.
            info.count = channels.size
            //四个通道截图
            val corvers = ArrayList<String>()
            var i = 0
            for (c in channels) {
                if (i == 4) {
                    break
                }
                corvers.add(MainPageComponentAbilityIndex.getCameraCoverPath(c.channelId))
                i++
            }
            info.coverUrls = corvers.toTypedArray()

            infos.add(info)
        }
        return infos
    }

    /**
     * 获取首页最新模块列表
     *
     * @return
     */
    private fun getSelectModuleList(): List<String> {
        // Reads the saved selection, a semicolon-joined string stored under the user prefix, e.g.
        // "a;b;c" gives [a, b, c]. With nothing saved, it builds a default list and saves it in
        // the same format, so later calls read the saved list.
        var select_modules: MutableList<String> = ArrayList()
        //读取首页保存的模块列表
        val select_module = PreferenceStore.getInstance(
            context
        ).getString2(
            mUserSPKey + "Key_Main_Select_Module"
        )
        if (!TextUtils.isEmpty(select_module)) {
            // dropLastWhile removes trailing empty pieces, so "a;b;" also gives [a, b].
            // Arrays.asList returns a fixed-size list, so this result must not be added to.
            val select_array = select_module.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            select_modules = Arrays.asList(*select_array)
        } else {
            try {
                val modules: MutableList<ComponentEntity> =
                    MainPageComponentAbilityIndex.getComponentsByStyle(ComponentMode.ICON)
                for (m in modules) {
                    if (m.isShow) {
                        // The size check comes before add, so at most six shown ICON-style
                        // components become the default selection.
                        if (select_modules.size == 6) {
                            break
                        }
                        select_modules.add(m.moduleKey)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If no component qualified, sb stays empty and nothing is saved, so the default is
            // rebuilt on the next call.
            val sb = StringBuffer()
            for (s in select_modules) {
                sb.append(s).append(";")
            }
            if (sb.length > 0) {
                val new_select_module =
                    sb.substring(0, sb.length - 1)
                PreferenceStore.getInstance(activity)
                    .putString(mUserSPKey + "Key_Main_Select_Module", new_select_module)
            }
        }
        return select_modules
    }

    /**
     * 模块列表
     */
    private fun initMainModules() {
        // The background task builds its own list and returns it. onSuccess clears mMainModules,
        // so earlier entries are not shown twice, then copies the result and appends the More item.
        AsyncBuilder.create(object : AsyncBuilder.BackgroundTask<List<MainPageModuleAdapter.MainPageModuleItemData>> {
            @Throws(Exception::class)
            override fun doInBackground(): List<MainPageModuleAdapter.MainPageModuleItemData> {
                return getModuleData()
            }
        }).subscribe(null, object : AsyncBuilder.ResultCallback<List<MainPageModuleAdapter.MainPageModuleItemData>> {
            override fun onSuccess(datas: List<MainPageModuleAdapter.MainPageModuleItemData>) {
                /*更多按钮*/
                val moreModuleItem = MainPageModuleAdapter.MainPageModuleItemData(
                    R.mipmap.main_more,
                    context?.getString(R.string.MODULE_MORE),
                    context?.getString(R.string.MODULE_MORE)
                )
                mMainModules.clear()
                mMainModules.addAll(datas)
                mMainModules.add(moreModuleItem)
                mAdapterModule?.notifyDataSetChanged()
            }

            override fun onError(ex: BusinessException) {
                ex.printStackTrace()
            }
        })
    }

    /**
     * 收藏列表刷新
     */
    private fun refreshFavorites() {
        // Loads folders and channel covers off the main thread. On error the stack trace is
        // printed and the favorites already shown stay in place.
        AsyncBuilder.create(object : AsyncBuilder.BackgroundTask<List<MainFavoriteAdapter.MainFavoriteInfo>> {
            @Throws(Exception::class)
            override fun doInBackground(): List<MainFavoriteAdapter.MainFavoriteInfo> {
                return getFavoriteInfos()
            }
        }).subscribe(null, object : AsyncBuilder.ResultCallback<List<MainFavoriteAdapter.MainFavoriteInfo>> {
            override fun onSuccess(favorites: List<MainFavoriteAdapter.MainFavoriteInfo>) {
                mFavoriteInfos.clear()
                mFavoriteInfos.addAll(favorites)
                mAdapterFavorite?.notifyDataSetChanged()
            }

            override fun onError(ex: BusinessException) {
                ex.printStackTrace()
            }
        })
    }

    /**
     * 告警信息刷新
     */
    private fun refreshAlarmInfo() {

        // Nothing is drawn until onReceive has set an alarm.
        if(mCurrentAlarm == null){
            return
        }

        requireView().findViewById<TextView>(R.id.tx_alarm_type).text = AlarmNameCache.getAlarmName(context,
            mCurrentAlarm!!.getAlarmType())
        // getTime is multiplied by 1000, so its value is treated as seconds and formatted as
        // milliseconds, e.g. 1,700,000,000 becomes 1,700,000,000,000.
        requireView().findViewById<TextView>(R.id.tx_alarm_time).text = DateUtil.formatDateTime(mCurrentAlarm!!.getTime() * 1000)
        // Fills in a missing source name before the next line displays it.
        setAlarmSourceName(mCurrentAlarm!!)
        requireView().findViewById<TextView>(R.id.tx_alarm_source_name).text = mCurrentAlarm?.getName()
        // INVISIBLE keeps the sign's space in the layout once the alarm is read, so the row keeps
        // its width.
        requireView().findViewById<ImageView>(R.id.img_alarm_unread_sign).visibility =
            if (mCurrentAlarm?.getReadType() === AlarmMessageInfo.ReadType.Readed) View.INVISIBLE else View.VISIBLE
    }

    /**
     * 播放历史刷新
     */
    private fun refreshPlayHistory() {
        // RecentChannelLoader builds the list off the main thread. onSuccess replaces the shared
        // history list and calls setEmptyVisible(false) whatever the list size. Errors are only
        // printed.
        AsyncBuilder.create(RecentChannelLoader).subscribe(
            null,
            object : AsyncBuilder.ResultCallback<List<ChannelInfo>> {
                override fun onSuccess(channelInfos: List<ChannelInfo>) {
                    mHistoryChannelList.clear()
                    mHistoryChannelList.addAll(channelInfos)
                    mAdapterHistory!!.setEmptyVisible(false)
                    mAdapterHistory!!.notifyDataSetChanged()
                }

                override fun onError(ex: BusinessException) {
                    ex.printStackTrace()
                }
            })
    }

    /**
     * With 3 columns, position 0 fills a whole row and each later position takes one column, so 7
     * positions give one full row followed by two rows of three.
     */
    private class SpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (position == 0) {
                3
            } else 1
        }
    }

    /**
     * Turns each record from queryAll into its current ChannelInfo and stores the record's time
     * under recent_play_time. Records whose channel is null, or whose lookup throws
     * BusinessException, are dropped, so the result can be shorter than the history. A null
     * history gives an empty list, and the order follows queryAll.
     */
    private object RecentChannelLoader : AsyncBuilder.BackgroundTask<List<ChannelInfo>> {
        @Throws(Exception::class)
        override fun doInBackground(): List<ChannelInfo> {
            val list = MainPageComponentAbilityIndex.queryAll()
            val ret: MutableList<ChannelInfo> = ArrayList()
            if (list != null) {
                for (r in list) {
                    try {
                        val chn = ChannelModuleProxy.getInstance().getChannel(r.channelId)
                        if (chn != null) {
                            chn.setExtandAttributeValue(
                                "recent_play_time",
                                r.time
                            )
                            ret.add(chn)
                        }
                    } catch (e: BusinessException) {
                        // 无法获取的通道直接跳过
                    }
                }
            }
            return ret
        }
    }


    /**
     * Leaves an existing name untouched. A source id equal to the device id is looked up as a
     * device, and any other id is looked up as a channel.
     */
    private fun setAlarmSourceName(item: AlarmMessageInfo) {
        if (!TextUtils.isEmpty(item.getName())) {
            return
        }
        var name = ""
        try {
            if (!TextUtils.isEmpty(item.getAlarmSourceId()) && TextUtils.equals(
                    item.getAlarmSourceId(), item.getDeviceId()
                )
            ) {
                val device: DeviceInfo? =
                    DeviceModuleProxy.getInstance().getDevice(item.getDeviceId())
                if (device != null) {
                    name = device.name
                }
            } else {
                val channel =
                    ChannelModuleProxy.getInstance().getChannel(item.getAlarmSourceId())
                if (channel != null) {
                    name = channel.name
                }
            }
            // When neither lookup finds anything, the name is set to "", so the check above sends
            // the alarm through the lookup again next time. On a BusinessException this call is
            // skipped.
            item.setName(name)
        } catch (e: BusinessException) {
            e.printStackTrace()
        }
    }

    /**
     * 记录用户最后使用的模块信息到本地
     */
    private fun inputLastUsedModuleInfo(moduleKey: String) {
        // Moves moduleKey to the front of the saved semicolon list and removes its older copy,
        // e.g. a saved "b;a;c" with key a gives "a;b;c". Each distinct key appears once.
        var new_log_info = ""
        val last_used_key = PreferenceStore.getInstance(
            activity
        ).getString2(
            mUserSPKey + "Key_Main_Last_Used_Module"
        )
        val lastUsedModuleKeyList: MutableList<String?> = java.util.ArrayList()

        //将新的作为第一个，去掉重复的
        if (!TextUtils.isEmpty(last_used_key)) {
            val keys = last_used_key.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (keys.size > 0) {
                for (k in keys) {
                    if (!TextUtils.equals(moduleKey, k)) {
                        lastUsedModuleKeyList.add(k)
                    }
                }
            }
        }
        lastUsedModuleKeyList.add(0, moduleKey)
        val sb = StringBuffer()
        for (s in lastUsedModuleKeyList) {
            sb.append(s).append(";")
        }
        // sb always holds at least the new key and a separator here, so the list is always saved.
        if (sb.length > 0) {
            new_log_info =
                sb.substring(0, sb.length - 1) //去掉最后一个分号
            PreferenceStore.getInstance(activity)
                .putString(
                    mUserSPKey + "Key_Main_Last_Used_Module",
                    new_log_info
                )
        }
    }

    /**
     * 播放历史通道点击
     */
    override fun onHistoryChannelClick(position: Int, targetView: View) {
        // The position indexes the shared history list directly, so it must match the adapter's
        // item order.
        val info = mHistoryChannelList[position]
        playActivity(info, targetView)
    }

    /**
     * 播放通道
     *
     * @param channelInfo
     */
    private fun playActivity(
        channelInfo: ChannelInfo,
        targetView: View
    ) {
        // Only online channels play, passed as a one-item list with targetView as the shared
        // element. Other states show a not-online toast.
        if (channelInfo.state == ChannelInfo.ChannelState.Online) {
            val channels = ArrayList<ChannelInfo>()
            channels.add(channelInfo)
            try {
                MainPageComponentAbilityIndex.startPlayOnlineActivityWithShareElementAnim(
                    activity, channels, targetView
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            baseUiProxy.showToastResId(R.string.common_channel_not_online)
        }
    }

    /**
     * A position one past the last folder opens the full folder list; any other position opens
     * that folder's channels, looked up by folder name.
     */
    override fun onItemClick(position: Int) {
        if (position == mFavoriteInfos.size) {
            MainPageComponentAbilityIndex.startFavoritesFolderActivity(context)
        } else {
            MainPageComponentAbilityIndex.startFavoritesChannelActivity(
                mFavoriteInfos[position].name, context
            )
        }
    }
}
