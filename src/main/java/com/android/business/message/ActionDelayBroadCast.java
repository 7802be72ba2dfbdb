/*
 * Groups broadcasts that arrive close together and sends one merged broadcast per action and
 * extend pair. `send` only adds an entry to a static queue shared by every instance. A consumer
 * thread started by `init` blocks for the first entry, sleeps for the delay, and then drains
 * whatever else has queued. Entries with the same key have their group ids and message ids joined
 * with ";" into the first entry's bundle, which is then passed to `BroadCase.send`.
 */
package com.android.business.message;

import android.content.Context;
import android.os.Bundle;

import com.android.business.common.BroadCase;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

public class ActionDelayBroadCast {
    /**
     * Static, so every instance feeds the same queue; nothing is delivered until some instance's
     * `init` has started a consumer thread.
     */
    private static LinkedBlockingDeque<BroadcastInfo> sendQueue
            = new LinkedBlockingDeque<>();
    /**
     * Replaced with a new thread each time `startThread` runs, including the restart from the
     * finally block.
     */
    Thread thread;
    /**
     * Stays 0 until `init` runs; the no-argument `init` sets it to 300.
     */
    int delayMilliSec = 0;

    private void addNewBroadcastToQueue(BroadcastInfo broadcastInfo) {
        sendQueue.add(broadcastInfo);
    }

    private void startThread() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        // Blocks until at least one broadcast is queued, so the thread idles
                        // without spinning.
                        BroadcastInfo info = sendQueue.take();
                        // The sleep is the merge window: with 300 ms, three sends made within 300
                        // ms of the first are drained together and can leave as one broadcast.
                        Thread.sleep(delayMilliSec);
                        ArrayList<BroadcastInfo> list = new ArrayList<>();
                        list.add(info);
                        // Moves everything queued so far into the list, behind the first entry and
                        // in arrival order.
                        sendQueue.drainTo(list);
                        // merge broadcasts with the same action and extend into one
                        Map<String, BroadcastInfo> map = new HashMap<>();
                        for (BroadcastInfo broadcastInfo : list) {
                            // The key is `action` and `extend` concatenated; for the
                            // three-argument `send`, `extend` is null and the key ends in "null",
                            // so those entries merge by action alone.
                            BroadcastInfo broadcastInfo_in_map = map.get(broadcastInfo.action + broadcastInfo.extend);
                            if (broadcastInfo_in_map == null) {
                                // The first entry for a key seeds the joined fields from its own
                                // bundle; this bundle is modified in place and is the one finally
                                // sent.
                                broadcastInfo.bundle.putString("msgGroupIds", broadcastInfo.bundle.getString("msgGroupId"));
                                broadcastInfo.bundle.putString("msgIds", msgIdOf(broadcastInfo.bundle));
                                map.put(broadcastInfo.action + broadcastInfo.extend, broadcastInfo);
                            } else {
                                String msgGroupIds = broadcastInfo_in_map.bundle.getString("msgGroupIds");
                                String msgGroupId = broadcastInfo.bundle.getString("msgGroupId");
                                // Later entries append to the first one, e.g. group ids "g1" then
                                // "g2" give "g1;g2".
                                broadcastInfo_in_map.bundle.putString("msgGroupIds", msgGroupIds + ";" + msgGroupId);

                                String msgIds = broadcastInfo_in_map.bundle.getString("msgIds");
                                String msgId = msgIdOf(broadcastInfo.bundle);
                                broadcastInfo_in_map.bundle.putString("msgIds", msgIds + ";" + msgId);
                                map.put(broadcastInfo.action + broadcastInfo.extend, broadcastInfo_in_map);
                            }
                        }
                        // One send per distinct key; HashMap iteration order is unspecified, so
                        // different keys may go out in a different order from their arrival.
                        for (BroadcastInfo broadcastInfo : map.values()) {
                            try {
                                BroadCase.send(broadcastInfo.action, broadcastInfo.bundle, broadcastInfo.context);
                            } catch (BusinessException e) {
                                // A failed send is only printed, and the remaining keys are still
                                // sent.
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after an interrupt or any exception escaping the loop, so a fresh
                    // consumer thread replaces the one that ended.
                    startThread();
                }
            }
        });
        thread.start();
    }

    /**
     * A new-message bundle carries its id as Key_ALARM_CODE, a handled-message bundle as msgId.
     */
    private static String msgIdOf(Bundle bundle) {
        // The choice depends on whether the key is present, not on its value, so a present but
        // null alarm code still wins over msgId.
        return bundle.containsKey("Key_ALARM_CODE") ? bundle.getString("Key_ALARM_CODE") : bundle.getString("msgId");
    }

    /**
     * Each call starts another consumer thread on the shared queue.
     */
    public void init() {
        this.delayMilliSec = 300;
        startThread();
    }

    public void init(int delayMilliSec) {
        this.delayMilliSec = delayMilliSec;
        startThread();
    }

    public void send(String action, Bundle bundle, Context context) throws BusinessException {
        BroadcastInfo info = new BroadcastInfo();
        info.action = action;
        info.bundle = bundle;
        info.context = context;
        addNewBroadcastToQueue(info);
    }

    /**
     * The extra `extend` keeps broadcasts with the same action in separate merge groups when their
     * extends differ.
     */
    public void send(String action, String extend, Bundle bundle, Context context) throws BusinessException {
        BroadcastInfo info = new BroadcastInfo();
        info.action = action;
        info.bundle = bundle;
        info.context = context;
        info.extend = extend;
        addNewBroadcastToQueue(info);
    }

    /**
     * One pending broadcast; its bundle is later mutated by the consumer thread.
     */
    private static class BroadcastInfo {
        String action;
        String extend;
        Bundle bundle;
        Context context;
    }
}
