/*
 * Turns text back into strings by Base64-decoding it and zlib-inflating the bytes as UTF-8.
 * inflateBase64WithHeader runs that path twice: the first inflated result is Base64-decoded again,
 * two leading bytes and one trailing byte are stripped, and the rest is inflated. Empty input, a
 * failed decode or any inflate error yields null instead of an exception.
 */
package com.talberel.videoalarmcomponent.common;

import android.text.TextUtils;

import com.android.dahua.dhcommon.util.Base64Utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class DeflateStringCodec {
    public static String inflateBase64String(String base64DeflatedString) {
        String inflatedString = null;
        // A null or empty input skips decoding and returns null.
        if (!TextUtils.isEmpty(base64DeflatedString)) {
            byte[] byteData = Base64Utils.decode(base64DeflatedString);
            if (byteData != null) {
                inflatedString = inflateBytes(byteData);
            }
        }

        return inflatedString;
    }

    public static String inflateBase64WithHeader(String base64DeflatedString) {
        String inflatedString = inflateBase64String(base64DeflatedString);

        if (TextUtils.isEmpty(inflatedString)) {
            return null;
        }
        byte[] inflatedData = Base64Utils.decode(inflatedString);
        // Fewer than 3 bytes cannot hold the stripped framing; exactly 3 leaves an empty payload,
        // which the check after the copy also turns into null.
        if (inflatedData == null || inflatedData.length < 3) {
            return null;
        }
        // skip the two leading bytes and the trailing byte
        byte[] byteData = new byte[inflatedData.length - 3];
        int i = 2;
        int temp = 0;
        // Copies indices 2 through length-2. Example: 10 bytes copies indices 2..8, which are the
        // 7 bytes sized above.
        while (i < inflatedData.length - 1) {
            byteData[temp++] = inflatedData[i++];
        }

        if (byteData.length > 0) {
            return inflateBytes(byteData);
        }

        return null;
    }

    public static String inflateBytes(byte[] byteData) {
        String inflatedString = null;
        // The default Inflater expects zlib-wrapped data, not raw deflate.
        Inflater infl = new Inflater();
        try {
            infl.reset();
            infl.setInput(byteData);
            ByteArrayOutputStream outputstream = new ByteArrayOutputStream(byteData.length);
            byte[] xmlByte = new byte[40000];
            int n;
            while (!infl.finished()) {
                n = infl.inflate(xmlByte);
                // If inflate produces nothing and wants more input or a dictionary, the stream is
                // truncated or unusable. Throwing here exits the loop, which would otherwise spin
                // forever; the catch then returns null.
                if (n == 0 && (infl.needsInput() || infl.needsDictionary())) {
                    throw new DataFormatException("incomplete deflate data");
                }
                outputstream.write(xmlByte, 0, n);
            }
            inflatedString = outputstream.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // end() frees the Inflater's native memory on both the success and the failure path.
            infl.end();
        }
        return inflatedString;
    }
}
