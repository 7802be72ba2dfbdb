/*
 * Activity that shows a WebView from its layout and attaches a WebViewBridge to it in onCreate.
 * Activity results are passed on to the bridge so plugins can react to them. onDestroy tears the
 * bridge down, and that also destroys the WebView.
 */
package com.seltevel.dhbridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.talberel.dhbridge.R;

public class DHBridgeWebViewActivity extends Activity {

    protected WebView webView;
    protected WebViewBridge bridge;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        bridge.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dhbridge_web_view);
        webView = (WebView)findViewById(R.id.webview);
        bridge = new WebViewBridge(webView, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bridge.destroy();
    }
}
