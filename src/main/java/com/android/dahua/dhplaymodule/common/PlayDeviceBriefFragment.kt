/*
 * Shows a summary of one channel, looked up by its code. The code arrives in one of two ways under
 * "KEY_CHANNEL_ID": in the creation arguments, which initData reads, or in a bundle passed to
 * updateDate. Either path stores the code and calls refresh, which reads the channel and its
 * device from the business proxies and rewrites the texts. Any lookup failure is treated as not
 * found.
 */
package com.android.dahua.dhplaymodule.common

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.business.device.ChannelModuleProxy
import com.android.business.device.DeviceModuleProxy
import com.android.business.entity.ChannelInfo
import com.android.dahua.dhplaymodule.R
import com.talberel.uicommonlib.base.BaseFragment

/**
 * Brief panel under the live video: the selected channel's name, its device and whether it is
 * online. Hidden while no channel is selected.
 */
class PlayDeviceBriefFragment : BaseFragment() {

    /**
     * Code of the channel shown; null or empty hides the panel.
     */
    private var channelCode: String? = null
    private var briefLayout: View? = null
    private var nameText: TextView? = null
    private var deviceText: TextView? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.play_device_brief_fragment, container, false)
        briefLayout = view.findViewById(R.id.rl_play_device_brief)
        nameText = view.findViewById(R.id.tv_play_device_brief_name)
        deviceText = view.findViewById(R.id.tv_play_device_brief_device)
        return view
    }

    override fun initListener() {
    }

    override fun initData() {
        channelCode = arguments?.getString("KEY_CHANNEL_ID")
        refresh()
    }

    override fun updateDate(bundle: Bundle?) {
        super.updateDate(bundle)
        channelCode = bundle?.getString("KEY_CHANNEL_ID")
        refresh()
    }

    private fun refresh() {
        // An empty code skips the lookup, and an exception from the proxy becomes null, so a
        // failed lookup and an unknown channel both hide the panel.
        val channel = try {
            if (TextUtils.isEmpty(channelCode)) null else ChannelModuleProxy.getInstance().getChannelBySn(channelCode)
        } catch (e: Exception) {
            null
        }
        briefLayout?.visibility = if (channel == null) View.GONE else View.VISIBLE
        // Nothing below runs while the panel is hidden, so the old texts stay in the views until a
        // channel is found again.
        if (channel == null) return
        // A failed device lookup only drops the device name; the channel name still shows.
        val device = try {
            DeviceModuleProxy.getInstance().getDevice(channel.deviceUuid)
        } catch (e: Exception) {
            null
        }
        nameText?.text = channel.name
        // Any state other than Online adds the not-online note.
        val offline = if (ChannelInfo.ChannelState.Online == channel.state) null else getString(R.string.common_channel_not_online)
        // listOfNotNull drops the missing parts. An offline device "Cam" gives "Cam · " plus the
        // note, and an online one gives just "Cam". An unknown device that is offline gives only
        // the note, and with both parts missing the line is empty.
        deviceText?.text = listOfNotNull(device?.name, offline).joinToString(" · ")
    }

    companion object {
        @JvmStatic
        fun newInstance(channelCode: String?): PlayDeviceBriefFragment {
            val fragment = PlayDeviceBriefFragment()
            // Stored under the same key that initData reads back.
            fragment.arguments = Bundle().apply { putString("KEY_CHANNEL_ID", channelCode) }
            return fragment
        }
    }
}
