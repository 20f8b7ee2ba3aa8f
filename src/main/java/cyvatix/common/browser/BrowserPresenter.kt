/*
 * Connects a browser view to its interactor once the view attaches. It pushes each view model from
 * the interactor into the view and runs the latest scripts when a page finishes loading. It also
 * turns toolbar clicks into navigation calls on the view and browser events into state updates.
 * Errors in any of the three streams are only logged with Timber, and under Rx rules an error ends
 * that stream.
 */
package cyvatix.common.browser

import cyvatix.common.browser.BrowserMvpView.ViewAction
import cyvatix.common.browser.BrowserMvpView.ViewAction.OnBackButtonClick
import cyvatix.common.browser.BrowserMvpView.ViewAction.OnBrowserAction
import cyvatix.common.browser.BrowserMvpView.ViewAction.OnForwardButtonClick
import cyvatix.common.browser.BrowserMvpView.ViewAction.OnHomeButtonClick
import cyvatix.common.browser.BrowserMvpView.ViewAction.OnRefreshButtonClick
import cyvatix.common.browser.webview.BrowserAction
import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject
import timber.log.Timber

@FeatureScope
class BrowserPresenter @Inject constructor(
    private val interactor: BrowserInteractor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<BrowserMvpView>() {

    override fun attachView(view: BrowserMvpView) {
        super.attachView(view)

        // Work runs on the io scheduler, but binding has to happen on the ui scheduler because it
        // touches the view.
        interactor.observeViewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = { viewModel: BrowserViewModel ->
                    view.bindTo(viewModel)
                },
                onError = { error: Throwable ->
                    Timber.w(error)
                }
            )

        // Re-evaluate the latest scripts every time a page finishes loading
        Observables.combineLatest(
            interactor.observeBrowserScripts(),
            observePageFinishedActions(view)
        )
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = { (scripts: List<String>, _) ->
                    view.evaluateScripts(scripts)
                }, onError = { error: Throwable ->
                    Timber.w(error)
                }
            )

        // No scheduler is applied here, so actions are handled on whatever thread the view emits
        // them from.
        view.observeViewActions()
            .subscribeUntilDetach(
                onNext = { viewAction: BrowserMvpView.ViewAction ->
                    handleViewAction(viewAction)
                },
                onError = { error: Throwable ->
                    Timber.w(error)
                }
            )
    }

    /**
     * This is exhaustive over ViewAction, so adding a new action type means adding a branch here.
     */
    private fun handleViewAction(viewAction: BrowserMvpView.ViewAction) {
        when (viewAction) {
            is OnBrowserAction -> {
                // Every browser event forwards its state, including page-finished events, which
                // the script stream also uses.
                interactor.updateBrowserState(viewAction.action.state)
            }
            OnBackButtonClick -> {
                // The safe call skips navigation when no view is attached.
                view?.goBack()
            }
            OnForwardButtonClick -> {
                view?.goForward()
            }
            OnRefreshButtonClick -> {
                view?.refresh()
            }
            OnHomeButtonClick -> {
                view?.goHome()
            }
        }
    }

    /**
     * combineLatest in attachView waits for both a scripts list and one finished page. After that,
     * scripts run again on each finished page and on each new scripts list.
     */
    private fun observePageFinishedActions(observePageFinishedActions: BrowserMvpView): Observable<ViewAction.OnBrowserAction> {
        return observePageFinishedActions.observeViewActions()
            .ofType(ViewAction.OnBrowserAction::class.java)
            .filter { it.action is BrowserAction.OnPageFinished }
    }
}
