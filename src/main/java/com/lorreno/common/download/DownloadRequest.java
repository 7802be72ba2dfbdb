/*
 * Offers two constructors, each of which builds an instance of one of two non-static inner classes
 * and passes its arguments on. The first constructor forwards all thirteen values to
 * DownloadRequestParams in the same order. The second forwards its values to
 * DownloadRequestDetails. Both inner constructors have empty bodies, so no field of either class
 * receives these values.
 */
package com.lorreno.common.download;

public class DownloadRequest {

    public DownloadRequest(String appID, String url, String uuid, boolean isEncrypted,
                           String sessionID, int fileSize, int chunkSize, String callbackUrl,
                           int encrypted, String bindInfo, int status, String encryptions,
                           int flag) {
        // `this.new` is required because DownloadRequestParams is an inner (non-static) class.
        // Each instance is tied to an enclosing DownloadRequest, here the one under construction.
        this.new DownloadRequestParams(appID, url, uuid, isEncrypted,
                sessionID, fileSize, chunkSize, callbackUrl, encrypted, bindInfo, status,
                encryptions, flag);
    }

    public DownloadRequest(String appID, String uuid, boolean isEncrypted, String url, double ratio,
                           float sumDura, String sessionID, String token, String beginTime,
                           int chunkSize, int fileSize, boolean isEncrypt, long position,
                           long offset, String callbackUrl, int encrypted) {
        // uuid and isEncrypted are not forwarded; empty and false are passed instead
        this.new DownloadRequestDetails(appID, "", false,
                url, ratio, sumDura, sessionID, token, beginTime, chunkSize, fileSize, isEncrypt,
                position, offset, callbackUrl, encrypted);
    }

    public class DownloadRequestParams{
        public DownloadRequestParams(String appID, String url, String uuid, boolean isEncrypted,
                                     String sessionID, int fileSize, int chunkSize, String callbackUrl,
                                     int encrypted, String bindInfo, int status, String encryptions,
                                     int flag) {

        }
    }

    /**
     * Like DownloadRequestParams, this is a non-static inner class, so it can only be built
     * through an enclosing DownloadRequest.
     */
    public class DownloadRequestDetails {
        public DownloadRequestDetails(String appID, String uuid, boolean isEncrypted, String url, double ratio,
                                      float sumDura, String sessionID, String token, String beginTime,
                                      int chunkSize, int fileSize, boolean isEncrypt, long position,
                                      long offset, String callbackUrl, int encrypted) {

        }
    }
}
