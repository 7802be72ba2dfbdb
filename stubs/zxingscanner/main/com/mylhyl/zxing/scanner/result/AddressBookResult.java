// Stand-in for the zxing scanner library's result wrapper (the library is not served by the registry).
package com.mylhyl.zxing.scanner.result;

import com.google.zxing.client.result.AddressBookParsedResult;

import java.io.Serializable;

/** The content of an address book (vCard, MECARD) code, to pass in a Bundle. */
public class AddressBookResult implements Serializable {
    private final String text;

    public AddressBookResult(AddressBookParsedResult parsed) {
        this.text = parsed.getDisplayResult();
    }
}
