// Stand-in for the zxing scanner library's completion listener (the library is not served by the registry).
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    /** A code was decoded: the raw result, its parsed form and the frame it came from (or null). */
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
