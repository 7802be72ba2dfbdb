/*
 * Connects a WebView's JavaScript to native code in both directions. Pages call dhBridge on the
 * object exposed as dh_android_Bridge with a JSON message, which is parsed into a BridgeRequest
 * and sent either to the plugin router or to an entry in the handlers map. Each request gets a
 * callback that puts code, data and callbackId into JSON, escapes it and evaluates
 * window.DhBridge.handleMessage in the page on the main thread. The bridge script is read from
 * assets once, cached, and injected at construction and again after every page finishes loading.
 */
package com.seltevel.dhbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewBridge implements BridgeHost {

    /**
     * Scripts in the page see this object under this name; destroy removes it under the same name.
     */
    private static String JS_INTERFACE_NAME = "dh_android_Bridge";
    /**
     * The payload is placed inside single quotes, which is why reply escapes quotes before it
     * formats the script.
     */
    private static String JS_RESPONSE_FORMAT = "window.DhBridge.handleMessage('%s')";
    private WebView webView;
    /**
     * When non-null, the internal WebViewClient forwards page, certificate, SSL and URL callbacks
     * to it. When null, the internal client falls back to cancelling SSL errors and ignoring
     * client certificate requests.
     */
    private WebViewClient userWebViewClient;
    /**
     * Holds the handlers for non-plugin requests, keyed by handler name; destroy clears this map
     * and sets it to null.
     */
    private HashMap<String, BridgeHandler> handlers;
    private BridgePluginRouter pluginRouter;
    /**
     * Holds the cached bridge script text. It stays null if the asset cannot be read; in that case
     * injection is skipped and the read is tried again on the next injectJs.
     */
    private String injectedScript;
    private static String LOG_TAG = "DHBridgeWebView";

    /**
     * The router parses its plugin config here, so the config asset is read once per bridge;
     * injectJs runs on the page loaded now and again from onPageFinished for each later page.
     */
    @SuppressLint("JavascriptInterface")
    public WebViewBridge(WebView webView, Activity activity) {

        this.webView = webView;
        this.webView.addJavascriptInterface(this, JS_INTERFACE_NAME);
        handlers = new HashMap<String, BridgeHandler>();
        pluginRouter = new BridgePluginRouter(webView, this);
        configureWebView(webView);
        injectJs();
    }

    /**
     * Reads window.DhBridge in the page right after injection; the result goes to an empty
     * callback.
     */
    private void injectHandshake() {
        evaluateJs("window.DhBridge;", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }

    /**
     * The WebView calls this from a background thread, not the main thread, which is why replies
     * go through evaluateJs, which posts to the main looper.
     */
    @JavascriptInterface
    public void dhBridge(String json) {
        try {
            BridgeRequest request = new BridgeRequest();
            // The message needs handlerName and args strings and may have a callbackId. A missing
            // handlerName or args throws JSONException, and then the message is dropped with only
            // a stack trace and gets no reply.
            JSONObject message = new JSONObject(json);

            String handlerName = message.getString("handlerName");
            try {
                // A handlerName that parses as a JSON object marks a plugin call. Example:
                // {"pluginName":"camera","pluginMethod":"open"} gives pluginCall true with those
                // two fields, while a plain name like share fails to parse and becomes a handler
                // call. If the object lacks either key, the inner catch also falls back to a
                // handler call.
                JSONObject pluginInfo = new JSONObject(handlerName);
                request.pluginCall = true;
                request.pluginName = pluginInfo.getString("pluginName");
                request.pluginMethod = pluginInfo.getString("pluginMethod");
            } catch (JSONException e) {
                request.pluginCall = false;
            }

            String args = message.getString("args");
            // Without a callbackId, the reply carries an empty id.
            if (message.has("callbackId")) {
                request.callbackId = message.getString("callbackId");
            } else {
                request.callbackId = "";
            }

            request.handlerName = handlerName;
            request.args = args;
            handleRequest(request);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads dhwebviewbridge.js only while no script is cached, then evaluates it and the
     * handshake. Every call runs the whole script again in the current page.
     */
    public void injectJs() {
        Log.d(LOG_TAG, "injectJS");

        if(injectedScript == null) {
            try {
                AssetManager am = webView.getContext().getAssets();
                InputStream in = am.open("dhwebviewbridge.js");
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                String line;
                while ((line = r.readLine()) != null) {
                    // The line break is put back after readLine strips it, so a line comment in
                    // the script cannot swallow the code that follows it.
                    total.append(line).append('\n');
                }

                r.close();
                in.close();
                injectedScript = total.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (injectedScript != null) {
            evaluateJs(injectedScript, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
            injectHandshake();
        }
    }

    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // File URLs may read other file URLs, while universal access stays off, so file pages
        // cannot read content from other origins.
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        if(Build.VERSION.SDK_INT >= 19) {
            // Remote debugging of web content is turned on only when the app's debuggable flag is
            // set.
            webView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        webView.setWebChromeClient(new WebChromeClient());
        if(Build.VERSION.SDK_INT >= 21) {
            // From API 21, HTTPS pages may not load HTTP subresources.
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(LOG_TAG, "onPageFinished");
                // The bridge script is re-injected before the user client sees the finished page.
                injectJs();
                if(userWebViewClient != null) {
                    userWebViewClient.onPageFinished(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(LOG_TAG, "onPageStarted");
                if(userWebViewClient != null) {
                    userWebViewClient.onPageStarted(view, url, favicon);
                }
            }
            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                Log.d(LOG_TAG, "onReceivedClientCertRequest");
                // With a user client the request is passed on; without one, ignore() answers it.
                // Both paths apply only on API 21 and above, where ClientCertRequest exists.
                if(userWebViewClient != null) {
                    if(Build.VERSION.SDK_INT >= 21) {
                        userWebViewClient.onReceivedClientCertRequest(view, request);
                    }
                } else {
                    if(Build.VERSION.SDK_INT >= 21) {
                        request.ignore();
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d(LOG_TAG, "onReceivedSslError");
                if(userWebViewClient != null) {
                    userWebViewClient.onReceivedSslError(view, handler, error);
                } else {
                    // With no user client, the load is cancelled, so a page with a certificate
                    // error does not load.
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(LOG_TAG, "shouldOverrideUrlLoading");
                if(userWebViewClient != null) {
                    return userWebViewClient.shouldOverrideUrlLoading(view, url);
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d(LOG_TAG, "shouldOverrideUrlLoading");
                // This request-based overload is passed on only from API 24; otherwise the default
                // result is returned.
                if(userWebViewClient != null && Build.VERSION.SDK_INT >= 24) {
                    return userWebViewClient.shouldOverrideUrlLoading(view, request);
                }

                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Locks on the bridge, like handleRequest and destroy, so routing, activity results and
        // teardown do not interleave.
        synchronized (this) {
            pluginRouter.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * The bridge must not be used after this, because webView and handlers are null and a later
     * request or evaluateJs would throw NullPointerException.
     */
    public void destroy() {
        synchronized (this) {
            // The interface is removed before the WebView is destroyed, so scripts can no longer
            // reach dhBridge.
            webView.removeJavascriptInterface(JS_INTERFACE_NAME);
            webView.stopLoading();
            webView.destroy();
            webView = null;
            userWebViewClient = null;
            handlers.clear();
            handlers = null;
        }
    }


    /**
     * Prepares JSON for the single-quoted literal in JS_RESPONSE_FORMAT. A backslash followed by
     * anything but u, t, r or n becomes three backslashes, and double and single quotes not
     * already preceded by a backslash get one. Each %7B, %7D or %22 becomes %257B, %257D or %2522.
     * Example: {"a":1} becomes {\"a\":1}, which the JavaScript literal reads back as {"a":1}.
     */
    private String escapeJs(String js) throws UnsupportedEncodingException {
        return js.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2")
                .replaceAll("(?<=[^\\\\])(\")", "\\\\\"")
                .replaceAll("(?<=[^\\\\])(')", "\\\\'")
                .replaceAll("%7B", URLEncoder.encode("%7B", "UTF-8"))
                .replaceAll("%7D", URLEncoder.encode("%7D", "UTF-8"))
                .replaceAll("%22", URLEncoder.encode("%22", "UTF-8"));
    }

    /**
     * Builds a callback tied to this request's callbackId, then sends plugin calls to the router
     * and other calls to the named handler.
     */
    private void handleRequest(BridgeRequest request) {
        synchronized (this) {
            // Nothing limits the callback to one call, and it may run on any thread; each call
            // evaluates a separate handleMessage in the page.
            BridgeCallback callback = new BridgeCallback() {
                @Override
                public void reply(int code, Object data) {
                    try {
                        JSONObject message = new JSONObject();
                        message.put("code", code);
                        // data is stored as given; org.json's put with a null value removes the
                        // key instead of writing null.
                        message.put("data", data);
                        message.put("callbackId", request.callbackId);

                        String eventMessage = message.toString();
                        // Example: reply(200, "ok") yields a script that calls
                        // window.DhBridge.handleMessage with the JSON of code, data and
                        // callbackId, with each double quote preceded by a backslash.
                        String js = escapeJs(eventMessage);
                        String injectJs = String.format(JS_RESPONSE_FORMAT, js);

                        evaluateJs(injectJs, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    } catch (JSONException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            };

            if (request.pluginCall) {
                pluginRouter.dispatch(request.pluginName, request.pluginMethod, request.args, callback);
            } else {

                // Example: an empty handlerName, or a name with no entry in handlers, gets code
                // 400 and data "bad request" with the request's callbackId.
                if (!request.handlerName.isEmpty() && handlers.containsKey(request.handlerName)) {
                    BridgeHandler handler = handlers.get(request.handlerName);
                    handler.handle(request.args, callback);
                } else {
                    try {
                        JSONObject message = new JSONObject();
                        message.put("code", 400);
                        message.put("data", "bad request");
                        message.put("callbackId", request.callbackId);
                        String injectJs = String.format(JS_RESPONSE_FORMAT, message.toString());

                        evaluateJs(injectJs, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The WebView must be used on the main thread, so a call from any other thread is posted to
     * the main looper. The page's result goes to callback, with null turned into an empty string.
     */
    private void evaluateJs(final String script, final ValueCallback<String> callback) {
        Log.d(LOG_TAG, "evaluateJavaScript request:" + script);

        // Compares thread ids to tell whether the caller is already on the main thread, where
        // evaluation can run directly.
        if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
            webView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                    if(s != null) {
                        Log.d(LOG_TAG, "evaluateJavaScript response:" + s);
                        callback.onReceiveValue(s);
                    } else {
                        callback.onReceiveValue("");
                    }
                }
            });
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                            if(s != null) {
                                Log.d(LOG_TAG, "evaluateJavaScript response:" + s);
                                callback.onReceiveValue(s);
                            } else {
                                callback.onReceiveValue("");
                            }
                        }
                    });
                }
            });
        }
    }
}
