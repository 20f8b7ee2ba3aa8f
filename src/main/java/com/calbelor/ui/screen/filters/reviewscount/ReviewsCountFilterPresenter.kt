/*
 * Connects the reviews-count filter view to its interactor while the view is attached. View models
 * go from interactor to view, subscribed on io and observed on ui; slider and label events go back
 * to the interactor, each error logged as a warning.
 */
package com.calbelor.ui.screen.filters.reviewscount

import cyvatix.common.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

class ReviewsCountFilterPresenter @Inject constructor(
    private val interactor: ReviewsCountFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<ReviewsCountFilterContract.View>() {

    override fun attachView(view: ReviewsCountFilterContract.View) {
        super.attachView(view)

        interactor.viewModel()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()).subscribeUntilDetach(
            view::bindTo,
            Timber::w
        )

        view.sliderRangeChanges()
                .observeOn(rxSchedulers.io()).subscribeUntilDetach(
            interactor::changeSliderRange,
            Timber::w
        )

        // Unlike the other event streams, this one is not moved to io, so the interactor receives
        // tracking ranges on the emitting thread.
        view.sliderRangeChangesTracking().subscribeUntilDetach(
            interactor::changeSliderRangeTracking,
            Timber::w
        )

        view.labelClicks()
                .observeOn(rxSchedulers.io()).subscribeUntilDetach(
            { interactor.resetFilter() },
            Timber::w
        )
    }
}
