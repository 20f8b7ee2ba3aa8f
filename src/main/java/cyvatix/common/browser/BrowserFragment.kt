/*
 * Hosts a BrowserWebView inside an MVP fragment. Toolbar clicks and web view events are merged
 * into one action stream for the presenter, which answers through bindTo and the navigation calls
 * that drive the web view. The Dagger component and the web view outlive the fragment through
 * snapshots. The fragment must therefore get a component from Factory.create or setInitialSnapshot
 * before createPresenter runs. The web view is detached from the layout in onDestroyView, so it
 * can be reattached to the next inflated view.
 */
package cyvatix.common.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import cyvatix.common.browser.di.BrowserComponent
import cyvatix.common.browser.di.BrowserDependencies
import cyvatix.common.browser.di.BrowserInitialData
import cyvatix.common.browser.di.DaggerBrowserComponent
import cyvatix.common.browser.webview.BrowserWebView
import cyvatix.common.mvp.view.MvpFragment
import cyvatix.common.navigation.SavableFragment
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.ScreenUtils
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_browser.*

class BrowserFragment : MvpFragment<BrowserMvpView, BrowserPresenter>(), BrowserMvpView, SavableFragment {

    // Set only by Factory.create or setInitialSnapshot; createPresenter reads it unchecked, so
    // reaching it any other way throws UninitializedPropertyAccessException.
    private lateinit var component: BrowserComponent

    // Outlives individual views: it is created in onCreateView only when no snapshot supplied one,
    // and it is moved between layouts instead of being rebuilt.
    private lateinit var webView: BrowserWebView

    // PublishRelay delivers clicks only to current subscribers, so nothing is replayed after view
    // recreation.
    private val viewActionsStream: PublishRelay<BrowserMvpView.ViewAction> = PublishRelay.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        // A web view restored from a snapshot is reused
        if (!::webView.isInitialized) {
            webView = BrowserWebView(requireActivity())
        }
        return inflater.inflate(R.layout.fragment_browser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Added here because contentContainer exists only after inflation; this is paired with
        // removeView in onDestroyView.
        contentContainer.addView(webView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        backButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(BrowserMvpView.ViewAction.OnBackButtonClick)
            }
        })
        forwardButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(BrowserMvpView.ViewAction.OnForwardButtonClick)
            }
        })
        homeButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(BrowserMvpView.ViewAction.OnHomeButtonClick)
            }
        })
        refreshButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(BrowserMvpView.ViewAction.OnRefreshButtonClick)
            }
        })

        // Pushes the app bar below the status bar by adding its height to the layout's padding;
        // the view is freshly inflated each time, so the padding does not accumulate.
        appBar.updatePadding(top = appBar.paddingTop + ScreenUtils.getStatusBarHeight(requireContext()))
    }

    override fun onDestroyView() {
        // A View can have only one parent, so keeping the web view for reuse would make addView
        // fail on the next contentContainer if it stayed attached here.
        contentContainer.removeView(webView)

        super.onDestroyView()
    }

    override fun createPresenter(): BrowserPresenter {
        return component.presenter
    }

    // Wraps each web view event as OnBrowserAction, so the presenter receives a single ViewAction
    // stream alongside the button clicks.
    override fun observeViewActions(): Observable<BrowserMvpView.ViewAction> {
        return Observable.merge(
            viewActionsStream,
            webView.observeBrowserActions().map { BrowserMvpView.ViewAction.OnBrowserAction(it) }
        )
    }

    override fun bindTo(model: BrowserViewModel) {
        titleView.text = getString(model.labelRes)
        progressBar.progress = model.progress
        // Hides the bar once progress equals progressBar.max, for example 100 of 100, and shows it
        // for any lower value.
        progressBar.isVisible = model.progress != progressBar.max
        backButton.isEnabled = model.isBackButtonAvailable
        forwardButton.isEnabled = model.isForwardButtonAvailable

        // Called on every bind; BrowserWebView.loadUrl skips a repeat of the last requested url.
        webView.loadUrl(model.url)
    }

    // Runs the scripts in list order, each without a result callback, against whatever page is
    // loaded at the time.
    override fun evaluateScripts(scripts: List<String>) {
        scripts.forEach { script ->
            webView.evaluateJavascript(script, null)
        }
    }

    override fun goBack() {
        webView.goBack()
    }

    override fun goForward() {
        webView.goForward()
    }

    override fun goHome() {
        webView.goHome()
    }

    override fun refresh() {
        webView.reload()
    }

    // Hands the component and the live web view to the navigation layer, so a recreated fragment
    // reuses the same page and history.
    override fun takeSnapshot(): Any? = Snapshot(component = component, webView = webView)

    override fun setInitialSnapshot(snapshot: Any?) {
        // The cast throws ClassCastException for anything not produced by takeSnapshot, null
        // included.
        snapshot as Snapshot
        component = snapshot.component
        webView = snapshot.webView
    }

    private class Snapshot(val component: BrowserComponent, val webView: BrowserWebView)

    companion object Factory {
        fun create(
            initialData: BrowserInitialData,
            dependencies: BrowserDependencies
        ): BrowserFragment {
            return BrowserFragment().apply {
                // Builds the component from the initial data and dependencies before the fragment
                // is attached, so that createPresenter can read it later.
                component = DaggerBrowserComponent.factory().create(initialData, dependencies)
            }
        }
    }
}
