/*
 * Single entry point for video-call operations that forwards every VtCallService call to a module
 * implementation chosen at runtime. selectModule maps a country model number to a class name, and
 * loadModule stores that class's getInstance result in the delegate by reflection. Until a load
 * succeeds, each call is a no-op: void methods return, numeric ones return -1 and
 * getEntranceListener returns null.
 */
package com.talberel.business.adapter;

import sip.base.adapter.api.listener.EntranceListener;
import sip.base.adapter.api.listener.ScsStatusListener;
import sip.base.adapter.api.listener.SipSignalListener;

import android.content.Context;

import com.mm.dahua.sipbaseadaptermodule.bean.CancelVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallResp;
import com.mm.dahua.sipbaseadaptermodule.bean.RejectVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallResp;
import com.mm.dahua.sipbaseadaptermodule.bean.StopVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.info.SipServerInfo;

import java.lang.reflect.Method;

public class VtCallAdapter implements VtCallService {

    /**
     * Null until loadModule succeeds; a failed later load keeps the previous value.
     */
    private VtCallService delegate;

    /**
     * The nested holder defers building the instance until getInstance is first called, and class
     * initialization makes that one-time creation thread-safe.
     */
    static class Holder {
        static VtCallAdapter instance = new VtCallAdapter();
    }

    /**
     * Process-wide instance, so calling selectModule on it changes the delegate for all callers.
     */
    public static VtCallAdapter getInstance() {
        return Holder.instance;
    }

    @Override
    public EntranceListener getEntranceListener() {
        if (delegate != null) {
            return delegate.getEntranceListener();
        }
        return null;
    }

    @Override
    public long hangUpVtCall(CancelVtCallReq cancelVtCallReq) {
        if (delegate == null) {
            return -1;
        } else {
            return delegate.hangUpVtCall(cancelVtCallReq);
        }
    }

    @Override
    public int init(Context context, SipServerInfo sipServerInfo) {
        if (delegate == null) {
            return -1;
        } else {
            return delegate.init(context, sipServerInfo);
        }
    }

    @Override
    public long inviteVtCall(InviteVtCallReq inviteVtCallReq, InviteVtCallResp inviteVtCallResp) {
        if (delegate == null) {
            return -1;
        } else {
            return delegate.inviteVtCall(inviteVtCallReq, inviteVtCallResp);
        }
    }

    @Override
    public void registerScsStatusListener(ScsStatusListener iScsStatusListener) {
        if (delegate == null) {
            return;
        } else {
            delegate.registerScsStatusListener(iScsStatusListener);
        }
    }

    @Override
    public void registerSipSignalListener(SipSignalListener iSIpSigLstn) {
        if (delegate == null) {
            return;
        } else {
            delegate.registerSipSignalListener(iSIpSigLstn);
        }
    }

    @Override
    public long rejectVtCall(RejectVtCallReq rejectVtCallReq) {
        if (delegate == null) {
            return -1;
        } else {
            return delegate.rejectVtCall(rejectVtCallReq);
        }
    }

    @Override
    public long startVtCall(StartVtCallReq startVtCallReq, StartVtCallResp startVtCallResp) {
        if (delegate == null) {
            return -1;
        } else {
            return delegate.startVtCall(startVtCallReq, startVtCallResp);
        }
    }

    @Override
    public long stopVtCall(StopVtCallReq stopVtCallReq) {
        if (delegate == null) {
            return -1;
        } else {
            return delegate.stopVtCall(stopVtCallReq);
        }
    }

    @Override
    public void unRegisterScsStatusListener(ScsStatusListener iScsStatusListener) {
        if (delegate == null) {
            return;
        } else {
            delegate.unRegisterScsStatusListener(iScsStatusListener);
        }
    }

    @Override
    public void unRegisterSipSignalListener(SipSignalListener iSIpSigLstn) {
        if (delegate == null) {
            return;
        } else {
            delegate.unRegisterSipSignalListener(iSIpSigLstn);
        }
    }

    @Override
    public void uninit() {
        if (delegate == null) {
            return;
        } else {
            delegate.uninit();
        }
    }

    /**
     * Maps 1, 2 and 3 to the three module class names. Any other value leaves the name empty, so
     * Class.forName fails inside loadModule, the error is printed and the delegate stays as it
     * was.
     */
    public void selectModule(int countryModel) {
        String className = "";
        switch (countryModel) {
            case 1:
                className = "com.mm.dahua.sipchinesemodule.SipChineseModuleImp";
                break;
            case 2:
                className = "com.mm.dahua.sipoverseamodule.SipOverseaModuleImp";
                break;
            case 3:
                className = "com.talberel.sipmobilemodule.SipMobileModuleImp";
                break;
        }
        loadModule(countryModel, className);
    }

    /**
     * Model 3 builds an object through the no-arg constructor and calls getInstance on it; other
     * models call a static getInstance with no receiver. Either way the result must implement
     * VtCallService or the cast fails. Every exception, including a failed cast, is caught and
     * printed.
     */
    private void loadModule(int countryModel, String moduleName) {
        if (countryModel == 3) {
            try {
                Class<?> clazz = Class.forName(moduleName);
                // The declared constructor must be accessible; a private one makes newInstance
                // throw, and the catch below swallows that.
                Object obj = clazz.getDeclaredConstructor().newInstance();
                Method method = clazz.getDeclaredMethod("getInstance");
                Object instance = method.invoke(obj);
                delegate = (VtCallService) instance;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Class<?> clazz = Class.forName(moduleName);
                Method method = clazz.getDeclaredMethod("getInstance");
                // A null receiver only works if getInstance is static; otherwise invoke throws
                // NullPointerException, which is caught below.
                Object object = method.invoke(null);
                delegate = (VtCallService) object;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
