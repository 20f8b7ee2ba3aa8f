/*
 * Shows a hotel booking web page in a WebView under a toolbar, with an offer or review placeholder
 * panel covering it while it loads, plus back, forward, refresh, share and help buttons. The
 * presenter drives the screen through bindTo with a BrowserViewModel state, and user actions and
 * WebView events flow back out through the single eventStream relay. The last model and the
 * WebView's saved Bundle are kept in a snapshot together with the component, so a recreated view
 * can show the same page again. The component must be set by create or restoreStateFromSnapshot
 * before the view is created, because it is lateinit.
 */
package com.calbelor.ui.screen.hotel.browser

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import cyvatix.common.navigation.OnBackPressHandler
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.calbelor.analytics.Connectivity
import com.calbelor.analytics.Constants
import com.calbelor.api.ImageUrlProvider
import com.calbelor.core.R
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.browser.view.appbar.BrowserToolbarLayout
import com.calbelor.ui.screen.hotel.browser.view.placeholder.PlaceHolderViewModel
import com.calbelor.ui.screen.hotel.browser.view.webview.BrowserWebView
import com.calbelor.ui.screen.hotel.browser.view.webview.WebViewModel
import com.calbelor.ui.screen.hotel.main.sharing.SharingDelegate
import com.calbelor.ui.screen.hotel.main.sharing.SharingViewModel
import com.calbelor.ui.utils.kotlin.isRtl
import com.calbelor.ui.view.AutoResizeTextView
import com.calbelor.ui.view.TintedImageButton
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.showInstallPrompt
import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber

/**
 * The three type arguments give the base class its view contract, its presenter and the snapshot
 * type that takeSnapshot and restoreStateFromSnapshot exchange.
 */
