/*
 * Shows a bundled HTML license page in a WebView that is built in code instead of being declared
 * in the layout. initView creates the WebView and adds it to the layout's LinearLayout. initData
 * then configures zoom, scaling, file access and JavaScript, and loads the asset page. initData
 * depends on initView having run first: while webView is null, every safe call is skipped and
 * nothing loads. The title's back button (id 0) closes the screen.
 */
package com.talberel.settingcomponet

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import com.velvara.ui.title.CommonTitle
import com.talberel.uicommonlib.base.BaseActivity

class OpenSourceLicenseActivity : BaseActivity() {
    private var webView: WebView? = null
    private val licenseUrl : String = "file:///android_asset/license/open_source_license.html"
    override fun initData() {
        val webSettings = this.webView?.settings
        this.webView?.setPadding(0, 0, 0, 0)
        // A one-percent initial scale works with the wide viewport and overview mode below to fit
        // the page to the screen width.
        this.webView?.setInitialScale(1)
        webSettings?.setSupportZoom(true)
        webSettings?.setBuiltInZoomControls(true)
        webSettings?.setDisplayZoomControls(false) //不显示webview缩放按钮
        webSettings?.setJavaScriptEnabled(true)
        //设置可以访问文件
        webSettings?.setAllowFileAccess(true)
        webSettings?.setUseWideViewPort(true) //将图片调整到适合webview的大小
        webSettings?.setLoadWithOverviewMode(true) // 缩放至屏幕的大小
        // Text zoom is a percentage scaled by screen density, so density 2.0 gives 120 and density
        // 3.0 gives 180.
        webSettings?.setTextZoom((60 * baseUiProxy.screenDensity).toInt())

        // Removes these named JavaScript interfaces from the WebView, so that scripts on the page
        // cannot call them.
        this.webView?.removeJavascriptInterface("searchBoxJavaBridge_")
        this.webView?.removeJavascriptInterface("accessibilityTraversal")
        this.webView?.removeJavascriptInterface("accessibility")

        this.webView?.webChromeClient = LicenseWebChromeClient()
        this.webView?.loadUrl(this.licenseUrl)
    }

    override fun initListener() {
        findViewById<CommonTitle>(R.id.title_open_source_license).setOnTitleClickListener(object:CommonTitle.OnTitleClickListener{
            override fun onCommonTitleClick(id: Int) {
                // 0: back button
                if(id == 0){
                    finish()
                }
            }
        })
    }

    override fun initView() {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Built with the application context, then sized to fill its parent before being added.
        this.webView = WebView(this.applicationContext)
        this.webView?.layoutParams = layoutParams
        val lly = findViewById<LinearLayout>(R.id.lly_open_source_license)
        lly.addView(this.webView)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_open_source_license)
    }
}
