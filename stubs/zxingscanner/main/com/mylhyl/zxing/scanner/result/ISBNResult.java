// Stand-in for the zxing scanner library's result wrapper (the library is not served by the registry).
package com.mylhyl.zxing.scanner.result;

import com.google.zxing.client.result.ISBNParsedResult;

import java.io.Serializable;

/** The content of an ISBN code, to pass in a Bundle. */
public class ISBNResult implements Serializable {
    private final String text;

    public ISBNResult(ISBNParsedResult parsed) {
        this.text = parsed.getDisplayResult();
    }
}
