/*
 * Asks the connectivity service whether an active network is available and whether the Wi-Fi
 * network is connected; a missing service gives false.
 */
package com.android.dahua.dhcommon.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 *
 */
public final class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectManager == null) return false;
        NetworkInfo netInfo = connectManager.getActiveNetworkInfo();
        // isAvailable reports that a connection is possible, not that it is established, unlike
        // the isConnected test used for Wi-Fi.
        return netInfo != null && netInfo.isAvailable();
    }

    public static boolean isWifiConnected(Context context){
        ConnectivityManager connec =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connec == null ? null : connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(wifiInfo != null && wifiInfo.isConnected())
        	return true;
        return false;
    }
}
