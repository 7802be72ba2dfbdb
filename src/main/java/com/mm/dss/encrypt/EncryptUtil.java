/*
 * Loads the native "Encrypt" library when the class is initialized and exposes its key getters. It
 * also offers a decrypt path that turns hex into text with AES in ECB mode. The key is the prefix
 * from setAppPrefix joined to getEncryptKey, padded or cut to 32 characters in the same way
 * AesCbcCrypto builds its key. Errors in the hex or cipher steps give null.
 */
package com.mm.dss.encrypt;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {

    static {
        // Runs once, on first use of the class, including AesCbcCrypto's calls to getEncryptKey,
        // so the native methods below are bound before they can be called.
        System.loadLibrary("Encrypt");
    }

    /**
     * Independent of AesCbcCrypto's prefix. A null here becomes the text "null" in front of the
     * key.
     */
    private static String appPrefix;

    public static void setAppPrefix(String prefix) {
        appPrefix = prefix;
    }

    private static SecretKeySpec buildAesKey(String secret) {
        String s = secret != null ? secret : "";
        StringBuilder sb = new StringBuilder(32);
        sb.append(s);
        while (sb.length() < 32) sb.append("0");
        if (sb.length() > 32) sb.setLength(32);
        byte[] keyBytes = null;
        try {
            keyBytes = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new SecretKeySpec(keyBytes, "AES");
    }

    private static byte[] hexToBytes(String enc) {
        if (enc == null || enc.length() < 2) return new byte[0];
        String s = enc.toLowerCase();
        int len = s.length() / 2;
        byte[] res = new byte[len];
        for (int i = 0; i < len; i++) {
            int hi = Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16) & 0xff;
            res[i] = (byte) hi;
        }
        return res;
    }

    /**
     * ECB takes no IV, so each 16-byte block is decrypted on its own with the same key. doFinal
     * checks and strips the PKCS5 padding.
     */
    private static byte[] aesEcbDecrypt(byte[] data, String skey) {
        try {
            SecretKeySpec secretKeySpec = buildAesKey(skey);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Follows the same flow as AesCbcCrypto.decryptHex: a hex parse error leaves data null, the
     * cipher step then fails, and the result is null.
     */
    private static String decryptHex(String skey, String enc) {
        byte[] data = null;
        try {
            data = hexToBytes(enc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        data = aesEcbDecrypt(data, skey);
        if (data == null) {
            return null;
        }
        String deStr = null;
        try {
            deStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return deStr;
    }

    public static String decrypt(Context context, String data) {
        String key = getAppPrefix(context)+getEncryptKey();
        return decryptHex(key, data);
    }

    /**
     * Implemented in the native library loaded above. Its value is joined after appPrefix to form
     * the key.
     */
    public static native String getEncryptKey();

    /**
     * Also native; nothing in this class calls it.
     */
    public static native String getAppKey();

    /**
     * Ignores context and returns whatever setAppPrefix stored.
     */
    private static String getAppPrefix(Context context) {
        return appPrefix;
    }
}
