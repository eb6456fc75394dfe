/*
 * Shows a web page inside a fragment and keeps one FixedScrollWebView alive across view
 * recreation. onCreate builds the chrome and navigation clients and registers on the event bus.
 * Each initView either reuses the existing WebView, which sets webViewRestored and skips loading,
 * or creates it from the navigation arguments, wires the JS bridge and loads the url.
 * onDestroyView detaches the WebView from its container and onDestroy resets it. Load failures
 * switch the screen to a no-network state, and real-name events call back into the page's
 * JavaScript once the fragment is resumed.
 */
package com.meta.box.ui.web

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.meta.box.R
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.event.RealNameDialogCloseEvent
import com.meta.box.data.model.event.RealNameUpdateEvent
import com.meta.box.ui.view.FixedScrollWebView
import com.meta.box.util.extension.clearResultListener
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setResultListenerFromActivity
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.ipc.IPC
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseFragment
import app.elvotec.CpEventBus
import app.events.PandoraCore
import app.viewbinding.property.FragmentViewBindingProperty
import jsbridge.JsBridgeApi
import jsbridge.JsBridgeHelper
import kotlinx.coroutines.launch
import logging.Logger2
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext
import app.util6.WebViewUtils
import app.viewbinding.WebContainerBinding2 as FragmentWebBinding
import web.nav.BackPressedCallback
import web.nav.HomeLinkClickHandler
import web.nav.navigateBackSuspend
import web.nav.PageStateClickHandler
import web.nav.RefreshResultListener
import web.nav.RetryLoadAction
import web.nav.ShareButtonHandler
import web.nav.WebFragmentArgs
import app.webview.FileChooserWebChromeClient
import app.webview.FileDownloadListener
import app.webview.WebNavigationClient
import app.webview.WebViewConfigurator

class WebFragment : BaseFragment() {

    /**
     * Inflated with a null parent, so root layout attributes from the XML are not applied to any
     * parent.
     */
    override val binding: FragmentWebBinding by FragmentViewBindingProperty(this) {
        FragmentWebBinding.bind(layoutInflater.inflate(R.layout.fragment_web, null, false))
    }

    private val navArgs by navArgs<WebFragmentArgs>()
    /**
     * Public read-only view of the navigation arguments, so objects given this fragment can read
     * them.
     */
    val args: WebFragmentArgs get() = navArgs

    val ipc by lazy { IPC.getInstance() }

    private val rcInteractor: UniGameStatusInteractor by lazy {
        getKoinScope().get()
    }

    private val interactor: H5PageConfigInteractor by lazy {
        GlobalContext.get().get<H5PageConfigInteractor>()
    }

    /**
     * Created only on the first initView and kept while the fragment lives, so later views
     * reattach the same page; callers check isInitialized before touching it.
     */
    lateinit var webView: FixedScrollWebView
    private var webChromeClient: FileChooserWebChromeClient? = null
    private var webViewClient: WebNavigationClient? = null

    var url = ""
    var titleBarVisible = true
    /**
     * True when initView ran on an already built WebView; it skips the bridge, configuration and
     * loadUrl, and onDestroy clears it.
     */
    private var webViewRestored = false

    //状态栏背景色
    private var statusBarColor: String? = null

    private var showShareButton = false

    //默认展示头部占位符
    var showStatusBar = true

    var pageType: String? = null

    //分享按钮
    lateinit var bottomShareView: View

    // web埋点用
    var gameId: String? = null
    var source: String? = null
    var type: String? = null
        private set
    var style: String? = null

