/*
 * Connects the rating filter view to its interactor when a view attaches. The interactor's
 * view-model stream is subscribed on the io scheduler and rendered through view.bindTo on the ui
 * scheduler. Label clicks and minimum-rating changes from the view are moved to io and forwarded
 * to resetRatingFilter and changeMinRating. Errors on any of the three streams are logged as
 * warnings with Timber.
 */
package com.calbelor.ui.screen.filters.rating

import cyvatix.common.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

open class RatingFilterPresenter<V : RatingFilterContract.View> @Inject constructor(
    private val interactor: RatingFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<V>() {

    override fun attachView(view: V) {
        super.attachView(view)
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                { view.bindTo(it) },
                { Timber.w(it) }
            )
        view.ratingLabelClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                { interactor.resetRatingFilter() },
                { Timber.w(it) }
            )
        view.minRatingChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                { interactor.changeMinRating(it) },
                { Timber.w(it) }
            )
    }
}
