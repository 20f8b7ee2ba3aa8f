/*
 * Card version of the price filter presenter, which adds two subscriptions on attach to those of
 * the base presenter. Adjustment events from the interactor are delivered on the UI scheduler and
 * turned into one of three toasts. Price range changes from the view are observed on the IO
 * scheduler and mark results as the filter apply source for analytics.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchPreferences
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter
import com.ixdelia.utils.rx.RxSchedulers

class PriceFilterCardPresenter(
    searchPreferences: SearchPreferences,
    private val priceFormatter: PriceFormatter,
    private val interactor: PriceFilterCardContract.Interactor,
    private val analyticsInteractor: FiltersAnalyticsInteractor,
    private val rxSchedulers: RxSchedulers
) : PriceFilterPresenter<PriceFilterCardContract.View>(interactor, rxSchedulers) {

    /**
     * Read once at construction, so searchParams.get() must already hold a value; every formatted
     * price in the toasts uses this currency.
     */
    private val currency: String = searchPreferences.searchParams.get().additionalData.currency

    override fun attachView(view: PriceFilterCardContract.View) {
        // The base presenter's subscriptions are set up first, before the card's own.
        super.attachView(view)
        interactor.observeAdjustments()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(onNext = { adjustment -> showAdjustment(adjustment, view) })

        view.priceRangeChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(onNext = {
                analyticsInteractor.fillWithFiltersApplySource(FiltersAnalytics.FilterApplySource.RESULTS)
            })
    }

    /**
     * Example: prices span 100..300, the start was moved, and the range was adjusted to 200..300.
     * The end reaches 300, so the expensive toast shows the formatted 200. END mirrors this when
     * the start reaches the lowest price, and every other case, including BOTH and NONE, gets the
     * generic toast.
     */
    private fun showAdjustment(adjustment: PriceFilterCardInteractor.Adjustment, view: PriceFilterCardContract.View) = when {
        adjustment.changedSegment == PriceFilterCardInteractor.Adjustment.Segment.START &&
            adjustment.adjustedRange.endInclusive >= adjustment.priceRange.endInclusive ->
            view.showFilterAdjustmentNoHotelsExpensiveToast(priceFormatter.format(adjustment.adjustedRange.start, currency))
        adjustment.changedSegment == PriceFilterCardInteractor.Adjustment.Segment.END &&
            adjustment.adjustedRange.start <= adjustment.priceRange.start ->
            view.showFilterAdjustmentNoHotelsCheaperToast(priceFormatter.format(adjustment.adjustedRange.endInclusive, currency))
        else ->
            view.showFilterAdjustmentNoHotelsToast()
    }
}
