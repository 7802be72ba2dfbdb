// Stand-in for the zxing scanner library's result wrapper (the library is not served by the registry).
package com.mylhyl.zxing.scanner.result;

import com.google.zxing.client.result.URIParsedResult;

import java.io.Serializable;

/** The content of a URI code, to pass in a Bundle. */
public class URIResult implements Serializable {
    private final String uri;

    public URIResult(URIParsedResult parsed) {
        this.uri = parsed.getURI();
    }

    public String getUri() {
        return uri;
    }
}
