// Stand-in for the zxing scanner library's camera view (the library is not served by the registry).
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * The camera is a device this host lacks: while resumed, the view takes preview frames through
 * {@link #onPreviewFrame(Bitmap)} (where a camera would deliver them), decodes each with ZXing in
 * the formats of its options and reports the first code found, then waits for the next resume.
 */
public class ScannerView extends FrameLayout {
    private OnScannerCompletionListener listener;
    private ScannerOptions options = new ScannerOptions.Builder().build();
    private boolean previewing;
    private boolean lightOn;

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void setScannerOptions(ScannerOptions options) {
        this.options = options;
    }

    public void toggleLight(boolean on) {
        lightOn = on;
    }

    public void onResume() {
        previewing = true;
    }

    public void onPause() {
        previewing = false;
    }

    /** One camera preview frame; returns whether a code was found and reported. */
    public boolean onPreviewFrame(Bitmap frame) {
        if (!previewing) {
            return false;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (options.decodeFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, options.decodeFormats);
        }
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            return false;
        }
        previewing = false;
        if (listener != null) {
            listener.onScannerCompletion(result, ResultParser.parseResult(result), options.createQrThumbnail ? frame : null);
        }
        return true;
    }
}
