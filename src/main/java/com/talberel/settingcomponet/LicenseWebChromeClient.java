package com.talberel.settingcomponet;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the open-source licence page; the local page needs no more than the defaults.
 */
public class LicenseWebChromeClient extends WebChromeClient {
}
