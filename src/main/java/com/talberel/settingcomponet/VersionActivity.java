/*
 * Shows the version history page in a WebView that initView creates in code and adds to the
 * layout's root container. initData configures that WebView and loads a bundled HTML asset chosen
 * by language, so it needs initView to have run first. initListener closes the screen when
 * position 0 of the title bar is clicked. onDestroy tears the WebView down through clearWebView
 * before the base class finishes destroying the activity.
 */
package com.talberel.settingcomponet;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.dahua.dhcommon.util.LanguageUtil;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;

public class VersionActivity extends BaseActivity {

    /**
     * Created in initView and set to null by clearWebView, so it is only usable between those two
     * calls.
     */
    private WebView webView;

    private LinearLayout rootView;
    private CommonTitle titleBar;

    /**
     * Blanks the page, detaches the view from its parent and then destroys it; the detach comes
     * first so no destroyed view stays in the hierarchy.
     */
    private void clearWebView() {
        webView.loadUrl("about:blank");
        ViewParent parent = this.webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this.webView);
        }
        this.webView.clearView();
        this.webView.removeAllViews();
        this.webView.destroy();
        // Drops the reference so the destroyed WebView is no longer held by this activity.
        webView = null;
    }

    @Override
    protected void initData() {
        WebSettings webSettings = webView.getSettings();
        webView.setPadding(0, 0, 0, 0);
        // The initial scale is given in percent; together with wide viewport and overview mode the
        // page starts fitted to the screen width.
        webView.setInitialScale(1);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Text zoom is 60 percent scaled by the user's font scale and truncated toward zero, e.g.
        // a font scale of 1.5 gives 90 and 1.0 gives 60.
        webSettings.setTextZoom((int) (60 * baseUiProxy.getFontScale()));

        // Removes these named JavaScript interfaces from the WebView, so pages loaded here cannot
        // call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.setWebChromeClient(new WebChromeClient() {
        });
        // Only two localized pages exist, so every non-Chinese language falls back to the English
        // one.
        if (LanguageUtil.isChinese()) {
            webView.loadUrl("file:///android_asset/version/mobile2/Mobile_Version_zh.html");
        } else {
            webView.loadUrl("file:///android_asset/version/mobile2/Mobile_Version_en.html");
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int position) {
                // Any other title position is ignored.
                if (position == 0) {
                    finish();
                }

            }
        });
    }

    @Override
    protected void initView() {
        rootView = findViewById(R.id.layout_version_rootview);
        titleBar = (CommonTitle) findViewById(R.id.title_version);
        // -1 is MATCH_PARENT for both width and height, so the WebView fills the root container.
        ViewGroup.LayoutParams layParams = new ViewGroup.LayoutParams(-1, -1);
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(layParams);
        rootView.addView(webView);
        titleBar.setTitle(getString(R.string.about_version_history));
    }

    @Override
    protected void onDestroy() {
        clearWebView();
        super.onDestroy();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting_version);
    }
}
