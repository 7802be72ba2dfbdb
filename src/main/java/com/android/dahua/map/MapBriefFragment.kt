/*
 * Shows a one-line map location summary for the channel whose id comes from the fragment arguments
 * or from later update bundles. initData and updateDate both look up the channel and its device
 * through the module proxies, then start an asynchronous map-point query. The query handler passes
 * the point to refreshMapInfo to format the coordinates and, when the point names an asset
 * company, rewrites the device's manufacturer and broadcasts the change. gpsX and gpsY hold the
 * last usable coordinates and decide whether a click on the row opens the map sign screen.
 */
package com.android.dahua.map

import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.business.common.BaseHandler
import com.android.business.common.BroadCase
import com.android.business.device.ChannelModuleProxy
import com.android.business.device.DeviceModuleProxy
import com.android.business.emap.EMapModuleProxy
import com.android.business.entity.ChannelInfo
import com.android.business.entity.DeviceInfo
import com.android.business.entity.emap.EMapChannelPoint
import com.android.dahua.map.manager.FragmentStackManager
import com.talberel.uicommonlib.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_map_brief.*
import kotlin.math.abs

class MapBriefFragment : BaseFragment() {

    private var mChannelId: String? = null
    private var mChannelInfo: ChannelInfo? = null
    private var mDeviceInfo: DeviceInfo? = null
    /**
     * A pair of zeros means no usable location; refreshMapInfo resets both before every update, so
     * they never keep a previous channel's position.
     */
    private var gpsX: Double = 0.0
    private var gpsY: Double = 0.0


    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_map_brief, null, false)

    override fun initListener() {
        rl_map_brief.setOnClickListener {
            // A point at exactly 0,0 counts as no location, so the click does nothing until a
            // query has produced real coordinates.
            if (gpsX != 0.0 || gpsY != 0.0) {
                FragmentStackManager.getInstance().openMapSign(context, gpsX, gpsY, mChannelId)
            }
        }
    }

    override fun initData() {
        mChannelId = arguments?.getString("KEY_CHANNEL_ID")
        // A missing or empty id hides the whole summary row, and no lookup or query is made.
        if (TextUtils.isEmpty(mChannelId)) {
            rl_map_brief.visibility = View.GONE
        } else {
            rl_map_brief.visibility = View.VISIBLE
        }
        mChannelInfo =
            if (!TextUtils.isEmpty(mChannelId)) ChannelModuleProxy.getInstance().getChannel(mChannelId)
            else null
        mDeviceInfo = mChannelInfo?.let { DeviceModuleProxy.getInstance().getDevice(it.deviceUuid) }
        mChannelId?.takeIf { !TextUtils.isEmpty(it) }?.apply { queryMapInfoById(this) }
    }

    override fun updateDate(bundle: Bundle?) {
        super.updateDate(bundle)
        val updateChannelId = bundle?.getString("KEY_CHANNEL_ID")
        // Work is done only when the id changes; receiving the same id again, including null after
        // null, leaves state and text as they are.
        if (mChannelId != updateChannelId) {
            if (TextUtils.isEmpty(updateChannelId)) {
                rl_map_brief.visibility = View.GONE
            } else {
                rl_map_brief.visibility = View.VISIBLE
            }
            mChannelId = updateChannelId
            mChannelInfo =
                if (!TextUtils.isEmpty(mChannelId)) ChannelModuleProxy.getInstance().getChannel(mChannelId)
                else null
            mDeviceInfo = mChannelInfo?.let { DeviceModuleProxy.getInstance().getDevice(it.deviceUuid) }
            // Clears the old coordinates and shows the no-location text before the new query
            // answers, so the previous channel's position cannot be clicked in the meantime.
            refreshMapInfo(null)
            mChannelId?.takeIf { !TextUtils.isEmpty(it) }?.apply { queryMapInfoById(this) }
        }
    }

    /**
     * 获取地图坐标
     */
    private fun getLongitude(gpsX: Double): String {
        return try {
            // Zero takes the east branch, and negatives use the west label with the absolute
            // value, e.g. -12.345 gives the west label followed by 12.35°, rounded by %.2f.
            if (gpsX >= 0) getString(R.string.map_location_east) + String.format(
                "%.2f°",
                gpsX
            )
            else getString(R.string.map_location_west) + String.format("%.2f°", abs(gpsX))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun getLatitude(gpsY: Double): String {
        return try {
            if (gpsY >= 0) getString(R.string.map_location_north) + String.format(
                "%.2f°",
                gpsY
            )
            else getString(R.string.map_location_south) + String.format("%.2f°", abs(gpsY))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 查询地图坐标
     */
    private fun queryMapInfoById(
        channelId: String
    ) {
        EMapModuleProxy.getInstance().asynQueryChannel(channelId, object : BaseHandler() {
            override fun handleBusiness(msg: Message) {
                // Each query captures its own channelId, so replies that arrive after the fragment
                // is detached or after updateDate switched channels are dropped.
                if (!isAdded || channelId != mChannelId) return
                if (msg.what == 1) {
                    msg.obj?.also {
                        try {
                            val buildPoint = it as EMapChannelPoint
                            refreshMapInfo(buildPoint)
                            //厂商
                            if (TextUtils.isEmpty(buildPoint.assetCompany) || mDeviceInfo == null) return
                            var cameraManufacturer = buildPoint.assetCompany.toString()
                            // Only the text after the first dot is matched, e.g. "x.ABC" is tested
                            // as "ABC"; a value without a dot, or a suffix matching none of the
                            // markers, is stored unchanged.
                            if (cameraManufacturer.indexOf(".") >= 0) {
                                var type = cameraManufacturer.substring(
                                    cameraManufacturer.indexOf(".") + 1,
                                    cameraManufacturer.length
                                )
                                if (type.contains("DAHUA")) {
                                    cameraManufacturer = "1"
                                } else if (type.contains("HIKVISION")) {
                                    cameraManufacturer = "2"
                                } else if (type.contains("other")) {
                                    cameraManufacturer = resources.getString(R.string.map_company_other)
                                }
                            }
                            mDeviceInfo!!.manufacturer = cameraManufacturer
                            val data = Bundle()
                            data.putString("KEY_CHANNEL_ID", mChannelId)
                            data.putString("KEY_DEVICE_ID", mDeviceInfo!!.uuid)
                            // Listeners get both the channel and device ids, so they can find the
                            // device whose manufacturer changed.
                            BroadCase.send(
                                "DEVICE_ACTION_PUSH_MODIFY_MANUFACTURER",
                                data,
                                context
                            )
                        } catch (e: Exception) {
                            // An object that is not an EMapChannelPoint fails the cast above and
                            // lands here, where it is only logged.
                            e.printStackTrace()
                            return
                        }
                    }
                }
            }

        }, true)
    }

    private fun refreshMapInfo(buildPoint: EMapChannelPoint?) {
        gpsX = 0.0
        gpsY = 0.0
        if (buildPoint == null || (buildPoint.getGPSX() == 0.0 && buildPoint.getGPSY() == 0.0)) {
            tv_map_brief_info.text =
                getString(R.string.map_no_location)
            return
        } else {
            try {
                // Coordinates are shown only when mapId converts to 0; any other map id, or a
                // conversion that throws, shows the no-location text and leaves gpsX and gpsY at
                // zero.
                if (buildPoint.mapId.toLong() == 0L) {
                    gpsX = buildPoint.getGPSX()
                    gpsY = buildPoint.getGPSY()
                    tv_map_brief_info.text =
                        getLongitude(gpsX) + ",  " + getLatitude(
                            gpsY
                        )
                } else {
                    tv_map_brief_info.text =
                        getString(R.string.map_no_location)
                }

            } catch (e: Exception) {
                tv_map_brief_info.text =
                    getString(R.string.map_no_location)
                e.printStackTrace()
            }
        }
    }

}