    val pendingKeys = HashSet<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If this callback fires and the WebView exists, the screen switches to the no-network
        // state through initWebView.
        webChromeClient = FileChooserWebChromeClient(this) {
            Logger2.e("android 6.0 below error")
            if (::webView.isInitialized) {
                initWebView(this@WebFragment, webView)
            }
        }
        // On success the page fades in and the loading view hides. On failure, only connect,
        // timeout and host-lookup errors, 409 and any code from 500 up show the error state: 503
        // lands in 500..Int.MAX_VALUE, while 404 matches no branch and the page stays as it is.
        webViewClient = WebNavigationClient(this) { isSuccess: Boolean, errorCode: Int ->
            if (::webView.isInitialized) {
                if (isSuccess) {
                    webView.setVisibilityAnimatedPartial()
                    binding.vLoading.gone(true)
                } else {
                    Logger2.e("errorCode = %s", errorCode)
                    when (errorCode) {
                        WebViewClient.ERROR_CONNECT,
                        WebViewClient.ERROR_TIMEOUT,
                        WebViewClient.ERROR_HOST_LOOKUP,
                        409,
                        in 500..Int.MAX_VALUE -> initWebView(this@WebFragment, webView)
                    }
                }
            }
        }
        // Registered for the fragment's whole life, not the view's, so events can arrive while no
        // view exists; the handlers defer their work with launchWhenResumed.
        CpEventBus.register(this)
    }

    override fun onResume() {
        super.onResume()
        Logger2.i("onresume")
        // Only when the argument asks for it; pauseTimers and resumeTimers act on WebView timers
        // for the whole process, not just this page.
        if (navArgs.needWebLifecycle) {
            webView.onResume()
            webView.resumeTimers()
        }
    }

    override fun onPause() {
        super.onPause()
        Logger2.i("onPause")
        if (navArgs.needWebLifecycle) {
            webView.onPause()
            webView.pauseTimers()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is reset only here, because it outlives each view; the clients are dropped
        // with it.
        if (::webView.isInitialized) {
            WebViewUtils.resetWebView(webView)
        }
        webChromeClient = null
        webViewClient = null
        Logger2.i("-onDestroy-")
        webViewRestored = false
        CpEventBus.unregister(this)
    }

    override fun onDestroyView() {
        if (::webView.isInitialized) {
            // Clients are swapped out before removal so the detached page no longer calls back
            // into this fragment's view.
            webView.webChromeClient = null
            webView.webViewClient = WebViewClient()
            //从webContainer中remove掉webview
            val parent = webView.parent
            // Removing the WebView from its old container lets the next initView add it again;
            // addView throws for a child that still has a parent.
            if (parent != null) {
                parent as ViewGroup
                parent.removeView(webView)
            }
        }
        // Pairs with the listener registered at the end of initView.
        clearResultListener("RESULT_WEB_REFRESH")
        Logger2.i("-onDestroyView-")
        super.onDestroyView()
    }

    override fun initView() {
        // The restored path keeps url and the parsed tracking fields from the first pass.
        if (::webView.isInitialized) {
            webViewRestored = true
        } else {
            webView = FixedScrollWebView(requireContext())
            url = navArgs.url
            // Query parameters are read from the rewritten url, not the raw argument.
            url = PandoraCore.manager.rewriteUrl(url)
            titleBarVisible = navArgs.showTitle
            statusBarColor = navArgs.statusBarColor
            showShareButton = navArgs.isMetaAppShare
            showStatusBar = navArgs.showStatusBar
            pageType = navArgs.gamePackageName
            if (WebViewUtils.isHttpUrl(url)) {
                // For a query of source=a&gameid=7&type=2, source becomes "a", gameId "7", type
                // "2" and style stays null.
                val url = url.toHttpUrl()
                source = url.queryParameter("source")
                gameId = url.queryParameter("gameid")
                type = url.queryParameter("type")
                style = url.queryParameter("style")
                Logger2.i("web source=$source, gameid=$gameId , type=$type")
            }
        }

        Logger2.d("onEvent-member-url =$url")
        binding.tbl.setTitle(navArgs.title)
        if (navArgs.showDivider) {
            val dividerColor = navArgs.dividerColor
            binding.tbl.setDividerLineVisibleWithColor(dividerColor)
        }
        binding.tbl.isVisible = titleBarVisible
        Logger2.i("init fragment: url=%s", url)
        // Added again on every initView, which relies on onDestroyView having removed it.
        binding.webContainer.addView(
            webView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        webView.webChromeClient = webChromeClient
        // Set in onCreate, which runs before initView, and cleared only in onDestroy.
        webView.webViewClient = webViewClient!!
        //下载监听
        webView.setDownloadListener(FileDownloadListener(requireActivity()))
        // A restored page keeps its state, so it is not configured or loaded again.
        if (!webViewRestored) {
            JsBridgeHelper(this, webView).apply {
                // Exposes the bridge to page scripts under the name MetaX.
                webView.addJavascriptInterface(JsBridgeApi(this), "MetaX")
            }
            WebViewConfigurator.configure(webView, navArgs.textZoom)
            webView.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null)
            Logger2.i("will load url = %s", url)
            webView.loadUrl(url)
        }
        // The share bar sits at the bottom of the container, over the WebView.
        if (showShareButton) {
            bottomShareView = View.inflate(context, R.layout.view_web_bottom_share, null)
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }
            binding.webContainer.addView(bottomShareView, lp)
            bottomShareView.findViewById<View>(R.id.tv_web_share)
                .setClickListener(ShareButtonHandler(this))
            bottomShareView.findViewById<View>(R.id.tv_web_skip)
                .setClickListener(HomeLinkClickHandler(this))
        }
        binding.statusPlacedHolder.setVisibilityAnimatedPartial(showStatusBar)
        if (showStatusBar) {
            // The color is applied only when the placeholder shows; a string that cannot be parsed
            // leaves the background unchanged.
            statusBarColor?.let { setStatusBarColor(it) }
        }
        WebView.setWebContentsDebuggingEnabled(false)
        binding.tbl.setOnBackClickedListener(PageStateClickHandler(this))
        binding.vLoading.setRetryClickListener(RetryLoadAction(this))

        // Tied to the view lifecycle, so the callback goes away with each view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = BackPressedCallback(this),
        )
        setResultListenerFromActivity(
            "RESULT_WEB_REFRESH",
            viewLifecycleOwner,
            RefreshResultListener(this),
        )
    }

    fun reloadWebView() {
        // Reloads only when the client has not reported a successful load; a null client counts as
        // not succeeded.
        if (::webView.isInitialized && webViewClient?.loadSucceeded != true) {
            webView.reload()
        }
    }

    /**
     * The gameId parameter is only the tracked location, defaulting to 0; the page's gameid from
     * the url goes in as this.gameId.
     */
    fun onGoBack(gameId: Int?) {
        Logger2.d("goBack $gameId ${webView.canGoBack()}")

        if (webView.canGoBack()) {
            // The prefix is checked against the current url before goBack, and only then is the
            // share bar shown again.
            if (showShareButton) {
                if (webView.url.startsWith("https://m.portal.example/")) {
                    bottomShareView.visibility = View.VISIBLE
                }
            }
            webView.goBack()
        } else {
            // With no history left the fragment navigates back, and leaving the page whose url
            // contains the configured member-center url records a close event, with
            // membercenter_tab defaulting to "1".
            viewLifecycleOwner.lifecycleScope.launch { navigateBackSuspend() }
            if (url.contains(interactor.getUrl(55L))) {
                EventTracker.trackWithMap(
                    EventCatalog.MEMBER_CENTER_CLOSE, mapOf(
                        "where" to (navArgs.from ?: ""),
                        "source" to (source ?: ""),
                        "gameid" to (this.gameId ?: ""),
                        "location" to (gameId ?: 0),
                        "membercenter_tab" to (type ?: "1")
                    )
                )
            }
        }
    }

    override fun loadFirstData() {}
    /**
     * Appends "-from" unless from is empty or "inner", then "-title" if present: from "home" and
     * title "Help" give "Web页-home-Help", while from "inner" gives "Web页-Help".
     */
    override fun getPageName(): String {
        val sb = StringBuffer("Web页")
        navArgs.from.let {
            if (!it.isNullOrEmpty() && it != "inner") {
                sb.append("-")
                sb.append(it)
            }
        }
        navArgs.title.let {
            if (!it.isNullOrEmpty()) {
                sb.append("-")
                sb.append(it)
            }
        }
        return sb.toString()
    }

    fun setStatusBarColor(colorStr: String): Boolean {
        // Color.parseColor throws for unknown strings; the catch turns that into false, so
        // "#FF0000" returns true and "red-ish" returns false.
        return try {
            val color = Color.parseColor(colorStr)
            binding.statusPlacedHolder.setBackgroundColor(color)
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 实名认证成功
     */
    @Subscribe
    fun onEvent(event: RealNameUpdateEvent) {
        // Waits until the fragment is resumed, then calls realNameAuthCallBack in the page with no
        // arguments.
        lifecycleScope.launchWhenResumed {
            WebViewUtils.callJs(webView, "realNameAuthCallBack")
        }
    }

    @Subscribe
    fun onRealNameDialogClose(event: RealNameDialogCloseEvent) {
        // Same page callback, with "close" as its argument.
        lifecycleScope.launchWhenResumed {
            WebViewUtils.callJs(webView, "realNameAuthCallBack", "close")
        }
    }

    companion object {
        /**
         * Despite its name, it builds nothing: it hides the page, shows the no-network state,
         * reports the current url, then rewrites the stored url for later loads without reloading
         * the WebView.
         */
        private fun initWebView(fragment: WebFragment, view: FixedScrollWebView) {
            view.gone(true)
            fragment.binding.vLoading.setVisibilityAnimatedPartial()
            fragment.binding.vLoading.showNoNetwork()
            PandoraCore.manager.reportDomainUrl(fragment.url)
            fragment.url = PandoraCore.manager.rewriteUrl(fragment.url)
        }
    }
}
