/*
 * Compares the SHA-1 of each signing certificate of the installed package with the fingerprint
 * given as the app key, answering true on the first match.
 */
package com.android.dahua.dhcommon.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * Checks that the package is signed with the certificate whose SHA-1 the app key names. A missing
 * key, an unreadable package or a certificate that differs all fail.
 */
public class TamperChecker {
    private final Context context;
    private final String appKey;

    public TamperChecker(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    public boolean verify() {
        if (TextUtils.isEmpty(appKey)) {
            return false;
        }
        // Colons are removed so a fingerprint written as colon-separated hex pairs matches the
        // plain hex built below.
        String expected = appKey.replace(":", "").trim();
        try {
            // Reading signing certificates this way needs API level 28 or later.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNING_CERTIFICATES);
            if (info.signingInfo == null) {
                return false;
            }
            // Any one matching signer is enough.
            for (Signature signature : info.signingInfo.getApkContentsSigners()) {
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Masking with 0xff and formatting two digits gives two lowercase hex
                    // characters per byte, 40 in all for SHA-1; for example the byte 0x0a becomes
                    // "0a".
                    sb.append(String.format("%02x", b & 0xff));
                }
                // The match ignores case, so an uppercase fingerprint also passes.
                if (sb.toString().equalsIgnoreCase(expected)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // An unknown package or a missing digest algorithm ends up here and leads to false.
            e.printStackTrace();
        }
        return false;
    }
}
