// Stand-in for the native SIP stack (com.mm.sipStack): no network and no media. It registers with the
// configured server, keeps each call's state and calls the listener back from its own thread, as the
// far end would answer; the far end's own acts (call in, answer, hang up) are the
// remote* methods.
package com.mm.sipStack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SipComponent {
    public static final int TRYING = 100, RINGING = 180, OK = 200, FORBIDDEN = 403, UNAVAILABLE = 503;

    /** One call: the far end's number and what the call is doing. */
    public static class Call {
        public final int cid;
        public final String number;
        public final boolean incoming;
        public volatile String state;

        Call(int cid, String number, boolean incoming, String state) {
            this.cid = cid;
            this.number = number;
            this.incoming = incoming;
            this.state = state;
        }
    }

    private static SipComponent instance;
    private final Map<Integer, Call> calls = new LinkedHashMap<>();
    private ExecutorService thread;
    private volatile ISipListener listener;
    private JSONObject proxy;
    private boolean registered;
    private int nextCid = 1;

    public static synchronized SipComponent instance() {
        if (instance == null) {
            instance = new SipComponent();
        }
        return instance;
    }

    public void setSipProxyInfo(String json) {
        try {
            proxy = new JSONObject(json);
        } catch (JSONException e) {
            proxy = null;
        }
    }

    public void setSipListener(ISipListener listener) {
        this.listener = listener;
    }

    public void setMobileLogLevel(int level, String path) {
    }

    public synchronized void start() {
        if (thread == null) {
            thread = Executors.newSingleThreadExecutor();
        }
    }

    /** Registered when a server address, port and account were given. */
    public void startRegister() {
        registered = proxy != null && !proxy.optString("primarySipServer").isEmpty()
                && proxy.optInt("serverSipPort") > 0 && !proxy.optString("account").isEmpty();
        final int status = registered ? OK : FORBIDDEN;
        post(new Callback() {
            @Override
            public void run(ISipListener listener) {
                listener.onRegisterStatus(status);
            }
        });
    }

    public boolean isRegistered() {
        return registered;
    }

    public synchronized void stop() {
        registered = false;
        calls.clear();
    }

    public synchronized void destroyObject() {
        if (thread != null) {
            thread.shutdown();
            thread = null;
        }
        listener = null;
    }

    /** Dials a number: the far end answers trying, then ringing; unregistered, the call fails. */
    public int callingWithPhoneNumber(String number) {
        final Call call = add(number, false, registered ? "ringing" : "failed");
        if (!registered) {
            respond(call, UNAVAILABLE, null);
        } else {
            respond(call, TRYING, null);
            respond(call, RINGING, null);
        }
        return call.cid;
    }

    public void hangUpCallingWithCid(int cid) {
        end(cid, "hungUp");
    }

    public void rejectDisturbWithCid(int cid) {
        end(cid, "rejectedBusy");
    }

    public void rejectNoAuthWithCid(int cid) {
        end(cid, "rejectedNoAuth");
    }

    public synchronized void acceptCallingWithCid(int cid) {
        Call call = calls.get(cid);
        if (call != null && "incoming".equals(call.state)) {
            call.state = "talking";
        }
    }

    /** The latest call to or from a number, or null. */
    public synchronized Call findCall(String number) {
        Call found = null;
        for (Call call : calls.values()) {
            if (call.number.equals(number)) {
                found = call;
            }
        }
        return found;
    }

    /** The far end calls us; userAgent "APPClient" marks another app. Returns the call id. */
    public int remoteCall(final String fromNumber, String userAgent) {
        final Call call = add(fromNumber, true, "incoming");
        final String info = streamInfo(call, userAgent);
        post(new Callback() {
            @Override
            public void run(ISipListener listener) {
                listener.onCallingIncallback(0, call.cid, info);
            }
        });
        return call.cid;
    }

    /** The far end picks up our call. */
    public void remoteAnswer(int cid) {
        Call call = move(cid, "ringing", "talking");
        if (call != null) {
            respond(call, OK, streamInfo(call, "VTO"));
        }
    }

    /** The far end hangs up a call that is ringing or talking. */
    public void remoteBye(final int cid) {
        synchronized (this) {
            Call call = calls.get(cid);
            if (call == null || !("ringing".equals(call.state) || "talking".equals(call.state)
                    || "incoming".equals(call.state))) {
                return;
            }
            call.state = "bye";
        }
        post(new Callback() {
            @Override
            public void run(ISipListener listener) {
                listener.onCallingByecallback(0, cid, null);
            }
        });
    }

    private synchronized Call add(String number, boolean incoming, String state) {
        Call call = new Call(nextCid++, number, incoming, state);
        calls.put(call.cid, call);
        return call;
    }

    private synchronized Call move(int cid, String from, String to) {
        Call call = calls.get(cid);
        if (call == null || !from.equals(call.state)) {
            return null;
        }
        call.state = to;
        return call;
    }

    private synchronized void end(int cid, String state) {
        Call call = calls.get(cid);
        if (call != null && !"bye".equals(call.state)) {
            call.state = state;
        }
    }

    private String streamInfo(Call call, String userAgent) {
        try {
            int audioPort = 20000 + call.cid * 4;
            return new JSONObject().put("deviceID", call.number).put("userAgent", userAgent)
                    .put("cid", call.cid).put("did", call.cid).put("tid", 0)
                    .put("sendAudioStreamPort", audioPort).put("sendVideoStreamPort", audioPort + 2)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void respond(final Call call, final int status, final String info) {
        post(new Callback() {
            @Override
            public void run(ISipListener listener) {
                listener.onCallingOutcallback(status, call.cid, info);
            }
        });
    }

    /** A callback gets the listener as it was read once, so destroyObject can't null it midway. */
    private interface Callback {
        void run(ISipListener listener);
    }

    private synchronized void post(final Callback callback) {
        if (thread == null || listener == null) {
            return;
        }
        thread.execute(new Runnable() {
            @Override
            public void run() {
                ISipListener to = listener;
                if (to != null) {
                    callback.run(to);
                }
            }
        });
    }
}
