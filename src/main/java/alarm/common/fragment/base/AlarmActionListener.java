package alarm.common.fragment.base;

import com.android.business.entity.AlarmMessageInfo;

/**
 * Implemented by the screens that host an alarm detail: told when the shown alarm was claimed or
 * dealt with, so that their lists show its new state.
 */
public interface AlarmActionListener {
    void onAlarmUpdated(AlarmMessageInfo info);
}
