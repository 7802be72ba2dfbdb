/*
 * Tells whether the active network reports itself available; a null context, a missing
 * connectivity service or no active network each give false.
 */
package com.talberel.videotalkcomponent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */
public class NetworkUtil {
	/**
	 * 检测网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		// 得到连接管理器对象
		if(context != null){
			ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = null;
			netInfo = connectivityMgr != null ? connectivityMgr.getActiveNetworkInfo() : null;
			// Checks isAvailable, not whether a connection is actually established.
			return netInfo != null ? netInfo.isAvailable() : false;
		}else{
			return false;
		}

	}
}
