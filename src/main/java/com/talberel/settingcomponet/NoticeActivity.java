/*
 * Shows a notice agreement page from bundled HTML assets in a WebView that is created in code
 * rather than declared in the layout. initView builds the WebView from the application context and
 * adds it to the root container. initData configures it and loads the Chinese or English page.
 * onDestroy tears it down through releaseWebView before calling super.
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

public class NoticeActivity extends BaseActivity {
    private WebView webView;
    private LinearLayout rootView;
    private CommonTitle title;

    /**
     * Teardown order matters: loading a blank page stops the current content, detaching from the
     * parent drops the view tree's reference, and destroy comes only after removal. The field is
     * null afterwards, so this must run at most once.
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
    protected void initData() {
        WebSettings webSettings = webView.getSettings();
        webView.setPadding(0, 0, 0, 0);
        // An initial scale of 1, together with the wide viewport and overview mode, starts the
        // page zoomed out to fit the screen width.
        webView.setInitialScale(1);
        webSettings.setSupportZoom(true); //是否可以缩放，默认true
        webSettings.setBuiltInZoomControls(true);//是否显示缩放按钮，默认false 在WebView中增加缩放按钮
        webSettings.setDisplayZoomControls(false); //隐藏缩放按钮
        webSettings.setJavaScriptEnabled(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        // 当缩放内容尺寸大时，调整以适应页面显示
        webSettings.setLoadWithOverviewMode(true);
        // Text zoom is pinned at 100 percent so the system font-size setting does not rescale the
        // page text.
        webSettings.setTextZoom(100);

        // These names are JavaScript bridge objects that some Android versions register on
        // WebViews. Removing them keeps them out of reach of page scripts.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        webView.setWebChromeClient(new WebChromeClient() {
        });
        // Any locale that LanguageUtil does not report as Chinese gets the English asset.
        if (LanguageUtil.isChinese()) {
            webView.loadUrl("file:///android_asset/www/notifyAgreement.html");
        } else {
            webView.loadUrl("file:///android_asset/www/notifyAgreement_en.html");
        }
    }

    @Override
    protected void initListener() {
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {

            @Override
            public void onCommonTitleClick(int Id) {
                if(Id == 0){
                    NoticeActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        rootView = findViewById(R.id.layout_version_rootview);
        title = findViewById(R.id.title_version);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView is built from the application context rather than the activity, so it holds
        // no reference to this activity.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(params);
        rootView.addView(webView);
        title.setTitle(getString(R.string.setting_notice_guide));
    }

    @Override
    protected void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting_version);
    }
}
