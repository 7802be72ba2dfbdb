/*
 * Builds two static ZXing hint maps once, when the class loads. Decoding is limited to QR codes,
 * and encoding uses error-correction level L. Only the decode map has a getter.
 */
package com.talberel.scancode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ScanHints {
    private static Map<DecodeHintType, Object> decodeHints = null;
    private static Map<EncodeHintType, Object> encodeHints = null;

    static {
        decodeHints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        List<BarcodeFormat> decodeFormats = new ArrayList<>();
        decodeFormats.add(BarcodeFormat.QR_CODE);
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        encodeHints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        encodeHints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
    }

    /**
     * Returns the static map itself rather than a copy, so a caller that edits it changes the
     * hints for every later caller.
     */
    public static Map<DecodeHintType, Object> getDecodeHints() {
        return decodeHints;
    }
}
