/*
 * Static helpers for the play module. They read the screen size in pixels from an Activity's
 * default display, and pack two Base64 inputs into one byte record, returned as Base64 text or as
 * raw bytes. They also join several such records into one Base64 string, and throttle rapid clicks
 * across the whole process.
 */
package com.android.dahua.dhplaymodule.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.business.entity.VictoryKey;
import com.android.dahua.dhcommon.util.Base64Utils;

import java.util.ArrayList;
import java.util.List;

public class PlayUtils {
   private static final String TAG = "26499" + PlayUtils.class.getSimpleName();


    public static int getScreenHeight(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Returns an empty string when either input is null or empty; otherwise both inputs are
     * Base64-decoded and packed in the layout below.
     */
    public static  String encodeKeyPair(String keyValue, String keyExpires) {
        if (TextUtils.isEmpty(keyValue) || TextUtils.isEmpty(keyExpires))
            return "";
        byte[] decodeValue = Base64Utils.decode(keyValue);
        byte[] decodeExpires = Base64Utils.decode(keyExpires);
        // The record is one leading byte of value 1, then the decoded value, then the decoded
        // expiry. For example, 16 value bytes and 4 expiry bytes give 21 bytes, with the expiry at
        // indexes 17 to 20.
        byte[] playUrl = new byte[1 + decodeValue.length + decodeExpires.length];
        int index = 0;
        playUrl[index++] = 1;
        for (byte aDecodeValue : decodeValue) {
            playUrl[index++] = aDecodeValue;
        }
        for (int i = 0; i < decodeExpires.length; i++) {
            playUrl[index + i] = decodeExpires[i];
        }
        // Any newline characters in the encoded text are stripped, keeping the result on one line.
        return Base64Utils.encode(playUrl).replaceAll("\n", "");
    }

    /**
     * Builds the same record as encodeKeyPair but returns it raw, and returns null instead of an
     * empty string for missing input.
     */
    public static  byte[] encodeKeyPairBytes(String keyValue, String keyExpires) {
        if (TextUtils.isEmpty(keyValue) || TextUtils.isEmpty(keyExpires))
            return null;
        byte[] decodeValue = Base64Utils.decode(keyValue);
        byte[] decodeExpires = Base64Utils.decode(keyExpires);
        byte[] playUrl = new byte[1 + decodeValue.length + decodeExpires.length];
        int index = 0;
        playUrl[index++] = 1;
        for (byte aDecodeValue : decodeValue) {
            playUrl[index++] = aDecodeValue;
        }
        for (int i = 0; i < decodeExpires.length; i++) {
            playUrl[index + i] = decodeExpires[i];
        }
        return playUrl;
    }


    public static  String encodeVictoryKeys(List<VictoryKey> vkList) {
        List<byte[]> vkDecodeList = new ArrayList<>();
        int len = 0;
        // Each key's id is passed as the value part and its value as the expiry part. A key with
        // an empty id or value yields null and is skipped entirely.
        for (VictoryKey vk : vkList) {
            byte[] victoryKeysDecode = encodeKeyPairBytes(vk.getVkId(), vk.getVkValue());
            if (victoryKeysDecode != null) {
                vkDecodeList.add(victoryKeysDecode);
                len += victoryKeysDecode.length;
            }
        }
        // len is the sum of the kept records' lengths, so the buffer is filled exactly with no
        // gaps.
        byte[] playVictoryUrl = new byte[len];
        int offset = 0;
        for (int i = 0; i < vkDecodeList.size(); i++) {
            byte[] decode = vkDecodeList.get(i);
            for (int j = 0; j < decode.length; j++) {
                // Records are packed back to back at their real lengths, so each record starts
                // where the previous one ended.
                playVictoryUrl[offset + j] = decode[j];
            }
            offset += decode.length;
        }
        return Base64Utils.encode(playVictoryUrl).replaceAll("\n", "");
    }



    private static long lastClickTime =-1;
    /**
     * Returns true when called less than 800 ms after the last accepted call. Rejected calls don't
     * move lastClickTime, so taps at 1000, 1500 and 2000 ms give false, true, false; the 2000 ms
     * tap is measured from the one at 1000. The initial -1 makes the first call return false.
     */
    public static boolean isRapidClick() {//rapidity
        int spaceTime = 800;
        long currentTime = System.currentTimeMillis();
        long delta = currentTime - lastClickTime;
        if (0 < delta && delta < spaceTime) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
