/*
 * Shows a web page in a full-size WebView under a title bar, opened through start with the page
 * URL and title as extras. The WebView is created in code on the application context, added to a
 * container and given a WebViewBridge. initData later loads the URL extra, so it relies on
 * initView having already created the view. When the activity is destroyed, the page is blanked,
 * the view is detached and the bridge is destroyed.
 */
package com.talberel.agreement;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.seltevel.dhbridge.WebViewBridge;

public class AgreementActivity extends BaseActivity {
    private WebViewBridge bridge;
    private LinearLayout container;
    private CommonTitle titleBar;
    private WebView webView;

    /**
     * Packs the URL and title under the keys "url" and "title"; initData reads back the "url" key.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * The steps run in order: blank the page, detach the view from its parent if it still has one,
     * clear its children, then destroy the bridge that was built around it.
     */
    private void releaseWebView() {
        this.webView.loadUrl("about:blank");
        ViewParent parent = this.webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this.webView);
        }
        this.webView.removeAllViews();
        this.bridge.destroy();
    }

    @Override
    protected void initData() {
        this.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
        this.titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int position) {
                // Only a click reported with position 0 closes the screen; other positions are
                // ignored.
                if (position == 0) {
                    AgreementActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        this.container = (LinearLayout) findViewById(R.id.container_agreement);
        this.titleBar = (CommonTitle) findViewById(R.id.agreement_commonTitle);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.webView = new WebView(getApplicationContext());
        this.webView.setLayoutParams(lp);
        this.container.addView(this.webView);
        this.bridge = new WebViewBridge(this.webView, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_dhagreement);
    }
}
