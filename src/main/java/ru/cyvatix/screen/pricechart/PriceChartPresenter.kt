/*
 * Drives a price-calendar chart screen by holding the user's date and direct-flight selection in a
 * relay and turning every change into a selection summary and a price-chart state. In init, each
 * selection emission recomputes the formatted total price, and each distinct selection reloads
 * prices, showing Loading first and cancelling the earlier load. Attached views read both results
 * on the main thread and send their actions back, and those actions only ever change the selection
 * or start a search. Statistics events mark opening, closing, search start and lost connection.
 */
package ru.cyvatix.screen.pricechart

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.kotlin.coerceAtMost
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.net.ConnectException
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.pricecalendar.model.PriceMap
import ru.cyvatix.screen.pricechart.model.PriceChartParams
import ru.cyvatix.screen.pricechart.model.toScreenViewModel
import ru.cyvatix.screen.pricechart.model.toSelectionState
import ru.cyvatix.screen.pricechart.model.toSelectionViewModel
import ru.cyvatix.screen.pricechart.statistic.PriceChartStatistics
import ru.cyvatix.screen.pricechart.viewmodel.PriceChartViewAction
import ru.cyvatix.screen.pricechart.viewmodel.PricesViewModel
import ru.cyvatix.screen.pricechart.viewmodel.SelectionState
import ru.cyvatix.screen.pricechart.viewmodel.SelectionViewModel
import ru.cyvatix.search.PassengerPriceCalculator
import ru.cyvatix.utils.PassengerPriceHintFormatter

