package com.android.business.expressSDK;

import com.android.business.expressSDK.entity.LoginInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of the login handshake. The password never travels: the client keeps
 * encryptPswd = MD5(userName:realm:password) and signs the server's random key, and later its
 * session token, with it.
 */
public class SigUtils {

    /** Second login step: sets loginInfo.encryptPswd and returns MD5(encryptPswd:randomKey). */
    public static String sign(String randomKey, String realm, LoginInfo loginInfo) {
        loginInfo.encryptPswd = md5(loginInfo.userName + ":" + realm + ":" + loginInfo.password);
        return md5(loginInfo.encryptPswd + ":" + randomKey);
    }

    /** Token renewal: MD5(encryptPswd:token). */
    public static String updateSignature(String token, String encryptPswd) {
        return md5(encryptPswd + ":" + token);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
