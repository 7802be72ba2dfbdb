/*
 * Turns text into an uppercase hex string with AES in CBC mode, and back again, using a key made
 * from a process-wide prefix joined to the native key from EncryptUtil.getEncryptKey. encrypt goes
 * from text to UTF-8 bytes, through aesCbcEncrypt, then through bytesToHex. decrypt runs
 * hexToBytes, then aesCbcDecrypt, then decodes the UTF-8 text. Both directions use the same padded
 * key and the same one-block zero IV, so each undoes the other. setAppPrefix has to be called
 * first. Errors in the hex and cipher steps are caught and give a null result.
 */
package com.mm.dss.encrypt;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC + ISO10126Padding 加密/解密工具
 * - Key: 固定 32 位字符串（不足右侧补'0'，超出截取前 32）
 * - IV: 16 字节全 0
 * - 输出格式: 大写十六进制字符串
 */
public class AesCbcCrypto {

    /**
     * Shared by encrypt and decrypt. It is separate from EncryptUtil's own prefix field, so each
     * class needs its own setAppPrefix call. If it is left unset, string concatenation puts the
     * text "null" in front of the native key.
     */
    private static String appPrefix;

    public static void setAppPrefix(String prefix) {
        appPrefix = prefix;
    }

    // ==================== Key 构造 ====================
    private static SecretKeySpec buildAesKey(String secret) {
        String s = secret != null ? secret : "";
        StringBuilder sb = new StringBuilder(32);
        sb.append(s);
        while (sb.length() < 32) {
            sb.append("0");
        }
        if (sb.length() > 32) {
            sb.setLength(32);
        }
        byte[] keyBytes = null;
        try {
            keyBytes = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new SecretKeySpec(keyBytes, "AES");
    }

    // ==================== 加密 ====================
    // ================= 字节数组转大写Hex字符串 =================
    private static String bytesToHex(byte[] bytes) {
        // Each byte is masked to 0..255 before formatting, so -1 gives "ff" rather than a
        // sign-extended value. 10 gives "a", which is padded to "0a" and uppercased to "0A" along
        // with the rest of the string.
        StringBuilder hexString = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            // 转为无符号字节
            int v = b & 0xFF;
            // 转为16进制字符串
            String hex = Integer.toHexString(v);
            // 补零：单个字符补'0'
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        // 转为大写
        return hexString.toString().toUpperCase();
    }

    /**
     * AES-CBC + ISO10126Padding 加密
     * @param data 待加密的字节数组
     * @param skey 加密密钥
     * @return 加密后的字节数组
     */
    private static byte[] aesCbcEncrypt(byte[] data, String skey) {
        try {
            SecretKeySpec secretKeySpec = buildAesKey(skey);
            Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
            // 初始化IV（16字节全0）
            IvParameterSpec ivSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            // 初始化加密模式
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加密入口：字符串明文 -> 加密后的大写Hex字符串
     * @param context 上下文（用于获取appPrefix）
     * @param plain 明文对象
     * @return 加密后的大写Hex字符串，失败返回null
     */
    public static String encrypt(Context context, Object plain) {
        // String.valueOf turns a null object into the text "null", which is then encrypted like
        // any other string.
        String text = String.valueOf(plain);
        String key = getAppPrefix(context) + EncryptUtil.getEncryptKey();
        return encryptHex(key, text);
    }

    /**
     * 核心加密方法：明文字符串 -> 加密+转Hex
     * @param skey 密钥
     * @param text 明文字符串
     * @return 加密后的大写Hex字符串
     */
    private static String encryptHex(String skey, String text) {
        // 明文转字节数组（UTF-8）
        byte[] data = null;
        try {
            data = text.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 执行加密
        data = aesCbcEncrypt(data, skey);
        // A failed cipher step stops here, so bytesToHex is never handed null.
        if (data == null) {
            return null;
        }
        // 加密后的字节转大写Hex字符串（和解密方法互为逆运算）
        return bytesToHex(data);
    }

    // ================= 解密 =================
    private static byte[] hexToBytes(String enc) {
        // Inputs shorter than two characters give an empty array. An odd length drops the last
        // character: "ABC" yields the single byte 0xAB. Non-hex characters make parseInt throw,
        // which decryptHex catches.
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
     * Mirrors aesCbcEncrypt with the same key rule, transformation and zero IV. A wrong key or
     * damaged input can fail the padding check in doFinal, which returns null here.
     */
    private static byte[] aesCbcDecrypt(byte[] data, String skey) {
        try {
            SecretKeySpec secretKeySpec = buildAesKey(skey);
            Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptHex(String skey, String enc) {
        byte[] data = null;
        try {
            // If hexToBytes throws, data stays null and the cipher step below fails and returns
            // null, so bad hex and bad ciphertext both end as null.
            data = hexToBytes(enc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        data = aesCbcDecrypt(data, skey);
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

    /**
     * Builds the same prefix-plus-native key as encrypt, so only text produced by encrypt under
     * the same prefix decrypts back. Lowercase hex is accepted as well as the uppercase that
     * encrypt produces.
     */
    public static String decrypt(Context context, String encryptedType) {
        String key = getAppPrefix(context) + EncryptUtil.getEncryptKey();
        return decryptHex(key, encryptedType);
    }

    /**
     * The context argument is not read; the value comes only from setAppPrefix.
     */
    private static String getAppPrefix(Context context) {
        return appPrefix;
    }
}
