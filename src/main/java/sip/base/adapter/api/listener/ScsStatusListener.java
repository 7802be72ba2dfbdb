package sip.base.adapter.api.listener;

/**
 * Registered with the SIP module beside the signal listener; the module reports no server state
 * through it.
 */
public interface ScsStatusListener {
}
