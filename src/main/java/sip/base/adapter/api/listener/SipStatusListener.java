package sip.base.adapter.api.listener;

/**
 * Told the outcome of a door opened from a call.
 */
public interface SipStatusListener {

    void onDoorOpenResult(boolean success);
}
