/*
 * Settings for the SIP video-talk adapter, created only through Builder because the constructor is
 * private. The builder accepts only an Application context. It defaults to SIP and video talk
 * enabled, one retry and call mode 3. SipAdapterImpl.setConfig checks the server info and context
 * again before it uses them.
 */
package com.talberel.videotalkmodule.adapter;

import android.app.Application;
import android.content.Context;

import com.mm.dahua.sipbaseadaptermodule.info.SipServerInfo;

public class SipAdapterConfig {

    private SipServerInfo serverInfo;
    private boolean sipEnabled;
    private boolean vtEnabled;
    private int retryCount;
    private int callMode;
    /**
     * Holds an Application context when setContext was called; it is null if setContext was never
     * called.
     */
    private Context context;

    public Context getContext() {
        return context;
    }

    public SipServerInfo getServerInfo() {
        return serverInfo;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * 2 or 3: picks the SIP module and how calls are set up and ended (see CallStateManager).
     */
    public int getCallMode() {
        return callMode;
    }

    public boolean getVtEnabled() {
        return vtEnabled;
    }

    public boolean getSipEnabled() {
        return sipEnabled;
    }

    private SipAdapterConfig(Builder builder) {
        this.serverInfo = builder.serverInfo;
        this.sipEnabled = builder.sipEnabled;
        this.vtEnabled = builder.vtEnabled;
        this.retryCount = builder.retryCount;
        this.callMode = builder.callMode;
        this.context = builder.context;
        int connectTimeout = builder.connectTimeout;
        int responseTimeout = builder.responseTimeout;
        int callTimeout = builder.callTimeout;
    }

    public static class Builder {

        private SipServerInfo serverInfo;
        private boolean sipEnabled = true;
        private boolean vtEnabled = true;
        private int retryCount = 1;
        private int callMode = 3;
        private Context context;

        private int connectTimeout = 30;
        private int responseTimeout = 30;
        private int callTimeout = 120;

        /**
         * build works without setContext or setServerInfo; those missing values are rejected later
         * by SipAdapterImpl.setConfig with IllegalArgumentException.
         */
        public SipAdapterConfig build() {
            return new SipAdapterConfig(this);
        }

        public Builder setContext(Context context) {
            // Rejects an Activity or any other non-Application context, so the config never holds
            // a context tied to a single screen.
            if(context instanceof Application){
                this.context = context;
            }else {
                throw new IllegalArgumentException("context not application instance");
            }
            return this;
        }

        public Builder setServerInfo(SipServerInfo serverInfo) {
            this.serverInfo = serverInfo;
            return this;
        }

        /**
         * No range check: zero or negative counts are stored as given.
         */
        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }
    }
}
