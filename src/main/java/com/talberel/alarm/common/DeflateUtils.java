/*
 * Turns encoded, deflate-compressed text into a UTF-8 string. decodeAndInflate decodes with
 * DecodeUtil and inflates once; decodeWrapped does that first, then decodes the result again, cuts
 * bytes from each end and inflates a second time. Any failure gives null rather than an exception.
 */
package com.talberel.alarm.common;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class DeflateUtils {
    public static String decodeAndInflate(String data) {
        // Null or empty input, or a null result from the decoder, gives null.
        if (!TextUtils.isEmpty(data)) {
            byte[] b = com.android.dahua.dhcommon.util.DecodeUtil.decode(data);
            return b != null ? inflateToString(b) : null;
        } else {
            return null;
        }
    }

    public static String decodeWrapped(String data) {
        byte[] b;
        String result = null;
        // First layer: the inflated output is itself encoded text for the second layer.
        data = decodeAndInflate(data);
        // At least 3 bytes are needed for the trim; exactly 3 leaves nothing, and the result stays
        // null.
        if (!TextUtils.isEmpty(data) && (b = com.android.dahua.dhcommon.util.DecodeUtil.decode(data)) != null && b.length >= 3) {
            byte[] bytes = new byte[b.length - 3];// 去掉头部2个字节和尾部1个字节
            // Copies indices 2 through length-2; for 10 decoded bytes that is 7 bytes, from index
            // 2 to 8.
            for (int i = 2, j = 0; i < b.length - 1; i++, j++) {
                bytes[j] = b[i];
            }
            if (bytes.length > 0) {
                result = inflateToString(bytes);
            }
        }
        return result;
    }


    public static String inflateToString(byte[] bytes) {
        String result = null;
        // The default Inflater expects zlib-wrapped deflate data, not raw deflate.
        Inflater deflater = new Inflater();
        try {
            deflater.reset();
            deflater.setInput(bytes);
            // Only a starting size; the stream grows as inflated output passes the input length.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bytes.length);
            byte[] buffer = new byte[40000];
            // Output comes in chunks of up to 40000 bytes until the end of the stream is reached.
            while (!deflater.finished()) {
                int len = deflater.inflate(buffer);
                // Zero output while more input or a dictionary is needed means the data is cut
                // short; without this throw the loop would spin forever.
                if (len == 0 && (deflater.needsInput() || deflater.needsDictionary())) {
                    throw new DataFormatException("incomplete deflate data");
                }
                outputStream.write(buffer, 0, len);
            }
            result = new String(outputStream.toString("UTF-8"));
        } catch (Exception sde) {
            // Malformed data or a decoding failure is only printed, and null is returned.
            sde.printStackTrace();
        } finally {
            // Frees the Inflater's native memory on every path, success or failure.
            deflater.end();
        }
        return result;
    }
}
