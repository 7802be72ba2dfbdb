package com.android.business.adapter.userexp;

/**
 * Keeps the platform session alive and tells the observer when it is lost.
 */
public interface HeartBeatInterface {

    interface KeepLiveNotifyObserver {
        void disconnectNotify();
    }

    void setObserver(KeepLiveNotifyObserver observer);

    void start();

    void stop();
}
