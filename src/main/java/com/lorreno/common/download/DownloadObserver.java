/*
 * Declares an empty observer type for downloads; it has no methods.
 */
package com.lorreno.common.download;

public interface DownloadObserver {

}
