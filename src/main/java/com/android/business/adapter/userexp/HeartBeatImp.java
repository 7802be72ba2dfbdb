/*
 * Keeps the user session alive. start sets mIsKeepLive and launches a "HeartBeat" thread. Each
 * pass calls keepAlive when hasKeepAliveRequest is set, otherwise updateToken, then sleeps
 * `duration` seconds. A failure ends the loop, cancels the timer and notifies the observer. In
 * keep-alive mode a Timer also renews the token every tokenDuration seconds. updateToken stores
 * the new token, pushes it to ClientSession and the environment info, and broadcasts it. Token and
 * environment info are expected to be set before start.
 */
package com.android.business.adapter.userexp;

import app.core.common.api.ClientSession;
import app.core.common.api.ResponseUnwrapper;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterExpressImpl;
import com.android.business.common.BroadCase;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.exception.BusinessException;
import com.android.business.expressSDK.SigUtils;
import com.talberel.autonet.dataadapterexpress_new.bean.AccountUserKeepAliveParam;
import com.talberel.autonet.dataadapterexpress_new.bean.AccountUserUpdateSessionParam;
import com.talberel.autonet.dataadapterexpress_new.bean.AccountUserUpdateSessionResp;

import java.util.Timer;
import java.util.TimerTask;

public class HeartBeatImp implements HeartBeatInterface {
    static class Instance {
        static HeartBeatImp instance = new HeartBeatImp();
    }

    public static HeartBeatImp getInstance() {
        return Instance.instance;
    }

    protected String ACCOUNT_USER_UPDATESESSION;
    protected String ACCOUNT_USER_HEART_BEAT;
    /**
     * Volatile because the heartbeat thread, the renewal timer and callers all read or replace it.
     */
    private volatile String mToken;
    volatile boolean mIsKeepLive = false;
    /**
     * Chooses the loop's call: keepAlive when true, updateToken when false.
     */
    volatile boolean hasKeepAliveRequest = false;
    KeepLiveNotifyObserver mObserver = null;

    private EnvironmentInfo mEnvInfo;
    /**
     * Raw interval in seconds sent to the server; `duration` below is the shortened sleep derived
     * from it.
     */
    private int mOriginalDuration=10;
    private volatile int duration= 10;
    /**
     * Renewal period in seconds; default is 600.
     */
    private volatile int tokenDuration= 10*60;
    private Timer timer = null;
    /**
     * Created up front, but start replaces it whenever the current thread is not alive.
     */
    private Thread threadEexcute = new Thread(new KeepLiveRunnable(), "HeartBeat");

    private HeartBeatImp() {
        ACCOUNT_USER_UPDATESESSION="/admin/API/accounts/updateToken";
        ACCOUNT_USER_HEART_BEAT="/admin/API/accounts/keepalive";
    }

    class KeepLiveRunnable implements Runnable {
        @Override
        public void run() {
            // The flag is checked once per pass, so stop takes effect only after the current sleep
            // ends.
            while (mIsKeepLive) {
                try {
                    if (hasKeepAliveRequest) {
                        keepAlive();
                    } else {
                        updateToken();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    mIsKeepLive = false;
                    if(timer!=null) {
                        timer.cancel();
                        timer = null;
                    }
                    notifyDisconnect();
                    break;
                }
                try {
                    // duration is read on every pass, so a setDuration call changes the next
                    // sleep. An interrupt is only logged and the loop goes on.
                    Thread.currentThread().sleep(duration * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void keepAlive() throws BusinessException {
        // With no token yet, the pass is skipped without error.
        if (TextUtils.isEmpty(mToken)) {
            return;
        }
        AccountUserKeepAliveParam param = new AccountUserKeepAliveParam();
        param.setToken(mToken);
        // Sends the unshortened interval, not the sleep period.
        param.setDuration(mOriginalDuration);
        ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().accountUserKeepAlive(ACCOUNT_USER_HEART_BEAT, param));
    }

    private void notifyDisconnect() {
        if (mObserver != null) {
            mObserver.disconnectNotify();
        }
    }

    /**
     * First run comes one full period after scheduling, then repeats. Failures here are only
     * logged and, unlike in the loop, do not end the session.
     */
    private void refreshToken(){
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    updateToken();
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
        }, tokenDuration*1000, tokenDuration * 1000);
    }

    private void updateToken() throws BusinessException {
        AccountUserUpdateSessionParam param = new AccountUserUpdateSessionParam();

        // The signature is built from the current token and the user's encrypted password.
        param.setSignature(SigUtils.updateSignature(mToken,
                DataAdapterExpressImpl.getInstance().getUserImpl().getEncryptPswd()));
        AccountUserUpdateSessionResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().accountUserUpdateSession(ACCOUNT_USER_UPDATESESSION, param));
        AccountUserUpdateSessionResp.DataBean data = resp.data;
        if (data != null) {
            setToken(data.token);
            ClientSession.getInstance().updateToken(mToken);
            if (mEnvInfo != null) {
                mEnvInfo.setRestToken(mToken);
            }
            Bundle bundle = new Bundle();
            bundle.putString("token", mToken);
            // Sent under "USER_ACTION_UPDATE_TOKEN" with the new token under "token".
            BroadCase.send("USER_ACTION_UPDATE_TOKEN", bundle, mEnvInfo.getApplication());
        }
    }

    public String getToken() {
        return mToken;
    }

    public void initEnvironmentInfo(EnvironmentInfo envInfo) throws BusinessException {
        this.mEnvInfo = envInfo;
    }

    /**
     * Sleeps are shortened so requests arrive before the server's limit. setDuration(30, 3600)
     * gives duration 22 (30*3/4) and tokenDuration 2700, while setDuration(10, 600) gives 5 and
     * 300. Values of 0 or less leave the current setting.
     */
    public void setDuration(int duration,int tokenDuration) {
        if(duration>0) {
            mOriginalDuration = duration;
            if (duration > 20) {
                this.duration = duration * 3 / 4;
            } else {
                this.duration = duration / 2;
            }
        }
        if(tokenDuration>0){
            if (tokenDuration > 20*60) {
                this.tokenDuration = tokenDuration * 3 / 4;
            } else {
                this.tokenDuration = tokenDuration / 2;
            }
        }else{
            // A non-positive token period turns keep-alive mode off, so the loop renews the token
            // instead.
            hasKeepAliveRequest = false;
        }
    	}

    /**
     * True switches the loop to keepAlive and renewal to the timer.
     */
    public void setHasKeepAliveRequest(boolean useTokenTime){
        this.hasKeepAliveRequest = useTokenTime;
        // The login starts the heartbeat before the platform's version turns keep-alive on: that
        // session gets the renewal timer here.
        if (useTokenTime && mIsKeepLive && timer == null) {
            refreshToken();
        }
    }

    @Override
    public void setObserver(KeepLiveNotifyObserver observer) {
        this.mObserver = observer;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    @Override
    public void start() {
        mIsKeepLive = true;
        // Each session gets its own renewal timer, which stop cancels.
        if (hasKeepAliveRequest) {
            refreshToken();
        }
        // A thread still sleeping after stop keeps running once start sets the flag again, and no
        // second thread is made.
        if (!threadEexcute.isAlive()) {
            threadEexcute = new Thread(new KeepLiveRunnable(), "HeartBeat");
            threadEexcute.start();
        }
    }

    @Override
    public void stop() {
        mIsKeepLive = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
