/*
 * Reports whether audio is going to a wired headset or a connected Bluetooth device, checked in
 * that order. getAudioRoute returns a code and isExternalAudioConnected reduces it to yes or no.
 * The class is used through one shared instance.
 */
package com.talberel.videotalkcomponent.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

public class AudioRouteHelper {

    private BluetoothAdapter bluetoothAdapter;

    private static AudioRouteHelper INSTANCE = new AudioRouteHelper();
    public static synchronized AudioRouteHelper getInstance(){
        return INSTANCE;
    }

    /**
     * 外部设备是否连接
     */
    public boolean isExternalAudioConnected(Context context){
        // True only for codes 1 and 2; the route is queried once for each comparison.
        return getAudioRoute(context) == 1
                || getAudioRoute(context) == 2;
    }

    /**
     * 根据AudioManager API查询获取 外部连接音频设备
     * 返回 1:有线耳机 2:蓝牙 -1:无法获取 -2:未连接
     */
    public int getAudioRoute(Context context){
        AudioManager systemService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (null == systemService){
            return -1;
        }
        //获取有线连接
        if (systemService.isWiredHeadsetOn()){
            return 1;
        }
        //获取蓝牙连接状态
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (null == bluetoothAdapter){
            return -1;
        }
        if (bluetoothAdapter.isEnabled()){
            int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
            int headset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            int health = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
            // state stays -1 unless one of the three profiles reports connected; which profile
            // matched does not change the result, since any match returns 2.
            int state = -1;
            if (a2dp == BluetoothProfile.STATE_CONNECTED){
                state = a2dp;
            }
            else if (headset == BluetoothProfile.STATE_CONNECTED){
                state = headset;
            }
            else if (health==BluetoothProfile.STATE_CONNECTED){
                state = health;
            }

            if (state!=-1){
                return 2;
            }
        }
        // -2 covers Bluetooth switched off as well as no connected profile.
        return -2;
    }
}
