package sip.base.adapter.api.listener;

import com.mm.dahua.sipbaseadaptermodule.info.AnswerNotifyInfo;
import com.mm.dahua.sipbaseadaptermodule.info.ByteVtCallInfo;
import com.mm.dahua.sipbaseadaptermodule.info.RingNotifyInfo;
import com.mm.dahua.sipbaseadaptermodule.info.VtCallNotifyInfo;

/**
 * Call signals the SIP module hands to every registered listener, on the SIP stack's thread. Each
 * listener overrides the signals it acts on.
 */
public interface SipSignalListener {

    /** Someone calls us. */
    default void onVtCallNotify(VtCallNotifyInfo info) {
    }

    /** Our call rings at the far end. */
    default void onRingNotify(RingNotifyInfo info) {
    }

    /** The far end answered our call. */
    default void onAnswerNotify(AnswerNotifyInfo info) {
    }

    /** The far end is busy. */
    default void onBusy() {
    }

    /** The far end hung up. */
    default void onByeVtCall(ByteVtCallInfo info) {
    }

    default void onCancel() {
    }

    default void onSignalNotify() {
    }
}
