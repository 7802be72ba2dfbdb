/*
 * Shows a brief of the latest alarm for one channel. The channel id comes from the arguments or
 * from updateDate under "KEY_CHANNEL_ID". On each id change the brief is hidden, the last alarm
 * for that source is requested, and the reply is shown only if it still matches the current id. A
 * new-group-message broadcast looks up the message and shows it when its source is this channel. A
 * hidden brief bounces in when it appears, and tapping it opens AlarmSearchBySourceActivity for
 * the channel.
 */
package com.talberel.alarm.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.business.common.BaseHandler
import com.android.business.device.ChannelModuleProxy
import com.android.business.entity.AlarmMessageInfo
import com.android.business.entity.ChannelInfo
import com.android.business.message.MessageModuleProxy
import com.android.dahua.dhcommon.util.DateUtil
import com.velvara.business.names.AlarmNameCache
import com.talberel.alarm.R
import com.talberel.alarm.activity.AlarmSearchBySourceActivity
import com.talberel.uicommonlib.base.BaseFragment

class AlarmBriefFragment : BaseFragment() {

    private var channelId: String? = null
    private var channelInfo: ChannelInfo? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_alarm_brief, null, false)
    }

    override fun initData() {
        channelId = arguments?.getString("KEY_CHANNEL_ID")
        // channelInfo only supplies a fallback name for the loaded alarm.
        channelInfo = if (TextUtils.isEmpty(channelId)) null else ChannelModuleProxy.getInstance().getChannel(channelId)
        // The brief starts hidden. With an empty id nothing is loaded, so it stays hidden.
        showAlarm(null)
        if (!TextUtils.isEmpty(channelId)) {
            loadLastAlarm(channelId!!)
        }
    }

    override fun initListener() {
        // view!! requires the fragment's view to exist before initListener runs.
        view!!.findViewById<RelativeLayout>(R.id.rl_message_brief).setOnClickListener { view ->
            startActivity(Intent(context, AlarmSearchBySourceActivity::class.java)
                .putExtra("Key_Alarm_Source_Id", channelId))
        }
    }

    override fun createBroadCast() = IntentFilter().apply {
        addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        intent ?: return

        when (intent.action) {
            "MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE" -> {
                val msgId = intent.getStringExtra("Key_ALARM_CODE")
                val msgGroupId: String? = intent.getStringExtra("msgGroupId")
                var alarmMsg: AlarmMessageInfo? = null
                // A lookup failure is logged and treated as no message, so the brief stays as it
                // was.
                try {
                    alarmMsg = MessageModuleProxy.instance().getMsgById(msgGroupId, msgId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Alarms from other sources are ignored without hiding the current brief.
                if (alarmMsg != null && !TextUtils.isEmpty(channelId) && alarmMsg.alarmSourceId == channelId) {
                    showAlarm(alarmMsg)
                }
            }
            else -> {
            }
        }
    }

    override fun updateDate(bundle: Bundle?) {
        super.updateDate(bundle)
        val channelId = bundle?.getString("KEY_CHANNEL_ID")
        // An unchanged id does nothing, so repeated updates neither reload nor flicker.
        if (this.channelId != channelId) {
            this.channelId = channelId
            channelInfo = if (TextUtils.isEmpty(this.channelId)) null else ChannelModuleProxy.getInstance().getChannel(this.channelId)
            showAlarm(null)
            // This channelId is the local value from the bundle. A null id skips the load and
            // leaves the brief hidden.
            channelId?.run {
                loadLastAlarm(channelId)
            }

        }
    }

    private fun loadLastAlarm(channelId: String) {
        MessageModuleProxy.instance()
            .getLastAlarmBySourceId(channelId, object : BaseHandler() {
                override fun handleBusiness(msg: Message) {
                    // Replies are dropped after the fragment is detached, or when the channel has
                    // changed since the request. For example, a reply for channel A that arrives
                    // after a switch to B is discarded.
                    if (!isAdded) return
                    if (channelId != this@AlarmBriefFragment.channelId) return
                    if (msg.what == 1) {
                        (msg.obj as AlarmMessageInfo?)?.let {
                            alarmMessageMap[channelId] = it
                            // A blank alarm name falls back to the channel's own name.
                            if (it.name.isNullOrEmpty()) {
                                it.name = channelInfo?.name
                            }
                            showAlarm(it)
                            return
                        }
                    }
                    // A failed reply or a null object hides the brief.
                    showAlarm(null)
                }
            })
    }

    private val alarmMessageMap = ArrayMap<String, AlarmMessageInfo?>()


    /**
     * Returns null if loading the animation throws. The start time is set to now so the animation
     * plays at once.
     */
    private fun createAnimation(context: Context?): Animation? {
        return try {
            AnimationUtils.loadAnimation(
                context,
                R.anim.anim_bounce_in
            ).apply {
                interpolator = DecelerateInterpolator()
                startTime = AnimationUtils.currentAnimationTimeMillis()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun showAlarm(msg: AlarmMessageInfo?){
        // The source is checked again here because both the broadcast path and the load path call
        // this method.
        if (msg != null && msg.alarmSourceId == channelId){
            // The animation runs only when the brief changes from hidden to visible, so later
            // alarms update the text without replaying it.
            if (view!!.findViewById<RelativeLayout>(R.id.rl_message_brief).visibility != View.VISIBLE){
                view!!.findViewById<RelativeLayout>(R.id.rl_message_brief).startAnimation(createAnimation(context))
                view!!.findViewById<RelativeLayout>(R.id.rl_message_brief).visibility = View.VISIBLE
            }

            view!!.findViewById<TextView>(R.id.tv_message_brief_name).text = AlarmNameCache.getAlarmName(context, msg.alarmType)
            // msg.time is multiplied by 1000, treating it as seconds and passing milliseconds to
            // the formatter.
            view!!.findViewById<TextView>(R.id.tv_message_brief_time).text = DateUtil.formatDateTime(msg.time * 1000)
        }else{
            view!!.findViewById<RelativeLayout>(R.id.rl_message_brief).visibility = View.GONE
        }
    }
}
