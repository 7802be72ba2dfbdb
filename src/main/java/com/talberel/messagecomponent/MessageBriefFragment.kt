/*
 * Shows a tappable banner with the latest alarm for one channel and hides it when there is none.
 * The channel id comes from the fragment arguments in initData or from updateDate. Each new id
 * resets the banner, loads the channel info and asks the message module for the last alarm from
 * that source. onReceive handles new-message intents and replaces the cached alarm when its source
 * matches the current channel. Alarms are cached per channel id so the click handler can pass the
 * current one to the detail screen.
 */
package com.talberel.messagecomponent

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
import com.talberel.messagecomponent.ability.MessageComponentAbilityIndex
import com.talberel.uicommonlib.base.BaseFragment

class MessageBriefFragment : BaseFragment() {
    private val REQUEST_CODE_ALARM_DETAIL = 1
    /**
     * Keyed by channel id. The query result and matching new-message intents both write here, and
     * the click handler reads the entry for the current id, which may be absent.
     */
    private val mAlarmChannelMap = ArrayMap<String, AlarmMessageInfo>()
    private var mChannelId: String? = null
    private var mChannelInfo: ChannelInfo? = null

    override fun createBroadCast(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")
        return intentFilter
    }

    override fun initData() {
        mChannelId = arguments?.getString("KEY_CHANNEL_ID")
        mChannelInfo = if (!TextUtils.isEmpty(mChannelId)) {
            ChannelModuleProxy.getInstance().getChannel(mChannelId)
        } else {
            null
        }
        // Hides the banner before the asynchronous query, so nothing is shown while the query is
        // pending.
        refreshAlarmInfo(null)
        if (!TextUtils.isEmpty(mChannelId)) {
            queryAlarmInfoByChannelId(mChannelId!!)
        }
    }

    override fun initListener() {
        requireView().findViewById<RelativeLayout>(R.id.rl_message_brief)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    try {
                        // Any exception from opening the detail screen is only printed, and
                        // mChannelId is then left unchanged.
                        MessageComponentAbilityIndex.startVideoAlarmDetailActivity(
                            this@MessageBriefFragment, mAlarmChannelMap[mChannelId],
                            REQUEST_CODE_ALARM_DETAIL
                        )
                        // After this, intents and query results no longer match the current id, so
                        // the banner stays as it is. A later updateDate with the same id as before
                        // now counts as a change and queries again.
                        mChannelId = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_message_brief, null, false)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent == null) {
            return
        }
        val action = intent.action
        if (TextUtils.equals(action, "MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")) {
            val alarmId = intent.getStringExtra("Key_ALARM_CODE")
            val msgGroupId = intent.getStringExtra("msgGroupId")
            var alarmInfo: AlarmMessageInfo? = null
            try {
                // A failed lookup leaves alarmInfo null, so the intent is ignored.
                alarmInfo = MessageModuleProxy.instance().getMsgById(msgGroupId, alarmId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This checks alarmSourceId, but refreshAlarmInfo checks channelId, so the banner
            // shows only when both equal the current id.
            if (alarmInfo != null && !TextUtils.isEmpty(mChannelId)
                    && alarmInfo.alarmSourceId == mChannelId) {
                mAlarmChannelMap.put(mChannelId!!, alarmInfo)
                refreshAlarmInfo(alarmInfo)
            }
        }
    }

    override fun updateDate(bundle: Bundle?) {
        super.updateDate(bundle)
        val channelId = bundle?.getString("KEY_CHANNEL_ID")
        // Nothing happens if the id is unchanged. For example, "A" then "A" is a no-op, while "A"
        // then null hides the banner and skips the query.
        if (mChannelId != channelId) {
            mChannelId = channelId
            mChannelInfo = if (!TextUtils.isEmpty(mChannelId)) {
                ChannelModuleProxy.getInstance().getChannel(mChannelId)
            } else {
                null
            }
            refreshAlarmInfo(null)
            if (mChannelId != null) {
                queryAlarmInfoByChannelId(mChannelId!!)
            }
        }
    }

    private fun queryAlarmInfoByChannelId(sourceId: String) {
        MessageModuleProxy.instance().getLastAlarmBySourceId(sourceId, object : BaseHandler() {
            override fun handleBusiness(msg: Message) {
                // Ignore results for a channel that is no longer shown
                if (!isAdded || sourceId != mChannelId) {
                    return
                }
                // Only what == 1 with a non-null obj counts as a result. Any other reply hides the
                // banner.
                if (msg.what == 1) {
                    msg.obj?.let {
                        val alarmInfo = msg.obj as AlarmMessageInfo
                        mAlarmChannelMap.put(sourceId, alarmInfo)
                        if (TextUtils.isEmpty(alarmInfo.name)) {
                            // Fills a missing alarm name from the channel info. The banner text
                            // itself comes from alarmType, not from this name.
                            alarmInfo.name = mChannelInfo?.name
                        }
                        refreshAlarmInfo(alarmInfo)
                        return
                    }
                }
                refreshAlarmInfo(null)
            }
        })
    }

    private fun makeAnimation(context: Context?): Animation? {
        var anim: Animation? = null
        try {
            // If loading fails, the exception is printed and null is returned.
            anim = AnimationUtils.loadAnimation(context, R.anim.anim_mid_scale)
            anim!!.interpolator = DecelerateInterpolator()
            // Starting from the current animation time makes the scale play at once rather than
            // waiting for the next frame.
            anim.startTime = AnimationUtils.currentAnimationTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return anim
    }

    private fun refreshAlarmInfo(alarmInfo: AlarmMessageInfo?) {
        // A null alarm, or one for another channel, hides the banner.
        if (alarmInfo == null || alarmInfo.channelId != mChannelId) {
            requireView().findViewById<RelativeLayout>(R.id.rl_message_brief).setVisibility(View.GONE)
            return
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_message_brief)
            .startAnimation(makeAnimation(context))
        requireView().findViewById<RelativeLayout>(R.id.rl_message_brief).setVisibility(View.VISIBLE)
        requireView().findViewById<TextView>(R.id.tv_message_brief_name)
            .text = AlarmNameCache.getAlarmName(context, alarmInfo.alarmType)
        requireView().findViewById<TextView>(R.id.tv_message_brief_time)
            .text = DateUtil.formatDateTime(alarmInfo.time * 1000)
    }
}