class BrowserFragment : BaseMvpFragment<BrowserView, BrowserPresenter, BrowserFragment.BrowserScreenSnapshot>(),
    BrowserView, OnBackPressHandler {

    override fun createPresenter(): BrowserPresenter = component.presenter()
    /**
     * Toolbar clicks, back presses, error acknowledgements and every event from the WebView are
     * pushed here; a PublishRelay delivers only to subscribers present at the moment of emission
     * and never terminates.
     */
    override val eventStream: PublishRelay<Any> = PublishRelay.create()

    /**
     * Holds the WebView Bundle between views: it is filled in onDestroyView or from a snapshot,
     * and bindWebView restores it into the next WebView it sets up.
     */
    private var webViewSavedState: Bundle? = null
    /**
     * Null until bindWebView runs with a context, and null again after onDestroyView, so the
     * toolbar handlers use safe calls.
     */
    private var webView: BrowserWebView? = null
    /**
     * Only the last model passed to bindTo, kept so takeSnapshot can hand it back on recreation.
     */
    private var browserViewModel: BrowserViewModel? = null
    private var waitingDialog: DialogFragment? = null
    /**
     * Reading this before create or restoreStateFromSnapshot has set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var component: BrowserComponent
    private lateinit var sharingDelegate: SharingDelegate

    /**
     * Read once on first use, which must happen while the fragment is attached, because resources
     * needs a context.
     */
    private val gateLogoWidth by lazy {
        resources.getDimensionPixelSize(R.dimen.hl_browser_gate_logo_width)
    }

    private val gateLogoHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.hl_browser_gate_logo_height)
    }

    override fun getLayoutId(): Int = R.layout.hl_fragment_browser

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        component.router().onActivityCreated(activity)
        sharingDelegate = component.sharingDelegate()
        // Replays the last state from a held snapshot, so a recreated view shows its placeholder
        // or page before the presenter sends anything new.
        snapshot?.browserViewModel?.let { bindTo(it) }

        // In right-to-left layouts the two arrow drawables are swapped, so the back button shows
        // the forward icon and still points toward the previous page.
        val isRtl = view.isRtl
        requireView().findViewById<TintedImageButton>(R.id.menuBack)
            .setImageResource(if (isRtl) R.drawable.hl_ic_forward else R.drawable.hl_ic_back)
        requireView().findViewById<TintedImageButton>(R.id.menuForward)
            .setImageResource(if (isRtl) R.drawable.hl_ic_back else R.drawable.hl_ic_forward)

        // Until a WebView is bound, webView is null and back, forward and refresh do nothing;
        // share and help only emit events for the presenter.
        requireView().findViewById<TintedImageButton>(R.id.menuBack).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                webView?.goBack()
            }
        })
        requireView().findViewById<TintedImageButton>(R.id.menuForward).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                webView?.goForward()
            }
        })
        requireView().findViewById<TintedImageButton>(R.id.menuRefresh).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                webView?.reload()
            }
        })
        requireView().findViewById<TintedImageButton>(R.id.menuShare).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                eventStream.accept(BrowserEvent.OnShareClicked)
            }
        })
        requireView().findViewById<TintedImageButton>(R.id.menuHelp).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                eventStream.accept(BrowserEvent.OnHelpClicked)
            }
        })

        // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        adjustUiIfNotFit(view as ConstraintLayout)

        // The check runs only once, when the view is created; the toast warns the user but the
        // screen still builds and binds as usual.
        if (!Connectivity.isNetworkAvailable(requireContext())) Toasts.showNetworkError(requireContext())
    }

    private fun adjustUiIfNotFit(root: ConstraintLayout) {
        // Only phones in landscape are changed; tablets and portrait keep the layout as inflated.
        val isLandscape = AndroidUtils.isDevicePhone(context) && AndroidUtils.isLandscape(context)
        if (isLandscape) {
            val gateLogoView = requireView().findViewById<SimpleDraweeView>(R.id.gateLogoView)
            gateLogoView.visibility = View.GONE

            // Cloning the current constraints and then linking the offer placeholder's top to the
            // app bar's bottom moves it up into the space left by the hidden logo.
            val set = ConstraintSet()
            set.clone(root)
            set.connect(R.id.offerPlaceHolder, ConstraintSet.TOP, R.id.browserAppBar, ConstraintSet.BOTTOM)
            set.applyTo(root)
        }
    }

    override fun onDestroyView() {
        sharingDelegate.reset()
        waitingDialog?.dismiss()
        component.router().onActivityDestroyed()
        // The state must be saved before the WebView is destroyed below; if no WebView exists, the
        // previously saved Bundle is kept rather than cleared.
        webViewSavedState = webView?.takeSavedState() ?: webViewSavedState
        webView?.let(::destroyWebView)
        webView = null
        super.onDestroyView()
    }

    /**
     * Only forwards the back press to the presenter as an event and then returns false.
     */
    override fun onBackPressedHandled(): Boolean {
        eventStream.accept(BrowserEvent.OnBackPressed)
        return false
    }

    /**
     * Detaching first frees the old container, and then destroy releases the WebView itself.
     */
    private fun destroyWebView(webView: BrowserWebView) {
        // The WebView is removed from its parent only if it has one.
        val parent = webView.parent as? ViewGroup
        parent?.removeView(webView)
        webView.destroy()
    }

    // Browser view interface

    override fun showShareChooser(model: SharingViewModel) {
        // checkNotNull throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        sharingDelegate.showSharing(checkNotNull(activity), Constants.ShareReferrer.BROWSER, model)
    }

    override fun showShareError() {
        Toasts.showErrorWhileSharing(checkNotNull(context))
    }

    /**
     * The dialog reference is kept so that both a later false call and onDestroyView can dismiss
     * it.
     */
    override fun showShareLoading(show: Boolean) {
        if (show) {
            waitingDialog = Dialogs.showShareWaitingDialog(checkNotNull(activity))
        } else {
            waitingDialog?.dismiss()
        }
    }

    /**
     * The model is stored before dispatch so a snapshot taken at any time reflects the state last
     * shown.
     */
    override fun bindTo(model: BrowserViewModel) {
        browserViewModel = model
        when (model) {
            is BrowserViewModel.DeeplinkLoading -> showLoading(model)
            is BrowserViewModel.ContentLoading -> showContentLoading(model)
            is BrowserViewModel.Content -> showContent(model)
            is BrowserViewModel.Error -> showError()
        }
    }

    override fun setShareVisible(show: Boolean) {
        requireView().findViewById<TintedImageButton>(R.id.menuShare).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setHelpVisible(show: Boolean) {
        requireView().findViewById<TintedImageButton>(R.id.menuHelp).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showInstantAppInstallPrompt() {
        showInstallPrompt(requireActivity())
    }

    /**
     * The deeplink is still resolving, so only the toolbar and placeholder are shown and no
     * WebView is created yet.
     */
    private fun showLoading(model: BrowserViewModel.DeeplinkLoading) {
        requireView().findViewById<BrowserToolbarLayout>(R.id.browserAppBar).bindTo(model.appBarModel)
        bindPlaceholder(model.placeHolderViewModel)
    }

    /**
     * The WebView is bound and starts loading, but bindPlaceholder has hidden its container, so
     * the page loads behind the placeholder.
     */
    private fun showContentLoading(model: BrowserViewModel.ContentLoading) {
        requireView().findViewById<BrowserToolbarLayout>(R.id.browserAppBar).bindTo(model.appBarModel)
        bindPlaceholder(model.placeHolderViewModel)
        bindWebView(model.webViewModel)
    }

    /**
     * No bindPlaceholder here; showWebView hides both placeholder groups and reveals the
     * container.
     */
    private fun showContent(model: BrowserViewModel.Content) {
        requireView().findViewById<BrowserToolbarLayout>(R.id.browserAppBar).bindTo(model.appBarModel)
        bindWebView(model.webViewModel)
        showWebView()
    }

    /**
     * OnErrorShown tells the presenter that the toast has been shown, so it can decide what
     * happens next.
     */
    private fun showError() {
        Toasts.showDeeplinkError(requireContext())
        eventStream.accept(BrowserEvent.OnErrorShown)
    }

    /**
     * At most one group is visible: an Offer shows the offer group, a Review the review group, and
     * any other subtype hides both, while the WebView container is hidden in every case.
     */
    private fun bindPlaceholder(model: PlaceHolderViewModel) {
        requireView().findViewById<Group>(R.id.offerPlaceHolderGroup).visibility =
            if (model is PlaceHolderViewModel.Offer) View.VISIBLE else View.GONE
        requireView().findViewById<Group>(R.id.reviewPlaceHolderGroup).visibility =
            if (model is PlaceHolderViewModel.Review) View.VISIBLE else View.GONE
        requireView().findViewById<FrameLayout>(R.id.webViewContainer).visibility = View.GONE

        if (model is PlaceHolderViewModel.Review) {
            bindReviewPlaceholder(model)
        } else if (model is PlaceHolderViewModel.Offer) {
            bindOfferPlaceholder(model)
        }
    }

    private fun bindReviewPlaceholder(model: PlaceHolderViewModel.Review) {
        // Passing the view's current controller as the old one lets Fresco reuse it rather than
        // build a new one for each bind.
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(
                ImageUrlProvider.gateLogoImage(
                    model.gateId,
                    gateLogoWidth,
                    gateLogoHeight,
                    ImageUrlProvider.Gravity.CENTER
                )
            )
            .setOldController(requireView().findViewById<SimpleDraweeView>(R.id.reviewGateLogoView).controller)
            .build()
        requireView().findViewById<SimpleDraweeView>(R.id.reviewGateLogoView).controller = controller
    }

    private fun bindOfferPlaceholder(model: PlaceHolderViewModel.Offer) {
        requireView().findViewById<AutoResizeTextView>(R.id.priceView).text = model.offerPrice
        requireView().findViewById<TextView>(R.id.titleView).text = getString(R.string.hl_browser_place_holder_tip)
        // nights serves both as the plural selector and as the format argument, so 3 nights picks
        // the plural form for 3 and inserts 3.
        requireView().findViewById<TextView>(R.id.nightsCount).text =
            resources.getQuantityString(R.plurals.hl_price_for_nights, model.nights, model.nights)
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(
                ImageUrlProvider.gateLogoImage(
                    model.gateId,
                    gateLogoWidth,
                    gateLogoHeight,
                    ImageUrlProvider.Gravity.CENTER
                )
            )
            .setOldController(requireView().findViewById<SimpleDraweeView>(R.id.gateLogoView).controller)
            .build()
        requireView().findViewById<SimpleDraweeView>(R.id.gateLogoView).controller = controller
    }

    /**
     * The reverse of bindPlaceholder: both placeholder groups are hidden and only the WebView
     * container stays visible.
     */
    private fun showWebView() {
        requireView().findViewById<Group>(R.id.offerPlaceHolderGroup).visibility = View.GONE
        requireView().findViewById<Group>(R.id.reviewPlaceHolderGroup).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.webViewContainer).visibility = View.VISIBLE
    }

    /**
     * True both before the first WebView exists and after onDestroyView has destroyed and cleared
     * it, so a recreated view builds a new WebView and subscribes to it.
     */
    private val webViewNeedsSetup: Boolean
        get() {
            // Also true when a held WebView has been detached from its container, which lets
            // bindWebView attach it again.
            return webView?.parent == null
        }

    private fun bindWebView(webViewModel: WebViewModel) {
        if (webViewNeedsSetup) {
            // Reuses the WebView if one is held and not attached; a new one is built
            // only when the fragment has a context, otherwise webView stays null and the later
            // steps are skipped.
            val webView = webView ?: context?.let { BrowserWebView(it, webViewModel) }
            // The saved Bundle is restored into a reused WebView as well as into a new one.
            webViewSavedState?.let { webView?.restoreState(it) }
            this.webView = webView
            requireView().findViewById<FrameLayout>(R.id.webViewContainer)
                .addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Each of the three subscriptions is handed to keepUntilDestroy, and any stream error
            // is logged as a warning rather than passed on.
            webView?.let { webView ->
                webView.eventStream
                    .subscribe(
                        { event -> eventStream.accept(event) },
                        Timber::w
                    )
                    .let { keepUntilDestroy(it) }
                // At progress 100 the model's extra scripts run on the finished page, and every
                // progress value is also pushed to the toolbar's loading indicator.
                webView.eventStream
                    .ofType(BrowserWebView.LoadingProgressEvent::class.java)
                    .subscribe(
                        { event ->
                            if (event.progress == 100) {
                                executeAdditionalJs(webView, webViewModel)
                            }
                            requireView().findViewById<BrowserToolbarLayout>(R.id.browserAppBar)
                                .updateLoadingProgress(event.progress)
                        },
                        Timber::w
                    )
                    .let { keepUntilDestroy(it) }
                // On each page-loading event the back and forward buttons are enabled or disabled
                // according to the WebView's history.
                webView.eventStream
                    .ofType(BrowserWebView.PageLoadingEvent::class.java)
                    .subscribe(
                        { setUpBrowserNav() },
                        Timber::w
                    )
                    .let { keepUntilDestroy(it) }
            }
        }
    }

    /**
     * A null list runs nothing; each script is evaluated in order, and its result is ignored
     * because no callback is passed.
     */
    private fun executeAdditionalJs(webView: BrowserWebView, webViewModel: WebViewModel) {
        webViewModel.additionalJs?.forEach { js ->
            webView.evaluateJavascript(js, null)
        }
    }

    /**
     * Both buttons are disabled when there is no WebView.
     */
    private fun setUpBrowserNav() {
        requireView().findViewById<TintedImageButton>(R.id.menuBack).isEnabled = webView?.canGoBack() ?: false
        requireView().findViewById<TintedImageButton>(R.id.menuForward).isEnabled = webView?.canGoForward() ?: false
    }

    // Snapshot

    override fun takeSnapshot() = BrowserScreenSnapshot(
        component = component,
        webViewSavedState = webView?.takeSavedState() ?: webViewSavedState,
        browserViewModel = browserViewModel
    )

    /**
     * Runs on restore and replaces the component, the saved Bundle and the model at once, so
     * onViewCreated can use the component and rebind the last state.
     */
    override fun restoreStateFromSnapshot(snapshot: BrowserScreenSnapshot) {
        component = snapshot.component
        webViewSavedState = snapshot.webViewSavedState
        browserViewModel = snapshot.browserViewModel
    }

    /**
     * Returns a new Bundle that saveState fills with the WebView's history.
     */
    private fun WebView.takeSavedState(): Bundle {
        return Bundle().apply {
            saveState(this)
        }
    }

    /**
     * The component travels with the snapshot so that the restored fragment uses the same
     * dependencies and presenter source.
     */
    data class BrowserScreenSnapshot(
        val component: BrowserComponent,
        val webViewSavedState: Bundle?,
        val browserViewModel: BrowserViewModel?
    )

    // Factory

    companion object {
        /**
         * The only place besides restoreStateFromSnapshot where the lateinit component is
         * assigned, so new instances should come from here.
         */
        fun create(component: BrowserComponent): BrowserFragment {
            return BrowserFragment().apply { this.component = component }
        }
    }

}
