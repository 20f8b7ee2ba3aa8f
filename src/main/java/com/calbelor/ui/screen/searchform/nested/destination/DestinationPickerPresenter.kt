/*
 * Runs a destination search screen: while the query is empty it shows saved history plus nearby
 * cities, and for non-blank queries it fetches autocomplete results from the API. attachView sets
 * up three subscriptions that last until the view detaches: history content that is re-sent
 * whenever the query is cleared, autocomplete lookups, and view actions passed to the router.
 * Results and errors both become DestinationPickerViewModel values for the view to render.
 * Choosing a destination or the user's location writes it into the shared search form data and
 * then returns to the search form.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.analytics.app.AppAnalyticsInteractor
import com.calbelor.api.CalbelorApi
import com.calbelor.api.error.ApiRequestError
import com.calbelor.api.model.AutocompleteResponse
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.location.NearestLocationsProvider
import com.calbelor.sdk.kotlin.isAirport
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.searchform.nested.SearchFormRouter
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.calbelor.core.R as CoreR

class DestinationPickerPresenter @Inject constructor(
    private val appAnalyticsInteractor: AppAnalyticsInteractor,
    private val buildInfo: BuildInfo,
    private val destinationHistoryStorage: DestinationHistoryStorage,
    private val calbelorApi: CalbelorApi,
    private val nearestLocationsProvider: NearestLocationsProvider,
    private val rxSchedulers: RxSchedulers,
    private val searchFormDataInteractor: SearchFormDataInteractor,
    private val searchFormRouter: SearchFormRouter,
    private val stringProvider: StringProvider
) : BasePresenter<DestinationPickerView>() {

    override fun attachView(view: DestinationPickerView) {
        super.attachView(view)

        val historyContentObservable = destinationHistoryStorage
            .observeHistory()
            .map(::toHistoryContentModel)
            .subscribeOn(rxSchedulers.io())

        // startWith("") lets combineLatest emit the history as soon as it loads, without waiting
        // for the user to type and then clear the query.
        val emptyQueryObservable = view.queryObservable()
            .filter { it.isEmpty() }
            .startWith("")

        // Re-emits the history content whenever the query becomes empty again
        Observables
            .combineLatest(
                historyContentObservable,
                emptyQueryObservable
            ) { historyContent, _ -> historyContent }
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo) { Timber.w(it) }

        // switchMapSingle drops the previous request when a new query arrives, so a late reply for
        // older text cannot overwrite newer results. A whitespace-only query such as "  " passes
        // neither filter, so the screen keeps its current content.
        view.queryObservable()
            .filter { it.isNotBlank() }
            .switchMapSingle { query ->
                requestAutoComplete(query)
                    .doOnSubscribe { view.showLoading(true) }
                    .doAfterTerminate { view.showLoading(false) }
            }
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach({ view.bindTo(it) }, { Timber.e(it) })

        view.actionObservable().subscribeUntilDetach(onNext = { action ->
            processViewAction(action)
        })
    }

    /**
     * Failures never reach the subscriber. A timeout after REQUEST_TIMEOUT or an API error is
     * logged and turned into an Error model, so the query stream keeps working after a failed
     * request. Analytics is tracked only on success, using the raw response before it is mapped.
     */
    internal fun requestAutoComplete(query: String): Single<DestinationPickerViewModel> {
        return calbelorApi
            .autocomplete(query, buildInfo.hotelsSearchMode.engine)
            .timeout(REQUEST_TIMEOUT, TimeUnit.MILLISECONDS, rxSchedulers.computation())
            .doOnSuccess { data -> appAnalyticsInteractor.trackAutoComplete(query, data) }
            .map(::toAutoCompleteContentModel)
            .doOnError { Timber.w(it) }
            .onErrorReturn(::prepareErrorModel)
            .subscribeOn(rxSchedulers.io())
    }

    private fun toHistoryContentModel(history: List<DestinationData>): DestinationPickerViewModel.DefaultContent {
        // Nearest locations are read again on each history emission, and a null result counts as
        // no locations. Each one is wrapped as a city.
        val nearestLocations = nearestLocationsProvider.getNearestLocations()
            .orEmpty()
            .map { DestinationData.City(it) }

        return DestinationPickerViewModel.DefaultContent(
            history = history,
            locations = nearestLocations
        )
    }

    private fun prepareErrorModel(throwable: Throwable): DestinationPickerViewModel.Error {
        return DestinationPickerViewModel.Error(
            reason = if (throwable.isNetworkError()) {
                stringProvider.getString(CoreR.string.hl_check_connection)
            } else {
                stringProvider.getString(CoreR.string.hl_error_message_server)
            }
        )
    }

    private fun Throwable.isNetworkError(): Boolean {
        return (this as? ApiRequestError)?.kind == ApiRequestError.Kind.NETWORK
    }

    private fun toAutoCompleteContentModel(data: AutocompleteResponse): DestinationPickerViewModel {
        // Empty is chosen only when cities, hotels and pois are all empty.
        return if (data.cities.isEmpty() && data.hotels.isEmpty() && data.pois.isEmpty()) {
            DestinationPickerViewModel.Empty
        } else {
            // Airports are split out of pois. With pois [A (airport), B], airports becomes [A] and
            // pois becomes [B], because list subtraction removes every element equal to one in
            // airports.
            val airports = data.pois.filter { it.isAirport() }
            DestinationPickerViewModel.AutoCompleteContent(
                cities = data.cities.map(DestinationData::City),
                hotels = data.hotels.map(DestinationData::Hotel),
                airports = airports.map(DestinationData::Poi),
                pois = (data.pois - airports).map(DestinationData::Poi)
            )
        }
    }

    private fun processViewAction(action: DestinationPickerView.ViewAction) {
        when (action) {
            is DestinationPickerView.ViewAction.MapPointClicked -> {
                searchFormRouter.openMapPointPicker()
            }
            is DestinationPickerView.ViewAction.UserLocationClicked -> {
                handleUserLocationClicked(action)
            }
            is DestinationPickerView.ViewAction.DestinationClicked -> {
                handleDestinationClicked(action)
            }
        }
    }

    private fun handleDestinationClicked(action: DestinationPickerView.ViewAction.DestinationClicked) {
        // The data is updated before navigating, so the search form already holds the chosen
        // destination when it is shown again.
        searchFormDataInteractor.updateData(action.data)
        searchFormRouter.returnToSearchForm()
    }

    private fun handleUserLocationClicked(action: DestinationPickerView.ViewAction.UserLocationClicked) {
        searchFormDataInteractor.updateData(
            data = DestinationData.MapPoint(
                location = action.coordinates,
                type = DestinationType.USER_LOCATION
            )
        )
        searchFormRouter.returnToSearchForm()
    }

    companion object {
        /**
         * 10 seconds gives 10000, which is expressed in milliseconds to match the unit passed to
         * timeout.
         */
        val REQUEST_TIMEOUT = TimeUnit.SECONDS.toMillis(10)
    }
}
