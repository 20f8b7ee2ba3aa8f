/*
 * Connects the filters view to the interactor, the router and filter analytics for as long as the
 * view is attached. On attach it streams the interactor's view model into the view and turns
 * reset, show-hotels and navigation-icon clicks into interactor resets, analytics closed types or
 * a router close. On detach it reports the screen as closed, using whatever apply source and
 * closed type were recorded before.
 */
package com.calbelor.ui.screen.filters

import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

class FiltersPresenter @Inject constructor(
    private val router: FiltersRouter,
    private val interactor: FiltersInteractor,
    private val analyticsInteractor: FiltersAnalyticsInteractor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<FiltersContract.View>() {

    override fun attachView(view: FiltersContract.View) {
        super.attachView(view)

        // Set before any subscription, so every apply that happens while this screen is attached
        // is attributed to the general filters source.
        analyticsInteractor.setApplySource(FiltersAnalytics.FilterApplySource.GENERAL)

        // View-model work runs on the io scheduler; results are delivered on the ui scheduler
        // before the view binds them.
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(onNext = view::bindTo, onError = { Timber.w(it) })

        // Resets are moved onto the io scheduler, so interactor work stays off the thread the
        // click arrives on.
        view.resetFiltersClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                onNext = {
                    interactor.resetFilters()
                },
                onError = { Timber.w(it) }
            )

        view.resetFiltersAndSortClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                onNext = {
                    interactor.resetFilters()
                    interactor.resetSort()
                },
                onError = { Timber.w(it) }
            )

        // No scheduler switch, so the closed type is recorded and the router closes on the thread
        // the click is emitted on.
        view.showHotelsClicks()
            .subscribeUntilDetach(
                onNext = {
                    analyticsInteractor.setClosedType(FiltersAnalytics.FilterClosedType.FLOATING_DONE)
                    router.close()
                },
                onError = { Timber.w(it) }
            )

        view.navigationIconClicks()
            .subscribeUntilDetach(
                onNext = { analyticsInteractor.setClosedType(FiltersAnalytics.FilterClosedType.TOOLBAR_DONE) },
                onError = { Timber.w(it) }
            )
    }

    override fun detachView() {
        // Runs before super.detachView so the closed event is tracked while this presenter still
        // holds its state.
        analyticsInteractor.trackGeneralFiltersClosed()
        super.detachView()
    }
}
