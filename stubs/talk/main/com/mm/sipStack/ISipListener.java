// Stand-in for the native SIP stack's listener (com.mm.sipStack): the callbacks SipComponent makes.
package com.mm.sipStack;

public interface ISipListener {

    void onRegisterStatus(int status);

    /** An INVITE from the far end: result 0, the new call id, the caller's stream info as JSON. */
    void onCallingIncallback(int result, int cid, String liveStreamInfo);

    /** A response to our INVITE: status is the SIP status code (100, 180, 200, 302, 486 ...). */
    void onCallingOutcallback(int status, int cid, String liveStreamInfo);

    void onOutcallcallback(int status, int cid, String liveStreamInfo);

    /** The far end hung up. */
    void onCallingByecallback(int result, int cid, String liveStreamInfo);
}
