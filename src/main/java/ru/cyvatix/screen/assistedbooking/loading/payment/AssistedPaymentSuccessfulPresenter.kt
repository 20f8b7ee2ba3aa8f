/*
 * Backs the hotel promo on the payment success screen. It looks up the destination city from the
 * interactor by proposalSign for the promo. On a search click it builds a hotel search from the
 * flight search params and asks the router for hotel search params. A successful result is posted
 * on the event bus and the screen is closed, while missing search params or a failed request hide
 * the progress and show an error.
 */
package ru.cyvatix.screen.assistedbooking.loading.payment

import cyvatix.common.di.scope.ScreenScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.browser.AssistedScreenClosedEvent
import ru.cyvatix.screen.afterbuy.AfterBuyRouter
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor
import timber.log.Timber

@ScreenScope
class AssistedPaymentSuccessfulPresenter @Inject constructor(
    private val afterBuyInteractor: BuyReviewInteractor,
    private val eventBus: BusProvider,
    private val router: AfterBuyRouter
) : BasePresenter<AssistedPaymentViewInterface>() {

    /**
     * Must be set before either method below runs; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var proposalSign: String

    fun setUpHotelsPromoView() {
        val cityPosition = afterBuyInteractor.getDestinationCityCoordinates(proposalSign)
        view.setUpHotelsView(cityPosition, afterBuyInteractor.getDestinationCityName(proposalSign))
    }

    fun onHotelsSearchClick() {
        view.showHotelsSearchProgress(true)
        val searchParams = afterBuyInteractor.getSearchParams(proposalSign)
        if (searchParams == null) {
            view.showHotelsSearchProgress(false)
            view.showHotelsSearchError()
            return
        }
        val destination = searchParams.segments.first().destination
        val checkInDate = LocalDate.parse(
            /* text = */ searchParams.segments.first().date,
            /* formatter = */ DateTimeFormatter.ofPattern("yyyy-MM-dd")
        )
        // Exactly two segments are read as outbound and return, so the second segment's date
        // becomes check-out. Any other count gets a one-night stay ending the day after check-in.
        // Segments must hold at least one entry with dates in yyyy-MM-dd form, or first() or parse
        // throws.
        val checkOutDate = if (searchParams.segments.size == 2) {
            LocalDate.parse(
                /* text = */ searchParams.segments.last().date,
                /* formatter = */ DateTimeFormatter.ofPattern("yyyy-MM-dd")
            )
        } else {
            checkInDate.plusDays(1)
        }
        val guests = searchParams.passengers
        router.requestHotelsSearchParams(destination, checkInDate, checkOutDate, guests)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { params ->
                    view.showHotelsSearchProgress(false)
                    eventBus.post(AssistedScreenClosedEvent(params))
                    router.goBack()
                },
                { e ->
                    view.showHotelsSearchProgress(false)
                    view.showHotelsSearchError()
                    Timber.e(e)
                }
            )
            .addTo(disposables)
    }
}
