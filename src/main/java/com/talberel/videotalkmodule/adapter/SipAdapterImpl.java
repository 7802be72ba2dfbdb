/*
 * Singleton, created on first use, that passes video-talk calls on to VtCallAdapter. setConfig
 * must run first, on the main thread, with valid server info and an Application context. It
 * selects the module for the call mode, takes the adapter's entrance listener, creates the shared
 * SipSignalHandler once and calls init. Until a config is set, the call operations return -1 and
 * the listener and uninit methods do nothing; afterwards each one forwards to VtCallAdapter.
 */
package com.talberel.videotalkmodule.adapter;

import sip.base.adapter.api.listener.EntranceListener;
import sip.base.adapter.api.listener.ScsStatusListener;
import sip.base.adapter.api.listener.SipSignalListener;
import sip.base.adapter.api.listener.SipStatusListener;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.talberel.business.adapter.VtCallAdapter;
import com.talberel.business.adapter.VtCallService;
import com.mm.dahua.sipbaseadaptermodule.bean.CancelVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallResp;
import com.mm.dahua.sipbaseadaptermodule.bean.RejectVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallResp;
import com.mm.dahua.sipbaseadaptermodule.bean.StopVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.info.SipServerInfo;

public class SipAdapterImpl implements VtCallService {

    private SipAdapterConfig config;

    private SipSignalHandler signalListener;

    private EntranceListener entranceListener;

    private SipStatusListener sipStatusListener;

    private static SipAdapterImpl instance;

    /**
     * The instance keeps its config between calls, so a second setConfig replaces the config and
     * runs init again.
     */
    public static SipAdapterImpl getInstance() {
        if (instance == null) {
            instance = new SipAdapterImpl();
        }
        return instance;
    }

    public void setConfig(final SipAdapterConfig config) {
        // Example: server info with an empty SIP IP or local IP, or a config built with a
        // non-Application context, throws here before any state changes.
        if (config == null || config.getServerInfo() == null ||
                TextUtils.isEmpty(config.getServerInfo().getSipIP()) ||
                TextUtils.isEmpty(config.getServerInfo().getLocalIP()) ||
                !(config.getContext() instanceof Application)) {
            throw new IllegalArgumentException("SipAdapterImpl setConfig param illegal");
        }
        // This runs after the argument checks, so a bad config on a background thread fails with
        // the argument message first.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("SipAdapterImpl must setConfig in main thread.");
        }
        // The config is stored before init, which returns -1 while config is null.
        this.config = config;

        // The entrance listener is read from VtCallAdapter only after the module for this call
        // mode has been selected.
        VtCallAdapter.getInstance().selectModule(config.getCallMode());
        setEntranceListener(VtCallAdapter.getInstance().getEntranceListener());
        // Only the first setConfig creates the handler, so later configs keep the first context;
        // init registers this same instance and uninit unregisters it.
        if (signalListener == null) {
            signalListener = new SipSignalHandler(config.getContext());
        }
        init(config.getContext(), config.getServerInfo());
    }

    public SipStatusListener getSipStatusListener() {
        return this.sipStatusListener;
    }

    @Override
    public EntranceListener getEntranceListener() {
        return this.entranceListener;
    }

    @Override
    public long hangUpVtCall(CancelVtCallReq req) {
        if (config == null) {
            return -1;
        }
        return VtCallAdapter.getInstance().hangUpVtCall(req);
    }

    @Override
    public int init(Context context, SipServerInfo serverInfo) {
        if (config == null) {
            return -1;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("SipAdapterImpl must init in main thread.");
        }
        // The signal handler is registered only when video talk or SIP is enabled; uninit uses the
        // same test, so registration and removal stay paired.
        if (config.getVtEnabled() || config.getSipEnabled()) {
            VtCallAdapter.getInstance().registerSipSignalListener(signalListener);
        }
        // Returns VtCallAdapter's result; the -1 above means setConfig has not run.
        return VtCallAdapter.getInstance().init(context, serverInfo);
    }

    @Override
    public long inviteVtCall(InviteVtCallReq req, InviteVtCallResp resp) {
        if (config == null) {
            return -1;
        }
        return VtCallAdapter.getInstance().inviteVtCall(req, resp);
    }

    @Override
    public void registerScsStatusListener(ScsStatusListener listener) {
        if (config == null) {
            return;
        }
        VtCallAdapter.getInstance().registerScsStatusListener(listener);
    }

    @Override
    public void registerSipSignalListener(SipSignalListener listener) {
        if (config == null) {
            return;
        }
        VtCallAdapter.getInstance().registerSipSignalListener(listener);
    }

    @Override
    public long rejectVtCall(RejectVtCallReq req) {
        if (config == null) {
            return -1;
        }
        return VtCallAdapter.getInstance().rejectVtCall(req);
    }

    @Override
    public long startVtCall(StartVtCallReq req, StartVtCallResp resp) {
        if (config == null) {
            return -1;
        }
        return VtCallAdapter.getInstance().startVtCall(req, resp);
    }

    @Override
    public long stopVtCall(StopVtCallReq req) {
        if (config == null) {
            return -1;
        }
        return VtCallAdapter.getInstance().stopVtCall(req);
    }

    @Override
    public void unRegisterScsStatusListener(ScsStatusListener listener) {
        if (config == null) {
            return;
        }
        VtCallAdapter.getInstance().unRegisterScsStatusListener(listener);
    }

    @Override
    public void unRegisterSipSignalListener(SipSignalListener listener) {
        if (config == null) {
            return;
        }
        VtCallAdapter.getInstance().unRegisterSipSignalListener(listener);
    }

    @Override
    public void uninit() {
        if (config == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("SipAdapterImpl must uninit in main thread.");
        }
        if (config.getVtEnabled() || config.getSipEnabled()) {
            VtCallAdapter.getInstance().unRegisterSipSignalListener(signalListener);
        }
        // The config stays set after uninit, so later calls still pass through to VtCallAdapter.
        VtCallAdapter.getInstance().uninit();
    }

    public SipAdapterConfig getConfig() {
        return config;
    }

    public void setEntranceListener(EntranceListener entranceListener) {
        this.entranceListener = entranceListener;
    }
}