class PriceChartPresenter @Inject constructor(
    private val params: PriceChartParams,
    private val interactor: PriceChartInteractor,
    private val router: PriceChartRouter,
    private val statistics: PriceChartStatistics,
    private val priceCalculator: PassengerPriceCalculator,
    private val priceHintFormatter: PassengerPriceHintFormatter
) : BasePresenter<PriceChartMvpView>() {

    /**
     * Set once the pre-search check completes, so that closing the screen after a search has
     * started does not also send a close event.
     */
    private var isSearchStarted: Boolean = false

    private val selectionViewModel = BehaviorRelay.create<SelectionViewModel>()

    private val pricesViewModel = BehaviorRelay.create<PricesViewModel>()

    /**
     * Created with a default value, so currentState can always read it and its throw is not
     * expected.
     */
    private val selectionState = BehaviorRelay.createDefault(params.toSelectionState())

    private val currentState: SelectionState get() = selectionState.value ?: throw IllegalStateException()

    init {
        statistics.sendPriceChartOpenEvent()

        selectionState
            .doOnNext { state ->
                val formattedPrice = getFormattedPrice()
                selectionViewModel.accept(state.toSelectionViewModel(formattedPrice))
            }
            .distinctUntilChanged()
            .switchMap { state ->
                interactor.getPrices(state.isDirect)
                    .toObservable()
                    .map<PricesViewModel> { priceMap -> priceMap.toPricesViewModel(state.departureDate) }
                    .onErrorReturn { throwable -> throwable.toErrorViewModel() }
                    .startWith(PricesViewModel.Loading)
            }
            .subscribeBy(onNext = pricesViewModel::accept)
            .addTo(disposables)
    }

    override fun attachView(view: PriceChartMvpView) {
        super.attachView(view)

        // Static screen data is bound once for each attach, using the interactor's city-name
        // lookup.
        view.bindScreenView(params.toScreenViewModel(interactor::getCityName, priceHintFormatter.getPriceHint()))

        // Both relays replay their latest value, so a reattached view is rebound at once, and
        // repeated equal values are skipped.
        selectionViewModel.distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = view::bindSelectionView)
            .addTo(disposables)

        pricesViewModel.distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = view::bindPricesView)
            .addTo(disposables)

        view.observeViewActions()
            .subscribeBy(onNext = ::handleAction)
            .addTo(disposables)
    }

    override fun detachView(retainInstance: Boolean) {
        // The close event is sent only when the presenter is not kept and no search was started.
        if (!retainInstance && !isSearchStarted) statistics.sendPriceChartCloseEvent()
        super.detachView(retainInstance)
    }

    private fun handleAction(action: PriceChartViewAction) {
        when (action) {
            is PriceChartViewAction.DepartureDateSelected -> handleDepartureDateSelected(action.date)
            is PriceChartViewAction.ReturnDateSelected -> handleReturnDateSelected(action.date)
            is PriceChartViewAction.OnlyDirectClicked -> handleDirectSwitcherToggle()
            is PriceChartViewAction.StartSearch -> handleStartSearch()
        }
    }

    private fun handleDepartureDateSelected(departureDate: LocalDate) {
        // The return date is pushed up to the new departure, so departing on the 12th with a
        // return on the 5th makes the return the 12th as well.
        val returnDate = currentState.returnDate?.coerceAtLeast(departureDate)
        updateSelection(departureDate = departureDate, returnDate = returnDate)
    }

    private fun handleReturnDateSelected(returnDate: LocalDate) {
        // One-way trips ignore return-date taps.
        if (!params.isRoundtrip) return
        // The departure date is pulled down to the new return date, so the departure never falls
        // after the return.
        val departureDate = currentState.departureDate.coerceAtMost(returnDate)
        updateSelection(departureDate = departureDate, returnDate = returnDate)
    }

    private fun handleDirectSwitcherToggle() {
        updateSelection(isDirect = !currentState.isDirect)
    }

    /**
     * The check must complete before the search starts. doOnComplete and doOnError sit before
     * andThen, so they react only to the check, while errors from either step reach
     * bindSearchError.
     */
    private fun handleStartSearch() = currentState.let { state ->
        interactor.canStartNewSearch()
            .doOnComplete {
                isSearchStarted = true
                statistics.sendSearchStartedEvent(false, state.isDirect)
            }
            .doOnError { if (it is ConnectException) statistics.sendNoConnectionEvent() }
            .andThen(interactor.startNewSearch(state.departureDate, state.returnDate, state.isDirect))
            .subscribeBy(
                onError = view::bindSearchError,
                onComplete = router::openSearchingScreen
            )
            .addTo(disposables)
    }

    /**
     * A total of zero or less gives null, so no price hint is shown. Otherwise the total goes
     * through perPassengerToTotal before formatting.
     */
    private fun getFormattedPrice(): String? =
        interactor.getTotalPrice(currentState.departureDate, currentState.returnDate, currentState.isDirect)
            .takeIf { it > 0L }?.let { price -> priceCalculator.perPassengerToTotal(price) }
            ?.let(priceHintFormatter::formatPrice)

    private fun updateSelection(
        departureDate: LocalDate = currentState.departureDate,
        returnDate: LocalDate? = currentState.returnDate,
        isDirect: Boolean = currentState.isDirect
    ) = selectionState.accept(SelectionState(departureDate, returnDate, isDirect))

    /**
     * Return prices are looked up by the departure date in ISO form.
     */
    private fun PriceMap.toPricesViewModel(departureDate: LocalDate) = PricesViewModel.Data(
        departPriceMap.mapToUi(),
        returnPriceMap(departureDate.format(DateTimeFormatter.ISO_DATE)).mapToUi(),
        interactor.hasDirectPrices()
    )

    /**
     * Values are truncated to Long before scaling, and each key must be an ISO date or
     * LocalDate.parse throws.
     */
    private fun Map<String, Float>.mapToUi() =
        mapValues { priceCalculator.perPassengerToTotal(it.value.toLong()).toFloat() }
            .mapKeys { LocalDate.parse(it.key) }

    /**
     * A parse failure from mapToUi would also reach this mapping as an IllegalArgumentException
     * subtype.
     */
    private fun Throwable.toErrorViewModel(): PricesViewModel.Error = when (this) {
        is ConnectException -> PricesViewModel.Error.NoConnection
        is IllegalArgumentException -> PricesViewModel.Error.WrongIatas
        else -> PricesViewModel.Error.Unknown(this)
    }
}
