/*
 * Describes one message category: fragments for its item, history, push and claim screens, plus a
 * name, image id, subscription key and optional subscription callback. The constructors chain
 * toward the seven-argument one, which is the only one that assigns fields directly. Shorter forms
 * pass null for the claim fragment and the callback.
 */
package com.talberel.dssdecouplelibrary.entity;

import androidx.fragment.app.Fragment;

/**
 * 消息实体类
 */
public class MessageItemEntity {
    Fragment itemFragment = null;
    Fragment historyFragment = null;
    Fragment pushFragment = null;
    String name = null;
    int image;
    String subscribeKey;
    /**
     * Null unless given to the seven-argument constructor or set by setSubscribeCallback, so
     * callers must check before use.
     */
    MessageSubscribeCallback subscribeCallback;

    /**
     * Returns null unless a claim fragment was passed to a constructor or set later.
     */
    public Fragment getClaimFragment() {
        return claimFragment;
    }

    Fragment claimFragment = null;

    /**
     * Delegates with a null claim fragment, which in turn passes a null callback.
     */
    public MessageItemEntity(Fragment itemFragment, Fragment historyFragment, String name, int image, String subscribeKey) {
        this(itemFragment, historyFragment, name, image, subscribeKey, null);
    }

    public MessageItemEntity(Fragment itemFragment, Fragment historyFragment, String name, int image, String subscribeKey,
                             Fragment claimFragment) {
        this(itemFragment, historyFragment, name, image, subscribeKey, claimFragment, null);
    }

    /**
     * Delegates with a null claim fragment and callback, then sets pushFragment. No other
     * constructor assigns that field.
     */
    public MessageItemEntity(Fragment itemFragment, Fragment historyFragment, Fragment pushFragment, String name, int image, String subscribeKey) {
        this(itemFragment, historyFragment, name, image, subscribeKey, null);
        this.pushFragment = pushFragment;
    }

    public MessageItemEntity(Fragment itemFragment, Fragment historyFragment, String name, int image, String subscribeKey,
                             Fragment claimFragment, MessageSubscribeCallback subscribeCallback) {
        this.itemFragment = itemFragment;
        this.historyFragment = historyFragment;
        this.name = name;
        this.image = image;
        this.subscribeKey = subscribeKey;
        this.claimFragment = claimFragment;
        this.subscribeCallback = subscribeCallback;
    }

    public Fragment getHistoryFragment() {
        return historyFragment;
    }

    public int getImage() {
        return image;
    }

    public Fragment getItemFragment() {
        return itemFragment;
    }

    public String getName() {
        return name;
    }

    public Fragment getPushFragment() {
        return pushFragment;
    }

    public MessageSubscribeCallback getSubscribeCallback() {
        return subscribeCallback;
    }

    public String getSubscribeKey() {
        return subscribeKey;
    }

    public void setClaimFragment(Fragment claimFragment) {
        this.claimFragment = claimFragment;
    }

    public void setHistoryFragment(Fragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setItemFragment(Fragment itemFragment) {
        this.itemFragment = itemFragment;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPushFragment(Fragment pushFragment) {
        this.pushFragment = pushFragment;
    }

    public void setSubscribeCallback(MessageSubscribeCallback subscribeCallback) {
        this.subscribeCallback = subscribeCallback;
    }

    public void setSubscribeKey(String subscribeKey) {
        this.subscribeKey = subscribeKey;
    }

    //设置是否订阅
    public interface MessageSubscribeCallback {
        /**
         * Reports whether the subscription named by the given key is enabled.
         */
        boolean getSubscribeEnable(String subscribeKey);

        /**
         * Turns the subscription named by the given key on or off.
         */
        void setSubscribeEnable(boolean isEnable, String subscribeKey);
    }
}
