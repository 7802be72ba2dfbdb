// Stand-in for the zxing scanner library's result wrapper (the library is not served by the registry).
package com.mylhyl.zxing.scanner.result;

import com.google.zxing.client.result.ProductParsedResult;

import java.io.Serializable;

/** The content of a product code, to pass in a Bundle. */
public class ProductResult implements Serializable {
    private final String text;

    public ProductResult(ProductParsedResult parsed) {
        this.text = parsed.getDisplayResult();
    }
}
