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

        // View models are built on io and bound on the ui thread, so the view is touched only from
        // the main thread.
        subscribeUntilDetach(
            interactor.viewModel()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()),
            view::bindTo,
            Timber::w
        )

        subscribeUntilDetach(
            view.sliderRangeChanges()
                .observeOn(rxSchedulers.io()),
            interactor::changeSliderRange,
            Timber::w
        )

        // No observeOn here, so tracking runs on the emitting thread.
        subscribeUntilDetach(
            view.sliderRangeChangesTracking(),
            interactor::changeSliderRangeTracking,
            Timber::w
        )

        // A label click maps to a full filter reset.
        subscribeUntilDetach(
            view.labelClicks()
                .observeOn(rxSchedulers.io()),
            { interactor.resetFilter() },
            Timber::w
        )
    }
}
