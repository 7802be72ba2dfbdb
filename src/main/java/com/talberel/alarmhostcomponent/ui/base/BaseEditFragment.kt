/*
 * Base fragment for a searchable list of alarm host items that has an edit mode with select-all
 * and batch operations. Subclasses supply the adapter and the view model. The view model's
 * LiveData drives the progress dialog, the search results and row redraws, while clicks on the
 * title bar and operation bar go through onClick to edit, search or onBatchOperations. Searching
 * copies the adapter's rows into sourceDataList, filters that copy through the view model and
 * restores it when search ends. A push watcher is registered in onViewCreated and removed in
 * onDestroyView; it parses JSON status pushes and forwards them to overridable hooks that do
 * nothing here.
 */
package com.talberel.alarmhostcomponent.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.android.business.common.PushMessageCode
import com.android.business.common.PushWatcher
import com.android.business.push.PushWatched
import com.android.dahua.dhcommon.util.KeyboardUtil
import com.velvara.basic.anim.loading.LoadingLayout
import com.velvara.basic.anim.refresh.LoadRefreshLayout
import com.talberel.alarmhostcomponent.R
import com.talberel.alarmhostcomponent.entity.BaseEditInfo
import com.talberel.alarmhostcomponent.util.AlarmState as Operation
import com.talberel.alarmhostcomponent.util.lazyNone
import com.talberel.alarmhostcomponent.result.Result
import com.talberel.alarmhostcomponent.ui.OnItemClickListener
import com.talberel.alarmhostcomponent.ui.dialog.OnOperationListener
import com.talberel.alarmhostcomponent.widget.SearchViewListener
import kotlinx.android.synthetic.main.alarm_host_fragment_alarm_host.*
import org.json.JSONObject

/**
 * 支持搜索、编辑及批量操作的fragment基类
 */
