/*
 * Provides one shared visitor business object whose every operation hands its argument straight to
 * the data adapter and returns the adapter's result unchanged. No method catches anything, so any
 * BusinessException raised by the adapter propagates to the caller. The instance is built on first
 * use of getInstance, and the adapter is fetched once at that point and kept for the instance's
 * lifetime.
 */
package com.android.business.visitor

import com.android.business.adapter.DataAdapterImpl
import com.android.business.adapter.DataAdapterInterface
import com.android.business.entity.VisitorConfigInfo
import com.android.business.entity.VisitorInfo
import com.android.business.entity.VisitorQRCodeInfo
import com.android.business.entity.VisitorQueryBean
import com.android.business.entity.VisitorQueryInfo
import com.android.business.exception.BusinessException

/**
 * @Description: 访客业务接口类
 */
class VisitorModuleImpl private constructor() : VisitorModuleInterface {
    /**
     * Fetched once when the singleton is constructed; every method below goes through this same
     * adapter.
     */
    private val mDataAdapter: DataAdapterInterface =
        DataAdapterImpl.getInstance()

    /**
     * A nested object is initialized only when first accessed, so the instance is created lazily,
     * and JVM class initialization ensures a single construction even under concurrent calls.
     */
    private object Instance {
        val instance = VisitorModuleImpl()
    }

    companion object {
        fun getInstance(): VisitorModuleImpl {
            return Instance.instance
        }
    }

    /**
     * 创建访客
     * @param visitorInfo 待创建访客的信息
     */
    @Throws(BusinessException::class)
    override fun createVisitor(visitorInfo: VisitorInfo): String {
        return mDataAdapter.createVisitor(visitorInfo)
    }

    /**
     * 修改访客
     * @param visitorInfo 待修改访客的信息
     */
    @Throws(BusinessException::class)
    override fun updateVisitor(visitorInfo: VisitorInfo): String {
        return mDataAdapter.updateVisitor(visitorInfo)
    }

    /**
     * 清除过期的访客
     */
    @Throws(BusinessException::class)
    override fun clearOverdueVisitor(): Boolean {
        return mDataAdapter.clearOverdueVisitor()
    }

    /**
     * 查询设备是否支持访客及访客信息删除设置
     */
    @Throws(BusinessException::class)
    override fun queryVisitorConfigInfo(): VisitorConfigInfo {
        return mDataAdapter.queryVisitorConfigInfo()
    }

    /**
     *  修改访客配置信息
     */
    @Throws(BusinessException::class)
    override fun updateVisitorConfigInfo(visitorConfigInfo: VisitorConfigInfo): Boolean {
        return mDataAdapter.updateVisitorConfigInfo(visitorConfigInfo)
    }

    /**
     * 查询设备访客列表
     * @param queryInfo 筛选条件
     */
    @Throws(BusinessException::class)
    override fun queryVisitors(queryInfo: VisitorQueryInfo): List<VisitorInfo> {
        return mDataAdapter.queryVisitors(queryInfo)
    }

    /**
     * Unlike queryVisitors, this takes a VisitorQueryBean and routes to the adapter's
     * queryVisitorsList rather than to a history-specific adapter method.
     */
    @Throws(BusinessException::class)
    override fun queryHistoryRecords(queryInfo: VisitorQueryBean): List<VisitorInfo> {
        return mDataAdapter.queryVisitorsList(queryInfo)
    }

    /**
     * app访客记录列表
     */
    @Throws(BusinessException::class)
    override fun queryAppUserVisitorRecords(): List<VisitorInfo> {
        return mDataAdapter.queryAppUserVisitorRecords()
    }

    /**
     * 查询访客记录列表
     * @param queryInfo 筛选条件
     */
    @Throws(BusinessException::class)
    override fun queryVisitorRecords(queryInfo: VisitorQueryInfo): List<VisitorInfo> {
        return mDataAdapter.queryVisitorRecords(queryInfo)
    }

    /**
     * 根据设备farme字段获取对应访客信息
     * @param visitorId 设备frame
     */
    @Throws(BusinessException::class)
    override fun queryVisitor(visitorId: String): VisitorInfo {
        // The id is forwarded as given; no empty or format check happens here.
        return mDataAdapter.queryVisitor(visitorId)
    }

    /**
     * 生成访客二维码
     */
    @Throws(BusinessException::class)
    override fun generateVisitorQRCodeInfo(): VisitorQRCodeInfo {
        return mDataAdapter.generateVisitorQRCodeInfo()
    }
}
