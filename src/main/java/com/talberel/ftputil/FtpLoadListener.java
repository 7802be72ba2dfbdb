/*
 * Callbacks reporting connection outcome and each image load result, which may be null.
 */
package com.talberel.ftputil;

public interface FtpLoadListener {
    void onImageLoaded(String uri, Object img, boolean fromCache);

    void onConnected();

    void onConnectFailed();
}
