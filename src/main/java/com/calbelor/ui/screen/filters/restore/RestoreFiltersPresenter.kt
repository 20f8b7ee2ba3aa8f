/*
 * Drives the restore-filters item. While a view is attached, it maps every search emission into a
 * view model that unlocks restoring only for final results, and it forwards restore clicks to the
 * filters interactor. Mapping runs on the io scheduler and binding on the ui scheduler, and both
 * subscriptions end when the view detaches. Analytics flags record that the restore suggestion was
 * shown on attach and that a restore was applied on click.
 */
package com.calbelor.ui.screen.filters.restore

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.filters.FiltersInteractor
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class RestoreFiltersPresenter @Inject constructor(
    private val searchRepository: SearchRepository,
    private val filtersAnalyticsData: FiltersAnalyticsData,
    private val filtersInteractor: FiltersInteractor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<RestoreFiltersContract.View>() {

    override fun attachView(view: RestoreFiltersContract.View) {
        super.attachView(view)

        // The item is bound again on every search emission, so it unlocks once results turn final
        // and locks again on any later emission that is not final.
        searchRepository.searchStream
            .map { search -> createViewModel(search) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        view.observeViewActions().subscribeUntilDetach(::handleViewAction, Timber::w)

        filtersAnalyticsData.filterRestoreSuggest.set(true)
    }

    // Restoring is only available once the search has produced its final results
    private fun createViewModel(search: Search): RestoreFiltersViewModel {
        // Non-final Results give the loading state, while any other Search subtype gives a
        // disabled item with no loading.
        return if (search is Search.Results) {
            if (search.isFinal) {
                RestoreFiltersViewModel.Initialized
            } else {
                RestoreFiltersViewModel.NotInitialized(isLoading = true)
            }
        } else {
            RestoreFiltersViewModel.NotInitialized(isLoading = false)
        }
    }

    private fun handleViewAction(viewAction: RestoreFiltersContract.ViewAction) {
        return when (viewAction) {
            is RestoreFiltersContract.ViewAction.OnRestoreClicked -> {
                handleRestoreClicked()
            }
        }
    }

    private fun handleRestoreClicked() {
        // The applied flag is set before the interactor call, so it is recorded even if restoring
        // throws.
        filtersAnalyticsData.filterRestoreApplied.set(true)
        filtersInteractor.restoreFilters()
    }
}
