/*
 * Extends the rating filter presenter for the card with two subscriptions added on attach, both
 * ending on detach. Interactor adjustments are delivered on the UI scheduler as toasts. Each
 * minimum-rating change from the view records the results list as the analytics filter apply
 * source on the io scheduler.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.ui.screen.filters.rating.RatingFilterPresenter
import com.ixdelia.utils.rx.RxSchedulers

class RatingFilterCardPresenter(
    private val interactor: RatingFilterCardContract.Interactor,
    private val analyticsInteractor: FiltersAnalyticsInteractor,
    private val rxSchedulers: RxSchedulers
) : RatingFilterPresenter<RatingFilterCardContract.View>(interactor, rxSchedulers) {

    override fun attachView(view: RatingFilterCardContract.View) {
        super.attachView(view)

        // The view captured here is the one passed to attachView, which is valid until detach ends
        // the subscription.
        interactor.observeAdjustments()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(onNext = {
                view.showFilterAdjustmentNoHotelsWithHigherRatingToast(it.rating)
            })

        // Each emission overwrites the apply source with RESULTS, so analytics attributes rating
        // changes made through this card to the results list.
        view.minRatingChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(onNext = {
                val source = FiltersAnalytics.FilterApplySource.RESULTS
                analyticsInteractor.fillWithFiltersApplySource(source)
            })
    }
}
