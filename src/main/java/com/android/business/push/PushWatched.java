/*
 * Process-wide hub that fans push notifications out to registered PushWatcher objects, kept in two
 * copy-on-write lists: alarm watchers and ordinary watchers. The add methods skip duplicates.
 * notifyWatchers, reached directly from DSSPush and through callback from channels given this
 * object as their watcher, calls every alarm watcher first and then every ordinary watcher with
 * the same arguments, with no filtering by cmd or method. Add, remove and notify all synchronize
 * on the instance, so a slow watcher also holds up registration and other notifications.
 */
package com.android.business.push;

import android.content.Context;
import android.content.Intent;

import com.android.business.common.PushWatcher;
import com.velvara.logmodule.FileLogger;

import java.util.concurrent.CopyOnWriteArrayList;

public class PushWatched implements PushCallbackInterface{
    private String TAG = PushWatched.class.getSimpleName();
    private CopyOnWriteArrayList<PushWatcher> list = new CopyOnWriteArrayList<PushWatcher>();
	private CopyOnWriteArrayList<PushWatcher> mAlarmWatcherList = new CopyOnWriteArrayList<PushWatcher>();
    private byte[] lock = new byte[0];

    private static class Instance {
        static PushWatched instance = new PushWatched();
    }

    public static PushWatched getInstance() {
        return Instance.instance;
    }
    private PushWatched(){}

    /**
     * The contains check and the add run under the same monitor, so concurrent adds cannot insert
     * a duplicate; true is returned for an already registered watcher as well, so true does not
     * mean it was newly added.
     */
    public synchronized boolean addWatcher(PushWatcher watcher) {
    	FileLogger.debug(TAG, "add a PushWatcher:" + watcher.toString());
        if (!list.contains(watcher)) {
            return list.add(watcher);
        } else {
            return true;
        }
    }
    
    public synchronized boolean addAlarmWatcher(PushWatcher watcher) {
    	FileLogger.debug(TAG, "add a AlarmWatcher:" + watcher.toString());
    	if (!mAlarmWatcherList.contains(watcher)) {
    		return mAlarmWatcherList.add(watcher);
    	} else {
    		return true;
    	}
    }

    public synchronized boolean removeWatcher(PushWatcher listener) {
    	FileLogger.debug(TAG, "remove a PushWatcher:" + listener.toString());
        // Returns false when the watcher was not registered.
        return list.remove(listener);
    }
    
    public synchronized boolean removeAlarmWatcher(PushWatcher watcher) {
    	FileLogger.debug(TAG, "remove a AlarmWatcher:" + watcher.toString());
    	return mAlarmWatcherList.remove(watcher);
    }

    public synchronized void notifyWatchers(Context context, Intent intent, int cmd, String method, String message) {
    	
    	// Iteration runs over a snapshot, and the monitor is reentrant, so a watcher that removes
    	// itself from inside notify does not disturb the current round.
    	for (PushWatcher watcher : mAlarmWatcherList) {
            try {
                watcher.notify(context, intent, cmd, method, message);
            } catch (Exception e) {
                // 防止抛出异常导致回调循环结束
                e.printStackTrace();
            }
		}
    	
        for (PushWatcher watcher : list) {
            try {
                watcher.notify(context, intent, cmd, method, message);
            } catch (Exception e) {
                // 防止抛出异常导致回调循环结束
                e.printStackTrace();
            }
        }
    }

	@Override
	public void callback(Context context, Intent intent, int cmd, String method, String message) {
		// Entry point for channels holding this object as their PushCallbackInterface; it goes
		// through the same synchronized fan-out.
		notifyWatchers(context, intent, cmd, method, message);
	}

}
