/*
 * Connects the sort item view to its interactor and router while the view is attached. States are
 * computed on the io scheduler and bound on the ui scheduler, and each emitted click opens the
 * sort menu.
 */
package com.calbelor.ui.screen.filters.sort

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import javax.inject.Inject

@ScreenScope
class SortItemPresenter @Inject constructor(
    private val router: FiltersRouter,
    private val interactor: SortItemContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<SortItemContract.View>() {

    override fun attachView(view: SortItemContract.View) {
        super.attachView(view)
        // Both subscriptions end on detach; errors are only logged, so after a failure the last
        // bound state stays on screen.
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                { view.bindTo(it) },
                { error -> Timber.w(error) }
            )

        view.viewClicks()
            .subscribeUntilDetach(
                { router.showSortMenu() },
                { error -> Timber.w(error) }
            )
    }
}
