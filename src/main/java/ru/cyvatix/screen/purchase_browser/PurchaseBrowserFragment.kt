/*
 * Hosts an in-app web page for completing a purchase and connects it to a presenter that drives it
 * through the PurchaseBrowserMvpView callbacks. Fragment arguments go to the presenter's setUp.
 * The presenter then calls back into showUrl, showWebPage, fillPassengersInfo and the button
 * methods, while page JavaScript reports events through onEvent as JSON. Because the instance is
 * retained, the main WebView field outlives each view hierarchy: onCreateView must run
 * createWebView before onViewCreated places the view in the container, and onDestroyView detaches
 * it again. A second WebView holds pages the site opens as new windows, and the back button and
 * nav state consider it first.
 */
package ru.cyvatix.screen.purchase_browser

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.hideKeyboard
import com.google.gson.Gson
import com.calbelor.utils.kotlin.withArguments
import kotlinx.android.synthetic.main.fragment_purchase_browser.*
import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.purchase_browser.statistics.model.WebViewParams
import ru.cyvatix.ui.dialogs.base.GoofyDialog
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.views.ObservableWebView
import ru.cyvatix.utils.AnimationUtils
import ru.cyvatix.utils.BackPressable
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut
import timber.log.Timber

/**
 * Serves as the MVP view, handles back presses by handing them to the presenter, and receives
 * button results from the exit dialog.
 */
