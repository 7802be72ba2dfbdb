/*
 * Shows a scanned URL in a WebView that is built in code. initView creates the WebView and a
 * centered progress bar. initData then reads the URIResult from the "QR_URL" bundle, configures
 * the WebView and loads the URL, falling back to about:blank. The WebViewClient callbacks and the
 * loadFailed flag choose among three screen states through showLoading, showWebView and
 * showErrorView, and the refresh button clears the flag and reloads. URLs ending in "apk" are
 * offered to other apps through a chooser instead of being loaded.
 */
package com.talberel.scancode.result;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velvara.logmodule.FileLogger;
import com.velvara.ui.title.CommonTitle;
import com.talberel.scancode.R;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mylhyl.zxing.scanner.result.URIResult;

public class ScanUrlActivity extends BaseActivity implements CommonTitle.OnTitleClickListener, View.OnClickListener {

    /**
     * Address to load. It stays null when the intent carries none and is then replaced with
     * about:blank.
     */
    private String url;

    private CommonTitle titleBar;

    private WebView webView;
    private RelativeLayout rootLayout;
    private ProgressBar progressBar;
    private TextView refreshButton;
    /**
     * Last apk URL sent to the chooser. It lets the next identical request fall through to the
     * WebView instead of opening the chooser again.
     */
    private String lastApkUrl;
    /**
     * Set once a main-frame request fails, so onPageFinished shows the error view. Only the
     * refresh button resets it.
     */
    private boolean loadFailed;

    @Override
    protected void initData() {
        // If either the bundle or its SCAN_RESULT entry is missing, url stays null and falls back
        // to about:blank. A value of another type under that key would throw ClassCastException on
        // the cast.
        if (getIntent() != null && getIntent().getBundleExtra("QR_URL") != null) {
            URIResult scanUri = (URIResult) getIntent().getBundleExtra("QR_URL").getSerializable("SCAN_RESULT");
            if (scanUri != null) {
                url = scanUri.getUri();
            }
        }
        if (TextUtils.isEmpty(url)) {
            url = "about:blank";
        }

        WebSettings settings = webView.getSettings();
        webView.setPadding(0, 0, 0, 0);
        webView.setInitialScale(1);
        settings.setSupportZoom(true); //支持缩放

        settings.setBuiltInZoomControls(true);
        // 隐藏webview缩放按钮
        settings.setDisplayZoomControls(false);

        // 允许JS
        settings.setJavaScriptEnabled(true);
        // JavaScript is on, but file URLs and cross-origin access from file URLs are both
        // disabled. Three named JavaScript interfaces are removed before any page loads.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 扩大比例的缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        // Every long press is consumed, so the page gets no default long-press handling such as
        // text selection or a context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //java 中认为 true 表示自己处理了事件
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Callbacks can still arrive after finish(); returning early keeps them from
                // switching views on a closing screen.
                if (isFinishing()) {
                    return;
                }
                FileLogger.info("mWebView", "onPageFinished－－" + url);
                // A load error of the page itself, or a finished URL starting with "data", is
                // shown as a failure with the refresh button instead of the page.
                if (loadFailed || url.startsWith("data")) {
                    showErrorView();
                } else {
                    showWebView();
                }
                super.onPageFinished(view, url);
            }

            // This older error callback only logs. It neither sets loadFailed nor switches views,
            // so the error state comes from the request-based overload below.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (isFinishing()) {
                    return;
                }
                FileLogger.info("mWebView", "onReceivedError---" + errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(final WebView view, final WebResourceRequest request,
                                        WebResourceError error) {
                if (isFinishing()) {
                    return;
                }
                FileLogger.info("mWebView", "onReceivedError");
                // Only main-frame failures set loadFailed, and the |= means nothing later in the
                // same load clears it. The error view is shown for any failing request, though.
                // For example, a failed image request shows the error view, loadFailed stays
                // false, and onPageFinished then switches back to the page.
                loadFailed |= request.isForMainFrame();
                showErrorView();
                super.onReceivedError(view, request, error);
            }


            // Confirming, cancelling and dismissing the dialog all call handler.cancel(), so a
            // page with a certificate error is never loaded; the dialog only tells the user.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScanUrlActivity.this);
                builder.setMessage(R.string.scan_code_ssl_error);
                builder.setPositiveButton(getString(R.string.common_sure), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            // 当开始重定向一个网页的时候，shouldOverrideUrlLoading函数会回调
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isFinishing()) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                FileLogger.info("mWebView", "shouldOverrideUrlLoading--" + url);
                // The first request for a URL ending in "apk" stores it, opens the chooser and
                // returns true, so the WebView does not load it. If the same URL is asked for
                // again right after, lastApkUrl is cleared and default handling applies, and a
                // third request opens the chooser again. The check matches any URL ending in those
                // three letters.
                if (!TextUtils.isEmpty(url) && url.endsWith("apk")) {
                    if (TextUtils.equals(lastApkUrl, url)) {
                        lastApkUrl = "";
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    lastApkUrl = url;
                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_VIEW);
                    it.setData(Uri.parse(url));
                    startActivity(Intent.createChooser(it, getString(R.string.scan_code_url_apk)));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Loading starts only after both clients are set, so the first page's callbacks reach
        // them; the spinner is then shown over the WebView.
        webView.loadUrl(url);
        showLoading();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.layout_web_rootview);
        titleBar = findViewById(R.id.title_webview);
        refreshButton = findViewById(R.id.tx_refresh);
        titleBar.setOnTitleClickListener(this);
        refreshButton.setOnClickListener(this);

        // -1 is MATCH_PARENT for both dimensions; further down, -2 is WRAP_CONTENT and rule 13 is
        // CENTER_IN_PARENT, which centers the spinner.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        // Built with the activity context so native popups have a window token; it is released
        // in onDestroy. The SSL dialog also uses the activity.
        webView = new WebView(this);
        webView.setLayoutParams(params);
        rootLayout.addView(webView);
        // The progress bar is added after the WebView, so it draws on top of the page.
        progressBar = new ProgressBar(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(13);
        progressBar.setLayoutParams(lp);
        rootLayout.addView(progressBar);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tx_refresh) {
            // The flag must be cleared before the reload; otherwise onPageFinished would keep
            // showing the error view even after a successful reload.
            loadFailed = false;
            webView.reload();//刷新
            showLoading();
        }
    }

    @Override
    public void onCommonTitleClick(int i) {
        if (i == 0) {
            finish();
        }
    }

    /**
     * Loads about:blank to stop the current content, detaches the WebView from its parent before
     * destroying it, and then nulls the field. Any later use of webView would throw, so this runs
     * only from onDestroy.
     */
    private void releaseWebView() {
        webView.loadUrl("about:blank");
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    @Override
    protected void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_webview);
    }

    /**
     * Each of the three show methods sets all three views, so whichever one ran last fully defines
     * the screen. This one leaves only the refresh button visible.
     */
    private void showErrorView() {
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        refreshButton.setVisibility(View.VISIBLE);
    }

    private void showWebView() {
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);
    }

    private void showLoading() {
        refreshButton.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }
}
