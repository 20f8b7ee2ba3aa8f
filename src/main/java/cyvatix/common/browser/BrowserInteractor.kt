/*
 * Turns each browser state pushed in by the view into a view model and passes filtration scripts
 * through from the repository. Each model joins the state's navigation flags and progress with the
 * url and label from the initial data. updateBrowserState feeds the relay that observeViewModel
 * maps, so nothing is emitted until the first state arrives.
 */
package cyvatix.common.browser

import cyvatix.common.browser.di.BrowserInitialData
import cyvatix.common.browser.webview.BrowserState
import cyvatix.common.di.scope.FeatureScope
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject

@FeatureScope
class BrowserInteractor @Inject constructor(
    private val initialData: BrowserInitialData,
    private val browserScriptsRepository: BrowserScriptsRepository
) {

    /**
     * BehaviorRelay replays the latest state to each new subscriber and never emits an error or
     * completion.
     */
    private val browserStateStream = BehaviorRelay.create<BrowserState>()

    fun observeViewModel(): Observable<BrowserViewModel> =
        browserStateStream
            .map { browserState ->
                BrowserViewModel(
                    isBackButtonAvailable = browserState.canGoBack,
                    isForwardButtonAvailable = browserState.canGoForward,
                    progress = browserState.progress,
                    url = initialData.url,
                    labelRes = initialData.labelRes
                )
            }

    /**
     * The repository turns failures into an empty list, so this emits one list, then completes.
     */
    fun observeBrowserScripts(): Observable<List<String>> =
        browserScriptsRepository.getBrowserScripts().toObservable()

    fun updateBrowserState(state: BrowserState) {
        browserStateStream.accept(state)
    }
}