class PurchaseBrowserFragment : BaseMvpFragment<PurchaseBrowserMvpView, PurchaseBrowserPresenter>(),
        PurchaseBrowserMvpView,
        BackPressable,
        GoofyDialog.OnDialogActionCallback {

    /**
     * Built in onCreate and cleared in onDestroy; the presenter is taken from it.
     */
    private var component: PurchaseBrowserComponent? = null

    /**
     * Created once by createWebView and reused across view recreations until destroyWebView nulls
     * it in onDestroy.
     */
    private var webView: ObservableWebView? = null
    /**
     * Set to true once onProgressChanged reports completion.
     */
    private var pageLoaded: Boolean = false
    /**
     * Non-null only while a popup window opened by the page is showing on top of the main WebView.
     */
    private var secondaryWebView: WebView? = null

    private var agencyName: String? = null
    /**
     * setupTrackingScripts replaces the whole list, and every script is run again on each finished
     * page load.
     */
    private val trackingScripts: MutableList<String> = mutableListOf()
    /**
     * Holds the current fade of the fill-info button so a new fade can cancel the one still in
     * progress.
     */
    private var animator: Animator? = null
    /**
     * Holds the placeholder-to-page crossfade; onSaveInstanceState checks it to decide whether
     * loading has already ended.
     */
    private var pagePlaceholderAnimator: Animator? = null

    /**
     * When set, any progress update marks the page as loaded.
     */
    private var restoreState: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The instance survives configuration changes, so onCreate runs only once and fields such
        // as webView and the presenter are kept.
        retainInstance = true

        createComponent()
        // The presenter must be assigned here, before setUp below uses it.
        component?.let { presenter = it.getBrowserPresenter() }

        // newInstance puts no url or dev flag, so setUp then gets false and an empty url; a
        // missing gate also becomes an empty string.
        arguments?.let {
            agencyName = it.getString("agency")
            presenter.setUp(it.getBoolean("dev_browser", false), it.getString("url", ""), it.getString("gate", ""))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_purchase_browser, container, false)
        // The WebView has to exist before onViewCreated, because setUpViews adds it to the new
        // container.
        createWebView()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()

        setTitle(String.format(getString(R.string.browser_title), agencyName?.capitalize().orEmpty()))

        // With saved state only the visibility of the views is restored and presenter.init is
        // skipped; on a fresh start init runs instead.
        savedInstanceState?.let {
            restoreViewState(it)
        } ?: run(presenter::init)
    }

    override fun onPause() {
        // Closes any open dialog before the fragment is paused.
        dismissDialog()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val placeholderState = clPurchasePlaceholder.visibility == View.VISIBLE
        // A started crossfade means the page is already being revealed. For example, if the
        // placeholder is still VISIBLE but the animator is running, false is saved and the
        // restored screen shows the page.
        val isInLoadingState = if (pagePlaceholderAnimator?.let { it.isStarted || it.isRunning } == true) false else placeholderState

        outState.putBoolean(IS_IN_LOADING_STATE, isInLoadingState)
        outState.putInt(PROGRESS_BAR_VALUE, progressBar.progress)
        outState.putString(PRICE_VIEW_TEXT, tvTicketPrice.text.toString())
    }

    private fun restoreViewState(savedState: Bundle) {
        val isInLoadingState = savedState.getBoolean(IS_IN_LOADING_STATE)

        // A missing price key restores an empty label.
        tvTicketPrice.text = savedState.getString(PRICE_VIEW_TEXT, "")

        if (isInLoadingState) {
            progressBar.progress = savedState.getInt(PROGRESS_BAR_VALUE, 0)
            progressBar.visibility = View.VISIBLE
            clPurchasePlaceholder.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the hidden container in layout while the
            // placeholder covers it.
            webViewContainer.visibility = View.INVISIBLE
        } else {
            progressBar.visibility = View.GONE
            clPurchasePlaceholder.visibility = View.GONE
            webViewContainer.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // The WebView is torn down before the presenter hears that the browser closed.
        destroyWebView()

        presenter.onBrowserClosed()

        component = null

        super.onDestroy()
    }

    override fun onDestroyView() {
        activity?.let {
            it.currentFocus?.hideKeyboard()
        }

        super.onDestroyView()

        // The retained WebView must leave the old hierarchy; otherwise adding it to the next
        // container would fail because a view can have only one parent.
        if (retainInstance) webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
    }

    override fun onOverlayClosed() {
        super.onOverlayClosed()
        presenter.onOverlayClosed()
    }

    override fun createPresenter(): PurchaseBrowserPresenter {
        return getPresenter()
    }

    override fun fillPassengersInfo(js: String) {
        // The script's result is ignored, and the toast appears without waiting for the script to
        // finish.
        webView?.evaluateJavascript(js) {}
        Toasts.showAutofillAlert(activity)
    }

    override fun checkPageForPassengerFields(js: String) {
        if (js.isBlank()) return
        // Blank scripts are skipped; the script's result string is passed to the presenter.
        webView?.evaluateJavascript(js) { presenter.onCheckPageForPassengerFieldsFinished(it) }
    }

    override fun showPassengersButton() {
        // Cancels an unfinished fade so two animations do not fight over the button's visibility.
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        this.animator = btnFillInfo.fadeIn(true)
    }

    override fun hidePassengersButton() {
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        this.animator = btnFillInfo.fadeOut(View.GONE, true)
    }

    override fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
        progressBar.isIndeterminate = true
    }

    override fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    override fun showAgencyAdapterServerError() {
        hideProgressBar()
        Toasts.Search.showAgencyAdapterServerError(application)
    }

    override fun setProgressBarToDeterminate() {
        // Switches to a determinate bar starting at 0, which onProgressChanged then fills.
        progressBar.isIndeterminate = false
        progressBar.progress = 0
    }

    override fun showUrl(url: String) {
        // Every URL load carries the Referer header from makeHeaders.
        webView?.loadUrl(url, makeHeaders())
    }

    override fun showGatePlaceholder(price: String) {
        tvTicketPrice.text = price
    }

    override fun showWebPage() {
        // The animator is kept so that a state save during the crossfade can tell that loading is
        // over.
        pagePlaceholderAnimator = AnimationUtils.crossfadeViews(clPurchasePlaceholder, webViewContainer)
    }

    override fun loadAgencyLogo(gateId: String) {
        ivAgencyLogo.setImageURI(ImageUrlProvider.gateLogoImage(
            gateId,
            resources.getDimensionPixelSize(R.dimen.agency_logo_width),
            resources.getDimensionPixelSize(R.dimen.agency_logo_height)
        ))
    }

    override fun setupTrackingScripts(scripts: List<String>) {
        trackingScripts.apply {
            clear()
            addAll(scripts)
        }
    }

    override fun showExitConfirmationDialog() {
        GoofyDialog.create(
            title = getString(R.string.purchase_browser_exit_dialog_title),
            positiveText = getString(R.string.purchase_browser_exit_dialog_close),
            negativeText = getString(R.string.purchase_browser_exit_dialog_continue_purchase),
            target = this
        ).show(requireFragmentManager(), DIALOG_EXIT_CONFIRMATION)
    }

    /**
     * Only the positive button of the exit dialog acts; the continue button leaves the user on the
     * page.
     */
    override fun onDialogActionEvent(tag: String?, action: GoofyDialog.DialogAction) {
        if (tag == DIALOG_EXIT_CONFIRMATION && action is GoofyDialog.DialogAction.POSITIVE) {
            presenter.onExitClick()
        }
    }

    override fun onBackPressed() = presenter.onBackPressed()

    /**
     * Called from page JavaScript through the interface registered in createWebView, on a WebView
     * thread rather than the main thread. JSON that cannot be parsed is logged and dropped, so a
     * bad message never reaches the presenter.
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    fun onEvent(value: String) {
        try {
            presenter.onWebViewEvent(Gson().fromJson(value, WebViewParams::class.java))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun createComponent() {
        component = DaggerPurchaseBrowserComponent
            .builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
    }

    @SuppressLint("InflateParams")
    private fun setUpViews() {
        val context = requireContext()
        // Inserts the app's own visible label into the hint text.
        tvBuyHint.text = getString(R.string.text_purchase_browser_hint, context.packageManager.getApplicationLabel(context.applicationInfo).toString())

        btnFillInfo.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.fillInfoButtonClicked()
            }
        })
        btnBack.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(view: View) {
                // Back steps through the popup's history first, then closes the popup once it has
                // none, and only without a popup goes back in the main WebView.
                val secondaryWebView = secondaryWebView
                if (secondaryWebView != null) {
                    if (secondaryWebView.canGoBack()) {
                        secondaryWebView.goBack()
                    } else {
                        webViewContainer.removeView(secondaryWebView)
                        this@PurchaseBrowserFragment.secondaryWebView = null
                    }
                    return
                }
                webView?.goBack()
            }
        })
        btnForward.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(view: View) {
                // Forward acts only on the main WebView, never on a popup.
                if (webView != null) {
                    webView!!.goForward()
                }
            }
        })
        // Share is shown only when the build info enables ticket sharing.
        btnShare.visibility = if (AppComponent.get().appBuildInfo().sharingTicketsEnabled) View.VISIBLE else View.GONE
        btnShare.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(view: View) {
                presenter.shareTicket()
            }
        })
        tvAgencyName.text = agencyName?.capitalize().orEmpty()
        // Empties the container so the reused WebView becomes its only child.
        webViewContainer?.removeAllViews()
        webViewContainer?.addView(webView)

        // Syncs the back and forward buttons with the reused WebView's current history.
        setUpBrowserNav()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView() {
        // A reused WebView is detached from its old parent and pointed at the current activity, so
        // it no longer holds the previous activity as its context.
        val currentWebView = webView
        if (currentWebView != null) {
            (currentWebView.parent as? ViewGroup)?.removeView(currentWebView)
            (currentWebView.context as? MutableContextWrapper)?.setBaseContext(activity)
        } else {
            // The MutableContextWrapper is what lets the reuse branch swap the activity later.
            val newWebView = ObservableWebView(MutableContextWrapper(activity)).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Exposes this fragment's @JavascriptInterface methods to page scripts under
                // JS_INTERFACE_NAME.
                addJavascriptInterface(this@PurchaseBrowserFragment, JS_INTERFACE_NAME)
                webChromeClient = AsWebChromeClient()
                webViewClient = AsWebViewClient()
                with(settings) {
                    javaScriptEnabled = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    // Together with multiple-window support, this routes window.open from the page
                    // to onCreateWindow.
                    javaScriptCanOpenWindowsAutomatically = true
                    builtInZoomControls = true
                    displayZoomControls = false
                    domStorageEnabled = true
                    setSupportZoom(true)
                    setSupportMultipleWindows(true)
                }
            }

            // Enables cookies app-wide through the shared CookieManager.
            CookieManager.getInstance().setAcceptCookie(true)

            webView = newWebView
        }
    }

    private inner class AsWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            setUpBrowserNav()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            // Injects the tracking scripts after each page finishes, then refreshes the nav
            // buttons because the history may have changed.
            trackingScripts.forEach { view.evaluateJavascript(it, null) }
            setUpBrowserNav()
        }

        override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
            super.onScaleChanged(view, oldScale, newScale)
            Timber.d("Scale changed from $oldScale to $newScale")
        }
    }

    /**
     * When the fragment is not attached to an activity, an empty map is returned and no Referer is
     * sent.
     */
    private fun makeHeaders(): Map<String, String> {
        val headers = linkedMapOf<String, String>()

        if (activity != null) {
            headers.put(REFERER_HEADER, "http://" + CoreDefined.getHost(checkNotNull(activity)))
        }

        return headers
    }

    private inner class AsWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            // progressBar is null when no view exists, so progress arriving after onDestroyView is
            // ignored.
            progressBar?.let {
                it.progress = newProgress
                // Reaching 100 marks the page loaded and tells the presenter, as does any progress
                // update while restoreState is set.
                if (newProgress >= 100 || restoreState) {
                    presenter.progressAnimationFinished()
                    pageLoaded = true
                }
            }
        }

        @SuppressLint("SetJavaScriptEnabled")
        override fun onCreateWindow(view: WebView,
                                    isDialog: Boolean,
                                    isUserGesture: Boolean,
                                    resultMsg: Message): Boolean {
            if (secondaryWebView != null) {
                webViewContainer.removeView(secondaryWebView)
            }

            val newWebView = ObservableWebView(activity).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                webChromeClient = this@AsWebChromeClient
                webViewClient = WebViewClient()
                with(settings) {
                    javaScriptEnabled = true
                    builtInZoomControls = true
                    displayZoomControls = false
                }
            }
            webViewContainer.addView(newWebView)

            resultMsg.apply { (obj as WebView.WebViewTransport).webView = newWebView }
                .sendToTarget()

            secondaryWebView = newWebView

            return true
        }

        /**
         * Called when the page closes its popup; the view is removed and the back button returns
         * to acting on the main WebView.
         */
        override fun onCloseWindow(window: WebView) {
            if (secondaryWebView != null) {
                webViewContainer.removeView(secondaryWebView)
                secondaryWebView = null
            }
        }
    }

    /**
     * Back is enabled if either the main WebView or the popup has history; for example, a popup
     * with history enables it even when the main page has none. Disabled buttons drop to half
     * opacity.
     */
    private fun setUpBrowserNav() {
        webView?.run {
            btnBack.isEnabled = canGoBack() || secondaryWebView?.canGoBack() ?: false
            btnBack.alpha = if (btnBack.isEnabled) 1f else 0.5f
            btnForward.isEnabled = canGoForward()
            btnForward.alpha = if (btnForward.isEnabled) 1f else 0.5f
        }
    }

    /**
     * Clears history and cache before destroying, then nulls the field so a later createWebView
     * builds a new instance.
     */
    private fun destroyWebView() {
        webView?.let { web ->
            web.removeAllViews()
            web.clearHistory()
            web.clearCache(true)
            web.destroy()
            webView = null
        }
    }

    companion object {
        /**
         * Page scripts reach onEvent through the global object with this name.
         */
        private const val JS_INTERFACE_NAME = "android"
        const val REFERER_HEADER = "Referer"
        private const val DIALOG_EXIT_CONFIRMATION = "dialog_exit_confirmation"

        /**
         * Bundle keys for the view state that onSaveInstanceState writes and restoreViewState
         * reads back.
         */
        private const val IS_IN_LOADING_STATE = "is_in_loading_state"
        private const val PROGRESS_BAR_VALUE = "progress_par_value"
        private const val PRICE_VIEW_TEXT = "price_view_text"

        /**
         * Opens the purchase page for a gate; the url and dev flag are left out, so setUp gets
         * their defaults.
         */
        fun newInstance(
            agency: String?,
            gateKey: String?
        ): BaseFragment = PurchaseBrowserFragment().withArguments(
            "agency" to agency,
            "gate" to gateKey
        )

        /**
         * Dev variant that supplies an explicit url and sets dev_browser to true.
         */
        fun newDevInstance(
            url: String?,
            buyAgency: String?,
            gateKey: String?
        ): BaseFragment = PurchaseBrowserFragment().withArguments(
            "url" to url,
            "agency" to buyAgency,
            "gate" to gateKey,
            "dev_browser" to true
        )
    }
}
