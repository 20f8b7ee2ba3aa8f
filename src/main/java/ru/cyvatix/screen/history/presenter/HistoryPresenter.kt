/*
 * Drives the history screen. It loads the stored history into the view, then a refreshed copy, and
 * reacts to item taps, removals, clearing and Otto bus events. Bus registration follows attachView
 * and detachView, so the @Subscribe handlers run only while a view is attached. Each chain runs on
 * the io scheduler and delivers to the view on the ui scheduler. Subscriptions are added to
 * disposables, except itemSelected, which passes its subscription to manageSubscription.
 */
package ru.cyvatix.screen.history.presenter

import com.ixdelia.utils.rx.RxSchedulers
import com.squareup.otto.Subscribe
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.EmptyViewButtonClickedEvent
import ru.cyvatix.otto_events.search.HistoryItemAddedEvent
import ru.cyvatix.screen.history.interactor.HistoryInteractor
import ru.cyvatix.screen.history.model.HistoryViewModel
import ru.cyvatix.screen.history.router.HistoryRouter
import ru.cyvatix.screen.history.statistics.HistoryStatistics
import ru.cyvatix.screen.history.view.HistoryMvpView
import timber.log.Timber

class HistoryPresenter @Inject constructor(private val interactor: HistoryInteractor,
                                           private val router: HistoryRouter,
                                           private val statistics: HistoryStatistics,
                                           private val rxSchedulers: RxSchedulers) : BasePresenter<HistoryMvpView>() {

    override fun attachView(view: HistoryMvpView) {
        super.attachView(view)
        // Registration lets the @Subscribe handlers below receive bus events, and detachView
        // undoes it.
        BusProvider.getInstance().register(this)
        loadData()
    }

    override fun detachView(retainInstance: Boolean) {
        BusProvider.getInstance().unregister(this)
        super.detachView(retainInstance)
    }

    fun itemSelected(databaseItemId: Long) {
        // The offline check returns before any params lookup, so only the message and the
        // statistics event result.
        if (!interactor.isOnline()) {
            view.showNoInternetMessage()
            statistics.sendNoConnectionEvent()
            return
        }

        val single = interactor.getSearchParams(databaseItemId)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
        // Loaded params go to handleSearchParamsLoaded on the ui scheduler, and errors are only
        // logged.
        val disposable = single.subscribe({ handleSearchParamsLoaded(it) }, Timber::e)

        manageSubscription(disposable)
    }

    fun removeItem(databaseItemId: Long, serverItemId: Long, position: Int) {
        // Removal runs only through the dialog's callback, so nothing is deleted unless the dialog
        // invokes it.
        router.showHistoryRemoveDialog { removeHistoryItem(databaseItemId, serverItemId, position) }
    }

    fun clearHistory() {
        router.showClearHistoryDialog {
            // When clearing completes, loadData refills the list from local and updated history.
            interactor.clearHistory()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe({ loadData() }, Timber::e)
                .addTo(disposables)
        }
    }

    @Subscribe
    fun onEmptyViewButtonClicked(event: EmptyViewButtonClickedEvent) {
        // A null iata returns early, so no recommendation params are set and the search form is
        // not shown.
        interactor.setRecommendationSearchParams(event.iata ?: return)
        router.returnToSearchForm()
    }

    @Subscribe
    fun onHistoryItemAddedEvent(event: HistoryItemAddedEvent) {
        loadData()
    }

    private fun handleSearchParamsLoaded(searchParams: SearchParams) {
        // Valid params start a search and open the searching screen. Otherwise they are saved and
        // the view gets the outdated-item callback with the search type.
        if (interactor.paramsValid(searchParams)) {
            interactor.startSearch(searchParams)
            router.showSearchingScreen()
        } else {
            interactor.saveSearchParams(searchParams)
            view.onOutdatedItemSelected(searchParams.type)
        }
    }

    private fun loadData() {
        // concat subscribes in order, so the stored history reaches setData first and the updated
        // history second. On success setData is called twice. If the local load fails, the update
        // is never subscribed and the error path runs.
        Single.concat(interactor.loadLocalHistory(), loadDataWithUpdate())
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ model -> view.setData(model) }, {
                Timber.e(it)
                // Any load failure wipes the local history and rebuilds it from an update.
                clearLocalHistory()
            })
            .addTo(disposables)
    }

    /**
     * Updating before reading makes the returned model reflect the update.
     */
    private fun loadDataWithUpdate(): Single<HistoryViewModel> = interactor.updateLocalHistory()
        .andThen(interactor.loadLocalHistory())

    private fun clearLocalHistory() {
        Timber.i("clearLocalHistory")
        interactor.clearLocalHistory()
        // The empty view appears at once while the update runs. If the update also fails, the
        // empty view stays.
        view.showEmptyView()

        loadDataWithUpdate()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ model -> view.setData(model) }, {
                Timber.e(it)
                view.showEmptyView()
            })
            .addTo(disposables)
    }

    private fun removeHistoryItem(databaseItemId: Long, serverItemId: Long, position: Int) {
        // Remove, update and reload run in order, and a failure at any step skips the rest and
        // shows the remove error. position lets the view drop that row along with the new model.
        interactor.removeHistoryItem(databaseItemId, serverItemId)
            .andThen(interactor.updateLocalHistory())
            .andThen(interactor.loadLocalHistory())
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ model -> view.removeHistoryItem(model, position) }, {
                view.showHistoryRemoveError()
                Timber.e(it)
            })
            .addTo(disposables)
    }
}
