/*
 * Connects the vibe filter view to its interactor in both directions once the view is attached.
 */
package com.calbelor.ui.screen.filters.vibe

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class VibeFilterPresenter @Inject constructor(
    private val interactor: VibeFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<VibeFilterContract.View>() {

    override fun attachView(view: VibeFilterContract.View) {
        super.attachView(view)
        // Models are built on the io scheduler and bound on the ui scheduler, and errors are only
        // logged.
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(onNext = view::bindTo, onError = Timber::w)
        // Toggle keys are handed to the interactor on the io scheduler.
        view.toggleItem()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(onNext = interactor::toggleItem, onError = Timber::w)
    }
}
