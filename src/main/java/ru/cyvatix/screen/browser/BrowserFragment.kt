/*
 * Shows a web page inside a retained fragment, with back and forward menu actions that follow the
 * page's own history. A single ObservableWebView is built lazily on first access to webView and
 * survives configuration changes because the fragment instance is retained. On each new view it is
 * detached from its old parent, pointed at the current activity through its MutableContextWrapper
 * and re-added to the placeholder. Page callbacks refresh the menu state and a progress bar, and
 * each navigation goes through a fixed close link and an optional onRedirect hook before the
 * WebView loads it itself.
 */
package ru.cyvatix.screen.browser

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

import cyvatix.common.ui.util.hideKeyboard

import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.ui.views.ObservableWebView

import timber.log.Timber

open class BrowserFragment : BaseFragment() {

    /**
     * Set only by newInstance and applied in onViewCreated, so it is reapplied each time the view
     * is rebuilt.
     */
    private var titleText: String? = null

    /**
     * Set by newInstance; postData and onRedirect are protected and left null there, so only a
     * subclass can supply them.
     */
    protected var url: String? = null
    /**
     * When non-null, the page is opened with a POST of these bytes instead of a GET.
     */
    protected var postData: ByteArray? = null
    /**
     * Called for every navigation that is not the close link; its result is returned from
     * shouldOverrideUrlLoading, where true stops the WebView from loading the URL.
     */
    protected var onRedirect: ((String) -> Boolean)? = null

    private var btnBack: MenuItem? = null
    private var btnForward: MenuItem? = null

    /**
     * Built on first access, which happens in setUpWebView during the first onViewCreated; later
     * views reuse the same instance and its loaded page and history.
     */
    protected val webView: ObservableWebView by lazy {
        initWebView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it the lazy webView, through configuration changes, so
        // onDestroy runs only when the fragment is really removed.
        retainInstance = true
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container there is no layout, so onViewCreated is not called and the WebView is
        // not attached.
        val root = container ?: return null
        val localInflater = root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return localInflater.inflate(R.layout.fragment_as_browser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(titleText)
        setUpWebView()
        // savedInstanceState is non-null after a configuration change, when the retained WebView
        // already holds its page, so nothing is reloaded in that case.
        savedInstanceState?.let {
        } ?: run {
            val localPostData = postData
            localPostData?.let {
                webView.postUrl(url.orEmpty(), localPostData)
            } ?: webView.loadUrl(url.orEmpty())
        }
    }

    override fun onDestroyView() {
        activity?.currentFocus?.hideKeyboard()
        super.onDestroyView()
    }

    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.browser_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The items are cached so setUpBrowserNav can update them later from page callbacks.
        btnBack = menu.findItem(R.id.back)
        btnForward = menu.findItem(R.id.forward)
        setUpBrowserNav()
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.back) {
            if (webView.canGoBack()) {
                webView.goBack()
            }
            // Returns true even when there is no history in that direction, so the tap is still
            // treated as handled.
            true
        } else if (item.itemId == R.id.forward) {
            if (webView.canGoForward()) {
                webView.goForward()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        // The retained WebView may still belong to the previous view's placeholder, and a View can
        // have only one parent, so it must be detached before addView.
        if (webView.parent != null) {
            (webView.parent as ViewGroup).removeView(webView)
        }
        (webView.context as? MutableContextWrapper)?.setBaseContext(activity)

        // Clears the placeholder first so repeated calls never stack a second child in it.
        view?.findViewById<FrameLayout>(R.id.webViewPlaceHolder)?.removeAllViews()
        view?.findViewById<FrameLayout>(R.id.webViewPlaceHolder)?.addView(webView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(): ObservableWebView {
        // The wrapper lets setUpWebView swap the base context to each new activity without
        // recreating the WebView.
        val webView = ObservableWebView(MutableContextWrapper(activity))

        val webLayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        webView.apply {
            layoutParams = webLayoutParams
            webChromeClient = AsWebChromeClient()
            webViewClient = AsWebViewClient()
            settings.apply {
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                javaScriptCanOpenWindowsAutomatically = true
                builtInZoomControls = true
                displayZoomControls = false
                domStorageEnabled = true
                setSupportZoom(true)
                setSupportMultipleWindows(false)
            }
            CookieManager.getInstance().setAcceptCookie(true)
            // Runs once, when the lazy property is first read; the request uses the url and
            // postData values held at that moment.
            postData?.let {
                postUrl(url.orEmpty(), it)
            } ?: loadUrl(url.orEmpty())
        }
        return webView
    }

    private fun setUpBrowserNav() {
        btnBack?.isEnabled = webView.canGoBack()
        // 255 draws the icon fully opaque and 100 dims it to mark a disabled direction.
        btnBack?.icon?.alpha = if (webView.canGoBack()) 255 else 100
        btnForward?.isEnabled = webView.canGoForward()
        btnForward?.icon?.alpha = if (webView.canGoForward()) 255 else 100
    }

    private fun destroyWebView() {
        webView.apply {
            visibility = View.INVISIBLE
            (parent as? ViewGroup)?.removeAllViews()
            clearHistory()
            clearCache(true)
            destroy()
        }
    }

    private inner class AsWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            this@BrowserFragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.apply {
                progress = newProgress
                // The bar stays visible while loading and is hidden once progress reaches 100, so
                // a value of 99 still shows it.
                visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
    }

    private inner class AsWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The page requests closing the browser screen
            if (url == CLOSE_BROWSER_LINK) {
                activity?.onBackPressed()
                return true
            }

            // A null hook, or one that returns false, falls through so the WebView loads the URL
            // itself.
            onRedirect?.invoke(url)?.let {
                return it
            }

            return false
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Timber.e(url)
            setUpBrowserNav()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            setUpBrowserNav()
        }
    }

    companion object {
        private const val CLOSE_BROWSER_LINK = "cyvatix://close_ad"

        /**
         * Values are stored in fields rather than in arguments, so they reach the view only
         * through this retained instance.
         */
        fun newInstance(url: String?, title: String?): BrowserFragment {
            val browserFragment = BrowserFragment()
            browserFragment.url = url
            browserFragment.titleText = title
            return browserFragment
        }
    }
}
