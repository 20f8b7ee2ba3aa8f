/*
 * Connects the star-rating view to its interactor while the view is attached. View models are
 * built on the io scheduler and bound on the ui scheduler. Each star count the user toggles is
 * applied on io.
 */
package com.calbelor.ui.screen.filters.stars

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import javax.inject.Inject

@ScreenScope
class StarRatingFilterPresenter @Inject constructor(
    private val interactor: StarRatingFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<StarRatingFilterContract.View>() {

    override fun attachView(view: StarRatingFilterContract.View) {
        super.attachView(view)
        with(interactor) {
            viewModel()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribeUntilDetach(view::bindTo, Timber::w)
            // An error from either stream is only logged as a warning.
            view.toggleItem()
                .observeOn(rxSchedulers.io())
                .subscribeUntilDetach(interactor::toggleItem, Timber::w)
        }
    }
}
