package com.android.business.callback;

/**
 * Receives the platform's messages (JSON text with a "cmd").
 */
public interface IMessageCallback {
    void callback(String message);
}
