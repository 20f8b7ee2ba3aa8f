/*
 * Drives the filters screen: once a view attaches, it streams view models from the interactor to
 * the view, and it turns user clicks into interactor calls or router navigation. Apply and reset
 * run on the computation scheduler and come back on the UI scheduler. When either finishes, it
 * closes the screen and ends its performance trace. Every subscription goes into the inherited
 * disposables.
 */
package ru.cyvatix.screen.filters.ui

import cyvatix.common.performance.PerformanceMetric
import cyvatix.common.performance.PerformanceTracker
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber

class FiltersPresenter @Inject constructor(
    private val interactor: FiltersContract.Interactor,
    private val performanceTracker: PerformanceTracker,
    private val router: FiltersRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<FiltersContract.View>(), FiltersContract.Presenter {

    override fun attachView(view: FiltersContract.View) {
        // view::setData in startObserveViewModel binds the current view when the subscription is
        // built, so the base attach must run first.
        super.attachView(view)
        startObserveViewModel()
    }

    override fun applyFiltersClicked() {
        // This trace is stopped only in the completion callback, after the router has closed the
        // screen.
        performanceTracker.startTracing(PerformanceMetric.FILTERS_APPLY)
        view.showLoading()

        interactor.applyFilters()
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = Timber::e,
                onComplete = {
                    router.close()
                    performanceTracker.stopTracing(PerformanceMetric.FILTERS_APPLY)
                }
            )
            .addTo(disposables)
    }

    override fun resetFiltersClicked() {
        performanceTracker.startTracing(PerformanceMetric.FILTERS_RESET)

        // resetFilters is a plain call, so it is wrapped in Completable.fromAction to run on the
        // computation scheduler and signal completion the same way applyFilters does.
        Completable.fromAction { interactor.resetFilters() }
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = Timber::e,
                onComplete = {
                    router.close()
                    performanceTracker.stopTracing(PerformanceMetric.FILTERS_RESET)
                }
            )
            .addTo(disposables)
    }

    override fun segmentClicked(segmentFiltersItem: FiltersListItem.SegmentFiltersItem) {
        // The item's index and title are handed to the router so the segment screen knows which
        // segment it shows.
        router.openSegmentFiltersScreen(segmentFiltersItem.index, segmentFiltersItem.title)
    }

    override fun sightseeingLayoverFilterInfoClicked() {
        view.showSightseeingFilterInfo()
    }

    override fun airportsFiltersClicked() {
        router.openAirportsPicker()
    }

    override fun airlinesFiltersClicked() {
        router.openAirlinesPicker()
    }

    override fun aircraftsFiltersClicked() {
        router.openAircraftsPicker()
    }

    override fun agenciesFiltersClicked() {
        router.openAgenciesPicker()
    }

    override fun applyPrevFiltersClicked() {
        interactor.restorePreviousSearchFilters()
    }

    /**
     * On back navigation, the interactor decides whether filter changes that were never applied
     * get discarded.
     */
    override fun onBackPressed() {
        interactor.resetFiltersIfWasNotApplied()
    }

    override fun departureIntervalSelected(segment: Int, tag: String?) {
        interactor.departureTimeIntervalSelected(segment, tag)
    }

    override fun sortingPickerItemClicked() {
        router.openSortingPicker()
    }

    /**
     * It subscribes once per attach and renders each emitted view model on the UI thread. The
     * stream ends only on error or when disposed.
     */
    private fun startObserveViewModel() {
        interactor.observeViewModel()
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onNext = view::setData,
                onError = Timber::e
            )
            .addTo(disposables)
    }
}
