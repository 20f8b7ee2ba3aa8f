/*
 * Defines a browser screen: it renders a view model, runs scripts, handles navigation commands and
 * reports user input as ViewAction values.
 */
package cyvatix.common.browser

import cyvatix.common.browser.webview.BrowserAction
import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface BrowserMvpView : MvpView {
    fun bindTo(model: BrowserViewModel)
    fun evaluateScripts(scripts: List<String>)
    fun goBack()
    fun goForward()
    fun refresh()
    fun goHome()
    fun observeViewActions(): Observable<ViewAction>

    sealed class ViewAction {
        object OnBackButtonClick : ViewAction()
        object OnForwardButtonClick : ViewAction()
        object OnRefreshButtonClick : ViewAction()
        object OnHomeButtonClick : ViewAction()
        // Carries a BrowserAction so it reaches observers through the same stream as the four
        // button clicks.
        data class OnBrowserAction(val action: BrowserAction) : ViewAction()
    }
}
