/*
 * Turns browser page-loading events, pushed in through onWebViewAction, into app bar states made
 * of a title and a lock level. Each state is published on appBarViewModel only when it differs
 * from the one already held, and a finished load reads that held state to keep an insecure lock.
 */
package com.calbelor.ui.screen.hotel.browser.view.appbar

import com.calbelor.ui.screen.hotel.browser.BrowserData
import com.calbelor.ui.screen.hotel.browser.view.webview.BrowserWebView
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber
import javax.inject.Inject

class AppBarInteractor @Inject constructor(
    private val browserData: BrowserData
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    private val pageLoadingEvents = PublishRelay.create<BrowserWebView.PageLoadingEvent>()
    /**
     * Replays the latest state to new subscribers; the first state is the title with an UNKNOWN
     * lock.
     */
    val appBarViewModel = BehaviorRelay.create<AppBarViewModel>()

    init {
        val securityEvents = pageLoadingEvents
            .filter { it !is BrowserWebView.PageLoadingEvent.OnError }
            .map { event -> event.toModel() }
            .startWith(AppBarViewModel(browserData.title, SecurityLevel.UNKNOWN))
            .filter { it != appBarViewModel.value }

        (securityEvents.subscribe(
                { appBarViewModel.accept(it) },
                { Timber.d(it) }
            )).keepUntilDestroy()
    }

    private fun BrowserWebView.PageLoadingEvent.toModel(): AppBarViewModel = when (this) {
        is BrowserWebView.PageLoadingEvent.OnStarted -> AppBarViewModel(
            title = browserData.title,
            lock = SecurityLevel.UNKNOWN
        )
        is BrowserWebView.PageLoadingEvent.OnFinished -> {
            AppBarViewModel(
                title = browserData.title,
                lock = if (appBarViewModel.value?.lock == SecurityLevel.INSECURE) SecurityLevel.INSECURE
                else if (url.startsWith("https")) SecurityLevel.SECURE else SecurityLevel.UNKNOWN
            )
        }
        is BrowserWebView.PageLoadingEvent.OnSslError -> AppBarViewModel(
            title = browserData.title,
            lock = SecurityLevel.INSECURE
        )
        else -> throw IllegalArgumentException("Unsupported event: $this")
    }

    fun onWebViewAction(action: BrowserWebView.PageLoadingEvent) {
        pageLoadingEvents.accept(action)
    }
}