abstract class BaseEditFragment<T : BaseEditInfo, VM : BaseViewModel<T>> : BaseHostFragment(),
    LoadRefreshLayout.LoadRefreshLayoutListener, LoadingLayout.RetryListener, View.OnClickListener,
    OnItemClickListener<T>, OnOperationListener<T> {

    /**
     * True between startEdit and finishEdit; onBackPressed checks it so that back leaves edit mode
     * instead of closing the fragment.
     */
    private var isOnEdit = false

    /**
     * Built by the subclass's createAdapter through lazyNone, and attached to rvData in
     * onViewCreated.
     */
    protected val dataAdapter: BaseEditAdapter<T> by lazyNone { createAdapter() }

    //显示相关数据源
    protected val model: VM by lazyNone { createViewModel() }

    /**
     * Holds a copy of the adapter's rows taken when search starts. Each search filters this list,
     * and finishSearch puts it back into the adapter.
     */
    private val sourceDataList by lazyNone { ArrayList<T>() }

    /**
     * Attached to etSearch outside edit mode. startEdit detaches it and finishEdit attaches it
     * again.
     */
    private val searchWatcher = object : SearchViewListener {
        override fun afterTextChanged(s: Editable) {
            // Each text change asks the view model to search within the copy, so results come from
            // the rows that were present when search started. Results arrive through
            // searchResultData.
            model.search(s.toString(), sourceDataList)
        }

        override fun onSearchStart() {
            startSearch()
        }

    }

    //监听报警主机状态变化
    private val statusPushWatcher = object : PushWatcher() {
        override fun notify(
            context: Context?, intent: Intent?, code: Int, message: String?, content: String?
        ) {
            // Payloads that are blank or are not valid JSON are dropped before the push code is
            // examined.
            if (TextUtils.isEmpty(content)) return
            val alarm = try {
                JSONObject(content!!)
            } catch (e: Exception) {
                return
            }
            if (code == PushMessageCode.CMD_NOTIFY_ALARM_HOST_STATUS.getValue()) {
                val deviceCode: String? = alarm.optString("deviceCode")
                val status: String? = alarm.optString("status")
                onAlarmHostStatusChanged(deviceCode!!, status!!)
            } else if (code == PushMessageCode.CMD_NOTIFY_ALARM_HOST_SUBSYSTEM_STATUS.getValue()) {
                val deviceCode: String? = alarm.optString("deviceCode")
                val subSystemId: String? = alarm.optString("subSystemId")
                val status: String? = alarm.optString("status")
                onAlarmHostSubsystemStatusChanged(
                    deviceCode!!, subSystemId!!,
                    status!!
                )
            } else if (code == PushMessageCode.CMD_NOTIFY_ALARM_HOST_DEFENCE_AREA_STATUS.getValue()) {
                val channelId: String? = alarm.optString("channelId")
                val defenceAreaId: String? = alarm.optString("defenceAreaId")
                val deviceCode: String? = alarm.optString("deviceCode")
                val status = alarm.optString("status")
                onAlarmHostDefenceAreaStatusChanged(
                    channelId!!, defenceAreaId!!, deviceCode!!,
                    status
                )
            } else if (code == PushMessageCode.DPSDK_CMD_DEVICE_STATUS_NOTIFY.getValue()) {
                // optInt yields 0 when status is missing or is not a number, so only an explicit 1
                // counts as online; for example, status 2 is reported as offline.
                val onLineStatus = alarm.optInt("status")
                val isOnline = (onLineStatus == 1)
                val deviceId = alarm.optString("deviceId")
                onDeviceOnlineStatusChanged(deviceId, isOnline)
            }

        }

    }

    /**
     * The copy is taken from the adapter here, before any search result replaces the adapter's
     * data.
     */
    private fun startSearch() {
        KeyboardUtil.showSoftInput(etSearch)
        etSearch.setOnSearch(true)
        onViewSearch(true)
        sourceDataList.clear()
        sourceDataList.addAll(dataAdapter.data)
    }

    /**
     * Passing true hides the edit and back icons and shows cancel, select-all and the operation
     * bar; passing false reverses each of these.
     */
    private fun onViewEdit(visible: Boolean) {
        ivEdit.visibility = if (visible) View.GONE else View.VISIBLE
        ivBack.visibility = if (visible) View.GONE else View.VISIBLE
        tvCancel.visibility = if (visible) View.VISIBLE else View.GONE
        tvSelectAll.visibility = if (visible) View.VISIBLE else View.GONE
        operationLayout.visibility = if (visible) View.VISIBLE else View.GONE

    }

    /**
     * While searching, the title bar is hidden and pull-to-refresh is turned off; passing false
     * reverses both.
     */
    private fun onViewSearch(visible: Boolean) {
        tvCancelSearch.visibility = if (visible) View.VISIBLE else View.GONE
        commonTitle.visibility = if (visible) View.GONE else View.VISIBLE
        refreshLayout.setRefreshEnable(!visible)
    }

    /**
     * Reverses startSearch: hides the keyboard, clears the query, shows the list again and puts
     * the copy back into the adapter in place of any filtered rows.
     */
    fun finishSearch() {
        KeyboardUtil.hideSoftInput(etSearch)
        etSearch.setOnSearch(false)
        etSearch.text?.clear()
        tvSearchEmpty.visibility = View.GONE
        refreshLayout.visibility = View.VISIBLE
        onViewSearch(false)
        dataAdapter.setData(sourceDataList)
    }

    override fun initData() {
        super.initData()
        // Loading shows the progress dialog. Success dismisses it and passes the data to
        // onOperateResult. Error calls onOperationFailed and then dismisses the dialog.
        model.operationResult.observe(this,
            {
                //请求中
                if (it is Result.Loading) {
                    showProgressDialog()
                } else if (it is Result.Success) {
                    //请求成功
                    dismissProgressDialog()
                    onOperateResult(it.data)
                } else if (it is Result.Error) {
                    //请求失败
                    onOperationFailed()
                    dismissProgressDialog()
                }
            })
        // Any emission redraws all rows; the emitted value itself is not read.
        model.statusObserver.observe(this, {
            dataAdapter.notifyDataSetChanged()
        })
        model.searchResultData.observe(this,
            {
                //请求中
                if (it is Result.Loading) {
                    showProgressDialog()
                } else if (it is Result.Success) {
                    // A null or empty result hides the list and shows tvSearchEmpty. Otherwise the
                    // filtered rows replace the adapter's data.
                    if (it.data.isNullOrEmpty()) {
                        //没有数据
                        showSearchEmpty()
                    } else {
                        dataAdapter.setData(it.data)
                        showSearchData()
                    }
                    //请求成功
                    dismissProgressDialog()
                }
            })
    }

    /**
     * Hook for a successful batch operation; the default does nothing with the pair.
     */
    open fun onOperateResult(data: Pair<Int, Int>) {

    }

    override fun initListener() {
        super.initListener()
        refreshLayout.setRefreshLayoutListener(this)
        loadingLayout.setOnLoadRetryListener(this)
    }

    private fun showSearchData() {
        refreshLayout.visibility = View.VISIBLE
        tvSearchEmpty.visibility = View.GONE
    }

    private fun showSearchEmpty() {
        refreshLayout.visibility = View.GONE
        tvSearchEmpty.visibility = View.VISIBLE

    }

    protected fun dismissProgressDialog() {
        baseUiProxy.dismissProgressDialog()
    }

    override fun getLayoutId(): Int = R.layout.alarm_host_fragment_alarm_host

    abstract fun createAdapter(): BaseEditAdapter<T>

    abstract fun createViewModel(): VM

    override fun onLoadMore() {

    }

    override fun onRefresh() {

    }

    /**
     * Undoes what startEdit changed. It also re-enables etSearch, clears select-all and disables
     * the operation buttons, so each new edit session starts with them off.
     */
    protected open fun finishEdit() {
        isOnEdit = false
        onViewEdit(false)
        tvSelectAll.isSelected = false
        refreshLayout.setRefreshEnable(true)
        dataAdapter.onFinishEdit()
        etSearch.isEnabled = true
        etSearch.isFocusable = true
        etSearch.isFocusableInTouchMode = true
        etSearch.setSearchWatcher(searchWatcher)
        enableOperationItems(false)
    }

    /**
     * Back is consumed in this order: an active search ends first, then edit mode, then the
     * subclass's childOnBackPressed. The default handling runs only when none of these applies.
     */
    override fun onBackPressed(): Boolean {
        if (etSearch.getOnSearch()) {
            finishSearch();
            return true
        }
        if (isOnEdit) {
            //编辑模式下返回键结束编辑模式
            finishEdit()
            return true
        }
        if (childOnBackPressed()) return true
        return super.onBackPressed()
    }


    override fun onItemClick(data: T) {
    }

    override fun onItemChecked(all: Boolean) {
        tvSelectAll.isSelected = all
    }

    /**
     * Views are matched against the synthetic view references. Each batch button passes the
     * adapter's currently selected items together with its own AlarmState value.
     */
    override fun onClick(v: View) {
        when (v) {
            ivBack -> {
                onBackPressed()
            }

            ivEdit -> {
                startEdit()
            }

            tvCancel -> {
                finishEdit()
            }

            tvSelectAll -> {
                // Toggles from the button's current state; for example, a selected button becomes
                // unselected and clears every row's selection.
                val selectAll = !tvSelectAll.isSelected
                tvSelectAll.isSelected = selectAll
                selectAll(selectAll)
            }

            tvControl -> {
                onBatchOperations(
                    Operation.CONTROL,
                    dataAdapter.getSelectData()
                )
            }

            tvControlDispel -> {
                onBatchOperations(
                    Operation.CONTROL_DISPEL,
                    dataAdapter.getSelectData()
                )
            }

            tvAlarmDispel -> {
                onBatchOperations(
                    Operation.ALARM_DISPEL,
                    dataAdapter.getSelectData()
                )
            }

            tvSector -> {
                onBatchOperations(
                    Operation.SECTOR,
                    dataAdapter.getSelectData()
                )
            }
            tvBypass -> {
                onBatchOperations(
                    Operation.BYPASS,
                    dataAdapter.getSelectData()
                )
            }
            tvIsolate -> {
                onBatchOperations(
                    Operation.ISOLATE,
                    dataAdapter.getSelectData()
                )
            }
            tvCancelSearch -> {
                finishSearch()
            }

        }
    }

    /**
     * The operation buttons are not enabled here; enableOperationItems is protected so subclasses
     * can switch them.
     */
    protected fun startEdit() {
        isOnEdit = true
        onViewEdit(true)
        refreshLayout.setRefreshEnable(false)
        dataAdapter.onStartEdit()
        etSearch.isFocusable = false
        etSearch.setSearchWatcher(null)
    }

    protected fun showProgressDialog() {
        baseUiProxy.showProgressDialog()
    }

    protected fun enableOperationItems(enable: Boolean) {
        tvControl.isEnabled = enable
        tvControlDispel.isEnabled = enable
        tvAlarmDispel.isEnabled = enable
        tvSector.isEnabled = enable
        tvBypass.isEnabled = enable
        tvIsolate.isEnabled = enable
    }

    open fun selectAll(select: Boolean) {
        dataAdapter.selectAll(select)
    }

    open fun childOnBackPressed(): Boolean {
        return false;
    }

    /**
     * Retry from the loading layout re-runs onRefresh, which does nothing unless a subclass
     * overrides it.
     */
    override fun onClickRetry() {
        onRefresh()
    }

    /**
     * The empty state also disables the edit icon so that edit mode cannot start on an empty list;
     * showData enables it again.
     */
    protected fun showEmpty() {
        loadingLayout.visibility = View.VISIBLE
        loadingLayout.showEmpty()
        ivEdit.isEnabled = false
        rvData.visibility = View.GONE
    }

    protected fun showData() {
        loadingLayout.visibility = View.GONE
        rvData.visibility = View.VISIBLE
        ivEdit.isEnabled = true
    }

    /**
     * showLoading and showError leave ivEdit's enabled state unchanged.
     */
    protected fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
        loadingLayout.showLoading()
        rvData.visibility = View.GONE
    }

    protected fun showError() {
        loadingLayout.visibility = View.VISIBLE
        loadingLayout.showFailed()
        rvData.visibility = View.GONE
    }

    open fun onOperationFailed() {
        baseUiProxy.showToast(getString(R.string.operation_failed))
    }

    open fun onAlarmHostStatusChanged(deviceCode: String, status: String) {

    }

    /**
     * Removes the watcher added in onViewCreated, so pushes stop reaching the hooks after the
     * view's widgets are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        PushWatched.getInstance().removeWatcher(statusPushWatcher)
    }

    open fun onAlarmHostSubsystemStatusChanged(deviceCode: String, subSystemId: String, status: String) {

    }

    open fun onAlarmHostDefenceAreaStatusChanged(channelId: String, defenceAreaId: String, deviceCode: String, status: String) {

    }

    open fun onDeviceOnlineStatusChanged(deviceId: String, isOnline: Boolean) {

    }

    /**
     * 操作点击回调
     */
    override fun onOperation(
        operation: Operation,
        data: T
    ) {
    }

    /**
     * 设置按钮点击回调
     */
    override fun onSettingClick(data: T) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every clickable control shares this fragment as its listener and is told apart by
        // identity in onClick.
        ivBack.setOnClickListener(this)
        ivEdit.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        tvSelectAll.setOnClickListener(this)
        tvControl.setOnClickListener(this)
        tvControlDispel.setOnClickListener(this)
        tvAlarmDispel.setOnClickListener(this)
        tvSector.setOnClickListener(this)
        tvBypass.setOnClickListener(this)
        tvIsolate.setOnClickListener(this)
        tvCancelSearch.setOnClickListener(this)
        etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_search, 0, 0, 0)
        etSearch.setSearchWatcher(searchWatcher)
        rvData.adapter = dataAdapter
        // Added once per view creation and paired with the removal in onDestroyView.
        PushWatched.getInstance().addWatcher(statusPushWatcher)
    }


    /**
     * Called by every batch button with the selected rows. The list may be empty, since the
     * selection is not checked before the call.
     */
    abstract fun onBatchOperations(operation: Operation, selectData: List<T>)

}
