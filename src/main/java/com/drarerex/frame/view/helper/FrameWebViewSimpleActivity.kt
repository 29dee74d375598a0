/*
 * Shows HTML built from a body string and a CSS string inside a WebView, optionally full screen.
 * The Builder writes four extras, and initExtras2 reads them back with the same keys and defaults.
 * onPrepareViews hides the system bars only when fullScreen is set, and shouldApplyOrientation
 * reports the overrideOrientation flag to the base class. onRestoreState configures and loads the
 * WebView and lets the image view finish the activity. onDestroy clears cookies and caches and
 * destroys the WebView before the base teardown.
 */
package com.drarerex.frame.view.helper

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.drarerex.frame.R
import com.drarerex.frame.databinding.ActivityFrameWebviewBinding
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.WindowHelper
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleToolbarActivity

class FrameWebViewSimpleActivity : SimpleToolbarActivity<ActivityFrameWebviewBinding>() {
    private var bodyData: String = ""
    private var cssData: String = ""
    private var overrideOrientation = true
    private var fullScreen = false
    override fun inflateBinding(inflater: LayoutInflater): ActivityFrameWebviewBinding {
        return ActivityFrameWebviewBinding.inflate(inflater)
    }

    override fun initExtras2(extras: Bundle) {
        super.initExtras2(extras)
        bodyData = extras.getString("bodyData", "")
        cssData = extras.getString("cssData", "")
        // These defaults match the Builder's field defaults, so a missing extra behaves like an
        // unchanged Builder value.
        overrideOrientation = extras.getBoolean("overrideOrientation", true)
        fullScreen = extras.getBoolean("fullScreen", false)
    }

    protected override fun onPrepareViews() {
        super.onPrepareViews()
        if (fullScreen) {
            WindowHelper.setSystemBarsHidden(getWindow(), true)
        }
    }

    protected override fun shouldApplyOrientation(): Boolean {
        return overrideOrientation
    }

    protected override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        initWebView(bodyData, cssData)
        binding.imageView.setOnClickListener { finishSelf() }
    }

    @Synchronized
    private fun initWebView(bodyData: String, cssData: String) {
        val webView: WebView = binding.webView
        val webSettings: WebSettings = webView.getSettings()
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true)
        webSettings.setDisplayZoomControls(false)
        // Cached resources are used even when expired, and the network only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
        webView.setWebViewClient(object : WebViewClient() {
            public override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Logger.debug(
                    tag,
                    "onPageFinished() called with: view = [" + view + "], url = [" + url + "]"
                )
                // Asks for a new layout pass once the content has finished loading.
                webView.requestLayout()
            }
        })
        webView.setWebChromeClient(object : WebChromeClient() {})
        webView.setBackgroundColor(ResourceHelper.getColor(R.color.b))
        // Relative URLs in the HTML resolve against the app's assets folder; the page itself is
        // the string resource R.string.y formatted with bodyData and then cssData, so that order
        // must match the format's placeholders.
        webView.loadDataWithBaseURL(
            "file:///android_asset/",
            ResourceHelper.getFormattedString(R.string.y, bodyData, cssData),
            "text/html; charset=utf-8",
            "UTF-8",
            null
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.debug(tag, "onConfigurationChanged() called with: newConfig = " + newConfig)
    }

    protected override fun onDestroy() {
        // The WebView is cleared and destroyed before the base onDestroy runs.
        destroyWebView()
        super.onDestroy()
    }

    private fun destroyWebView() {
        // Any exception during cleanup is logged and dropped, so onDestroy still reaches the base
        // call.
        try {
            clearWebViewCache()
            val webView = binding.webView
            val webViewParent: ViewParent? = webView.getParent()
            // Only a WebView still attached to a ViewGroup parent is detached, emptied and
            // destroyed; otherwise destroy is not called.
            if (webViewParent != null && webViewParent is ViewGroup) {
                webViewParent.removeView(webView)
                webView.removeAllViews()
                webView.destroy()
            }
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "destroyWebView: ", e)
        }
    }

    private fun clearWebViewCache() {
        // CookieManager is shared by the whole app, so this removes the cookies of every WebView
        // in the process, not just this one; the null callback means no result is reported, and
        // flush writes the change to storage.
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
        val webView = binding.webView
        // Passing true also deletes the disk cache files, not only the memory cache.
        webView.clearCache(true)
        webView.clearFormData()
        webView.clearHistory()
        webView.clearSslPreferences()
        webView.loadUrl("")
    }

    class Builder() :
        BaseActivity.CoreBuilder<Builder, FrameWebViewSimpleActivity>() {
        private var bodyData: String = ""
        private var cssData: String = ""
        private var overrideOrientation = true
        private var fullScreen = false
        override fun getActivityClass(): Class<FrameWebViewSimpleActivity> = FrameWebViewSimpleActivity::class.java

        protected override fun configureIntent(intent: Intent): Intent {
            val newIntent: Intent = super.configureIntent(intent)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // These four keys must match the ones initExtras2 reads.
            newIntent.putExtra("bodyData", bodyData)
            newIntent.putExtra("cssData", cssData)
            newIntent.putExtra("overrideOrientation", overrideOrientation)
            newIntent.putExtra("fullScreen", fullScreen)
            return newIntent
        }

        fun setBodyData(bodyData: String): Builder {
            this.bodyData = bodyData
            return this
        }

        fun setCssData(cssData: String): Builder {
            this.cssData = cssData
            return this
        }

        fun setOverrideOrientation(overrideOrientation: Boolean): Builder {
            this.overrideOrientation = overrideOrientation
            return this
        }

        fun setFullScreen(fullScreen: Boolean): Builder {
            this.fullScreen = fullScreen
            return this
        }
    }
}
